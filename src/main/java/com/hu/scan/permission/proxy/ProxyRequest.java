/*
 * Adapts a permission source to the builder entry point by opening a new request from the source's
 * context.
 */
package com.hu.scan.permission.proxy;

import com.hu.scan.permission.PermissionBuilder;
import com.hu.scan.permission.PermissionRequestBuilder;
import com.hu.scan.permission.PermissionRequests;
import com.hu.scan.permission.source.PermissionSource;

public class ProxyRequest implements PermissionBuilder {

    private final PermissionSource source;

    public ProxyRequest(PermissionSource source) {
        this.source = source;
    }

    @Override
    public PermissionRequestBuilder permission(String... permissions) {
        // Only the context is passed on, so a fragment source requests through its host activity,
        // and each call starts a separate request.
        return PermissionRequests.newRequest(source.getContext()).setPermissions(permissions);
    }
}
