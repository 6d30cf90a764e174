package app.services;

import android.content.Context;

/**
 * Helper for checking the coarse location permission.
 *
 */
public final class PermissionChecker {

    /**
     * Returns 0 (PackageManager.PERMISSION_GRANTED) when granted. Needs API 23 and a non-null
     * context.
     */
    public static int checkCoarseLocationPermission(final Context context) {
        return context.checkSelfPermission(
                android.Manifest.permission.ACCESS_COARSE_LOCATION);
    }

}
