/*
 * Routes one dialog click to one of three fragment actions, picked by the actionId given at
 * construction. Id 0 accepts the terms: it applies default preferences, stores the app version,
 * then opens the tutorial activity and finishes the splash activity. Id 1 sends an email change
 * request with the current password digest and the new address. Any other id applies a storage
 * option picked in a single-choice dialog; ClickDispatcher creates this listener with id 2 for
 * that dialog. Each branch casts target to its own fragment type, so the id and the fragment must
 * match.
 */
package se.galvitro.app.android.actividades;

import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatActivity;

import java.util.HashMap;

import app.premium.ui.CambiarEmailFragment;
import app.premium.ui.EmailChangeResponseHandler;
import app.premium.ui.PremiumConfigFragment;
import app.util.ApiClient;
import app.util.PreferenceStore;
import app.util.UserPreferences;
import se.galvitro.app.android.actividades.helper.NavigationHelper;
import se.galvitro.app.android.actividades.helper.DialogUtils;
import se.galvitro.app.android.actividades.tutorialFAB.ContenedorTutorialFABActivity;
import se.galvitro.app.android.business.premium.PostParams;
import se.galvitro.app.android.services.util.GlobalApplication;
import se.galvitro.app.android.exception.TokenNotFoundException;
import se.galvitro.app.cedula.R;

public final class ChoiceDialogListener implements DialogInterface.OnClickListener {

    /**
     * 0 and 1 need specific fragment types, and every other value treats target as a
     * PremiumConfigFragment.
     */
    public final int actionId;

    public final BaseHomeFragment target;

    public ChoiceDialogListener(BaseHomeFragment target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        // A target of the wrong type for this id throws ClassCastException at the branch's cast.
        switch (actionId) {
            case 0: {
                TermsAndConditionsFragment fragment = (TermsAndConditionsFragment) this.target;
                UserPreferences.applyDefaults();
                PreferenceStore.savePreference("Version", GlobalApplication.appContext.getString(R.string.version));
                SplashActivityLite splashActivity = fragment.splashActivity;
                // With no splash activity, the defaults and version are still saved, but no
                // navigation happens.
                if (splashActivity != null) {
                    HashMap params = fragment.params;
                    // The fragment's own params map is changed in place, and put replaces any
                    // earlier value for these keys.
                    params.put("extra_parameter_origin", splashActivity.getClass().getCanonicalName());
                    params.put("isFirst", "false");
                    NavigationHelper.startActivityWithExtras(fragment.splashActivity, ContenedorTutorialFABActivity.class, params);
                    fragment.splashActivity.finish();
                }
                break;
            }
            case 1: {
                CambiarEmailFragment fragment = (CambiarEmailFragment) target;
                AppCompatActivity activity = fragment.homeActivity;
                DialogUtils.showProgressDialogWithMessage(activity,
                        activity.getResources().getString(R.string.CambiarEmailFragment_verificando_informacion));
                PostParams params = new PostParams();
                params.addPostParam("password", app.core.TextDigest.digest(fragment.currentPasswordField.getText().toString()));
                params.addPostParam("newEmail", fragment.newEmailField.getText().toString().trim().toLowerCase());
                try {
                    // The server reply goes to an EmailChangeResponseHandler bound to this
                    // fragment.
                    ApiClient.postWithToken(fragment.homeActivity, "https://premium.service.example/PremiumApi/API/v1/changeEmail", params,
                            new EmailChangeResponseHandler(fragment));
                } catch (TokenNotFoundException e) {
                    // If no stored token exists, nothing is sent, and the user's premium
                    // preferences are saved and the user is logged out.
                    fragment.homeActivity.savePremiumPreferencesAndLogout();
                }
                break;
            }
            default: {
                PremiumConfigFragment fragment = (PremiumConfigFragment) target;
                // i is the row the user picked and must be a valid index into storageOptions, or
                // the next line throws.
                fragment.storageIndex = i;
                String option = fragment.storageOptions[i];
                fragment.storageSiteText.setText(option);
                // Row 1 maps to only_local, row 2 to url and row 3 to cloud. Row 0 and any other
                // row map to dont_save.
                switch (fragment.storageIndex) {
                    case 1:
                        fragment.updateSendMethod("only_local");
                        break;
                    case 2:
                        fragment.updateSendMethod("url");
                        break;
                    case 3:
                        fragment.updateSendMethod("cloud");
                        break;
                    default:
                        fragment.updateSendMethod("dont_save");
                }
                // The dialog is dismissed before the configuration is saved with the new index.
                dialog.dismiss();
                fragment.saveConfiguration(fragment.storageIndex);
                break;
            }
        }
    }
}
