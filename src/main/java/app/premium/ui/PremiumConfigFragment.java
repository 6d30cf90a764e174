/*
 * Lets a user pick one of four storage modes for scanned records (stored as "dont_save",
 * "only_local", "url" and "cloud"), set scanner and sending options, and save them both locally
 * and to a remote preferences service. onCreateView binds the views, turns stored preference
 * strings into option indexes through updateSendMethod, updateInfoAdditional and
 * updateDateFormatSelection, and restores each switch before attaching its listener. The index
 * fields and the dateFormat, userName and password fields hold shared state that click listeners
 * and saveConfiguration read back. saveConfiguration checks login and layout, validates the chosen
 * mode, writes preferences through UserPreferences and PreferenceStore, and ends with
 * savePremiumPreferences, an asynchronous post whose failure marks the preferences as unsent.
 */
package app.premium.ui;

import app.util.SessionStore;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import cz.msebera.android.httpclient.Header;

import java.util.List;
import java.util.Objects;

import app.core.LocaleHelper;
import app.core.SecureConfig;
import app.google.sheets.ApiResponseHandler;
import app.google.sheets.AppUtils;
import app.google.sheets.ResourceText;
import app.listeners.ResultOrDialogClickListener;
import app.services.AnalyticsTracker;
import app.util.ApiClient;
import app.util.PendingDocumentNotifier;
import app.util.PreferenceStore;
import app.util.UserPreferences;
import se.galvitro.app.android.actividades.ActionClickListener2;
import se.galvitro.app.android.actividades.ActionClickListener4;
import se.galvitro.app.android.actividades.ActionClickListener5;
import se.galvitro.app.android.actividades.ActivityClickListener;
import se.galvitro.app.android.actividades.BaseHomeFragment;
import se.galvitro.app.android.actividades.ClickDispatcher;
import se.galvitro.app.android.actividades.CloseDialogListener;
import se.galvitro.app.android.actividades.DismissDialogListener2;
import se.galvitro.app.android.actividades.HomeActivity;
import se.galvitro.app.android.actividades.PremiumOptionClickListener;
import se.galvitro.app.android.actividades.AccountFragment;
import se.galvitro.app.android.actividades.UnbindAndFinishListener;
import se.galvitro.app.android.actividades.helper.DialogUtils;
import se.galvitro.app.android.business.premium.ApiResponse;
import se.galvitro.app.android.business.premium.PreferenceVO;
import se.galvitro.app.android.exception.TokenNotFoundException;
import se.galvitro.app.android.services.util.GlobalApplication;
import se.galvitro.app.cedula.R;

public final class PremiumConfigFragment extends BaseHomeFragment {
    public Switch optimizerSwitch;
    public Switch urlMustSendSwitch;
    public Switch notificationSwitch;
    public Switch deleteRecordSwitch;
    public Switch massScanSwitch;
    public Switch flashSwitch;
    public Switch scanSoundSwitch;
    public LinearLayout authConfigLayout;
    public LinearLayout advancedOptionsLayout;
    public ImageView advancedOptionsIcon;
    public LinearLayout mySystemLayout;
    public LinearLayout urlSendEditLayout;
    public LinearLayout cloudPreferenceLayout;
    public ImageView cloudConfigIcon;
    public TextView cloudServiceNameText;
    public ImageView cloudServiceIcon;
    public LinearLayout additionalConfigLayout;
    public LinearLayout formSendLayout;
    public LinearLayout storageSiteLayout;
    public LinearLayout infoAdditionalLayout;
    public Switch formActivationSwitch;
    public TextView urlSendText;
    public TextView formUrlText;
    public LinearLayout infoAddLayout;
    public TextView storageSiteText;
    public TextView infoAdditionalText;
    /**
     * Position in storageOptions: 0 "dont_save", 1 "only_local", 2 "url", 3 "cloud", in the order
     * onCreateView builds the array.
     */
    public int storageIndex;
    /**
     * Position in infoAdditionalOptions: 0 "not_add_info", 1 "add_only_dat", 2 "add_varios_dat";
     * saveConfiguration writes the matching string back from this index.
     */
    public int infoAdditionalIndex;
    public String[] storageOptions;
    public String[] infoAdditionalOptions;
    public LinearLayout authDataLayout;
    /**
     * Holds the origin class name, which onCreateView sets as this fragment's arguments once the
     * must-send switch is found.
     */
    public final Bundle extrasBundle = new Bundle();
    public String userName;
    public String[] dateFormats;
    /**
     * Kept as plain text in memory; onCreateView loads it through the decrypt getter, and
     * saveConfiguration encrypts it again before storing it.
     */
    public String password;
    public boolean passwordEdited;
    public LinearLayout dateFormatLayout;
    public TextView dateFormatText;
    /**
     * Fallback slot used for the storage, info and date-format selections when no preference is
     * stored.
     */
    public static final int DEFAULT_INDEX = 0;
    /**
     * Index into dateFormats; it must stay below dateFormats.length because it is used directly as
     * an array index.
     */
    public int dateFormatIndex;
    public String dateFormat;

