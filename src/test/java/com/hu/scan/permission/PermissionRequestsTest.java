/*
 * Drives the permission request flow under Robolectric, with grants set on the application shadow.
 * The granted and denied callbacks collect into two lists. A request where everything is already
 * granted finishes at once. Missing permissions start PermissionActivity, and answer() plays the
 * user's reply. The final callbacks then arrive after a 250 ms recheck on the main looper. Further
 * tests cover rationale handling for held permissions whose app-op is blocked, a throwing granted
 * callback, and the with() entry points for each kind of source.
 */
package com.hu.scan.permission;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.Process;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PermissionRequestsTest {

    private static final String CAMERA = Manifest.permission.CAMERA;
    private static final String CONTACTS = Manifest.permission.READ_CONTACTS;

    /**
     * Grants on this application's shadow apply process-wide, so the activity and fragment
     * contexts see them too.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * setup() runs create, start and resume, so the activity can host fragments and start other
     * activities.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Filled through granted::addAll as a ResultCallback, so the list keeps what the callback
     * received, in order.
     */
    private final List<String> granted = new ArrayList<>();
    private final List<String> denied = new ArrayList<>();

    private Fragment fragment() {
        Fragment fragment = new Fragment();
        // commitNow attaches the fragment at once, so its host activity is set before a request
        // reads it, and its starts show on the activity's shadow.
        activity.getFragmentManager().beginTransaction().add(fragment, "permissions").commitNow();
        return fragment;
    }

    /** Plays the user's answer in the PermissionActivity that the request started. */
    private PermissionActivity answer(Intent started, String... grant) {
        // Building with the started intent carries the permissions extra into onCreate, where the
        // request is recorded rather than shown.
        PermissionActivity permissionActivity = Robolectric.buildActivity(PermissionActivity.class, started).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(permissionActivity).getLastRequestedPermission();
        // The grant happens after the question, like a user answering; with no names given, the
        // user has denied everything.
        shadowOf(app).grantPermissions(grant);
        // An empty grantResults is enough, because PermissionActivity does not read it.
        permissionActivity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[0]);
        return permissionActivity;
    }

    @Test
    public void hasDeniedIsTrueAsSoonAsOnePermissionIsNotGranted() {
        // Only CAMERA is granted; CONTACTS stays denied for every assertion below.
        shadowOf(app).grantPermissions(CAMERA);
        Fragment fragment = fragment();

        // hasDenied is true as soon as any listed permission is missing, so adding CONTACTS to
        // CAMERA turns the answer true.
        assertFalse(PermissionRequests.hasDenied(activity, CAMERA));
        assertTrue(PermissionRequests.hasDenied(activity, CAMERA, CONTACTS));
        assertTrue(PermissionRequests.hasDenied(activity, Arrays.asList(CAMERA, CONTACTS)));
        assertFalse(PermissionRequests.hasDenied(fragment, CAMERA));
        assertTrue(PermissionRequests.hasDenied(fragment, Arrays.asList(CONTACTS)));
        assertFalse(PermissionRequests.hasDenied(app, Arrays.asList(CAMERA)));
        // The cast selects the Context overload for the application.
        assertTrue(PermissionRequests.hasDenied((Context) app, CONTACTS));
        // With no permissions listed, nothing is missing, so the answer is false.
        assertFalse(PermissionRequests.hasDenied(activity));
    }

    @Test
    public void allGrantedGoesStraightToTheGrantedCallbackWithTheWholeList() {
        shadowOf(app).grantPermissions(CAMERA, CONTACTS);
        // The two arrays are flattened in order, which is why the list below reads CAMERA then
        // CONTACTS.
        PermissionRequests.newRequest(activity).addPermissions(new String[] {CAMERA}, new String[] {CONTACTS})
                .setGrantedCallback(granted::addAll).setDeniedCallback(denied::addAll).request();

        assertEquals(Arrays.asList(CAMERA, CONTACTS), granted);
        // Nothing needed asking, so no PermissionActivity was started.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void deniedOnesAreAskedForAndRechecked250msLater() {
        // CAMERA is already held, so only CONTACTS is missing.
        shadowOf(app).grantPermissions(CAMERA);
        PermissionRequests.newRequest(fragment()).setPermissions(CAMERA, CONTACTS)
                .setGrantedCallback(granted::addAll).setDeniedCallback(denied::addAll).request();

        // The fragment's start is recorded on its host activity.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PermissionActivity.class.getName(), started.getComponent().getClassName());
        PermissionActivity permissionActivity = answer(started, CONTACTS);
        // Only the missing permission is put to the system; the held CAMERA is not asked again.
        assertArrayEquals(new String[] {CONTACTS}, shadowOf(permissionActivity).getLastRequestedPermission().requestedPermissions);
        assertTrue(permissionActivity.isFinishing());

        // At 249 ms nothing has arrived; one more millisecond triggers the recheck.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(249));
        assertTrue(granted.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        // The granted callback gets the whole request in order, both the already-held CAMERA and
        // the newly granted CONTACTS.
        assertEquals(Arrays.asList(CAMERA, CONTACTS), granted);
        assertTrue(denied.isEmpty());
    }

    @Test
    public void onesStillDeniedAfterTheAnswerGoToTheDeniedCallback() {
        PermissionRequests.newRequest(app).setPermissions(CAMERA, CONTACTS)
                .setGrantedCallback(granted::addAll).setDeniedCallback(denied::addAll).request();

        Intent started = shadowOf(app).getNextStartedActivity();
        // Started from the application, so the intent must carry FLAG_ACTIVITY_NEW_TASK.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        answer(started, CAMERA);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));

        // A partly denied request reaches only the denied callback, with just the permissions
        // still missing; CAMERA, though granted, goes nowhere.
        assertEquals(Arrays.asList(CONTACTS), denied);
        assertTrue(granted.isEmpty());
    }

    @Test
    public void heldPermissionsWhoseOpIsDeniedGoToTheRationaleListener() {
        shadowOf(app).grantPermissions(CAMERA);
        // CAMERA is held but its op is ignored, so the first check treats it as not granted.
        app.getSystemService(AppOpsManager.class).setMode(AppOpsManager.OPSTR_CAMERA, Process.myUid(),
                app.getPackageName(), AppOpsManager.MODE_IGNORED);
        List<String> rationale = new ArrayList<>();
        List<PermissionRequester> requesters = new ArrayList<>();

        PermissionRequests.newRequest(activity).setPermissions(CAMERA).setGrantedCallback(granted::addAll)
                .setRationaleListener((context, permissions, requester) -> {
                    rationale.addAll(permissions);
                    requesters.add(requester);
                }).request();
        // The listener gets the blocked permission, and no PermissionActivity starts until the
        // listener decides.
        assertEquals(Arrays.asList(CAMERA), rationale);
        assertNull(shadowOf(activity).getNextStartedActivity());

        // The recheck 250 ms later reports CAMERA granted although its op is still ignored, so
        // that later check looks at holding only.
        requesters.get(0).retryPending();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        assertEquals(Arrays.asList(CAMERA), granted);

        // The listener's other choice goes on to the system dialog from the activity.
        requesters.get(0).startPermissionActivity();
        assertEquals(PermissionActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aGrantedCallbackThatThrowsHandsTheListToTheDeniedCallback() {
        shadowOf(app).grantPermissions(CAMERA);
        // No denied callback is needed for a request that is never reached through the system
        // dialog.
        PermissionRequests.newRequest(activity).setPermissions(CAMERA).setDeniedCallback(denied::addAll)
                .setGrantedCallback(permissions -> {
                    throw new IllegalStateException("camera busy");
                }).request();

        // request() did not throw: the exception from the granted callback was caught, and the
        // same list went to the denied callback.
        assertEquals(Arrays.asList(CAMERA), denied);
    }

    @Test
    public void withGivesABuilderThatRunsTheSameRequest() {
        shadowOf(app).grantPermissions(CAMERA);
        // One builder for each source kind: an activity, an attached fragment and the application.
        for (PermissionBuilder builder : Arrays.asList(PermissionRequests.with(activity),
                PermissionRequests.with(fragment()), PermissionRequests.with(app))) {
            builder.permission(CAMERA).setGrantedCallback(granted::addAll).request();
        }
        // Each of the three requests granted CAMERA once.
        assertEquals(Collections.nCopies(3, CAMERA), granted);

        PermissionRequests.with(activity).permission(CONTACTS).setDeniedCallback(denied::addAll).request();
        // The answer grants nothing, so after the recheck CONTACTS is reported denied.
        answer(shadowOf(activity).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        assertEquals(Arrays.asList(CONTACTS), denied);
        // Confirms the answer really left CONTACTS ungranted.
        assertEquals(PackageManager.PERMISSION_DENIED, app.checkSelfPermission(CONTACTS));
    }
}
