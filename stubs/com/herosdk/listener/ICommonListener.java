/*
 * Stand-in for the HeroSdk channel SDK's ICommonListener, which cannot be had here.
 */
package com.herosdk.listener;

public interface ICommonListener {

    void onSuccess(int method, String msg);

    void onFailed(int method, String msg);
}
