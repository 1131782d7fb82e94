/*
 * Shows the system permission dialog from an activity of its own and hands the outcome to one
 * static PermissionCallbacks. requestPermissions stores the callbacks and starts this activity
 * with the permission names as an extra. onCreate asks the system for those names. When the answer
 * arrives, the same names go back to the callbacks to be checked again, and the activity finishes.
 */
package com.hu.scan.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Asks the system for the permissions it is started with, then hands them to the waiting request.
 */
public final class PermissionActivity extends Activity {

    private static final String KEY_PERMISSIONS = "permissions";
    private static final int REQUEST_CODE = 1;

    /**
     * Holds one pending request at a time: a second requestPermissions call before the answer
     * replaces the first caller's callbacks.
     */
    private static PermissionCallbacks callbacks;

    static void requestPermissions(Context context, String[] permissions, PermissionCallbacks callbacks) {
        PermissionActivity.callbacks = callbacks;

        Intent intent = new Intent(context, PermissionActivity.class);
        intent.putExtra(KEY_PERMISSIONS, permissions);
        // Starting an activity from a non-Activity context, such as the application, needs a new
        // task, or startActivity throws.
        if (!(context instanceof Activity))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestPermissions(getIntent().getStringArrayExtra(KEY_PERMISSIONS), REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // grantResults is not read: the callbacks get the names from the starting intent and work
        // out what was granted by checking again. Clearing the field keeps a later result from
        // reporting a second time.
        if (callbacks != null) {
            callbacks.requestDelayed(getIntent().getStringArrayExtra(KEY_PERMISSIONS));
            callbacks = null;
        }
        finish();
    }
}
