/*
 * Receives the permission list of a finished request, either the granted or the denied one.
 */
package com.hu.scan.permission;

import java.util.List;

public interface ResultCallback {

    void onResult(List<String> permissions);
}
