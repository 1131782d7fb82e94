/*
 * Stand-in for the HeroSdk channel SDK's IExitListener, which cannot be had here.
 */
package com.herosdk.listener;

public interface IExitListener {

    void onSuccess();

    void onFailed(String msg);
}
