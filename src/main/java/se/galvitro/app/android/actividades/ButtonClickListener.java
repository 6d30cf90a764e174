package se.galvitro.app.android.actividades;

import android.view.View;

import app.google.sheets.ResourceText;
import app.premium.ui.ConfigGoogleDriveFragment;
import app.util.NetworkUtils;
import se.galvitro.app.cedula.R;

/**
 * Button listener shared by several screens; kind picks the action and target must match it.
 * Kind 1: the Google sign-out button of ConfigGoogleDriveFragment.
 */
public final class ButtonClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ButtonClickListener(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(final View v) {
        switch (this.kind) {
            case 1: {
                final ConfigGoogleDriveFragment configGoogleDriveFragment = (ConfigGoogleDriveFragment) this.target;
                // Sign-out is disabled for the attempt; the sign-out listeners enable it again.
                configGoogleDriveFragment.setSignOutEnabled(false);
                if (!NetworkUtils.isNetworkAvailable()) {
                    configGoogleDriveFragment.showErrorDialog(ResourceText.getString(R.string.error_network_not_found_dialog_title), ResourceText.getString(R.string.error_network_not_found_dialog_msg));
                    configGoogleDriveFragment.setSignOutEnabled(true);
                    break;
                }
                configGoogleDriveFragment.signOutGoogle(false);
                break;
            }
        }
    }
}
