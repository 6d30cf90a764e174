/*
 * Lets a logged-in user connect a Google account, pick a spreadsheet and a worksheet, and save
 * that choice to local preferences and to a remote preferences API. onActivityCreated wires the
 * views, restores the stored spreadsheet, worksheet and status, and, when cloud sending through
 * Google is already configured, reuses the last signed-in account to rebuild driveService. Sign-in
 * starts in startGoogleSignIn; its result returns to onActivityResult, which passes it to task
 * listeners. validateAndSave is the gate for most actions: it returns true and shows a dialog when
 * the user is not logged in or the layout check fails, so callers go on only when it returns
 * false. The fields userEmail, spreadsheetId, spreadsheetName, worksheetName and syncStatus hold
 * the selection shared by these steps.
 */
package app.premium.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;

import cz.msebera.android.httpclient.Header;

import java.io.FileNotFoundException;
import java.util.ArrayList;

import app.services.AnalyticsTracker;
import app.util.ApiClient;
import app.util.NetworkUtils;
import app.util.PreferenceStore;
import app.util.UserPreferences;
import app.core.LocaleHelper;
import app.listeners.ConfirmDialogListener;
import app.listeners.MultiActionClickListener;
import localization.LocaleUtils;
import se.galvitro.app.android.actividades.ActionClickListener3;
import se.galvitro.app.android.actividades.ActionClickListener4;
import se.galvitro.app.android.actividades.BaseHomeFragment;
import se.galvitro.app.android.actividades.ButtonClickListener;
import se.galvitro.app.android.actividades.DialogActionListener;
import se.galvitro.app.android.actividades.DialogClickDispatcher;
import se.galvitro.app.android.actividades.DialogClickListener;
import se.galvitro.app.android.actividades.DialogOptionListener;
import se.galvitro.app.android.actividades.DriveErrorCallback;
import se.galvitro.app.android.actividades.FabClickListener;
import se.galvitro.app.android.actividades.SheetsListCallback;
import se.galvitro.app.android.actividades.helper.DialogClickListener2;
import se.galvitro.app.android.actividades.helper.DialogUtils;
import se.galvitro.app.android.business.premium.ApiResponse;
import se.galvitro.app.android.business.premium.PreferenceVO;
import se.galvitro.app.android.data.vo.Locale;
import se.galvitro.app.android.exception.TokenNotFoundException;
import se.galvitro.app.android.services.util.GlobalApplication;
import se.galvitro.app.cedula.R;
import app.google.sheets.ApiResponseHandler;
import app.google.sheets.ExportParams;
import app.google.sheets.GoogleServices;
import app.google.sheets.ListSheets;
import app.google.sheets.ListSpreadsheets;
import app.google.sheets.ResourceText;

public final class ConfigGoogleDriveFragment extends BaseHomeFragment {

    public static final int DEFAULT_STATE;

    /**
     * Request code passed to startActivityForResult in startGoogleSignIn and matched in
     * onActivityResult to recognise the sign-in result.
     */
    public static final int GOOGLE_SIGN_IN_REQUEST = 666;

    static {
        DEFAULT_STATE = 0;
    }

    public View rootView;
    public SignInButton signInButton;
    public Button btnSignOut;
    public Button btnRevokeAccess;
    public Button btnGuardar;
    public TextView tvGoogleAccount;
    public TextView tvSpreadsheet;
    public TextView tvWorksheet;

    public ProgressDialog progressDialog;

    public GoogleSignInClient signInClient;
    public GoogleServices driveService;

