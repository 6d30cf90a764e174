package se.galvitro.app.android.actividades;

import android.view.View;

import app.google.sheets.ResourceText;
import app.premium.ui.ConfigGoogleDriveFragment;
import app.premium.ui.DeleteAccountResponseHandler;
import app.premium.ui.VerifyCodeDialog;
import app.util.ApiClient;
import app.util.NetworkUtils;
import se.galvitro.app.android.actividades.helper.DialogUtils;
import se.galvitro.app.android.business.premium.PostParams;
import se.galvitro.app.cedula.R;

/**
 * Button listener shared by several screens; kind picks the action and target must match it.
 * Kind 1: the Google sign-out button of ConfigGoogleDriveFragment. Kind 2: the button of
 * VerifyCodeDialog, which sends the typed code to the delete-account code check.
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
            case 2: {
                final VerifyCodeDialog dialog = (VerifyCodeDialog) this.target;
                final PostParams params = new PostParams();
                params.addPostParam("validationToken", dialog.codeInput.getText().toString().trim());
                DialogUtils.showProgressDialogWithMessage(dialog.activity, ResourceText.getString(R.string.loading));
                ApiClient.post(dialog.activity, "https://premium.app-service.example/PremiumService/API/v3/validateDeleteUserCode",
                        params, new DeleteAccountResponseHandler(dialog));
                break;
            }
        }
    }
}
