/*
 * Entry point that takes the permissions and returns a request to configure.
 */
package com.hu.scan.permission;

/**
 * What {@link PermissionRequests#with} gives: a request for the given permissions.
 */
public interface PermissionBuilder {

    PermissionRequestBuilder permission(String... permissions);
}
