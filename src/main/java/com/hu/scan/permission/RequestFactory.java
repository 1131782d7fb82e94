/*
 * Makes a fresh request builder bound to the given permission source.
 */
package com.hu.scan.permission;

import com.hu.scan.permission.source.PermissionSource;

interface RequestFactory {

    PermissionRequestBuilder newRequest(PermissionSource source);
}
