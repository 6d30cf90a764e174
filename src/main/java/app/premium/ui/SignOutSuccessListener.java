/*
 * Success callback of the Google sign-out or revoke task. It shows a short confirmation toast,
 * resets the account label to its placeholder, builds GoogleServices with no credentials and
 * reloads the owner's configuration.
 */
package app.premium.ui;

import android.widget.Toast;

import com.google.android.gms.tasks.OnSuccessListener;

import app.google.sheets.GoogleServices;

import se.galvitro.app.cedula.R;

/**
 * A listener to complete the sign-out/revoke process.
 * This reloads the UI.
 */
public final class SignOutSuccessListener implements OnSuccessListener<Void> {
    public final ConfigGoogleDriveFragment owner;
    /**
     * Kept only to be passed unchanged to reloadConfig after the toast and the label reset.
     */
    public final boolean flag;

    public SignOutSuccessListener(ConfigGoogleDriveFragment owner, boolean flag) {
        this.owner = owner;
        this.flag = flag;
    }

    @Override
    public void onSuccess(Void v) {
        Toast.makeText(
                        owner.homeActivity,
                        owner.getString(R.string.msg_sign_out_google_ok),
                        Toast.LENGTH_SHORT)
                .show();

        owner.tvGoogleAccount.setText(
                owner.getString(R.string.placeholder_tvGoogleAccount));

        // Create the Google services without credentials.
        new GoogleServices(null, null, null);
        owner.reloadConfig(flag);
    }
}
