/*
 * Test double whose answers come from one static field that tests set.
 */
package com.huawei.android.util;

/**
 * Test double for the Huawei system class that tells the notch's size, {width, height}.
 */
public class HwNotchSizeUtil {

    /**
     * Shared by every test until it is reset; null means there is no notch.
     */
    public static int[] notchSize;

    public static boolean hasNotchInScreen() {
        return notchSize != null;
    }

    public static int[] getNotchSize() {
        // Returns the same array object that was set, not a copy.
        return notchSize;
    }
}
