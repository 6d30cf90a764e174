/*
 * One click listener serves three dialogs, and actionType picks the target and the action. With 0,
 * a HomeActivity saves its premium preferences and logs out. With 1, a Google Drive config
 * fragment turns its save and sign-in controls back on and then opens login. Any other value opens
 * login from a URL config fragment.
 */
package se.galvitro.app.android.actividades;

import android.content.DialogInterface;

import app.premium.ui.ConfigGoogleDriveFragment;
import app.premium.ui.ConfigurarUrlFragment;

public final class DialogActionListener implements DialogInterface.OnClickListener {

    public final int actionType;
    public final Object target;

    public DialogActionListener(Object target, int actionType) {
        this.actionType = actionType;
        this.target = target;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // target must be of the type that the matching case casts to, or the click throws
        // ClassCastException.
        switch (this.actionType) {
            case 0:
                HomeActivity homeActivity = (HomeActivity) this.target;
                homeActivity.savePremiumPreferencesAndLogout();
                return;
            case 1:
                ConfigGoogleDriveFragment googleDriveFragment = (ConfigGoogleDriveFragment) this.target;
                googleDriveFragment.setSaveEnabled(true);
                googleDriveFragment.setSignInEnabled(true);
                googleDriveFragment.homeActivity.openLoginFragment();
                return;
            default:
                ConfigurarUrlFragment configurarUrlFragment = (ConfigurarUrlFragment) this.target;
                configurarUrlFragment.homeActivity.openLoginFragment();
        }
    }
}
