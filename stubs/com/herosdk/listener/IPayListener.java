/*
 * Stand-in for the HeroSdk channel SDK's IPayListener, which cannot be had here.
 */
package com.herosdk.listener;

public interface IPayListener {

    void onSuccess(String sdkOrderId, String cpOrderId, String extra);

    void onFailed(String cpOrderId, String msg);

    void onCancel(String cpOrderId);
}
