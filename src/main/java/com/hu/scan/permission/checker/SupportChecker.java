/*
 * Grant check in two steps: the permission must be held, and its app-op, if it has one, must be
 * allowed.
 */
package com.hu.scan.permission.checker;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;

/**
 * Granted only when the permission is held and, where it has an app-op, that op is allowed.
 */
public class SupportChecker implements PermissionChecker {

    @Override
    public boolean isGranted(Context context, String permission) {
        // A permission that is not held is denied before app-ops are looked at.
        if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED)
            return false;

        String op = AppOpsManager.permissionToOp(permission);
        // A permission with no matching op is decided by the holding check alone.
        if (op == null)
            return true;

        AppOpsManager appOpsManager = context.getSystemService(AppOpsManager.class);
        // Only MODE_ALLOWED passes, and ignored, errored or default modes count as denied. For
        // example, CAMERA held with its op set to MODE_IGNORED gives false.
        return appOpsManager.checkOpNoThrow(op, Process.myUid(), context.getPackageName()) == AppOpsManager.MODE_ALLOWED;
    }
}
