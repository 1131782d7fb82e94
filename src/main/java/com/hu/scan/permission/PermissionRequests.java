/*
 * Static entry points for permission work. with(...) wraps an Activity, Fragment or Context in its
 * matching source and returns a ProxyRequest builder. newRequest(...) hands the same kind of
 * source to one shared DefaultRequestFactory. hasDenied(...) asks the source directly whether each
 * permission is granted. Each call builds a new source object, so the factory is the only state
 * kept between calls.
 */
package com.hu.scan.permission;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;

import com.hu.scan.permission.proxy.ProxyRequest;
import com.hu.scan.permission.source.ActivitySource;
import com.hu.scan.permission.source.ContextSource;
import com.hu.scan.permission.source.FragmentSource;
import com.hu.scan.permission.source.PermissionSource;

import java.util.List;

/**
 * 针对Permission 申请的工具类。根据提供的{@link Activity} 、{@link Fragment} 类对象会自动跳转到 {@link PermissionActivity}
 * 处理。
 */
@SuppressWarnings("WeakerAccess")
public class PermissionRequests {

    /**
     * The factory holds no state, so one instance serves every newRequest call.
     */
    private static final RequestFactory factory = new DefaultRequestFactory();

    /**
     * Private because the class is used only through its static methods.
     */
    private PermissionRequests() {
    }

    public static PermissionBuilder with(Activity activity) {
        return new ProxyRequest(new ActivitySource(activity));
    }

    public static PermissionBuilder with(Fragment fragment) {
        return new ProxyRequest(new FragmentSource(fragment));
    }

    public static PermissionBuilder with(Context context) {
        return new ProxyRequest(new ContextSource(context));
    }

    public static boolean hasDenied(Activity activity, List<String> permissions) {
        return anyDenied(new ActivitySource(activity), permissions);
    }

    public static boolean hasDenied(Activity activity, String... permissions) {
        return anyDenied(new ActivitySource(activity), permissions);
    }

    public static boolean hasDenied(Fragment fragment, List<String> permissions) {
        return anyDenied(new FragmentSource(fragment), permissions);
    }

    public static boolean hasDenied(Fragment fragment, String... permissions) {
        return anyDenied(new FragmentSource(fragment), permissions);
    }

    public static boolean hasDenied(Context context, List<String> permission) {
        return anyDenied(new ContextSource(context), permission);
    }

    public static boolean hasDenied(Context context, String... permission) {
        return anyDenied(new ContextSource(context), permission);
    }

    /**
     * Stops at the first permission the source does not report as granted. An empty list gives
     * false, so asking about no permissions means nothing is denied.
     */
    private static boolean anyDenied(PermissionSource source, List<String> permissions) {
        for (String permission : permissions) {
            if(!source.isGranted(permission))
                return true;
        }

        return false;
    }

    /**
     * Array form of the list check above, with the same early stop and the same false result for
     * no permissions.
     */
    private static boolean anyDenied(PermissionSource source, String... permissions) {
        for (String permission : permissions) {
            if(!source.isGranted(permission))
                return true;
        }

        return false;
    }

    public static PermissionRequestBuilder newRequest(Activity activity) {
        return factory.newRequest(new ActivitySource(activity));
    }

    public static PermissionRequestBuilder newRequest(Fragment fragment) {
        return factory.newRequest(new FragmentSource(fragment));
    }

    public static PermissionRequestBuilder newRequest(Context context) {
        return factory.newRequest(new ContextSource(context));
    }
}
