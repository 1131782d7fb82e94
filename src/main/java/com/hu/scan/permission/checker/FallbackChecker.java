/*
 * Checks a permission for this process id and user id through Context.checkPermission.
 */
package com.hu.scan.permission.checker;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;

/**
 * The plain check of the permission for this process.
 */
public class FallbackChecker implements PermissionChecker {

    @Override
    public boolean isGranted(Context context, String permission) {
        // There is no app-op check here, so a held permission whose op is ignored still counts as
        // granted.
        return context.checkPermission(permission, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED;
    }
}
