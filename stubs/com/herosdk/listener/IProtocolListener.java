/*
 * Stand-in for the HeroSdk channel SDK's IProtocolListener, which cannot be had here.
 */
package com.herosdk.listener;

public interface IProtocolListener {

    void onAgree();
}
