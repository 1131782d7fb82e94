/*
 * Stand-in for the HeroSdk channel SDK's ISwitchAccountListener, which cannot be had here.
 */
package com.herosdk.listener;

import com.herosdk.bean.UserInfo;

public interface ISwitchAccountListener {

    void onSuccess(UserInfo userInfo);

    void onFailed(String msg);

    void onCancel();
}
