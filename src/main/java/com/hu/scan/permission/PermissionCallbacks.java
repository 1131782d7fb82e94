/*
 * Lets PermissionActivity hand back the asked permissions once the system dialog has answered.
 */
package com.hu.scan.permission;

interface PermissionCallbacks {

    void requestDelayed(String[] permissions);
}
