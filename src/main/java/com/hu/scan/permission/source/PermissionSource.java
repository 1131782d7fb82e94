/*
 * Base for the sources: subclasses supply the context, and the base checks permissions against it.
 */
package com.hu.scan.permission.source;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Whatever asks for permissions: an activity, a fragment or a context.
 */
public abstract class PermissionSource {

    public abstract Context getContext();

    public boolean isGranted(String permission) {
        // Checks holding only, with no app-op test.
        return getContext().checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
