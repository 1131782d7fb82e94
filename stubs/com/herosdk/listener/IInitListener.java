/*
 * Stand-in for the HeroSdk channel SDK's IInitListener, which cannot be had here.
 */
package com.herosdk.listener;

public interface IInitListener {

    void onSuccess();

    void onFailed(String msg);
}
