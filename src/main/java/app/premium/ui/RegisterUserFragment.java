/*
 * Runs the premium sign-up form, which collects personal data, an email, a password, a secret
 * question and three acceptance check boxes. Data from a scanned identity document can fill part
 * of the form. onActivityCreated binds the views through the host activity, wires the click
 * listeners and fills email suggestions from device accounts, either directly or through a
 * NetworkTask on a new thread. The scan button starts the capture activity, and onActivityResult
 * turns the returned barcode into a Document and copies its name, number and birth date into the
 * fields. The send button checks every field and gathers all problems into one dialog through
 * showErrors. Only when every check passes does it build a User, with the password and secret
 * answer digested, and post it to the registry endpoint, where RegistrationResponseHandler handles
 * the reply.
 */
package app.premium.ui;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.manateeworks.cameraDemo.ActivityCapture;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Objects;

import app.barcode.BarcodeResult;
import androidx.core.content.ContextCompat;
import app.core.LocaleHelper;
import readers.DocumentReaders;
import app.google.sheets.ResourceText;
import app.lookup.NetworkTask;
import edu.vt.middleware.password.Password;
import edu.vt.middleware.password.PasswordData;
import edu.vt.middleware.password.PasswordValidator;
import edu.vt.middleware.password.RuleResult;
import app.services.AnalyticsTracker;
import app.text.TextBuilder;
import app.util.ApiClient;
import app.util.PasswordErrorFormatter;
import app.util.PreferenceStore;
import app.util.SessionIdStore;
import se.galvitro.app.android.actividades.BaseHomeFragment;
import se.galvitro.app.android.actividades.HomeActivity;
import se.galvitro.app.android.actividades.MessageTextBuilder;
import se.galvitro.app.android.actividades.helper.DialogUtils;
import se.galvitro.app.android.actividades.helper.PermissionHelper;
import se.galvitro.app.android.business.premium.User;
import se.galvitro.app.android.data.documents.Document;
import se.galvitro.app.android.data.documents.co.CedulaColombiaDocument;
import se.galvitro.app.android.data.person.Person;
import se.galvitro.app.android.data.vo.Settings;
import se.galvitro.app.android.services.util.GlobalApplication;
import se.galvitro.app.cedula.R;

