// Stand-in for XXPermissions (com.hjq.permissions): the answer to a permission request.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    /** all: every permission asked for is granted. */
    void onGranted(List<String> permissions, boolean all);

    /** never: some of them were denied for good ("don't ask again"), so only the settings screen can grant them. */
    default void onDenied(List<String> permissions, boolean never) {
    }
}
