/*
 * Runs one permission request. The caller sets permissions and callbacks through the builder
 * methods, then request() keeps those the support checker does not report as granted. If none are
 * missing, the granted callback fires. Otherwise, any of them for which source.isGranted answers
 * true go to the rationale listener when one is set; if not, the pending set goes to
 * PermissionActivity. requestDelayed and retryPending post a PendingRequestTask on the main thread
 * 250 ms later; it re-checks with the fallback checker and answers through notifyGranted or
 * notifyDenied.
 */
package com.hu.scan.permission;

import android.os.Handler;
import android.os.Looper;

import com.hu.scan.permission.checker.FallbackChecker;
import com.hu.scan.permission.checker.PermissionChecker;
import com.hu.scan.permission.checker.SupportChecker;
import com.hu.scan.permission.source.PermissionSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class PermissionRequest implements PermissionRequester, PermissionRequestBuilder, PermissionCallbacks {

    /**
     * Bound to the main looper, so delayed re-checks run on the main thread whichever thread calls
     * requestDelayed.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static final PermissionChecker supportChecker = new SupportChecker();
    static final PermissionChecker fallbackChecker = new FallbackChecker();

    PermissionSource source;
    private RationaleListener rationaleListener;
    private String[] permissions;
    private String[] pendingPermissions;

    private ResultCallback deniedCallback;
    private ResultCallback grantedCallback;

    PermissionRequest(PermissionSource source) {
        this.source = source;
    }

    /**
     * Returns, in input order, each permission the given checker reports as not granted for the
     * source's context; no permissions gives an empty list.
     */
    static List<String> getDeniedPermissions(PermissionChecker checker, PermissionSource source, String... permissions) {
        List<String> deniedPermissions = new ArrayList<>(1);

        for (String permission : permissions) {
            if (!checker.isGranted(source.getContext(), permission))
                deniedPermissions.add(permission);
        }

        return deniedPermissions;
    }

    /**
     * Keeps the permissions for which the source itself answers true; request() uses this subset
     * to decide whether the rationale listener is called.
     */
    private static List<String> getGrantedPermissions(PermissionSource source, String... permissions) {
        List<String> grantedPermissions = new ArrayList<>(1);

        for (String permission : permissions) {
            if(source.isGranted(permission))
                grantedPermissions.add(permission);
        }

        return grantedPermissions;
    }

    void notifyDenied(List<String> deniedPermissions) {

        if(deniedCallback != null)
            deniedCallback.onResult(deniedPermissions);
    }

    final void notifyGranted() {
        if(grantedCallback != null){
            // Reports the whole requested array, not only the permissions that were pending.
            List<String> grantedPermissions = Arrays.asList(permissions);

            // a failing granted callback is reported to the denied callback instead, or rethrown
            // when there is none
            try{
                grantedCallback.onResult(grantedPermissions);
            }catch (Exception e){
                if (deniedCallback != null) {
                   deniedCallback.onResult(grantedPermissions);
                } else {
                   throw e;
                }
            }
        }
    }

    @Override
    public PermissionRequestBuilder setGrantedCallback(ResultCallback grantedCallback) {
        this.grantedCallback = grantedCallback;
        return this;
    }

    @Override
    public PermissionRequestBuilder setRationaleListener(RationaleListener rationaleListener) {
        this.rationaleListener = rationaleListener;

        return this;
    }

    @Override
    public PermissionRequestBuilder setPermissions(String... permission) {
        this.permissions = permission;

        return this;
    }

    /**
     * Replaces any earlier permissions rather than adding to them. The arrays are flattened in
     * order, so ({a,b},{c}) gives [a,b,c], and duplicates are kept.
     */
    @Override
    public PermissionRequestBuilder addPermissions(String[]... permission) {
        List<String> permissionTemp = new ArrayList<>();

        for (String[] p : permission) {
            permissionTemp.addAll(Arrays.asList(p));
        }

        this.permissions = permissionTemp.toArray(new String[permissionTemp.size()]);
        return this;
    }

    @Override
    public void request() {
        List<String> deniedPermissions = getDeniedPermissions(supportChecker, source, permissions);
        // Stored so that startPermissionActivity and retryPending work on the same still-missing
        // set after a rationale is shown.
        pendingPermissions = deniedPermissions.toArray(new String[deniedPermissions.size()]);
        if (pendingPermissions.length > 0) {
            List<String> rationalPermissions = getGrantedPermissions(source, pendingPermissions);

            // The listener receives this object, so it can continue the flow itself through
            // startPermissionActivity.
            if (rationalPermissions.size() > 0 && rationaleListener != null)
                rationaleListener.showRationale(source.getContext(), rationalPermissions, this);
            else
                startPermissionActivity();
        } else {
            notifyGranted();
        }
    }

    @Override
    public PermissionRequestBuilder setDeniedCallback(ResultCallback deniedCallback) {
        this.deniedCallback = deniedCallback;
        return this;
    }

    @Override
    public void startPermissionActivity() {
        // Must follow request(), which fills pendingPermissions.
        PermissionActivity.requestPermissions(source.getContext(), pendingPermissions, this);
    }

    @Override
    public void requestDelayed(String[] permissions) {
        mainHandler.postDelayed(new PendingRequestTask(this, permissions), 250L);
    }

    @Override
    public void retryPending() {
        // Re-checks the set request() found missing, not the full requested list.
        requestDelayed(pendingPermissions);
    }
}
