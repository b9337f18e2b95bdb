// Stand-in for XXPermissions' OnPermissionCallback (com.hjq.permissions), which no registry
// serves: the result of XXPermissions.request. Only the members this tree calls.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {

    /** The permissions granted; allGranted is true when they are all that was asked. */
    void onGranted(List<String> permissions, boolean allGranted);

    /** The permissions denied; doNotAskAgain is true when the system will not ask for one again. */
    void onDenied(List<String> permissions, boolean doNotAskAgain);
}
