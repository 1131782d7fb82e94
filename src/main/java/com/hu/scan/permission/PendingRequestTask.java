/*
 * Re-checks a set of permissions when run, using the shared fallback checker against the owner's
 * source. It reports to the owner as granted when none are denied, or as denied with the missing
 * list.
 */
package com.hu.scan.permission;

import java.util.List;

class PendingRequestTask implements Runnable {

    final PermissionRequest owner;
    final String[] permissions;

    PendingRequestTask(PermissionRequest owner, String[] permissions) {
        this.owner = owner;
        this.permissions = permissions;
    }

    @Override
    public void run() {
        List<String> deniedPermission = PermissionRequest.getDeniedPermissions(PermissionRequest.fallbackChecker, owner.source, permissions);

        if(deniedPermission.isEmpty()) {
            owner.notifyGranted();
        } else {
            owner.notifyDenied(deniedPermission);
        }
    }
}
