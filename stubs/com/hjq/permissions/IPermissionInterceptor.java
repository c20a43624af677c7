// Stand-in for XXPermissions (com.hjq.permissions), which the registry does not serve.
// Replaces com.hjq.permissions.IPermissionInterceptor: lets an app step in before the system request
// (to explain it) and when the result comes back (to report it).
package com.hjq.permissions;

import android.app.Activity;

import java.util.List;

public interface IPermissionInterceptor {
    /** Called before the system asks; request.run() starts the system request. */
    default void launchPermissionRequest(Activity activity, List<String> permissions, Runnable request) {
        request.run();
    }

    /** Called with the outcome; by default it reports the granted and the denied ones to the callback. */
    default void finishPermissionRequest(Activity activity, List<String> permissions, List<String> granted,
                                         List<String> denied, boolean doNotAskAgain, OnPermissionCallback callback) {
        if (callback == null) {
            return;
        }
        if (!granted.isEmpty()) {
            callback.onGranted(granted, denied.isEmpty());
        }
        if (!denied.isEmpty()) {
            callback.onDenied(denied, doNotAskAgain);
        }
    }
}
