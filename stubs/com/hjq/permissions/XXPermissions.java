/*
 * Checks the permissions, then asks for the missing ones through the activity's result registry
 * and reports the outcome to the callback.
 */
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Replacement for XXPermissions (not served): checks the permissions, asks Android for the missing
 * ones (MANAGE_EXTERNAL_STORAGE through the all-files-access setting, the others through the
 * runtime permission dialog) and reports what was granted and denied.
 */
public final class XXPermissions {
    private static final String MANAGE_EXTERNAL_STORAGE = "android.permission.MANAGE_EXTERNAL_STORAGE";
    private static int requests;
    private final Context context;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public XXPermissions permission(String... permissions) {
        this.permissions.addAll(Arrays.asList(permissions));
        return this;
    }

    public void request(OnPermissionCallback callback) {
        if (deniedPermissions().isEmpty()) {
            callback.onGranted(permissions, true);
            return;
        }
        boolean allFilesAccess = isAllFilesAccess(permissions);
        ActivityResultContract contract = allFilesAccess ? new ActivityResultContracts.StartActivityForResult()
                : new ActivityResultContracts.RequestMultiplePermissions();
        // With MANAGE_EXTERNAL_STORAGE on API 30 or above, only the settings page opens, so other
        // missing permissions in the same request get no runtime dialog, unlike XXPermissions,
        // which asks for both kinds.
        Object input = allFilesAccess ? settingsIntent(context, permissions) : permissions.toArray(new String[0]);
        ActivityResultLauncher[] launcher = new ActivityResultLauncher[1];
        launcher[0] = ((ComponentActivity) context).getActivityResultRegistry()
                .register("XXPermissions#" + requests++, contract, result -> {
                    launcher[0].unregister();
                    report(callback);
                });
        launcher[0].launch(input);
    }

    public static void startPermissionActivity(Activity activity, List<String> permissions) {
        activity.startActivity(settingsIntent(activity, permissions));
    }

    private void report(OnPermissionCallback callback) {
        List<String> denied = deniedPermissions();
        List<String> granted = new ArrayList<>(permissions);
        granted.removeAll(denied);
        if (!granted.isEmpty()) {
            callback.onGranted(granted, denied.isEmpty());
        }
        if (!denied.isEmpty()) {
            callback.onDenied(denied, !((Activity) context).shouldShowRequestPermissionRationale(denied.get(0)));
        }
    }

    private List<String> deniedPermissions() {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            boolean granted = isAllFilesAccess(Arrays.asList(permission)) ? Environment.isExternalStorageManager()
                    : context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
            if (!granted) {
                denied.add(permission);
            }
        }
        return denied;
    }

    private static boolean isAllFilesAccess(List<String> permissions) {
        return Build.VERSION.SDK_INT >= 30 && permissions.contains(MANAGE_EXTERNAL_STORAGE);
    }

    private static Intent settingsIntent(Context context, List<String> permissions) {
        String action = isAllFilesAccess(permissions) ? Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION
                : Settings.ACTION_APPLICATION_DETAILS_SETTINGS;
        return new Intent(action, Uri.parse("package:" + context.getPackageName()));
    }
}
