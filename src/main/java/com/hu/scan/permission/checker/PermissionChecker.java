/*
 * Strategy for deciding whether a permission counts as granted for a context.
 */
package com.hu.scan.permission.checker;

import android.content.Context;

public interface PermissionChecker {

    boolean isGranted(Context context, String permission);
}
