/*
 * Stand-in for the HeroSdk channel SDK's ILogoutListener, which cannot be had here.
 */
package com.herosdk.listener;

public interface ILogoutListener {

    void onSuccess();

    void onFailed(String msg);
}