    public String userEmail = "";
    /**
     * Only restored from preferences in onActivityCreated and reset in resetState; validateAndSave
     * refuses to save while it is empty.
     */
    public String spreadsheetId = "";
    public String spreadsheetName = "";
    public String worksheetName = "";
    /**
     * 0 marks a usable worksheet and -1 an unset or unusable one; setSyncStatus maps true to 0 and
     * false to -1, and validateAndSave saves only when this is 0.
     */
    public int syncStatus = -1;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_config_google_drive_api, container, false);
        return rootView;
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Views are looked up on the host activity, not on rootView, so the fragment layout must
        // already be attached; that holds once onActivityCreated runs, after onCreateView.
        signInButton = homeActivity.findViewById(R.id.btnSignIn);
        btnSignOut = homeActivity.findViewById(R.id.btnSignOut);
        btnRevokeAccess = homeActivity.findViewById(R.id.btnRevokeAccess);
        tvGoogleAccount = homeActivity.findViewById(R.id.tvGoogleAccount);
        tvSpreadsheet = homeActivity.findViewById(R.id.tvSpreadsheet);
        tvWorksheet = homeActivity.findViewById(R.id.tvWorksheet);
        btnGuardar = homeActivity.findViewById(R.id.btnGuardar);

        signInButton.setOnClickListener(new FabClickListener(this, 1));
        btnSignOut.setOnClickListener(new ButtonClickListener(this, 1));
        btnRevokeAccess.setOnClickListener(new ActionClickListener3(this, 1));

        tvGoogleAccount.setOnClickListener(new FabClickListener(this, 1));
        btnGuardar.setOnClickListener(new app.premium.ui.FabClickListener(this, 0));

        // Starts in the signed-out layout; only the restore branch below switches to the signed-in
        // buttons.
        setSignedInButtons(false);

        // With save false this only runs the login and layout gates and writes nothing; false
        // means both gates passed.
        if (!validateAndSave(false)) {
            PreferenceVO emailVO = new PreferenceVO("userPref_gdriveEmail", PreferenceStore.getPreference("userPref_gdriveEmail"));
            PreferenceVO spreadsheetNameVO = new PreferenceVO("userPref_gdriveSpreadsheetName", PreferenceStore.getPreference("userPref_gdriveSpreadsheetName"));

            PreferenceVO spreadsheetIdVO = UserPreferences.getGdriveSpreadsheetIdPreference();
            PreferenceVO worksheetNameVO = UserPreferences.getGdriveWorksheetNamePreference();
            int statusVO = UserPreferences.getGdriveStatusWorksheet();

            // The spreadsheet is restored only when both its id and its name are non-empty, so a
            // stored name without an id leaves the placeholder text.
            if ((spreadsheetIdVO.getValue() != null) && (!spreadsheetIdVO.getValue().isEmpty()) && (spreadsheetNameVO.getValue() != null) && (!spreadsheetNameVO.getValue().isEmpty())) {
                spreadsheetId = spreadsheetIdVO.getValue();
                spreadsheetName = spreadsheetNameVO.getValue();
                tvSpreadsheet.setText(spreadsheetName);
            }

            if ((worksheetNameVO.getValue() != null) && (!worksheetNameVO.getValue().isEmpty())) {
                worksheetName = worksheetNameVO.getValue();
                tvWorksheet.setText(worksheetName);
            }

            // Any stored value other than -1 is copied first, then normalised: 0 stays 0 through
            // setSyncStatus(true), while for example 3 becomes -1 through setSyncStatus(false).
            if (statusVO != -1) {
                syncStatus = statusVO;

                if (statusVO == 0) {
                    setSyncStatus(true);
                } else {
                    setSyncStatus(false);
                }
            } else {
                syncStatus = -1;
            }

            // Set to true only when the stored email is non-empty, the layout check passes, the
            // send method is "cloud", the cloud service is "google", the stored status is 0 and
            // the stored spreadsheet id and worksheet name are both non-empty.
            boolean readyToSignIn = false;
            if (emailVO.getValue() != null) {
                if (!emailVO.getValue().isEmpty()) {
                    userEmail = emailVO.getValue();

                    // Verificamos que la versión esté activa y configuradas las notificaciones por nube
                    if (GlobalApplication.isVerticalLayout() && "cloud".equals(UserPreferences.getSendMethodPreference().getValue())) {
                        // Verificamos datos del workshet
                        if (UserPreferences.getCloudServicePreference().getValue().equals("google")) {

                            String gSpreadsheetId = UserPreferences.getGdriveSpreadsheetIdPreference().getValue();
                            String gWorksheetName = UserPreferences.getGdriveWorksheetNamePreference().getValue();

                            int synced = UserPreferences.getGdriveStatusWorksheet();
                            if ((synced == 0) && (gSpreadsheetId != null) && (!gSpreadsheetId.isEmpty()) && (gWorksheetName != null) && (!gWorksheetName.isEmpty())) {
                                readyToSignIn = true;
                            }
                        }
                    }
                }
            }

            if (readyToSignIn) {
                // The cached account from the last sign-in is read without any network call; the
                // network check below still blocks the restore.
                GoogleSignInAccount currentAccount = GoogleSignIn.getLastSignedInAccount(homeActivity);

                if (!NetworkUtils.isNetworkAvailable()) {
                    showErrorDialog(ResourceText.getString(R.string.error_network_not_found_dialog_title), ResourceText.getString(R.string.error_network_not_found_dialog_msg));
                } else {

                    // Se forzó el logout de Google
                    if (PreferenceStore.getPreference("LOGOUT_OF_GOOGLE_FORCED").equals("LOGOUT_OF_GOOGLE_FORCED")) {
                        // A pending forced logout discards the cached account, so the info dialog
                        // below asks for a fresh sign-in instead of reusing it.
                        currentAccount = null;
                    }

                    if (currentAccount == null) {
                        DialogUtils.showInfoDialog(homeActivity, ResourceText.getString(R.string.information), ResourceText.getString(R.string.permission_request_gdrive_new), new ActionClickListener(this, 1));
                    } else {
                        // The client is built here as well, so signOutGoogle has a client to call
                        // on the restore path without going through startGoogleSignIn.
                        signInClient = GoogleServices.getSignInClient(homeActivity);

                        if ((currentAccount.getEmail() != null) && (currentAccount.getId() != null)) {

                            // Because || short-circuits, checkAccountEmail, which shows a confirm
                            // dialog when the emails differ, runs only when the stored email is a
                            // real value and not the placeholder; the rest of the block runs when
                            // either side holds.
                            if ((userEmail == null) || userEmail.isEmpty() || userEmail.equals(getString(R.string.placeholder_tvGoogleAccount)) || !checkAccountEmail(currentAccount)) {

                                String currentId = currentAccount.getDisplayName();
                                String currentEmail = currentAccount.getEmail();
                                String currentIdToken = currentAccount.getIdToken();

                                // The credential is bound to the cached account with
                                // GoogleServices.scopes; the resulting driveService and its
                                // executor are what loadSpreadsheet and loadSheet use.
                                GoogleAccountCredential credential = GoogleAccountCredential.usingOAuth2(homeActivity, GoogleServices.scopes);
                                credential.setSelectedAccount(currentAccount.getAccount());
                                driveService = GoogleServices.buildWithCredential(credential);

                                userEmail = currentAccount.getEmail();
                                tvGoogleAccount.setText(userEmail);

                                // The spreadsheet picker is always enabled here, but the worksheet
                                // picker only when a spreadsheet name was restored, because
                                // worksheets are listed for the chosen spreadsheet.
                                setSpreadsheetEnabled(true);

                                if ((spreadsheetName != null) && !spreadsheetName.isEmpty()) {
                                    setSheetEnabled(true);
                                } else {
                                    setSheetEnabled(false);
                                }

                                if (syncStatus == 0) {
                                    setSyncStatus(true);
                                } else {
                                    setSyncStatus(false);
                                }

                                setSignedInButtons(true);

                                Toast.makeText(homeActivity, getString(R.string.msg_config_gdrive), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The locale is applied again on return from the other activity, before any strings are
        // read for dialogs.
        LocaleHelper.setLocale(homeActivity);

        // Results without data are ignored for every request code; the network check comes before
        // the request code is looked at, and it re-enables the sign-in controls.
        if (data != null) {
            if (!NetworkUtils.isNetworkAvailable()) {
                showErrorDialog(ResourceText.getString(R.string.error_network_not_found_dialog_title), ResourceText.getString(R.string.error_network_not_found_dialog_msg));
                setSignInEnabled(true);
                return;
            }

            if (requestCode == GOOGLE_SIGN_IN_REQUEST) {
                DialogUtils.removeGoogleApiFragments(homeActivity.getSupportFragmentManager());

                // Any result code other than RESULT_OK counts as a failed sign-in.
                if (resultCode == Activity.RESULT_OK) {
                    if (!NetworkUtils.isNetworkAvailable()) {
                        showErrorDialog(ResourceText.getString(R.string.error_network_not_found_dialog_title), ResourceText.getString(R.string.error_network_not_found_dialog_msg));
                        setSignInEnabled(true);
                    } else {
                        // The dialog is kept in progressDialog so that dismissProgress can close
                        // it once the account task ends.
                        showProgress(null, ResourceText.getString(R.string.realizando_operacion));

                        // getSignedInAccountFromIntent returns a Task, so success and failure are
                        // handled by the listeners attached to it rather than on this line.
                        Task<GoogleSignInAccount> getAccountTask = GoogleSignIn.getSignedInAccountFromIntent(data);
                        getAccountTask
                            .addOnSuccessListener(new GoogleSignInSuccessListener(this, 0))
                            .addOnFailureListener(new WorksheetFailureListener(this, 0));
                    }
                } else {
                    showSignInFailed();
                }
            }
        }
    }


    @Override
    public final void onResume() {
        super.onResume();
        LocaleHelper.setLocale(homeActivity);

        AnalyticsTracker tracker = ((GlobalApplication) GlobalApplication.appContext).getAnalyticsTracker();
        // Logs a screen view under a fixed screen name on every resume.
        AnalyticsTracker.logScreenView(homeActivity, "ConfigGoogleDriveApiFragment Premium Screen");
    }

    public final void refreshSignIn() {
        // The sign-in controls are disabled first so repeated taps cannot start a second sign-in,
        // and they are re-enabled when the network check fails.
        setSignInEnabled(false);

        if (!NetworkUtils.isNetworkAvailable()) {
            showErrorDialog(ResourceText.getString(R.string.error_network_not_found_dialog_title), ResourceText.getString(R.string.error_network_not_found_dialog_msg));
            setSignInEnabled(true);
            return;
        }

        if (!validateAndSave(false)) {
            if (signInButton != null) {
                // Sign-in starts only in the signed-out layout set by setSignedInButtons(false):
                // sign-in button visible and sign-out button gone.
                if (signInButton.getVisibility() == View.VISIBLE) {
                    if (btnSignOut != null) {
                        if (btnSignOut.getVisibility() == View.GONE) {
                            startGoogleSignIn();
                        }
                    }
                }
            }
        }
    }

    /**
     * Null fields are looked up again on the activity, so these toggles work even if
     * onActivityCreated has not set the fields.
     */
    public final void setSignInEnabled(boolean enabled) {
        if (signInButton == null) {
            signInButton = homeActivity.findViewById(R.id.btnSignIn);
        }

        if (tvGoogleAccount == null) {
            tvGoogleAccount = homeActivity.findViewById(R.id.tvGoogleAccount);
        }

        tvGoogleAccount.setEnabled(enabled);
        signInButton.setEnabled(enabled);
    }

    public final void setSaveEnabled(boolean enabled) {
        if (btnGuardar == null) {
            btnGuardar = homeActivity.findViewById(R.id.btnGuardar);
        }

        btnGuardar.setEnabled(enabled);
    }

    public final void setSignOutEnabled(boolean enabled) {
        if (btnSignOut == null) {
            btnSignOut = homeActivity.findViewById(R.id.btnSignOut);
        }

        if (btnRevokeAccess == null) {
            btnRevokeAccess = homeActivity.findViewById(R.id.btnRevokeAccess);
        }

        btnSignOut.setEnabled(enabled);
        btnRevokeAccess.setEnabled(enabled);
    }

    /**
     * Enabling keeps a chosen name and shows the placeholder only when none is set; disabling
     * always resets the text and removes the click listener, so taps then do nothing.
     */
    public final void setSpreadsheetEnabled(boolean enabled) {
        if (enabled) {
            if ((spreadsheetName == null) || (spreadsheetName.isEmpty())) {
                tvSpreadsheet.setText(getString(R.string.title_item_spreadsheet_placeholder));
            }
            tvSpreadsheet.setOnClickListener(new MultiActionClickListener(this, 2));
        } else {
            tvSpreadsheet.setText(getString(R.string.title_item_spreadsheet_placeholder));
            tvSpreadsheet.setOnClickListener(null);
        }
    }

    /**
     * Enabling and disabling use different placeholder strings; validateAndSave rejects only the
     * enabled-state one, title_item_sheet_placeholder.
     */
    public final void setSheetEnabled(boolean enabled) {
        if (enabled) {
            if ((worksheetName == null) || (worksheetName.isEmpty())) {
                tvWorksheet.setText(ResourceText.getString(R.string.title_item_sheet_placeholder));
            }
            tvWorksheet.setOnClickListener(new ActionClickListener4(this, 2));
        } else {
            tvWorksheet.setText(getString(R.string.placeholder_tvSheet));
            tvWorksheet.setOnClickListener(null);
        }
    }

    /**
     * refreshSignIn reads these visibilities to tell whether the screen is in the signed-out
     * layout.
     */
    public final void setSignedInButtons(boolean enabled) {
        if (enabled) {
            btnRevokeAccess.setVisibility(View.VISIBLE);
            btnSignOut.setVisibility(View.VISIBLE);
            signInButton.setVisibility(View.GONE);
        } else {
            signInButton.setVisibility(View.VISIBLE);
            btnSignOut.setVisibility(View.GONE);
            btnRevokeAccess.setVisibility(View.GONE);
        }
    }

    /**
     * The parameter is a boxed Boolean, so a null argument throws NullPointerException when it is
     * unboxed in the if.
     */
    public final void setSyncStatus(Boolean state) {
        if (state) {
            syncStatus = 0;
        } else {
            syncStatus = -1;
        }
    }

    public final void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            // The reference is cleared after dismissing, so a second call does nothing.
            progressDialog = null;
        }
    }

    public final void reloadConfig(boolean goBack) {
        resetState();
        // Stored Drive settings are cleared and the cloud service is set to "disabled" before
        // savePreferences builds and posts its list.
        UserPreferences.clearGdriveSettings();
        PreferenceStore.savePreference("userPref_cloudService", "disabled");

        try {
            savePreferences(goBack);
        } catch (FileNotFoundException e) {
            // Both checked exceptions re-enable the save and sign-out controls, so the user can
            // try again.
            setSaveEnabled(true);
            setSignOutEnabled(true);
            e.getMessage();
        } catch (TokenNotFoundException e) {
            setSaveEnabled(true);
            setSignOutEnabled(true);
            e.getMessage();
        }
    }

    public final void resetState() {
        userEmail = "";
        spreadsheetId = "";
        spreadsheetName = "";
        worksheetName = "";
        // Resets the selection to the same values the fields start with.
        syncStatus = -1;

        setSignedInButtons(false);
        setSpreadsheetEnabled(false);
        setSheetEnabled(false);

        // These placeholder_* texts are written last, so they replace the texts that
        // setSpreadsheetEnabled and setSheetEnabled wrote just above.
        tvGoogleAccount.setText(getString(R.string.placeholder_tvGoogleAccount));
        tvSpreadsheet.setText(getString(R.string.placeholder_tvSpreadsheet));
        tvWorksheet.setText(getString(R.string.placeholder_tvSheet));

        setSignedInButtons(false);
    }

    public final void startGoogleSignIn() {
        signInClient = GoogleServices.getSignInClient(homeActivity);

        boolean isUserNew = UserPreferences.sendEnabledFlag;

        // A pending forced logout first signs the client out and then clears the flag, so this
        // runs once per forced logout; the sign-out task is asynchronous and the intent below is
        // launched without waiting for it.
        if (PreferenceStore.getPreference("LOGOUT_OF_GOOGLE_FORCED").equals("LOGOUT_OF_GOOGLE_FORCED")) {
            signOutGoogle(false);
            PreferenceStore.savePreference("LOGOUT_OF_GOOGLE_FORCED", "");
        }

        // The result comes back to onActivityResult under GOOGLE_SIGN_IN_REQUEST.
        startActivityForResult(signInClient.getSignInIntent(), GOOGLE_SIGN_IN_REQUEST);
    }

    /**
     * Needs signInClient to have been built by startGoogleSignIn or by the restore path; without
     * it a toast is shown and the sign-out controls are re-enabled. goBack is passed on to both
     * listeners.
     */
    public final void signOutGoogle(boolean goBack) {
        if (signInClient != null) {
            signInClient
                .signOut()
                .addOnSuccessListener(new SignOutSuccessListener(this, goBack))
                .addOnFailureListener(new SignOutFailureListener(this, goBack));
        } else {
            Toast.makeText(homeActivity, getString(R.string.msg_sign_out_google_error), Toast.LENGTH_SHORT).show();
            setSignOutEnabled(true);
        }
    }

    public final void savePreferences(boolean goBack) throws FileNotFoundException, TokenNotFoundException {
        ArrayList<PreferenceVO> myPrefList = UserPreferences.buildPreferenceList();
        // Obtenemos las preferencias antes de ser guardadas
        for (PreferenceVO myPref : myPrefList) {
            String myPrefName = myPref.getName();
            String myPrefValue = myPref.getValue();
        }

        String prefsService = ResourceText.getString(R.string.UserPreferencesService);
        // The progress dialog shown here is closed by DialogUtils.dismissProgressDialog in both
        // callbacks below.
        DialogUtils.showProgressDialogWithMessage(homeActivity, prefsService);

        // The list is built again for the post, and the handler reports that it does not run in
        // synchronous mode.
        ApiClient.postWithToken(homeActivity, "https://premium.example/PremiumApi/API/v1/setUserPreferences", UserPreferences.buildPreferenceList(), new ApiResponseHandler() {
            @Override
            public boolean getUseSynchronousMode() {
                return false;
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String response) {
                // Marks preferences as not delivered and schedules a sync.
                UserPreferences.setPreferencesSendToBackendStatus(false);
                UserPreferences.scheduleSync();

                DialogUtils.dismissProgressDialog();
                setSaveEnabled(true);
                setSignOutEnabled(true);

                // The back stack is popped only when the caller asked for it and the activity is
                // still alive and not finishing.
                if (goBack && (homeActivity != null) && !homeActivity.isFinishing()) {
                    homeActivity.getSupportFragmentManager().popBackStack();
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, ApiResponse response) {
                DialogUtils.dismissProgressDialog();
                setSaveEnabled(true);
                setSignOutEnabled(true);

                ((GlobalApplication) GlobalApplication.appContext).getAnalyticsTracker().logCategorizedEvent("guardar_preferencias_premium", null,
                        "Se guardan exitosamente las Preferencias Premium", null);

                if (homeActivity != null) {
                    String message = ResourceText.getString(R.string.UserPreferencesService_success);
                    Toast.makeText(homeActivity, "" + message, Toast.LENGTH_LONG).show();
                }
                if (goBack && (homeActivity != null) && !homeActivity.isFinishing()) {
                    homeActivity.getSupportFragmentManager().popBackStack();
                }
            }
        });
    }

    /**
     * Uses driveService and its executor, so a service must already have been built.
     * ListSpreadsheets runs on that executor, and the listeners receive the list or the error.
     */
    public final void loadSpreadsheet() {
        // Si las preferencias de la cuenta no son válidas no mostramos el selector
        if (!validateAndSave(false)) {
            if (!NetworkUtils.isNetworkAvailable()) {
                showErrorDialog(ResourceText.getString(R.string.error_network_not_found_dialog_title), ResourceText.getString(R.string.error_network_not_found_dialog_msg));
            } else {
                showProgress(getString(R.string.title_loading_spreadsheet), getString(R.string.loading_spreadsheet));
                Tasks.call(driveService.executor, new ListSpreadsheets(driveService))
                    .addOnSuccessListener(new SpreadsheetListSuccessListener(this))
                    .addOnFailureListener(new SpreadsheetErrorHandler(this));
            }
        }
    }

    /**
     * Lists the worksheets of spreadsheetId, so a spreadsheet must have been selected and its id
     * stored in that field first.
     */
    public final void loadSheet() {
        // Si las preferencias de la cuenta no son válidas no mostramos el selector
        if (!validateAndSave(false)) {
            if (!NetworkUtils.isNetworkAvailable()) {
                showErrorDialog(ResourceText.getString(R.string.error_network_not_found_dialog_title), ResourceText.getString(R.string.error_network_not_found_dialog_msg));
            } else {
                showProgress(getString(R.string.title_loading_sheet), getString(R.string.loading_sheet));
                Tasks.call(driveService.executor, new ListSheets(spreadsheetId))
                    .addOnSuccessListener(new SheetsListCallback(this))
                    .addOnFailureListener(new DriveErrorCallback(this));
            }
        }
    }

    // Devuelve true si la cuenta de Google no coincide con el correo configurado
    public final boolean checkAccountEmail(GoogleSignInAccount account) {
        // account.getEmail() must not be null; the caller in onActivityCreated checks this before
        // calling.
        String email = account.getEmail();
        // A mismatch returns true and shows a retry/cancel dialog; a match returns false with no
        // dialog.
        if (!email.equals(userEmail)) {
            // The message is built from a start string, a fixed contact value and an end string,
            // separated by spaces.
            String parsedMsg = ResourceText.getString(R.string.msg_condition_sign_in_email_fail_start) + " " + "soporte@company.example" + " " + ResourceText.getString(R.string.msg_condition_sign_in_failed_final);
            DialogUtils.showConfirmDialog(
                homeActivity,
                ResourceText.getString(R.string.information),
                parsedMsg,
                ResourceText.getString(R.string.button_reintentar),
                new DialogClickListener(this, 2),
                ResourceText.getString(R.string.info_dialog_cancel_button),
                new DialogOptionListener(this, 2)
            );

            return true;
        }
        return false;
    }

    public final void showDriveError(Exception e, String errorMessage, String noNetworkMessage) {
        String title;

        // The permission case holds only when the exception has no message and its cause's message
        // is exactly "NeedPermission" or "NeedRemoteConsent"; for example, an exception with
        // message "timeout" falls to the else branch.
        if ((e.getMessage() == null) &&
            (e.getCause() != null) && (e.getCause().getMessage() != null) && (
            (e.getCause().getMessage().equals("NeedPermission")) ||
                (e.getCause().getMessage().equals("NeedRemoteConsent")))) {

            title = ResourceText.getString(R.string.title_drive_error);
            // Only the permission case gets a click listener and shows errorMessage; every other
            // failure shows noNetworkMessage with no listener.
            DialogUtils.showDialogWithButton(homeActivity, new ClickActionListener(this, 1), title, errorMessage, null);
        } else {
            title = ResourceText.getString(R.string.title_drive_error);
            DialogUtils.showDialogWithButton(homeActivity, null, title, noNetworkMessage, null);
        }
    }

    public final void showErrorDialog(String title, String message) {
        // Nothing is shown while the activity is finishing, and null texts are replaced by empty
        // strings.
        if (!homeActivity.isFinishing()) {
            String strTitle = "";
            String strMessage = "";

            if (title != null) {
                strTitle = title;
            }

            if (message != null) {
                strMessage = message;
            }

            new AlertDialog.Builder(homeActivity).setTitle(strTitle).setIcon(R.drawable.ic_error).setMessage(strMessage).setPositiveButton(ResourceText.getString(R.string.error_premium_ok_bttn), new DialogClickListener2(1)).show();
        }
    }

    public final void showProgress(String titulo, String mensaje) {
        // Not shown while the activity is finishing, and then progressDialog keeps its previous
        // value.
        if (!homeActivity.isFinishing()) {
            progressDialog = new ProgressDialog(homeActivity);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            if (titulo != null) {
                progressDialog.setTitle(titulo);
            }
            if (mensaje != null) {
                progressDialog.setMessage(mensaje);
            }
            // Touches outside the dialog do not close it, so only dismissProgress does.
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
        }
    }

    public final void showSignInFailed() {
        String finMsg = "soporte@company.example";
        String parsedMsg = ResourceText.getString(R.string.msg_condition_sign_in_failed_start) + " " + finMsg + " " + ResourceText.getString(R.string.msg_condition_sign_in_failed_final);
        String title = ResourceText.getString(R.string.information);

        // The sign-in controls are re-enabled for a retry, and save stays disabled because no
        // account is connected.
        setSignInEnabled(true);
        setSaveEnabled(false);

        DialogUtils.showInfoDialog(homeActivity, title, parsedMsg, new ConfirmClickListener(this));
    }

    /**
     * Returns true when blocked: first when the user is not logged in, then when the layout check
     * fails; each case shows a dialog. In every other case it returns false, whether or not
     * anything was saved.
     */
    public final boolean validateAndSave(boolean save) {
        String urlGoogleDrive;
        boolean usuarioLogueado = "true".equals(UserPreferences.getHasLogin());

        if (!usuarioLogueado) {
            urlGoogleDrive = homeActivity.getResources().getString(R.string.login_premium_iniciar_sesion);
            String titulo = homeActivity.getResources().getString(R.string.AdminDatosLocalesFragment_informacion);
            String btnMessage = homeActivity.getResources().getString(R.string.premium_activacion_btn_iniciar_sesion);
            DialogUtils.showCancelableDialog(homeActivity, new DialogActionListener(this, 1), titulo, urlGoogleDrive, btnMessage, true);
            return true;
        }

        if (!GlobalApplication.isVerticalLayout()) {
            urlGoogleDrive = homeActivity.getResources().getString(R.string.preferencias_ver_planes_premium);
            String titulo = homeActivity.getResources().getString(R.string.AdminDatosLocalesFragment_informacion);
            String btnMessage = homeActivity.getResources().getString(R.string.servicios_adicionales_btn_verPlanesPremium);
            DialogUtils.showCancelableDialog(homeActivity, new DialogClickDispatcher(this, 2), titulo, urlGoogleDrive, btnMessage, true);

            return true;
        }

        // With save false the gates above are the only effect.
        if (save) {
            if (!NetworkUtils.isNetworkAvailable()) {
                showErrorDialog(ResourceText.getString(R.string.error_network_not_found_dialog_title), ResourceText.getString(R.string.error_network_not_found_dialog_msg));
                setSaveEnabled(true);
            } else {
                boolean validated = false;
                // Email and names are read from the displayed texts, while spreadsheetId and
                // syncStatus come from the fields.
                userEmail = tvGoogleAccount.getText().toString();
                spreadsheetName = tvSpreadsheet.getText().toString();
                worksheetName = tvWorksheet.getText().toString();

                // Every condition must hold: non-empty email, spreadsheet name and worksheet name,
                // none equal to its placeholder, a non-empty id and syncStatus 0. For example, a
                // worksheet still showing title_item_sheet_placeholder fails and leads to the info
                // dialog.
                if (!userEmail.equals("") && !userEmail.equals(getString(R.string.placeholder_tvGoogleAccount)) && !spreadsheetName.equals("") && !spreadsheetName.equals(getString(R.string.title_item_spreadsheet_placeholder)) && !spreadsheetId.equals("") && !worksheetName.equals("") && !worksheetName.equals(getString(R.string.title_item_sheet_placeholder)) && (syncStatus == 0)) {
                    validated = true;
                }

                if (validated) {
                    // These writes switch sending to the cloud through Google and store the
                    // selection locally before it is posted.
                    UserPreferences.setSendMethod("cloud");
                    PreferenceStore.savePreference("userPref_cloudService", "google");
                    PreferenceStore.savePreference("userPref_gdriveEmail", userEmail);
                    PreferenceStore.savePreference("userPref_gdriveSpreadsheetName", spreadsheetName);
                    PreferenceStore.savePreference("userPref_gdriveSpreadsheetId", spreadsheetId);
                    PreferenceStore.savePreference("userPref_gdriveWorksheetName", worksheetName);
                    UserPreferences.setGdriveStatusWorksheet(syncStatus);
                }

                if (validated) {
                    ((GlobalApplication) GlobalApplication.appContext).getAnalyticsTracker().logCategorizedEvent(
                            "guardar_preferencias_google_drive_prem", null,
                            "Clic botón guardar configuración Google Drive Premium", null);

                    Toast.makeText(homeActivity, ResourceText.getString(R.string.configurado_correctamente), Toast.LENGTH_SHORT).show();

                    try {
                        // savePreferences is called with goBack true, so the screen is closed
                        // after the post succeeds or fails.
                        savePreferences(true);
                    } catch (FileNotFoundException e) {
                        setSaveEnabled(true);
                        e.getMessage();
                    } catch (TokenNotFoundException e) {
                        setSaveEnabled(true);
                        e.getMessage();
                    }
                } else {
                    DialogUtils.showInfoDialog(homeActivity, ResourceText.getString(R.string.information), ResourceText.getString(R.string.string_no_configurado_correctamente), new ConfirmDialogListener(this, 2));
                }
            }
        }
        return false;
    }

    /**
     * Returns 1 when the labels are null or empty, 0 when the first 12 labels equal the column
     * titles translated for any locale in GlobalApplication.locales, and 2 otherwise. With an
     * empty locale list the loop never runs, so the result is 2 even for null labels.
     */
    public static int checkLocaleMatch(ArrayList<String> paramLabels)  {
        ArrayList<Locale> myLocaleList = GlobalApplication.locales;

        for (Locale myLocale : myLocaleList) {
            String lang = myLocale.getLanguage();
            if (paramLabels == null || paramLabels.size() <= 0) {
                return 1;
            } else {
                // Compara las 12 etiquetas de columna con las traducidas para este idioma
                boolean mismatchFound = false;
                int[] labelIds = ExportParams.COLUMN_LABEL_IDS;
                // At least 12 labels are needed; the loop stops at the first differing label. For
                // example, labels written in the second locale's language fail at index 0 for the
                // first locale, then match all 12 for the second, giving 0.
                for (int index = 0; index < 12; index++) {
                    String localeLabel = LocaleUtils.format(new java.util.Locale(lang), labelIds[index]);
                    String paramLabel = paramLabels.get(index);

                    if (!LocaleUtils.format(new java.util.Locale(lang), labelIds[index]).equals(paramLabels.get(index))) {
                        mismatchFound = true;
                        break;
                    }
                }
                if (!mismatchFound) {
                    return 0;
                }
            }
        }
        return 2;
    }
}
