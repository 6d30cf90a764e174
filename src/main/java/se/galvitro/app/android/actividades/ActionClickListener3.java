/*
 * Handles two unrelated button clicks, chosen by kind, with target cast to the matching owner.
 * Kind 0 is a HomeActivity FAB entry: it logs an analytics event, opens the gallery and collapses
 * the FAB menu. Every other kind treats target as a ConfigGoogleDriveFragment and revokes its
 * Google sign-in access.
 */
package se.galvitro.app.android.actividades;

import android.view.View;
import android.widget.Toast;

import app.google.sheets.ResourceText;
import app.premium.ui.ConfigGoogleDriveFragment;
import app.premium.ui.RevokePermissionsFailureListener;
import se.galvitro.app.android.services.util.GlobalApplication;
import se.galvitro.app.cedula.R;
import app.util.NetworkUtils;

public final class ActionClickListener3 implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ActionClickListener3(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(final View v) {
        switch (this.kind) {
            case 0: {
                final HomeActivity homeActivity = (HomeActivity) this.target;
                ((GlobalApplication) GlobalApplication.appContext).getAnalyticsTracker().logCategorizedEvent("clic_opcion_fab", null, "Clic escanear desde la galería FAB", null);
                homeActivity.openGallery();
                homeActivity.animateFabMenu(false);
                break;
            }
            default: {
                final ConfigGoogleDriveFragment configGoogleDriveFragment = (ConfigGoogleDriveFragment) this.target;
                // Sign-out stays disabled for the whole attempt and is re-enabled on each early
                // exit below. Once a revoke request is sent, it stays disabled here, and the
                // success and failure listeners both receive the fragment.
                configGoogleDriveFragment.setSignOutEnabled(false);
                if (!NetworkUtils.isNetworkAvailable()) {
                    configGoogleDriveFragment.showErrorDialog(ResourceText.getString(R.string.error_network_not_found_dialog_title), ResourceText.getString(R.string.error_network_not_found_dialog_msg));
                    configGoogleDriveFragment.setSignOutEnabled(true);
                    break;
                }
                // A null signInClient means there is nothing to revoke, so the user only sees a
                // short toast.
                if (configGoogleDriveFragment.signInClient != null) {
                    configGoogleDriveFragment.signInClient.revokeAccess().addOnSuccessListener(new DataLoadListener(configGoogleDriveFragment)).addOnFailureListener(new RevokePermissionsFailureListener(configGoogleDriveFragment));
                    break;
                }
                Toast.makeText(configGoogleDriveFragment.homeActivity, "Error al revocar los permisos", Toast.LENGTH_SHORT).show();
                configGoogleDriveFragment.setSignOutEnabled(true);
                break;
            }
        }
    }
}
