/*
 * Static helpers with no state: a connectivity check, an all-or-nothing permission check and an
 * installed-package lookup, plus the constants the sections share.
 */
package com.dorvitra.statusdownloader.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.core.content.ContextCompat;

/**
 * Shared checks for the sections: network, storage permissions and installed apps.
 */
public class AppUtils {

    /** Columns of every status grid. */
    public static final int GRID_SPAN_COUNT = 2;

    /** The WhatsApp Business package, whose statuses the Business sections show. */
    public static final String appPackage = "com.whatsapp.w4b";

    /** The status folders lie on external storage, so the sections need both. */
    public static final String[] PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // This is null when there is no default network, which counts as offline.
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }

    /**
     * True only when every one of the permissions is granted.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        // Stops at the first permission not granted. An empty list leaves nothing to check and
        // returns true.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static boolean isAppAvailable(Context context, String packageName) {
        try {
            // Flags 0 asks for no extra package details. Only whether the call throws
            // NameNotFoundException matters, which means the package is not installed.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