    /**
     * Set outside this class's shown methods; saveConfiguration reads 1 or 2 to settle a clash
     * between mass scanning and the form option, then resets it to 0 so each pending value is
     * handled only once.
     */
    public int scanMode = 0;

    /**
     * Picks the date format to show. It needs dateFormats and dateFormatText, so it can only run
     * after onCreateView has bound them.
     */
    public final void updateDateFormatSelection() {
        String currentDate = app.util.PreferenceStore.getPreference("userPref_sendDateFormat");
        // If nothing is stored, or the user has already picked a non-zero index, the current pick
        // is the candidate. Otherwise the stored string stays the candidate and dateFormats[0] is
        // the fallback.
        if (currentDate.isEmpty() || dateFormatIndex != 0) {
            currentDate = dateFormats[dateFormatIndex];
            dateFormat = currentDate;
        } else {
            dateFormatIndex = DEFAULT_INDEX;
            dateFormat = dateFormats[DEFAULT_INDEX];
        }
        // Matching the candidate against the list turns a stored string back into an index.
        // Example: index 0 with a stored value equal to dateFormats[2] ends with index 2. A stored
        // value that matches nothing leaves dateFormats[0].
        for (int i = 0; i < dateFormats.length; i++) {
            if (dateFormats[i].equals(currentDate)) {
                dateFormatIndex = i;
                dateFormat = dateFormats[i];
                break;
            }
        }
        dateFormatText.setText(dateFormat);
    }

