/*
 * Builds each permission request as a new PermissionRequest tied to the given source, so requests
 * share no per-request state.
 */
package com.hu.scan.permission;

import com.hu.scan.permission.source.PermissionSource;

class DefaultRequestFactory implements RequestFactory {

    DefaultRequestFactory() {
    }

    @Override
    public PermissionRequestBuilder newRequest(PermissionSource source) {
        return new PermissionRequest(source);
    }
}
