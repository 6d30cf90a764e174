/*
 * Handles a click in one of two ways chosen by kind, casting the shared fragment to the type that
 * branch expects. Kind 0 treats it as a PreferencesFragment: it logs an analytics event, builds an
 * account-removal e-mail from string resources and the stored user name, and passes it to
 * AppUtils.sendSupportEmail. Any other kind treats it as a LoginFragment: it checks the e-mail and
 * password fields and, only if both pass, shows a progress dialog and sends basic-auth credentials
 * to the login endpoint. The reply goes to a LoginResponseHandler.
 */
package se.galvitro.app.android.actividades;

import android.view.View;

import app.services.AnalyticsTracker;
import app.core.TextDigest;
import app.util.ApiClient;
import app.util.AppUtils;
import app.util.PreferenceStore;
import app.util.SessionIdStore;
import app.premium.ui.LoginFragment;
import app.premium.ui.LoginResponseHandler;
import se.galvitro.app.android.actividades.helper.DialogUtils;
import se.galvitro.app.android.business.premium.LoginCredentials;
import se.galvitro.app.android.services.util.GlobalApplication;
import se.galvitro.app.cedula.R;
import app.google.sheets.ResourceText;

public final class AccountClickListener implements View.OnClickListener {

    /** The kind. */
    public final int kind;

    /** The fragment. */
    public final BaseHomeFragment fragment;

    /**
     * Instantiates a new account click listener.
     *
     * @param fragment the base home fragment
     */
    public AccountClickListener(BaseHomeFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    /*
     * (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View view) {
        // The fragment must match the kind, because each branch casts it and a mismatch throws
        // ClassCastException.
        switch (this.kind) {
            case 0:
                PreferencesFragment preferencesFragment = (PreferencesFragment) this.fragment;
                GlobalApplication app = (GlobalApplication) GlobalApplication.appContext;
                app.getAnalyticsTracker();
                // The event is logged on every click in this branch, before the mail is composed
                // or sent.
                AnalyticsTracker.logCategorizedEvent("enviar_solicitud_eliminacion_cuenta", null, null, null);
                String one = preferencesFragment.getString(R.string.msg_body_email_account_remove_1) + "\n\n";
                // The full name is read from PreferenceStore under "userFullName" and placed
                // between resource parts 2 and 3. Parts are separated by blank lines, and the last
                // one ends with a single newline.
                String two = preferencesFragment.getString(R.string.msg_body_email_account_remove_2) +
                        PreferenceStore.getPreference("userFullName") + " " +
                        preferencesFragment.getString(R.string.msg_body_email_account_remove_3) + "\n\n";
                String three = preferencesFragment.getString(R.string.msg_body_email_account_remove_4) + "\n\n";
                String four = preferencesFragment.getString(R.string.msg_body_email_account_remove_5) + "\n\n";
                String five = preferencesFragment.getString(R.string.msg_body_email_account_remove_6) + "\n";
                // The append order fixes the order of the five parts in the body. The version
                // block added below always comes last.
                StringBuilder builder = new StringBuilder(one).append(two).append(three).append(four).append(five);
                HomeActivity homeActivity = preferencesFragment.getHomeActivity();
                String subject = ResourceText.getString(R.string.PreferenciasUsuario_solicitud_eliminacion_cuenta);
                // The app's version details close the e-mail body
                builder.append("\n" + ResourceText.getString(R.string.parametro_email_header_data_vfqcc) + "\n\n"
                        + ResourceText.getString(R.string.parametro_email_version_code_vfqcc) + " 222\n"
                        + ResourceText.getString(R.string.parametro_email_version_name_vfqcc) + " 1.0.36\n");
                // getHomeActivity returns the activity stored in BaseHomeFragment.onAttach, which
                // is set only when the fragment is attached to a HomeActivity.
                AppUtils.sendSupportEmail(homeActivity, subject, builder.toString());
                break;
            default:
                LoginFragment loginFragment = (LoginFragment) this.fragment;
                String sessionId = SessionIdStore.getSessionId();
                // The e-mail is trimmed and lowercased for the request. The password is digested
                // right away, so only the TextDigest value reaches the credentials and the
                // handler.
                String email = loginFragment.emailField.getText().toString().trim().toLowerCase();
                String pass = TextDigest.digest(loginFragment.passwordField.getText().toString());
                // Validation
                boolean result = true;
                if (loginFragment.emailField.getText().toString().trim().length() == 0 ||
                        !loginFragment.emailField.getText().toString().trim().matches(
                                "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$")) {
                    loginFragment.emailField.setError(ResourceText.getString(R.string.CambiarEmailFragment_error_formato_incorrecto));
                    result = false;
                }
                // Spaces are trimmed before this check, so a password of only spaces counts as
                // empty. The digest above was still taken from the untrimmed text.
                if (loginFragment.passwordField.getText().toString().trim().length() == 0) {
                    loginFragment.passwordField.setError(ResourceText.getString(R.string.CambiarEmailFragment_error_campo_vacio));
                    result = false;
                }
                // Both checks run before this point, so both fields can show errors from a single
                // click. The request is sent only when neither check failed.
                if (result) {
                    DialogUtils.showProgressDialogWithMessage(loginFragment.homeActivity,
                            ResourceText.getString(R.string.progress_dialog_login));
                    // The session id from SessionIdStore travels with the e-mail and the digest.
                    LoginCredentials credentials = new LoginCredentials(email, pass, sessionId);
                    // The progress dialog is already showing when this call starts. The handler
                    // gets the fragment, the e-mail, the digest and the credentials.
                    ApiClient.getWithBasicAuth(credentials, loginFragment.homeActivity,
                            "https://premium.service.example/PremiumApi/API/v1/login",
                            new LoginResponseHandler(loginFragment, email, pass, credentials));
                }
                break;
        }
    }
}
