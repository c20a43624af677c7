// Stand-in for XXPermissions (com.hjq.permissions), which the registry does not serve.
// Replaces com.hjq.permissions.OnPermissionCallback: hears which permissions were granted or denied.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    /** permissions: those granted; allGranted: whether every requested one was. */
    void onGranted(List<String> permissions, boolean allGranted);

    /** permissions: those denied; doNotAskAgain: whether the system will no longer ask for them. */
    default void onDenied(List<String> permissions, boolean doNotAskAgain) {
    }
}
