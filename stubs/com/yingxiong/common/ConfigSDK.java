/*
 * Stand-in for the BDC record SDK's configuration, which cannot be had here: the device id is made
 * once per run.
 */
package com.yingxiong.common;

import java.util.UUID;

public class ConfigSDK {

    private static final ConfigSDK instance = new ConfigSDK();

    private final String deviceId = UUID.randomUUID().toString();

    public static ConfigSDK instance() {
        return instance;
    }

    public String getDeviceId() {
        return deviceId;
    }
}
