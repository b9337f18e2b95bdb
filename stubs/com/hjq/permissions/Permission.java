// Stand-in for XXPermissions' Permission (com.hjq.permissions), which no registry serves: the
// permission names this tree uses. Only the members this tree calls.
package com.hjq.permissions;

public final class Permission {

    private Permission() {
    }

    public static final String CAMERA = "android.permission.CAMERA";
    public static final String RECORD_AUDIO = "android.permission.RECORD_AUDIO";
    /** Drawing over other apps; granted in the system settings, not by a dialog. */
    public static final String SYSTEM_ALERT_WINDOW = "android.permission.SYSTEM_ALERT_WINDOW";
    /** Notifications being enabled for this app (no manifest permission of that name). */
    public static final String NOTIFICATION_SERVICE = "android.permission.NOTIFICATION_SERVICE";
    /** Notification-listener access; granted in the system settings, not by a dialog. */
    public static final String BIND_NOTIFICATION_LISTENER_SERVICE =
            "android.permission.BIND_NOTIFICATION_LISTENER_SERVICE";
}
