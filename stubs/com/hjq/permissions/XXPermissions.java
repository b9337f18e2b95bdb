// Stand-in for XXPermissions (com.hjq.permissions), which no registry serves. isGranted answers
// from what the host grants (checkSelfPermission; the settings-granted ones also count when the
// system reports them on: overlay, notifications enabled, notification listener). request asks the
// missing ones through the activity's ActivityResultRegistry (a runtime permission request) and
// then reports the state; with no activity to ask through it reports the current state at once.
// doNotAskAgain comes from shouldShowRequestPermissionRationale after a denial.
// Only the members this tree calls.
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class XXPermissions {

    private static final AtomicInteger NEXT_KEY = new AtomicInteger();

    private final Context mContext;
    private final List<String> mPermissions = new ArrayList<>();

    private XXPermissions(Context context) {
        mContext = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public XXPermissions permission(String permission) {
        if (!mPermissions.contains(permission)) mPermissions.add(permission);
        return this;
    }

    public XXPermissions permission(String[] permissions) {
        return permission(Arrays.asList(permissions));
    }

    public XXPermissions permission(List<String> permissions) {
        for (String permission : permissions) permission(permission);
        return this;
    }

    public void request(OnPermissionCallback callback) {
        List<String> asked = new ArrayList<>(mPermissions);
        List<String> missing = new ArrayList<>();
        for (String permission : asked) {
            if (!isGranted(mContext, permission)) missing.add(permission);
        }
        Activity activity = findActivity(mContext);
        if (missing.isEmpty() || !(activity instanceof ComponentActivity) || activity.isFinishing()) {
            report(mContext, null, asked, callback);
            return;
        }
        String key = "XXPermissions#" + NEXT_KEY.incrementAndGet();
        List<ActivityResultLauncher<String[]>> launcher = new ArrayList<>(1);
        launcher.add(((ComponentActivity) activity).getActivityResultRegistry().register(
                key,
                new ActivityResultContracts.RequestMultiplePermissions(),
                result -> {
                    launcher.get(0).unregister();
                    report(activity, activity, asked, callback);
                }));
        // Unlike XXPermissions, this stub does not send the settings-granted ones
        // (SYSTEM_ALERT_WINDOW, NOTIFICATION_SERVICE, BIND_NOTIFICATION_LISTENER_SERVICE) to their
        // own settings pages. They go into this runtime request with the rest, where no dialog
        // grants them. Whatever the launcher hands back is ignored, because report re-reads every
        // asked permission with isGranted.
        launcher.get(0).launch(missing.toArray(new String[0]));
    }

    public static boolean isGranted(Context context, String permission) {
        if (context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) return true;
        switch (permission) {
            case Permission.SYSTEM_ALERT_WINDOW:
                return Settings.canDrawOverlays(context);
            case Permission.NOTIFICATION_SERVICE:
                return NotificationManagerCompat.from(context).areNotificationsEnabled();
            case Permission.BIND_NOTIFICATION_LISTENER_SERVICE:
                return NotificationManagerCompat.getEnabledListenerPackages(context)
                        .contains(context.getPackageName());
            default:
                return false;
        }
    }

    public static boolean isGranted(Context context, String[] permissions) {
        return isGranted(context, Arrays.asList(permissions));
    }

    public static boolean isGranted(Context context, List<String> permissions) {
        for (String permission : permissions) {
            if (!isGranted(context, permission)) return false;
        }
        return true;
    }

    /** Opens this app's page in the system settings, where its permissions are switched. */
    public static void startPermissionActivity(Context context, String permission) {
        // This stub ignores the permission argument and always opens the app details page.
        // XXPermissions instead picks a settings page that fits the permissions given, such as the
        // overlay page for SYSTEM_ALERT_WINDOW.
        startSettings(context);
    }

    /**
     * The list is ignored here too, so every call lands on the same app details page.
     */
    public static void startPermissionActivity(Context context, List<String> permissions) {
        startSettings(context);
    }

    private static void startSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        if (findActivity(context) == null) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Reports asked as granted/denied; activity is the one that asked, or null when none did. */
    private static void report(Context context, Activity activity, List<String> asked,
                               OnPermissionCallback callback) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (String permission : asked) {
            (isGranted(context, permission) ? granted : denied).add(permission);
        }
        if (!granted.isEmpty()) callback.onGranted(granted, denied.isEmpty());
        if (!denied.isEmpty()) {
            boolean doNotAskAgain = false;
            if (activity != null) {
                for (String permission : denied) {
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                        doNotAskAgain = true;
                    }
                }
            }
            callback.onDenied(denied, doNotAskAgain);
        }
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
