/*
 * Called with the permissions that need explaining before the request goes on through the
 * requester.
 */
package com.hu.scan.permission;

import android.content.Context;

import java.util.List;

public interface RationaleListener {

    void showRationale(Context context, List<String> permissions, PermissionRequester requester);
}
