/*
 * Fluent setup for one request: each setter returns the builder so calls chain, and request() runs
 * it. The tests show addPermissions flattening several arrays in their order.
 */
package com.hu.scan.permission;

/**
 * Builds one permission request; request() runs it.
 */
public interface PermissionRequestBuilder {

    PermissionRequestBuilder setPermissions(String... permission);

    PermissionRequestBuilder addPermissions(String[]... permission);

    PermissionRequestBuilder setRationaleListener(RationaleListener rationaleListener);

    PermissionRequestBuilder setGrantedCallback(ResultCallback grantedCallback);

    PermissionRequestBuilder setDeniedCallback(ResultCallback deniedCallback);

    void request();
}
