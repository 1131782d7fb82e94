/*
 * Given to a rationale listener so it can resume a request that it held back.
 */
package com.hu.scan.permission;

/**
 * What the rationale listener gets: it goes on asking the system, or rechecks the pending
 * permissions.
 */
public interface PermissionRequester {

    void startPermissionActivity();

    void retryPending();
}