public final class RegisterUserFragment extends BaseHomeFragment implements
        View.OnClickListener
{
    /**
     * Compared with resultCode, before the RESULT_OK check, when the account-related result comes
     * back.
     */
    public static final int NO_CODE = 0;
    /**
     * onActivityResult treats this code as the account-related return and reloads the email
     * suggestions on RESULT_OK; any other code goes down the scan-result path.
     */
    public final int requestCode = 21265;
    /**
     * Holds the host cast to HomeActivity in onActivityCreated and is null before that callback.
     * It is used for view lookups, the progress dialog and the registry post.
     */
    public HomeActivity activity;

    public CheckBox privacyCheckBox;
    public CheckBox termsCheckBox;
    public CheckBox deviceCheckBox;
    public TextView termsView;
    public TextView privacyView;
    public TextView deviceRequirementsView;
    public TextView secretQuestionView;
    public AutoCompleteTextView emailField;
    public EditText passwordField;
    public EditText repeatPasswordField;
    public EditText firstNameField;
    public EditText secondNameField;
    public EditText firstSurnameField;
    public EditText secondSurnameField;
    public EditText secretAnswerField;
    public EditText cedulaNumberField;
    public TextView birthdateView;
    public AlertDialog errorDialog;
    public Button sendButton;
    public Button readCedulaButton;

    /**
     * Set by loadAccountEmails, to every account below API 26 or only Google-type accounts from
     * API 26; stays null until that method runs.
     */
    public Account[] accounts = null;

    public RegisterUserFragment() {
        Settings settings = new Gson().fromJson(PreferenceStore.getPreference("settings"), Settings.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The toolbar and the floating button container belong to the host activity, so this
        // screen sets its own title, clears the subtitle and hides the floating buttons each time
        // its view is created.
        homeActivity.toolbar.setTitle(ResourceText.getString(R.string.msg_registrar_user_fragment_2_toolbar_title));
        homeActivity.toolbar.setSubtitle("");
        homeActivity.refreshToolbar();
        homeActivity.setFabContainerVisible(false);

        return inflater.inflate(R.layout.fragment_registro2, null);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reapplies the stored locale to the host on every resume, before the screen view is
        // logged to the application's analytics tracker.
        LocaleHelper.setLocale(homeActivity);
        AnalyticsTracker analyticsTracker = ((GlobalApplication) GlobalApplication.appContext).getAnalyticsTracker();
        analyticsTracker.logScreenView(homeActivity, "RegistrarUserFragment Premium Screen");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Views are found through the activity rather than the fragment's own view. This must
        // therefore run after the inflated layout is attached, and these ids must not repeat
        // elsewhere in the activity's hierarchy.
        activity = (HomeActivity) homeActivity;
        emailField = activity.findViewById(R.id.autoCompleteTextView_email);
        passwordField = activity.findViewById(R.id.editText_password);
        repeatPasswordField = activity.findViewById(R.id.editText_repeatPassword);
        firstNameField = activity.findViewById(R.id.editText_firstname);
        secondNameField = activity.findViewById(R.id.editText_secondname);
        firstSurnameField = activity.findViewById(R.id.editText_firstsurname);
        secondSurnameField = activity.findViewById(R.id.editText_secondsurname);
        cedulaNumberField = activity.findViewById(R.id.editText_cedulaNumber);
        birthdateView = activity.findViewById(R.id.textView_birthdate);
        sendButton = activity.findViewById(R.id.button_sendRegistry);
        readCedulaButton = activity.findViewById(R.id.button_readCedula);
        deviceRequirementsView = activity.findViewById(R.id.textView_requisitos_dispositivo);
        deviceCheckBox = activity.findViewById(R.id.checkBox_requisitos_dispositivo);

        // Both buttons share this fragment's onClick, which tells them apart by view id.
        readCedulaButton.setOnClickListener(this);
        sendButton.setOnClickListener(this);

        privacyView = activity.findViewById(R.id.textView_privacyPolicy);
        termsView = activity.findViewById(R.id.textView_termsAndConditions);
        privacyCheckBox = activity.findViewById(R.id.checkBox_privacyPolicy);
        termsCheckBox = activity.findViewById(R.id.checkBox_termsAndConditions);

        // LinkMovementMethod makes the links inside these texts respond to taps, so their linked
        // content can be opened next to the matching check boxes.
        termsView.setMovementMethod(LinkMovementMethod.getInstance());
        privacyView.setMovementMethod(LinkMovementMethod.getInstance());
        deviceRequirementsView.setMovementMethod(LinkMovementMethod.getInstance());

        secretAnswerField = activity.findViewById(R.id.editText_secretAnswer);
        secretQuestionView = activity.findViewById(R.id.textView_secretQuestion);
        // The send check only looks at whether this question text is blank, whatever
        // SecretQuestionsClickListener does with the tap.
        secretQuestionView.setOnClickListener(new SecretQuestionsClickListener(this));

        // From API 23, suggestions load only if GET_ACCOUNTS is already granted, and nothing here
        // asks for it; otherwise they load without a check. In both branches, API 26 and higher
        // start a new thread running NetworkTask(this, 1) instead of calling loadAccountEmails
        // directly.
        if (homeActivity != null && Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(homeActivity, Manifest.permission.GET_ACCOUNTS) == PackageManager.PERMISSION_GRANTED) {
                if (Build.VERSION.SDK_INT < 26) {
                    loadAccountEmails();
                } else {
                    Thread accountNamesThread = new Thread(new NetworkTask(this, 1));
                    accountNamesThread.start();
                }
            }
        } else {
            if (Build.VERSION.SDK_INT < 26) {
                loadAccountEmails();
            } else {
                Thread accountNamesThread = new Thread(new NetworkTask(this, 1));
                accountNamesThread.start();
            }
        }
        // ParametersClickListener with argument 1 handles taps on the birth date. The send check
        // rejects this view while it still shows its placeholder text.
        birthdateView.setOnClickListener(new ParametersClickListener(this, 1));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        LocaleHelper.setLocale(this.homeActivity);

        // There are two paths: this fragment's account request code reloads the email suggestions
        // on RESULT_OK, and every other code is treated as a possible document scan.
        if (requestCode == this.requestCode) {
            if (resultCode != NO_CODE && resultCode == Activity.RESULT_OK) {
                loadAccountEmails();
            }
        } else {
            // Any error dialog left from an earlier scan is closed before the new result is
            // examined, so dialogs do not stack.
            DialogUtils.dismissDialogSafely(errorDialog, this.homeActivity);

            // A capture that returns no intent, or an intent without the request code extra,
            // leaves the form unchanged.
            if (data == null) {
                return;
            }

            if (data.getExtras() == null || data.getExtras().get("extra_parameter_request_code") == null) {
                return;
            }

            // equals(SCAN_REQUEST) matches only a boxed Integer, so a Long or String 1337 in the extra
            // is rejected unless requestCode itself is SCAN_REQUEST.
            if (requestCode != HomeActivity.SCAN_REQUEST && !data.getExtras().get("extra_parameter_request_code").equals(HomeActivity.SCAN_REQUEST)) {
                return;
            }

            // Only RESULT_OK is parsed; other result codes end here with the form untouched.
            if (resultCode == Activity.RESULT_OK) {
                Objects.toString(data.getExtras().get("extra_parameter_request_code"));
                GlobalApplication app = (GlobalApplication) GlobalApplication.appContext;

                // The BarcodeResult arrives under the barcodedata extra and DocumentReaders.read
                // turns it into a Document. A null Document is reported to the user as
                // document-not-found.
                BarcodeResult result = (BarcodeResult) data.getSerializableExtra("barcodedata");
                Document document = DocumentReaders.read(result);

                if (document == null) {
                    String processMsg = homeActivity.getApplicationContext().getString(R.string.error_document_not_found) + " soporte@vendor.example";
                    // The dialog is kept in errorDialog so that the next result can dismiss it.
                    this.errorDialog = DialogUtils.showErrorDialog(homeActivity, ResourceText.getString(R.string.error_premium_generic_title), processMsg);

                } else {
                    Person p = new Person();
                    p.setDocument(document);

                    // Old error markers are cleared before the fields are overwritten, so they do
                    // not sit on values that now come from the document.
                    firstNameField.setError(null);
                    secondNameField.setError(null);
                    firstSurnameField.setError(null);
                    secondSurnameField.setError(null);
                    cedulaNumberField.setError(null);

                    firstNameField.setText(document.getName().getFirstName());
                    secondNameField.setText(document.getName().getSecondName());
                    firstSurnameField.setText(document.getName().getSurename());
                    secondSurnameField.setText(document.getName().getSecondSurename());
                    cedulaNumberField.setText(document.getDocumentId());

                    // Only a Colombian cedula supplies a birth date here. For other document types
                    // the birth date view keeps its current text, which may still be the
                    // placeholder that fails validation.
                    if (document instanceof CedulaColombiaDocument) {
                        CedulaColombiaDocument cc = (CedulaColombiaDocument) document;
                        birthdateView.setError(null);
                        birthdateView.setText(cc.getFormattedBirthDay());
                    }
                }

            }
        }
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.button_readCedula:
                // PermissionHelper receives the launch step as a callback, so the capture screen
                // is started through the camera permission flow rather than directly from the
                // click.
                PermissionHelper.requestCameraPermission(homeActivity, () -> {
                    // The capture screen hands its starting intent back, so the request code
                    // extra comes back with the barcode.
                    Intent captureIntent = new Intent(homeActivity, ActivityCapture.class);
                    captureIntent.putExtra("extra_parameter_request_code", HomeActivity.SCAN_REQUEST);
                    startActivityForResult(captureIntent, HomeActivity.SCAN_REQUEST);
                });
                break;

            case R.id.button_sendRegistry:
                // isValid gathers the result of every check. isPasswordCompliant turns false only
                // for a mismatch or a rule failure, and in showErrors it decides whether the
                // password subtitle is added. errorList holds field labels, each ending in a line
                // break, which the dialog prints as a numbered list.
                boolean isValid = true;
                boolean isPasswordCompliant = true;
                ArrayList<String> errorList = new ArrayList<>();

                // Validate document ID
                if (cedulaNumberField.getText().toString().trim().length() == 0) {
                    // Each empty-field check marks its field, clears isValid and adds the field's
                    // label. All the checks run, so the dialog lists every problem at once.
                    isValid = false;
                    cedulaNumberField.setError(ResourceText.getString(R.string.CambiarEmailFragment_error_campo_vacio));
                    errorList.add(ResourceText.getString(R.string.field_register_document_number) + "\n");
                }

                if (firstNameField.getText().toString().trim().length() == 0) {
                    isValid = false;
                    firstNameField.setError(ResourceText.getString(R.string.CambiarEmailFragment_error_campo_vacio));
                    errorList.add(ResourceText.getString(R.string.field_register_first_name) + "\n");
                }

                if (firstSurnameField.getText().toString().trim().length() == 0) {
                    isValid = false;
                    firstSurnameField.setError(ResourceText.getString(R.string.CambiarEmailFragment_error_campo_vacio));
                    errorList.add(ResourceText.getString(R.string.field_register_first_surname) + "\n");
                }

                // The birth date counts as missing only while its text equals the
                // registro_fecha_nacimiento placeholder. Any other text passes, since nothing here
                // parses the date.
                if (birthdateView.getText().toString().equals(ResourceText.getString(R.string.registro_fecha_nacimiento))) {
                    isValid = false;
                    birthdateView.setError(ResourceText.getString(R.string.RegistrarUserFragment_fecha_detalle));
                    errorList.add(ResourceText.getString(R.string.field_register_birthdate) + "\n");
                }

                // Validate e-mail
                if (emailField.getText().toString().trim().length() == 0 ||
                        !emailField.getText().toString().trim().matches("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$")) {
                    // Reached when the trimmed email is empty or fails the pattern. The pattern
                    // needs a name part (optionally with dot groups), an @, a domain and a final
                    // dot part of at least two letters, so a domain with no dot, or one ending in
                    // a single letter, fails.
                    isValid = false;
                    emailField.setError(ResourceText.getString(R.string.CambiarEmailFragment_error_formato_incorrecto));
                    errorList.add(ResourceText.getString(R.string.field_register_email) + "\n");
                }

                // Validate password
                if (passwordField.getText().toString().trim().length() == 0) {
                    // The empty check trims, so input made only of spaces fails here, but the
                    // password used below is untrimmed.
                    isValid = false;
                    passwordField.setError(ResourceText.getString(R.string.CambiarEmailFragment_error_campo_contrasena));
                    errorList.add(ResourceText.getString(R.string.field_register_password) + "\n");
                }

                if (repeatPasswordField.getText().toString().trim().length() == 0) {
                    isValid = false;
                    repeatPasswordField.setError(ResourceText.getString(R.string.CambiarPassworFragment_contrasena_coinciden2));
                    errorList.add(ResourceText.getString(R.string.field_register_repeat_password) + "\n");
                }

                // The untrimmed texts are compared and validated, so leading or trailing spaces
                // are part of the password that is checked and later digested.
                String password = passwordField.getText().toString();
                String repeatPassword = repeatPasswordField.getText().toString();

                PasswordValidator passwordValidator = PasswordErrorFormatter.validator;
                PasswordData input = new PasswordData(new Password(password));
                // The shared validator from PasswordErrorFormatter applies its rule set. Its
                // RuleResult supplies both the validity flag and the rule messages formatted
                // below.
                RuleResult rulesResult = passwordValidator.validate(input);
                String passwordErrorMsg = "";

                // Labels are added only when absent, to avoid duplicates. For example, with the
                // password filled and the repeat empty, the repeat label is already present from
                // the empty check, so only the password label is appended. Two empty fields are
                // equal strings and skip this branch.
                if (!password.equals(repeatPassword)) {
                    isPasswordCompliant = false;
                    isValid = false;
                    passwordErrorMsg = MessageTextBuilder.build(R.string.CambiarPassworFragment_contrasena_coinciden2, new StringBuilder(""), "\n");

                    if (!errorList.contains(ResourceText.getString(R.string.field_register_password) + "\n")) {
                        errorList.add(ResourceText.getString(R.string.field_register_password) + "\n");
                    }

                    if (!errorList.contains(ResourceText.getString(R.string.field_register_repeat_password) + "\n")) {
                        errorList.add(ResourceText.getString(R.string.field_register_repeat_password) + "\n");
                    }
                }

                // Rule messages are appended after any mismatch text. replaceAll treats each first
                // resource string as a regular expression, and treats $ and backslash as special
                // in each replacement string, so those resource texts must stay valid for that
                // use.
                if (!rulesResult.isValid()) {
                    isPasswordCompliant = false;
                    isValid = false;
                    passwordErrorMsg = passwordErrorMsg + PasswordErrorFormatter.formatErrors(rulesResult)
                            .replaceAll(ResourceText.getString(R.string.pattern_title_validate_password_1),
                                    ResourceText.getString(R.string.pattern_replace_password_list_debe))
                            .replaceAll(ResourceText.getString(R.string.pattern_title_validate_password_2),
                                    ResourceText.getString(R.string.action_no)) + "\n";

                    if (!errorList.contains(ResourceText.getString(R.string.field_register_password) + "\n")) {
                        errorList.add(ResourceText.getString(R.string.field_register_password) + "\n");
                    }
                }

                // Only a blank question text counts as missing.
                if (secretQuestionView.getText().toString().trim().length() == 0) {
                    isValid = false;
                    secretQuestionView.setError(ResourceText.getString(R.string.RegistrarUserFragment_escoger_pregunta));
                    errorList.add(ResourceText.getString(R.string.field_register_secret_question) + "\n");
                }

                if (secretAnswerField.getText().toString().trim().length() == 0) {
                    isValid = false;
                    secretAnswerField.setError(ResourceText.getString(R.string.CambiarEmailFragment_error_campo_vacio));
                    errorList.add(ResourceText.getString(R.string.field_register_secret_answer) + "\n");
                }

                // Validate acceptance of conditions and notices
                if (!privacyCheckBox.isChecked() || !termsCheckBox.isChecked() || !deviceCheckBox.isChecked()) {
                    // One extra line break puts the acceptance heading on its own line after any
                    // password messages. isValid is cleared in the inner branches, and at least
                    // one of them runs because at least one box is unchecked.
                    if (passwordErrorMsg.length() > 0) {
                        passwordErrorMsg += '\n';
                    }

                    // The acceptance heading is added after the password text, and the names of
                    // the unchecked items follow it.
                    passwordErrorMsg = MessageTextBuilder.build(R.string.RegistrarUserFragment_aceptar_titulo, TextBuilder.create(passwordErrorMsg), "\n");

                    if (!privacyCheckBox.isChecked()) {
                        isValid = false;
                        passwordErrorMsg = TextBuilder.create(passwordErrorMsg)
                                .append(ResourceText.getString(R.string.RegistrarUserFragment_politicas_privacidad))
                                .toString();
                    }

                    if (!termsCheckBox.isChecked()) {
                        isValid = false;

                        // A comma is added only when an earlier item name is already in the text.
                        // For example, with privacy and device unchecked the text reads privacy, a
                        // comma, then device requirements; with only device unchecked, the device
                        // name appears alone.
                        if (passwordErrorMsg.contains(ResourceText.getString(R.string.RegistrarUserFragment_politicas_privacidad))) {
                            passwordErrorMsg += ", ";
                        }

                        passwordErrorMsg = TextBuilder.create(passwordErrorMsg)
                                .append(ResourceText.getString(R.string.RegistrarUserFragment_terminos_condiciones))
                                .toString();
                    }

                    if (!deviceCheckBox.isChecked()) {
                        isValid = false;

                        if (passwordErrorMsg.contains(ResourceText.getString(R.string.RegistrarUserFragment_politicas_privacidad)) ||
                                passwordErrorMsg.contains(ResourceText.getString(R.string.RegistrarUserFragment_terminos_condiciones))) {
                            passwordErrorMsg += ", ";
                        }

                        passwordErrorMsg = TextBuilder.create(passwordErrorMsg)
                                .append(ResourceText.getString(R.string.RegistrarUserFragment_requisitos_dispositivo))
                                .toString();
                    }
                }

                // Remove trailing break
                if (passwordErrorMsg.length() > 0 && passwordErrorMsg.charAt(passwordErrorMsg.length() - 1) == '\n') {
                    passwordErrorMsg = passwordErrorMsg.substring(0, passwordErrorMsg.length() - 1);
                }

                // Show error dialog
                if (!isValid) {
                    // The message starts with the required-fields heading and the numbered labels,
                    // such as 1. document number and then 2. email, each on its own line. With an
                    // empty errorList the builder stays empty and only the password or acceptance
                    // text is shown.
                    StringBuilder message = new StringBuilder();

                    if (!errorList.isEmpty()) {
                        message.append(ResourceText.getString(R.string.message_Dialog_required));
                        message.append('\n');

                        for (int i = 0; i < errorList.size(); i++) {
                            message.append(i + 1);
                            message.append(". ");
                            message.append(errorList.get(i));
                        }

                        showErrors(message, isPasswordCompliant, passwordErrorMsg);
                    } else if (passwordErrorMsg != null && passwordErrorMsg.length() > 0) {
                        showErrors(message, isPasswordCompliant, passwordErrorMsg);
                    }
                }

                // The registration is built and posted only when every check passed; otherwise the
                // dialog above is the only output.
                if (isValid) {
                    User u = new User();
                    // The session id from SessionIdStore is sent as the device id.
                    String deviceId = SessionIdStore.getSessionId();
                    String contrasena = passwordField.getText().toString();
                    u.setEmail(emailField.getText().toString().trim().toLowerCase());
                    u.setDeviceId(deviceId);
                    // The password is run through TextDigest before being set on the User, using
                    // the untrimmed text.
                    u.setPassword(app.core.TextDigest.digest(contrasena));
                    u.setFirstName(firstNameField.getText().toString());
                    u.setSecondName(secondNameField.getText().toString());
                    u.setFirstSurname(firstSurnameField.getText().toString());
                    u.setSecondSurname(secondSurnameField.getText().toString());
                    u.setCitizenId(cedulaNumberField.getText().toString());
                    // The shown birth date text is sent unchanged with a fixed midnight time part
                    // appended; nothing here parses or reformats it.
                    u.setBirthdate(birthdateView.getText().toString() + "T00:00:00");
                    u.setSecretQuestion(secretQuestionView.getText().toString());
                    // The answer is lower-cased before digesting, so answers that differ only in
                    // letter case give the same digest. The question text goes out as shown.
                    u.setSecretAnswer(app.core.TextDigest.digest(secretAnswerField.getText().toString().toLowerCase()));

                    // The progress dialog opens before the post, and RegistrationResponseHandler
                    // receives this fragment to handle the reply.
                    DialogUtils.showProgressDialogWithMessage(activity, ResourceText.getString(R.string.progress_dialog_registry));
                    ApiClient.post(activity, "https://premium.vendor.example/VendorPremium/API/v1/registry", u, new RegistrationResponseHandler(this));
                }
                break;
        }
    }

    /**
     * Fills the email field's suggestions from device accounts: all accounts below API 26, and
     * only Google-type accounts from API 26. Names are trimmed only for the pattern check and are
     * stored as they are. The HashSet drops duplicates, so the suggestion order is arbitrary. With
     * no accounts, the adapter is left unchanged.
     */
    public void loadAccountEmails() {
        HashSet<String> possibleEmails;

        if (Build.VERSION.SDK_INT < 26) {
            accounts = AccountManager.get(this.homeActivity).getAccounts();
        } else {
            accounts = AccountManager.get(this.homeActivity).getAccountsByType("com.google");
        }

        if (accounts.length > 0) {
            possibleEmails = new HashSet<>();
            for (Account account : accounts) {
                if (account.name.trim().matches("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$")) {
                    possibleEmails.add(account.name);

                }
            }

            String[] emails = new String[possibleEmails.size()];
            possibleEmails.toArray(emails);
            ArrayAdapter<String> adapter = new ArrayAdapter<>(homeActivity, android.R.layout.simple_list_item_1, emails);
            emailField.setAdapter(adapter);
        }
    }

    /**
     * Appends the password and acceptance text to the numbered field list and shows everything in
     * one large text dialog. A false isPasswordCompliant adds the password subtitle line before
     * that text; otherwise, as when there are only acceptance messages, the text follows a single
     * line break. An empty passwordErrorMsg leaves docMessage as it was built.
     */
    public void showErrors(StringBuilder docMessage, boolean isPasswordCompliant, String passwordErrorMsg) {
        if (!isPasswordCompliant && passwordErrorMsg.length() > 0) {
            String titulo = ResourceText.getString(R.string.title_subitem_validate_password) + "\n";
            docMessage.append('\n');
            docMessage.append(titulo);
            docMessage.append(passwordErrorMsg);

        } else if (passwordErrorMsg.length() > 0) {
            docMessage.append('\n');
            docMessage.append(passwordErrorMsg);
        }

        DialogUtils.showLargeTextDialog(this.homeActivity, ResourceText.getString(R.string.AdminDatosLocalesFragment_informacion),
                docMessage.toString());
    }
}
