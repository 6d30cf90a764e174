/*
 * Listener for ProviderInstaller results whose success and failure callbacks both do nothing, so
 * the install outcome is ignored.
 */
package se.galvitro.app.android.actividades;

import android.content.Intent;

import com.google.android.gms.security.ProviderInstaller;

public final class ProviderInstallCallback implements ProviderInstaller.ProviderInstallListener {

    @Override
    public final void onProviderInstalled() {
    }

    @Override
    public final void onProviderInstallFailed(final int errorCode, final Intent intent) {
    }
}
