/*
 * Success callback for two Google tasks started by ConfigGoogleDriveFragment, selected by kind.
 * Kind 0 receives a signed-in account. It builds an OAuth2 credential for the required scopes and
 * rejects accounts without an email or id. It lets checkAccountEmail end the flow when an account
 * is already stored. It then checks that every required scope was granted before it builds the
 * Drive service, stores the email, updates the buttons and loads the spreadsheet. Any other kind
 * receives a Boolean worksheet result and passes it to setSyncStatus.
 */
package app.premium.ui;

import android.widget.Toast;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

import app.google.sheets.GoogleServices;
import se.galvitro.app.cedula.R;

public final class GoogleSignInSuccessListener implements OnSuccessListener {
    public final int kind;
    public final ConfigGoogleDriveFragment owner;

    @Override
    public final void onSuccess(Object obj) {


        switch (this.kind) {
            case 0:
                GoogleSignInAccount googleSignInAccount = (GoogleSignInAccount) obj;
                ConfigGoogleDriveFragment configGoogleDriveFragment = this.owner;
                configGoogleDriveFragment.setSignInEnabled(true);
                configGoogleDriveFragment.dismissProgress();
                List requiredScopes = GoogleServices.scopes;
                // The credential is built before the checks below but is only used once every
                // scope has been granted.
                GoogleAccountCredential credential = GoogleAccountCredential.usingOAuth2(configGoogleDriveFragment.homeActivity, requiredScopes);
                credential.setSelectedAccount(googleSignInAccount.getAccount());
                // A missing email or id resets the fragment and stops before any scope is checked.
                if (googleSignInAccount.getEmail() == null) {
                    configGoogleDriveFragment.resetState();
                    return;
                }
                if (googleSignInAccount.getId() == null) {
                    configGoogleDriveFragment.resetState();
                    return;
                }
                String currentEmail = configGoogleDriveFragment.userEmail;
                // checkAccountEmail runs only when the stored email is non-empty and not the
                // placeholder text. A true result ends the flow here.
                if (currentEmail != null && !currentEmail.isEmpty() && !configGoogleDriveFragment.userEmail.equals(configGoogleDriveFragment.getString(R.string.placeholder_tvGoogleAccount))) {
                    if (configGoogleDriveFragment.checkAccountEmail(googleSignInAccount)) {
                        return;
                    }
                }
                googleSignInAccount.getDisplayName();
                googleSignInAccount.getEmail();
                googleSignInAccount.getIdToken();
                Set grantedScopes = googleSignInAccount.getGrantedScopes();
                // Counts how many of the required scopes were granted
                int grantedCount = 0;
                // The count goes up once for each matching pair, and the test below needs at least
                // as many matches as there are required scopes. Example: with two required scopes
                // and only one granted, grantedCount is 1, which is below 2, so sign-in fails.
                for (Scope scope : (Set<Scope>) grantedScopes) {
                    Iterator it = requiredScopes.iterator();
                    while (it.hasNext()) {
                        if (scope.getScopeUri().equals((String) it.next())) {
                            grantedCount++;
                        }
                    }
                }
                if (grantedCount < requiredScopes.size()) {
                    configGoogleDriveFragment.resetState();
                    configGoogleDriveFragment.showSignInFailed();
                } else {
                    // The Drive service is built on the credential with this account selected, so
                    // it acts as the signed-in account.
                    configGoogleDriveFragment.driveService = GoogleServices.buildWithCredential(credential);
                    configGoogleDriveFragment.userEmail = googleSignInAccount.getEmail();
                    configGoogleDriveFragment.tvGoogleAccount.setText(configGoogleDriveFragment.userEmail);
                    configGoogleDriveFragment.setSignedInButtons(true);
                    Toast.makeText(configGoogleDriveFragment.homeActivity, configGoogleDriveFragment.getString(R.string.msg_ok_login), Toast.LENGTH_SHORT).show();
                    configGoogleDriveFragment.setSpreadsheetEnabled(true);
                    String spreadsheetName = configGoogleDriveFragment.spreadsheetName;
                    // Sheet controls are enabled only when a spreadsheet name is already known. A
                    // null or empty name leaves them disabled.
                    configGoogleDriveFragment.setSheetEnabled(spreadsheetName != null && !spreadsheetName.isEmpty());
                    configGoogleDriveFragment.loadSpreadsheet();
                }
                break;

            default:
                // This cast assumes that every non-zero kind receives a Boolean. A null result
                // would throw at booleanValue.
                Boolean bool = (Boolean) obj;
                ConfigGoogleDriveFragment configGoogleDriveFragment2 = this.owner;
                configGoogleDriveFragment2.dismissProgress();
                configGoogleDriveFragment2.getString(bool.booleanValue() ? R.string.msg_worksheet_headers_ok : R.string.msg_worksheet_error);
                configGoogleDriveFragment2.setSyncStatus(bool.booleanValue());
                break;
        }
    }

    public GoogleSignInSuccessListener(ConfigGoogleDriveFragment configGoogleDriveFragment, int ignore) {
        this.kind = ignore;
        this.owner = configGoogleDriveFragment;
    }
}