    /**
     * The TokenNotFoundException this method declares is caught by saveConfiguration, which then
     * sends the user to the account screen.
     */
    public final void savePremiumPreferences() throws TokenNotFoundException {

        for (PreferenceVO pref : (List<PreferenceVO>) UserPreferences.buildPreferenceList()) {
            pref.getName();
            pref.getValue();
        }

        // The progress dialog is dismissed in both callbacks, so it never outlives the request,
        // whichever way it ends.
        final ProgressDialog progressDialog = DialogUtils.showProgressDialog(homeActivity);
        progressDialog.setMessage(ResourceText.getString(R.string.UserPreferencesService));
        // The preference list is built again here, so the post sends the values as they are at
        // call time, after saveConfiguration has written them.
        ApiClient.postWithToken(homeActivity, "https://premium.example/PremiumService/API/v1/setUserPreferences", UserPreferences.buildPreferenceList(), new ApiResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, ApiResponse response) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                AnalyticsTracker.logCategorizedEvent("guardar_preferencias_premium", null, "Se guardan exitosamente las Preferencias Premium", null);
                Toast.makeText(homeActivity, ResourceText.getString(R.string.UserPreferencesService_success), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString) {
                // On failure the preferences are flagged as not sent and scheduleSync is called,
                // leaving the local values in place for a later send; no message is shown to the
                // user.
                UserPreferences.setPreferencesSendToBackendStatus(false);
                UserPreferences.scheduleSync();
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public boolean getUseSynchronousMode() {
                return false;
            }
        });

    }

    /**
     * Shows the chosen cloud service. An empty value restores the "select a service" prompt and
     * hides both icons. Any value other than "" or "google" leaves the views unchanged.
     */
    public final void updateCloudService(String cloudServiceValue) {
        // saveConfiguration detects that no service has been chosen by comparing
        // cloudServiceNameText with this same prompt string, so the two must stay the same
        // resource.
        if (cloudServiceValue.equals("")) {
            cloudConfigIcon.setVisibility(View.GONE);
            cloudServiceIcon.setVisibility(View.GONE);
            cloudServiceNameText.setText(R.string.configurar_premium_txt_selecionar_servicio_nube);

        } else if (cloudServiceValue.equals("google")) {
            // When AppUtils.isSyncEnabled() is true, a warning is shown that also turns must-send
            // off; the service name and icon are still shown afterwards.
            if (AppUtils.isSyncEnabled()) {
                showHuaweiWarning();
            }
            cloudServiceNameText.setText(R.string.servicio_nube_google_drive);
            cloudConfigIcon.setVisibility(View.VISIBLE);
            cloudServiceIcon.setVisibility(View.VISIBLE);
            cloudServiceIcon.setImageResource(R.drawable.drive);
            // ImageView max sizes are in pixels, so the icon's cap does not scale with screen
            // density.
            cloudServiceIcon.setMaxHeight(36);
            cloudServiceIcon.setMaxWidth(36);
            cloudConfigIcon.setOnClickListener(new ResultOrDialogClickListener(this, 1));
        }
    }

    /**
     * Maps the stored info-additional string to its index and label. Only "add_varios_dat" reveals
     * the form section and loads the stored form URL into it. An unknown string changes nothing.
     */
    public final void updateInfoAdditional(String infoAddStr) {
        if (infoAddStr.equals("not_add_info")) {
            infoAdditionalIndex = 0;
            infoAdditionalText.setText(infoAdditionalOptions[0]);
            formSendLayout.setVisibility(View.GONE);

        } else if (infoAddStr.equals("add_only_dat")) {
            infoAdditionalIndex = 1;
            infoAdditionalText.setText(infoAdditionalOptions[1]);
            formSendLayout.setVisibility(View.GONE);

        } else if (infoAddStr.equals("add_varios_dat")) {
            infoAdditionalIndex = 2;
            infoAdditionalText.setText(infoAdditionalOptions[2]);

            String formUrl = app.util.PreferenceStore.getPreference("userPref_sendUrlServerClient");
            formUrlText.setText(formUrl);
            formSendLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Maps a stored send method to storageIndex and the matching label, then shows or hides the
     * dependent sections. An unknown method leaves every view unchanged.
     */
    public final void updateSendMethod(String sendMethod) {
        // The two local modes share one path: neither uses the date format, URL, cloud or extra
        // sections, so all four are hidden.
        if (sendMethod.equals("only_local") || sendMethod.equals("dont_save")) {
            if (sendMethod.equals("only_local")) {
                storageIndex = 1;
                storageSiteText.setText(storageOptions[1]);
            } else {
                storageIndex = 0;
                storageSiteText.setText(storageOptions[0]);
            }

            additionalConfigLayout.setVisibility(View.GONE);
            dateFormatLayout.setVisibility(View.GONE);
            urlSendEditLayout.setVisibility(View.GONE);
            cloudPreferenceLayout.setVisibility(View.GONE);
            // The mass-scan switch is set from the stored read mode in every branch, because it
            // applies in all four modes.
            String readerMode = app.util.PreferenceStore.getPreference("userPref_readMode");

            if (readerMode.equals("read_multiple")) {
                massScanSwitch.setChecked(true);
            } else {
                massScanSwitch.setChecked(false);
            }

            return;
        }
        // URL mode shows the URL editor and hides the cloud section. It returns from either switch
        // branch, so the code after the if chain is never reached from here.
        if (sendMethod.equals("url")) {
            storageIndex = 2;
            storageSiteText.setText(storageOptions[storageIndex]);
            dateFormatLayout.setVisibility(View.VISIBLE);

            urlSendEditLayout.setVisibility(View.VISIBLE);
            cloudPreferenceLayout.setVisibility(View.GONE);
            String sendUrl = app.util.PreferenceStore.getPreference("userPref_sendUrl");

            urlSendText.setText(sendUrl);
            additionalConfigLayout.setVisibility(View.VISIBLE);
            String readerMode = app.util.PreferenceStore.getPreference("userPref_readMode");
            if (readerMode.equals("read_multiple")) {
                massScanSwitch.setChecked(true);
            } else {
                massScanSwitch.setChecked(false);
            }

            // Runs after the date-format section is made visible, so its label is current whenever
            // that section is showing.
            updateDateFormatSelection();

            String sendButtonValue = app.util.PreferenceStore.getPreference("userPref_mustSendData");

            if (sendButtonValue.equals("enabled")) {
                urlMustSendSwitch.setChecked(true);
                return;
            } else {
                urlMustSendSwitch.setChecked(false);
                return;
            }

        } else if (sendMethod.equals("cloud")) {
            storageIndex = 3;

            storageSiteText.setText(storageOptions[3]);
            urlSendEditLayout.setVisibility(View.GONE);

            cloudPreferenceLayout.setVisibility(View.VISIBLE);

            dateFormatLayout.setVisibility(View.VISIBLE);

            String readerMode = app.util.PreferenceStore.getPreference("userPref_readMode");

            if (readerMode.equals("read_multiple")) {
                massScanSwitch.setChecked(true);

            } else {
                massScanSwitch.setChecked(false);

            }
            updateDateFormatSelection();

            String sendButtonValue = app.util.PreferenceStore.getPreference("userPref_mustSendData");

            if (sendButtonValue.equals("enabled")) {
                urlMustSendSwitch.setChecked(true);

            } else {
                urlMustSendSwitch.setChecked(false);

            }

            additionalConfigLayout.setVisibility(View.VISIBLE);
            PreferenceVO cloudServicePreference = UserPreferences.getCloudServicePreference();
            String cloudServiceValue = cloudServicePreference.getValue();
            // Runs last, so the must-send switch set just above can still be turned off by the
            // warning inside updateCloudService.
            updateCloudService(cloudServiceValue);
        }
    }

    /**
     * Shows an information dialog, then stores must-send as "disabled" and unchecks its switch so
     * the view and the stored value stay in step.
     */
    public final void showHuaweiWarning() {
        DialogUtils.showInfoDialog(this.homeActivity, ResourceText.getString(R.string.information), ResourceText.getString(R.string.string_dispositivo_huawei_sin_google_play_services), null);
        UserPreferences.setMustSendData("disabled");
        urlMustSendSwitch.setChecked(false);
    }

    /**
     * Saves the screen for storage mode storageMethodIndex (0 to 3, as in storageIndex). It
     * returns true when a login or plans dialog was shown instead of saving, and false on every
     * other path, including failed validation.
     */
    public final boolean saveConfiguration(int storageMethodIndex) {
        String hasLogin = UserPreferences.getHasLogin();

        // hasLogin is compared as the string "true"; any other value, null included, shows the
        // login dialog and nothing is saved.
        if ("true".equals(hasLogin)) {
        } else {
            HomeActivity homeActivity2 = this.homeActivity;
            String string = homeActivity2.getResources().getString(R.string.AdminDatosLocalesFragment_informacion);
            String string2 = this.homeActivity.getResources().getString(R.string.login_premium_iniciar_sesion);
            String string3 = this.homeActivity.getResources().getString(R.string.premium_activacion_btn_iniciar_sesion);
            DialogUtils.showCancelableDialog(homeActivity2, new DialogActionClickListener(this, 1), string, string2, string3, true);
            return true;
        }

        // Saving only goes ahead when GlobalApplication.isVerticalLayout() is true; otherwise a
        // plans dialog is offered and the method falls through to return true.
        if (!GlobalApplication.isVerticalLayout()) {
            HomeActivity homeActivity3 = this.homeActivity;
            String string4 = homeActivity3.getResources().getString(R.string.AdminDatosLocalesFragment_informacion);
            String string5 = this.homeActivity.getResources().getString(R.string.preferencias_ver_planes_premium);
            String string6 = this.homeActivity.getResources().getString(R.string.servicios_adicionales_btn_verPlanesPremium);
            DialogUtils.showCancelableDialog(homeActivity3, new UnbindAndFinishListener(this, 1), string4, string5, string6, true);

        } else {
            if (storageMethodIndex != 1) {
                if (storageMethodIndex != 2) {

                    if (storageMethodIndex == 3) {
                        // A label still equal to the prompt means updateCloudService was given an
                        // empty service, so the save stops with a "choose a provider" message.
                        CharSequence sendMethodValue = this.cloudServiceNameText.getText();
                        String cloudServiceValue = this.homeActivity.getResources().getString(R.string.configurar_premium_txt_selecionar_servicio_nube);
                        if (sendMethodValue.equals(cloudServiceValue)) {
                            AppCompatActivity appCompatActivity = this.homeActivity;
                            DialogUtils.showInfoDialog(appCompatActivity, appCompatActivity.getResources().getString(R.string.AdminDatosLocalesFragment_informacion), this.homeActivity.getResources().getString(R.string.proveedor_almacenamiento), null);
                            return false;
                        }

                        String gdriveUserEmailPref = new PreferenceVO("userPref_gdriveEmail", PreferenceStore.getPreference("userPref_gdriveEmail")).getValue();
                        String gdriveSpreadsheetNamePref = new PreferenceVO("userPref_gdriveSpreadsheetName", PreferenceStore.getPreference("userPref_gdriveSpreadsheetName")).getValue();
                        String gdriveWorksheetNamePref = UserPreferences.getGdriveWorksheetNamePreference().getValue();
                        String gdriveSpreadsheetIdPref = UserPreferences.getGdriveSpreadsheetIdPreference().getValue();
                        int gdriveWorksheetStatus = UserPreferences.getGdriveStatusWorksheet();

                        // The sheet counts as configured only when the email, spreadsheet name,
                        // spreadsheet id and worksheet name are all non-empty and the worksheet
                        // status is exactly 0. A single empty field stops the save and turns
                        // must-send off.
                        boolean spreadsheetIsConfigured = !gdriveUserEmailPref.equals("") && !gdriveSpreadsheetNamePref.equals("") && !gdriveSpreadsheetIdPref.equals("") && !gdriveWorksheetNamePref.equals("") && gdriveWorksheetStatus == 0;

                        if (!spreadsheetIsConfigured) {
                            AppCompatActivity appCompatActivity = this.homeActivity;
                            DialogUtils.showInfoDialog(appCompatActivity, appCompatActivity.getResources().getString(R.string.AdminDatosLocalesFragment_informacion), ResourceText.getString(R.string.no_configurada_hoja), null);
                            UserPreferences.setMustSendData("disabled");
                            urlMustSendSwitch.setChecked(false);
                            return false;

                        } else {
                            // The date format is stored only for the url and cloud modes, the two
                            // that show the date-format section.
                            PreferenceStore.savePreference("userPref_sendDateFormat", dateFormat);

                            UserPreferences.setSendMethod("cloud");

                            if (this.massScanSwitch.isChecked()) {
                                UserPreferences.setReadMode("read_multiple");
                            } else {
                                UserPreferences.setReadMode("read_single");
                            }

                            if (this.urlMustSendSwitch.isChecked()) {
                                UserPreferences.setMustSendData("enabled");
                                // Turning must-send on also notifies about pending documents, so
                                // records kept before the switch are brought up at once.
                                PendingDocumentNotifier.notifyPendingDocuments(this.homeActivity);

                            } else {
                                UserPreferences.setMustSendData("disabled");
                            }

                            if (this.deleteRecordSwitch.isChecked()) {
                                UserPreferences.setDeleteRegistryAfterSend("enabled");

                            } else {
                                UserPreferences.setDeleteRegistryAfterSend("disabled");
                            }

                            if (this.notificationSwitch.isChecked()) {
                                UserPreferences.setNotificationActivatedSend("enabled");

                            } else {
                                UserPreferences.setNotificationActivatedSend("disabled");
                            }
                        }
                    } else {
                        // Index 0, and any value outside 1 to 3, is saved as "dont_save", which
                        // stores only the read mode.
                        UserPreferences.setSendMethod("dont_save");

                        if (this.massScanSwitch.isChecked()) {
                            UserPreferences.setReadMode("read_multiple");
                        } else {
                            UserPreferences.setReadMode("read_single");
                        }
                    }

                } else {

                    TextView textView2 = this.urlSendText;
                    // A missing or empty URL view stops the save before anything is written, apart
                    // from must-send, which is forced off. This keeps a URL mode from being stored
                    // with sending on but nowhere to send.
                    if (textView2 == null || textView2.getText().toString().isEmpty()) {
                        HomeActivity homeActivity = this.homeActivity;
                        String string = homeActivity.getResources().getString(R.string.AdminDatosLocalesFragment_informacion);

                        String string2 = getString(R.string.urlMiSistema_error1) + getString(R.string.urlMiSistema_error2);
                        DialogUtils.showInfoDialog(homeActivity, string, string2, null);
                        UserPreferences.setMustSendData("disabled");
                        urlMustSendSwitch.setChecked(false);
                        return false;
                    }

                    UserPreferences.setSendMethod("url");
                    PreferenceStore.savePreference("userPref_sendDateFormat", dateFormat);

                    if (this.massScanSwitch.isChecked()) {
                        UserPreferences.setReadMode("read_multiple");
                    } else {
                        UserPreferences.setReadMode("read_single");
                    }

                    if (this.urlMustSendSwitch.isChecked()) {
                        UserPreferences.setMustSendData("enabled");
                        PendingDocumentNotifier.notifyPendingDocuments(this.homeActivity);

                    } else {
                        UserPreferences.setMustSendData("disabled");
                    }

                    if (this.deleteRecordSwitch.isChecked()) {
                        UserPreferences.setDeleteRegistryAfterSend("enabled");
                    } else {
                        UserPreferences.setDeleteRegistryAfterSend("disabled");

                    }

                    if (this.notificationSwitch.isChecked()) {
                        UserPreferences.setNotificationActivatedSend("enabled");

                    } else {
                        UserPreferences.setNotificationActivatedSend("disabled");
                    }
                }

            } else {
                UserPreferences.setSendMethod("only_local");

                if (this.massScanSwitch.isChecked()) {
                    UserPreferences.setReadMode("read_multiple");
                } else {
                    UserPreferences.setReadMode("read_single");
                }
            }

            // These settings are written for every storage mode, but only after that mode's own
            // checks have passed; a failed check above returns before reaching them.
            try {
                if (this.flashSwitch.isChecked()) {
                    UserPreferences.setMustToogleFlash("enabled");
                } else {
                    UserPreferences.setMustToogleFlash("disabled");
                }

                // The switch is checked when the scanner sound is turned off
                if (!this.scanSoundSwitch.isChecked()) {
                    UserPreferences.setSoundScannerReader("enabled");
                } else {
                    UserPreferences.setSoundScannerReader("disabled");
                }

                if (this.optimizerSwitch.isChecked()) {
                    PreferenceStore.savePreference("userPref_optimizedSacennerForPDF417", "enabled");
                } else {
                    PreferenceStore.savePreference("userPref_optimizedSacennerForPDF417", "disabled");
                }
                // userName and password were set to "" in onCreateView when they were null, so
                // savePreference always gets a string here.
                PreferenceStore.savePreference("userPref_userNameAuthPref", this.userName);

                try {
                    PreferenceStore.savePreference("userPref_passwordAuthPref", SecureConfig.encrypt(this.password));
                    // The version tag tells a later reader how the stored password was written:
                    // "v01" after encryption succeeds, "vFail" when it is kept as entered.
                    PreferenceStore.savePreference("userPref_password_auth_encrypt_version", "v01");

                } catch (Exception exception) {
                    // Encryption failed: the password is stored as entered
                    PreferenceStore.savePreference("userPref_passwordAuthPref", this.password);
                    PreferenceStore.savePreference("userPref_password_auth_encrypt_version", "vFail");
                }

                // Turns infoAdditionalIndex back into its preference string: 1 "add_only_dat", 2
                // "add_varios_dat", anything else "not_add_info".
                int i = this.infoAdditionalIndex;
                if (i != 1) {
                    if (i == 2) {
                        TextView textView3 = this.formUrlText;
                        // An empty form URL stops the save at this point, after flash, sound,
                        // optimizer and credentials have already been stored but before the remote
                        // post, and the form switch is turned off.
                        if (textView3 == null || textView3.getText().toString().isEmpty()) {
                            String string3 = this.homeActivity.getResources().getString(R.string.AdminDatosLocalesFragment_informacion);
                            String string4 = getString(R.string.urlMiFormulario_error1) + " " + getString(R.string.urlMiFormulario_error2);
                            DialogUtils.showInfoDialog(this.homeActivity, string3, string4, null);
                            UserPreferences.setSendAddButtonLoadFormClient("disabled");
                            this.formActivationSwitch.setChecked(false);
                            return false;
                        }
                        PreferenceStore.savePreference("user_Pref_infoAdditional", "add_varios_dat");

                        if (this.formActivationSwitch.isChecked()) {
                            UserPreferences.setSendAddButtonLoadFormClient("enabled");
                        } else {
                            UserPreferences.setSendAddButtonLoadFormClient("disabled");
                        }
                    } else {
                        PreferenceStore.savePreference("user_Pref_infoAdditional", "not_add_info");
                    }
                } else {
                    PreferenceStore.savePreference("user_Pref_infoAdditional", "add_only_dat");
                }

                // scanMode 2 unchecks the form switch and stores it as disabled; scanMode 1
                // unchecks mass scanning and overwrites the read mode saved above with
                // "read_single". Each case shows an explanatory dialog.
                if (this.formActivationSwitch != null && this.massScanSwitch != null) {
                    if (this.scanMode == 2) {
                        if (this.formActivationSwitch.isChecked()) {
                            this.formActivationSwitch.setChecked(false);
                            UserPreferences.setSendAddButtonLoadFormClient("disabled");
                            // getActivity() is checked so that a detached fragment fails here with
                            // NullPointerException instead of inside the dialog call.
                            Objects.requireNonNull(getActivity());
                            DialogUtils.showDialogWithButton(homeActivity, new DismissDialogListener2(1), ResourceText.getString(R.string.information), getActivity().getApplicationContext().getString(R.string.change_open_form_to_massive_scan), getActivity().getApplicationContext().getString(R.string.recuperar_email_btn_continuar));
                        }
                    } else if (this.scanMode == 1 && this.massScanSwitch.isChecked()) {
                        this.massScanSwitch.setChecked(false);
                        UserPreferences.setReadMode("read_single");
                        Objects.requireNonNull(getActivity());

                        String title = getActivity().getApplicationContext().getString(R.string.change_massive_scan_to_open_form);
                        String message = getActivity().getApplicationContext().getString(R.string.recuperar_email_btn_continuar);

                        DialogUtils.showDialogWithButton(homeActivity, new CloseDialogListener(1), ResourceText.getString(R.string.information), title, message);
                    }
                    this.scanMode = 0;
                }
                // The remote post comes last, after every local write, so the list it builds holds
                // this save's values.
                savePremiumPreferences();
                return false;

            } catch (TokenNotFoundException error) {
                // A missing token during the post goes here: the session file is written and the
                // account screen replaces the back stack.
                FragmentManager fragmentManager = getFragmentManager();
                Dialog dialog = DialogUtils.progressDialog;
                SessionStore.writeSessionFile();
                AccountFragment principalFragment = new AccountFragment();

                DialogUtils.showFragmentClearingStack(fragmentManager, principalFragment, null);
            }
            return false;
        }
        return true;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_configurar_premium_fragment2, container, false);

        // Both are reset on each view creation, so nothing carries over from an earlier view of
        // this fragment.
        passwordEdited = false;
        scanMode = 0;

        // Element order fixes the meaning of storageIndex 0 to 3 and must match the indexes set in
        // updateSendMethod.
        storageOptions = new String[]{
                ResourceText.getString(R.string.sendOptions_array_do_not_store),
                ResourceText.getString(R.string.sendOptions_array_locally_on_my_system),
                ResourceText.getString(R.string.sendOptions_array_on_my_system),
                ResourceText.getString(R.string.sendOptions_array_cloud_service)
        };
        dateFormats = getResources().getStringArray(R.array.sendDateFormat_array);

        infoAdditionalOptions = new String[]{
                ResourceText.getString(R.string.sendOptionsInfoAdicional_array_not_add_information),
                ResourceText.getString(R.string.sendOptionsInfoAdicional_array_add_extra_information),
                ResourceText.getString(R.string.sendOptionsInfoAdicional_array_add_my_form_information)
        };
        massScanSwitch = (Switch) view.findViewById(R.id.swEscaneoMasivo);
        flashSwitch = (Switch) view.findViewById(R.id.swActivarFlash);
        scanSoundSwitch = (Switch) view.findViewById(R.id.swDesactivaSonidoEscaner);
        optimizerSwitch = (Switch) view.findViewById(R.id.swActivarOptimizador);
        advancedOptionsLayout = (LinearLayout) view.findViewById(R.id.llOpcionesAvanzadas);
        advancedOptionsIcon = (ImageView) view.findViewById(R.id.ivOpcionesAvanzadas);
        advancedOptionsLayout.setOnClickListener(new ActionClickListener2(this, 1));
        authConfigLayout = (LinearLayout) view.findViewById(R.id.llConfigMyAuthenticationData);
        mySystemLayout = (LinearLayout) view.findViewById(R.id.llConfigMySystem);
        storageSiteLayout = (LinearLayout) view.findViewById(R.id.llSitioAlmacenamiento);
        storageSiteText = (TextView) view.findViewById(R.id.tvSitioAlmacenamiento);
        dateFormatLayout = (LinearLayout) view.findViewById(R.id.llsendDataDateFormat);
        dateFormatText = (TextView) view.findViewById(R.id.tvsendDataDateFormat);
        additionalConfigLayout = (LinearLayout) view.findViewById(R.id.llConfigAdicional);
        urlMustSendSwitch = (Switch) view.findViewById(R.id.swUrlMustSend);
        deleteRecordSwitch = (Switch) view.findViewById(R.id.swEliminarRegistro);
        notificationSwitch = (Switch) view.findViewById(R.id.swActivarNotificacion);
        infoAddLayout = (LinearLayout) view.findViewById(R.id.llInfoAdd);
        // These three sections are hidden on every open, and nothing below shows them again.
        authConfigLayout.setVisibility(View.GONE);
        mySystemLayout.setVisibility(View.GONE);
        infoAddLayout.setVisibility(View.GONE);

        urlSendEditLayout = (LinearLayout) view.findViewById(R.id.llUrlSendEdit);
        urlSendText = (TextView) view.findViewById(R.id.tvUrlSendView);
        cloudPreferenceLayout = (LinearLayout) view.findViewById(R.id.llCloudPreference);
        cloudConfigIcon = (ImageView) view.findViewById(R.id.ivCloudConfig);
        cloudServiceNameText = (TextView) view.findViewById(R.id.tvCloudSvcPrefName);
        cloudServiceIcon = (ImageView) view.findViewById(R.id.ivCloudSvcPrefIcon);
        infoAdditionalLayout = (LinearLayout) view.findViewById(R.id.llsendInfoAdicional);
        infoAdditionalText = (TextView) view.findViewById(R.id.tvsendInfoAdicional);
        formSendLayout = (LinearLayout) view.findViewById(R.id.llConfigFormSend);
        formActivationSwitch = (Switch) view.findViewById(R.id.swActivarFormulario);

        LinearLayout formEditLayout = (LinearLayout) view.findViewById(R.id.llFormSendEdit);
        formUrlText = (TextView) view.findViewById(R.id.tvUrlLoadForm);
        authDataLayout = (LinearLayout) view.findViewById(R.id.llDatosAutenticacion);
        urlSendEditLayout.setOnClickListener(new ParamsClickListener(this, 0));
        formEditLayout.setOnClickListener(new ActivityClickListener(this, 2));

        cloudPreferenceLayout.setOnClickListener(new ActionClickListener4(this, 3));
        String sendMethodPref = app.util.PreferenceStore.getPreference("userPref_sendMethod");
        // An empty stored send method falls back to "dont_save", so a first open shows the
        // do-not-store option with its extra sections hidden.
        if (storageSiteLayout != null && sendMethodPref.isEmpty()) {
            storageIndex = DEFAULT_INDEX;
            sendMethodPref = "dont_save";
        }

        // Called before the must-send and mass-scan listeners are attached, so the switch states
        // it sets fire no change handlers.
        updateSendMethod(sendMethodPref);
        storageSiteLayout.setOnClickListener(new ClickDispatcher(this, 3));
        String infoAddStr = app.util.PreferenceStore.getPreference("user_Pref_infoAdditional");
        // An empty info preference defaults to "not_add_info", which hides the form section.
        if (infoAdditionalLayout != null && infoAddStr.isEmpty()) {
            infoAdditionalIndex = DEFAULT_INDEX;
            infoAddStr = "not_add_info";
        }
        updateInfoAdditional(infoAddStr);
        infoAdditionalLayout.setOnClickListener(new ActionClickListener5(this, 1));
        String currentDateFormatPref = app.util.PreferenceStore.getPreference("userPref_sendDateFormat");

        // Both branches assign dateFormats[dateFormatIndex]. For url and cloud,
        // updateDateFormatSelection has already moved the index to the stored format, so the value
        // matches the label.
        if ((currentDateFormatPref == null || !currentDateFormatPref.isEmpty()) && dateFormatIndex == 0) {
            dateFormatIndex = 0;
            dateFormat = dateFormats[dateFormatIndex];
        } else {
            dateFormat = dateFormats[dateFormatIndex];
        }

        dateFormatLayout.setOnClickListener(new PremiumOptionClickListener(this, 1));
        // The arguments and the must-send listener are set up only when the switch exists in this
        // layout.
        if (urlMustSendSwitch != null) {

            extrasBundle.putString("extra_parameter_origin", PremiumConfigFragment.class.getCanonicalName());
            setArguments(extrasBundle);

            urlMustSendSwitch.setOnCheckedChangeListener(new ToggleCheckedListener(this));
        }
        userName = app.util.PreferenceStore.getPreference("userPref_userNameAuthPref");
        // The getter returns the decrypted value, so the password field holds plain text until
        // saveConfiguration encrypts it again.
        PreferenceVO savedPass = UserPreferences.getDecryptedPasswordPreference();
        password = savedPass.getValue();
        if (userName == null) {
            userName = "";
        }
        if (password == null) {
            password = "";
        }

        if (authDataLayout != null) {
            authDataLayout.setOnClickListener(new AuthDialogClickListener(this, 0));
            app.util.PreferenceStore.getPreference("userPref_userNameAuthPref");
        }

        if (!"".equals(infoAddStr)) {
            updateInfoAdditional(infoAddStr);
        } else {
            updateInfoAdditional("not_add_info");
        }

        // Each switch below is restored from its preference first and only then given its
        // listener, so restoring state does not count as a user change.
        String readerMode = app.util.PreferenceStore.getPreference("userPref_readMode");

        if (readerMode.equals("read_multiple")) {
            massScanSwitch.setChecked(true);

        } else {
            massScanSwitch.setChecked(false);
        }

        if (massScanSwitch != null) {
            massScanSwitch.setOnCheckedChangeListener(new ToggleCheckListener2(this));
        }

        String soundPref = app.util.PreferenceStore.getPreference("userPref_mustToogleFlash");

        if ("enabled".equals(soundPref)) {
            flashSwitch.setChecked(true);
        } else {
            flashSwitch.setChecked(false);
        }

        if (flashSwitch != null) {
            flashSwitch.setOnCheckedChangeListener(new CheckedChangeListener(this));
        }

        String mustActivate = app.util.PreferenceStore.getPreference("userPref_soundScannerReader");

        // The sound switch is inverted: it is checked when the stored scanner sound is "disabled",
        // the same mapping saveConfiguration writes back.
        if ("disabled".equals(mustActivate)) {
            scanSoundSwitch.setChecked(true);
        } else {
            scanSoundSwitch.setChecked(false);
        }

        if (scanSoundSwitch != null) {
            scanSoundSwitch.setOnCheckedChangeListener(new FirstOptionCheckListener(this));
        }

        String optimizedScannerPref = app.util.PreferenceStore.getPreference("userPref_optimizedSacennerForPDF417");

        if ("enabled".equals(optimizedScannerPref)) {
            optimizerSwitch.setChecked(true);

        } else {
            optimizerSwitch.setChecked(false);
        }

        if (optimizerSwitch != null) {
            optimizerSwitch.setOnCheckedChangeListener(new SecondOptionCheckListener(this));
        }

        PreferenceVO deletePreference = UserPreferences.getDeleteRegistryPreference();
        String value = deletePreference.getValue();
        // Only the exact string "enabled" checks this switch; an empty or unknown value leaves it
        // off. The same rule applies to the notification and form switches below.
        if ("enabled".equals(value)) {
            deleteRecordSwitch.setChecked(true);
        } else {
            deleteRecordSwitch.setChecked(false);
        }

        if (deleteRecordSwitch != null) {
            deleteRecordSwitch.setOnCheckedChangeListener(new ThirdOptionCheckListener(this));
        }

        PreferenceVO notificationPref = UserPreferences.getNotificationActivatedPreference();
        String notificationValue = notificationPref.getValue();

        if ("enabled".equals(notificationValue)) {
            notificationSwitch.setChecked(true);
        } else {
            notificationSwitch.setChecked(false);
        }

        if (notificationSwitch != null) {
            notificationSwitch.setOnCheckedChangeListener(new FourthOptionCheckListener(this));
        }

        PreferenceVO formActivationPref = UserPreferences.getSendAddButtonPreference();
        if ("enabled".equals(formActivationPref.getValue())) {
            formActivationSwitch.setChecked(true);
        } else {
            formActivationSwitch.setChecked(false);
        }

        if (formActivationSwitch != null) {
            formActivationSwitch.setOnCheckedChangeListener(new ToggleCheckListener(this));
        }
        String premiumString = ResourceText.getString(R.string.preferencias_premium);
        // The toolbar title is replaced and the subtitle cleared, then refreshToolbar is called so
        // the host activity shows the change.
        this.homeActivity.toolbar.setTitle(premiumString);
        this.homeActivity.toolbar.setSubtitle("");
        this.homeActivity.refreshToolbar();

        this.homeActivity.setFabContainerVisible(false);
        DialogUtils.hideKeyboard(this.homeActivity);

        // The floating button container is hidden and the keyboard dismissed before the ad margin
        // is updated, so the screen opens without leftover input or overlays.
        this.homeActivity.updateAdMargin(true);
        return view;
    }

    @Override
    public final void onResume() {
        super.onResume();
        LocaleHelper.setLocale(homeActivity);

        AnalyticsTracker tracker = ((GlobalApplication) GlobalApplication.appContext).getAnalyticsTracker();
        AppCompatActivity homeActivity = this.homeActivity;
        Objects.requireNonNull(tracker);
        tracker.logScreenView(homeActivity, "ConfigurarPremiumFragment Premium Screen");
    }

}
