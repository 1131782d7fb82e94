/*
 * Permission source for any context, such as the application, used unchanged for checks and
 * starts.
 */
package com.hu.scan.permission.source;

import android.content.Context;

public class ContextSource extends PermissionSource {

    private final Context context;

    public ContextSource(Context context) {
        this.context = context;
    }

    @Override
    public Context getContext() {
        return context;
    }
}
