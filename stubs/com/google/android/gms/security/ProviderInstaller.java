// Stand-in for Play services ProviderInstaller (not available here): the JVM's own security
// provider is already the one in use, so there is nothing to install.
package com.google.android.gms.security;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public class ProviderInstaller {
    private ProviderInstaller() {
    }

    public static void installIfNeeded(Context context) {
        if (context == null) {
            throw new NullPointerException("Context must not be null");
        }
    }

    public static void installIfNeededAsync(Context context, final ProviderInstallListener listener) {
        if (context == null || listener == null) {
            throw new NullPointerException("Context and listener must not be null");
        }
        installIfNeeded(context);
        new Handler(Looper.getMainLooper()).post(listener::onProviderInstalled);
    }

    public interface ProviderInstallListener {
        void onProviderInstalled();

        void onProviderInstallFailed(int errorCode, Intent recoveryIntent);
    }
}
