/*
 * Stand-in for the HeroSdk channel SDK's ILoginListener, which cannot be had here.
 */
package com.herosdk.listener;

import com.herosdk.bean.UserInfo;

public interface ILoginListener {

    void onSuccess(UserInfo userInfo);

    void onFailed(String msg);

    void onCancel();
}
