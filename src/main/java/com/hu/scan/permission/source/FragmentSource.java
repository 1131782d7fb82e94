/*
 * Permission source that uses the fragment's host activity as its context.
 */
package com.hu.scan.permission.source;

import android.app.Fragment;
import android.content.Context;

public class FragmentSource extends PermissionSource {

    private final Fragment fragment;

    public FragmentSource(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Context getContext() {
        // Null until the fragment is attached to an activity.
        return fragment.getActivity();
    }
}
