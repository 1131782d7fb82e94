/*
 * Permission source backed by an activity, which is itself the context used for checks and starts.
 */
package com.hu.scan.permission.source;

import android.app.Activity;
import android.content.Context;

public class ActivitySource extends PermissionSource {

    private final Activity activity;

    public ActivitySource(Activity activity) {
        this.activity = activity;
    }

    @Override
    public Context getContext() {
        return activity;
    }
}
