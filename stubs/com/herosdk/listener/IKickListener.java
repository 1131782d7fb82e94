/*
 * Stand-in for the HeroSdk channel SDK's IKickListener, which cannot be had here.
 */
package com.herosdk.listener;

public interface IKickListener {

    void onKick(int code, String msg);
}
