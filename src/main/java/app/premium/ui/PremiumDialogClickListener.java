/*
 * Runs the action behind a dialog choice, picked by kind. Kind 0 sends a ChangePasswordFragment's
 * current and new passwords, each passed through TextDigest.digest, in a token-authenticated post
 * whose result goes to ChangePasswordResponseHandler. Kind 1 checks the network, then appends a
 * header row of column labels to the configured Google sheet on the drive service's executor, and
 * reports success and failure to listeners of kind 1. Other kinds open a LoginFragment's email or
 * password recovery screen, depending on the item picked.
 */
package app.premium.ui;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentManager;

import com.google.android.gms.tasks.Tasks;

import app.google.sheets.AppendRow;
import app.google.sheets.ExportParams;
import app.google.sheets.GoogleServices;
import app.google.sheets.ResourceText;
import app.util.ApiClient;
import app.util.NetworkUtils;
import se.galvitro.app.android.actividades.BaseHomeFragment;
import se.galvitro.app.android.actividades.helper.DialogUtils;
import se.galvitro.app.android.business.premium.PostParams;
import se.galvitro.app.android.exception.TokenNotFoundException;
import se.galvitro.app.cedula.R;

public final class PremiumDialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final BaseHomeFragment target;

    public PremiumDialogClickListener(BaseHomeFragment target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0:
                ChangePasswordFragment changePasswordFragment = (ChangePasswordFragment) target;
                // The progress dialog opens before the post. If no token is found,
                // savePremiumPreferencesAndLogout runs instead and nothing is sent.
                DialogUtils.showProgressDialogWithMessage(changePasswordFragment.homeActivity, changePasswordFragment.homeActivity.getResources().getString(R.string.CambiarEmailFragment_verificando_informacion));

                PostParams postParams = new PostParams();
                // Both passwords are digested untrimmed, exactly as typed, which matches the
                // untrimmed text that PremiumClickListener validated.
                String currentPassword = app.core.TextDigest.digest(changePasswordFragment.currentPasswordInput.getText().toString());
                String newPassword = app.core.TextDigest.digest(changePasswordFragment.newPasswordInput.getText().toString());
                postParams.addPostParam("password", currentPassword);
                postParams.addPostParam("newPassword", newPassword);

                try {
                    ApiClient.postWithToken(changePasswordFragment.homeActivity, "https://premium.example/PremiumService/API/v1/changePassword", postParams, new ChangePasswordResponseHandler(changePasswordFragment));
                } catch (TokenNotFoundException e) {
                    changePasswordFragment.homeActivity.savePremiumPreferencesAndLogout();
                }
                break;

            case 1:
                ConfigGoogleDriveFragment configGoogleDriveFragment = (ConfigGoogleDriveFragment) target;

                boolean isNetworkAvailable = NetworkUtils.isNetworkAvailable();

                if (!isNetworkAvailable) {
                    String titlePref = ResourceText.getString(R.string.error_network_not_found_dialog_title);
                    String messagePref = ResourceText.getString(R.string.error_network_not_found_dialog_msg);
                    configGoogleDriveFragment.showErrorDialog(titlePref, messagePref);
                } else {

                    configGoogleDriveFragment.showProgress(null, ResourceText.getString(R.string.loading_headers_sheet));

                    GoogleServices driveService = configGoogleDriveFragment.driveService;

                    String spreadSheetId = configGoogleDriveFragment.spreadsheetId;
                    String worksheetRangeA1 = configGoogleDriveFragment.worksheetName;
                    // The header row has one cell for each of the first 12 entries of
                    // ExportParams.COLUMN_LABEL_IDS, each resolved to its string, so that array
                    // needs at least 12 ids.
                    String[] headerTitles = new String[12];

                    for(int setting = 0; setting < 12; setting++) {
                        String title = ResourceText.getString(ExportParams.COLUMN_LABEL_IDS[setting]);
                        headerTitles[setting] = title;
                    }

                    // The result of checkLocaleMatch(null) becomes AppendRow's first argument,
                    // next to the worksheet name used as the range and the spreadsheet id.
                    int col = ConfigGoogleDriveFragment.checkLocaleMatch(null);
                    // Tasks.call runs AppendRow on the drive service's executor, away from the
                    // calling thread, and the listeners fire once it completes or fails.
                    Tasks.call(driveService.executor, new AppendRow(col, worksheetRangeA1, spreadSheetId, headerTitles)).addOnSuccessListener(new GoogleSignInSuccessListener(configGoogleDriveFragment, 1)).addOnFailureListener(new WorksheetFailureListener(configGoogleDriveFragment, 1));
                }
                break;

            default:
                LoginFragment loginFragment = (LoginFragment) target;

                // which is the picked item's position: 0 opens email recovery, 1 opens password
                // recovery, and any other value does nothing.
                switch (which) {
                    case 0:
                        FragmentManager fmc = loginFragment.homeActivity.getSupportFragmentManager();
                        DialogUtils.replaceMainFragment(new EmailRecoveryFragment(), fmc, true);
                        break;

                    case 1:
                        fmc = loginFragment.homeActivity.getSupportFragmentManager();
                        DialogUtils.replaceMainFragment(new RecoverPasswordFragment(), fmc, true);
                        break;

                }
                break;
        }
    }
}
