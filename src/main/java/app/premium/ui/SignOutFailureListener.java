package app.premium.ui;

import android.widget.Toast;

import com.google.android.gms.tasks.OnFailureListener;

import app.google.sheets.GoogleServices;

import se.galvitro.app.cedula.R;

/**
 * A listener to complete the sign-out/revoke process.
 * This reloads the UI in case of failure.
 */
public final class SignOutFailureListener implements OnFailureListener {
    public final ConfigGoogleDriveFragment owner;
    public final boolean flag;

    public SignOutFailureListener(ConfigGoogleDriveFragment owner, boolean flag) {
        this.owner = owner;
        this.flag = flag;
    }

    @Override
    public void onFailure(Exception e) {
        e.getMessage();
        // Apart from the error toast, this does the same reset as the success path, so the UI ends
        // signed out either way.
        Toast.makeText(
                        owner.homeActivity,
                        owner.getString(R.string.msg_sign_out_google_error),
                        Toast.LENGTH_SHORT)
                .show();

        owner.tvGoogleAccount.setText(
                owner.getString(R.string.placeholder_tvGoogleAccount));

        // Create the Google services without credentials.
        new GoogleServices(null, null, null);
        owner.reloadConfig(flag);
    }
}
