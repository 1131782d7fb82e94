/*
 * Supports only feature 0x00000020, and only while cutout is set; SDKInfoTest clears it after each
 * test.
 */
package com.util;

/**
 * Test double for the VIVO system class that tells whether the screen has a cutout.
 */
public class FtFeature {

    public static boolean cutout;

    public static boolean isFeatureSupport(int feature) {
        return cutout && feature == 0x00000020;
    }
}
