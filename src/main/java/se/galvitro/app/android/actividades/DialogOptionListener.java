/*
 * Handles dialog clicks for five actions, chosen by actionId. Id 0 starts Google sign-in from
 * HomeActivity. Id 1 resumes a Dexter permission request. Id 2 signs out of Google only if an
 * account is signed in. Id 3 applies the additional-info option picked in PremiumConfigFragment
 * and saves the configuration. Any other id replaces the main fragment with LoginFragment from the
 * Huawei purchase screen. target is an Object and is cast in each branch, so its type must match
 * the id.
 */
package se.galvitro.app.android.actividades;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentManager;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.karumi.dexter.PermissionToken;

import app.google.sheets.GoogleServices;
import app.premium.ui.ConfigGoogleDriveFragment;
import app.premium.ui.LoginFragment;
import app.premium.ui.PremiumConfigFragment;
import app.premium.ui.PurchasePlanHuaweiFragment;
import se.galvitro.app.android.actividades.helper.DialogUtils;

public final class DialogOptionListener implements DialogInterface.OnClickListener {

    public final int actionId;

    public final Object target;

    public DialogOptionListener(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        switch(actionId) {
            case 0: {
                HomeActivity homeActivity = (HomeActivity) target;
                // Each click builds a new sign-in client and stores it on the activity before the
                // sign-in intent is launched.
                homeActivity.googleSignInClient = GoogleServices.getSignInClient(homeActivity);
                // The sign-in result is delivered with request code GOOGLE_SIGN_IN_REQUEST, which the result handler
                // must match.
                homeActivity.startActivityForResult(homeActivity.googleSignInClient.getSignInIntent(), ConfigGoogleDriveFragment.GOOGLE_SIGN_IN_REQUEST);
                break;
            }
            case 1: {
                ((PermissionToken) target).continuePermissionRequest();
                break;
            }
            case 2: {
                ConfigGoogleDriveFragment fragment = (ConfigGoogleDriveFragment) target;
                // With no last signed-in account, this click does nothing.
                if (GoogleSignIn.getLastSignedInAccount(fragment.homeActivity) != null) {
                    fragment.signOutGoogle(true);
                }
                break;
            }
            case 3: {
                PremiumConfigFragment fragment = (PremiumConfigFragment) target;
                // Action 3: i is the picked row and must lie within infoAdditionalOptions. Index 1 and 2
                // map to the two add modes; 0 and any other index map to "not_add_info".
                fragment.infoAdditionalIndex = i;
                String option = fragment.infoAdditionalOptions[i];
                fragment.infoAdditionalText.setText(option);
                switch (fragment.infoAdditionalIndex) {
                    case 1:
                        fragment.updateInfoAdditional("add_only_dat");
                        break;
                    case 2:
                        fragment.updateInfoAdditional("add_varios_dat");
                        break;
                    default:
                        fragment.updateInfoAdditional("not_add_info");
                }
                dialog.dismiss();
                // The save is called with the current storageIndex, the same argument that
                // ChoiceDialogListener's storage branch passes.
                fragment.saveConfiguration(fragment.storageIndex);
                break;
            }
            default:
            {
                PurchasePlanHuaweiFragment fragment = (PurchasePlanHuaweiFragment) target;
                FragmentManager fragmentManager = fragment.homeActivity.getSupportFragmentManager();
                // The LoginFragment replaces the main fragment with the flag set to true, while
                // ClickDispatcher's preferences path passes false.
                DialogUtils.replaceMainFragment(new LoginFragment(), fragmentManager, true);
                break;
            }
        }
    }
}
