/*
 * Stand-in for the HeroSdk channel SDK's signed-in user, which cannot be had here.
 */
package com.herosdk.bean;

public class UserInfo {

    private final String uid;
    private final String token;

    public UserInfo(String uid, String token) {
        this.uid = uid;
        this.token = token;
    }

    public String getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }
}
