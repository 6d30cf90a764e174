/*
 * Handles a dialog button press for one of two fragments. Action 0 dismisses the service error
 * dialog, and any other action asks for the accounts permission from the login screen.
 */
package se.galvitro.app.android.actividades;

import android.content.DialogInterface;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import app.premium.ui.LoginFragment;

/**
 * Action 0 expects an AccountFragment owner; any other action expects a LoginFragment.
 */
public final class DialogClickListener3 implements DialogInterface.OnClickListener {
    public final int action;
    public final BaseHomeFragment owner;

    public DialogClickListener3(BaseHomeFragment owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (this.action) {
            case 0:
                AccountFragment principalFragment = (AccountFragment) this.owner;
                dialog.dismiss();
                // Clears the fragment's reference, so the fragment no longer holds the closed
                // dialog.
                principalFragment.serviceErrorDialog = null;
                return;
            default:
                LoginFragment loginFragment = (LoginFragment) this.owner;
                // Runtime permission requests exist only from API 23, so older devices request
                // nothing here. The result comes back to the activity under request code 333.
                if (Build.VERSION.SDK_INT >= 23) {
                    ActivityCompat.requestPermissions(loginFragment.homeActivity, new String[]{"android.permission.GET_ACCOUNTS"}, 333);
                }
                return;
        }
    }
}
