/*
 * Handles the server reply to a premium login from LoginFragment, and keeps the entered email,
 * password and credentials for later steps. On failure, AUM09 asks the user to confirm a new
 * device, and accepting sends a device-change mail with the same credentials. AUM07, AUM08 and
 * AUM10 map to specific messages. On success it writes the session data to a private file, stores
 * the login preferences, asks for the user's full name, subscribes to push topics, starts the
 * session and loads user preferences through PremiumResponseHandler.
 */
package app.premium.ui;

import android.widget.Toast;

import cz.msebera.android.httpclient.Header;

import java.io.FileOutputStream;
import java.io.IOException;

import app.google.sheets.ApiResponseHandler;
import app.google.sheets.ResourceText;
import app.services.AnalyticsTracker;
import app.util.ApiClient;
import app.util.PreferenceStore;
import app.util.SessionStore;
import app.util.UserNameResponseHandler;
import app.util.UserPreferences;
import se.galvitro.app.android.actividades.MessageTextBuilder;
import se.galvitro.app.android.actividades.helper.DialogUtils;
import se.galvitro.app.android.business.premium.ApiResponse;
import se.galvitro.app.android.business.premium.LoginCredentials;
import se.galvitro.app.android.exception.TokenNotFoundException;
import se.galvitro.app.android.services.messages.FcmMessagingService;
import se.galvitro.app.android.services.util.GlobalApplication;
import se.galvitro.app.cedula.R;

public final class LoginResponseHandler extends ApiResponseHandler {
    /**
     * In this handler, this field is used only to build SendDeviceChangeMailListener for the AUM09
     * device-change request.
     */
    public final LoginCredentials credentials;
    public final String email;
    public final String password;
    public final LoginFragment owner;

    public LoginResponseHandler(LoginFragment loginFragment, String str, String str2, LoginCredentials loginCredentials) {
        this.owner = loginFragment;
        this.email = str;
        this.password = str2;
        this.credentials = loginCredentials;
    }

    @Override
    public final void onFailure(int i, Header[] headers, String str) {
        DialogUtils.dismissProgressDialog();

        if (str.equals("AUM09")) {
            LoginFragment loginFragment = this.owner;
            String b = ResourceText.getString(R.string.LoginFragment_acceso_nuevo_dispositivo);
            String b2 = ResourceText.getString(R.string.LoginFragment_acceso_nuevo_dispositivo_detalle);
            LoginCredentials loginCredentials = this.credentials;
            // The confirm button sends the device-change mail. The null last argument leaves the
            // other button without a listener.
            DialogUtils.showAlertDialog(loginFragment.homeActivity, b, b2, new SendDeviceChangeMailListener(this, loginCredentials), null);
            return;
        }
        LoginFragment loginFragment2 = this.owner;
        String b3 = ResourceText.getString(R.string.error_premium_generic_title);
        // This starts empty, so any code other than AUM07, AUM08 or AUM10 shows the generic title
        // with no detail text.
        String str2 = "";
        if (str.equals("AUM07")) {
            str2 = ResourceText.getString(R.string.LoginFragment_cuenta_no_activada);
        } else {
            if (str.equals("AUM08")) {
                str2 = ResourceText.getString(R.string.LoginFragment_datos_incorrectos);
            } else {
                if (str.equals("AUM10")) {
                    str2 = MessageTextBuilder.build(R.string.LoginFragment_cuenta_desactivada, new StringBuilder(), " soporte@support.example");
                }
            }
        }
        DialogUtils.showErrorDialog(loginFragment2.homeActivity2, b3, str2);
    }

    @Override
    public final void onSuccess(int i, Header[] headers, ApiResponse apiResponse) {
        apiResponse.getStatus();
        apiResponse.getData();
        String stringBuilder = apiResponse.getStringData();
        DialogUtils.dismissProgressDialog();
        // An IOException from getBytes or from the file write skips everything after it, including
        // the preference saves, the session start and the success toast.
        try {
            ((GlobalApplication) GlobalApplication.appContext).getAnalyticsTracker();
            AnalyticsTracker.logCategorizedEvent("inicio_sesion_exitosa_servicios_premium", null, "Usuario inicia sesi\u00f3n satisfactoriamente", null);
            // Mode 0 is Context.MODE_PRIVATE, so the file is private to the app and replaces any
            // earlier one.
            FileOutputStream openFileOutput = GlobalApplication.appContext.openFileOutput("session_analytics.tap", 0);
            // Each byte of the session data is stored shifted by 207
            for (byte b3 : stringBuilder.getBytes("UTF-8")) {
                // write(int) keeps only the low eight bits, so the sum wraps around. Example: byte
                // 65 plus 207 is 272, which is written as 16.
                openFileOutput.write(b3 + 207);
            }
            openFileOutput.close();
            boolean initialized = UserPreferences.sendEnabledFlag;
            // These saves happen only after the session file was written without an IOException.
            PreferenceStore.savePreference("HAS_LOGIN", "true");
            PreferenceStore.savePreference("email", this.email);
            PreferenceStore.savePreference("password", this.password);
            try {
                UserNameResponseHandler userNameResponseHandler = new UserNameResponseHandler();
                // The bearer token goes onto the shared async client before the request. If no
                // token is found, TokenNotFoundException skips the request, and the catch writes
                // the session file and removes any stored full name.
                ApiClient.addBearerToken(ApiClient.asyncClient);
                ApiClient.get(null, "https://api.premium.example/AppPremium/API/v1/userFullName", userNameResponseHandler);
            } catch (TokenNotFoundException e) {
                SessionStore.writeSessionFile();
                PreferenceStore.removePreference("userFullName");
            }
            // The same request is sent again when no full name is stored at this point.
            if (PreferenceStore.getPreference("userFullName").equals("")) {
                try {
                    UserNameResponseHandler userNameResponseHandler2 = new UserNameResponseHandler();
                    ApiClient.addBearerToken(ApiClient.asyncClient);
                    ApiClient.get(null, "https://api.premium.example/AppPremium/API/v1/userFullName", userNameResponseHandler2);
                } catch (TokenNotFoundException e2) {
                    SessionStore.writeSessionFile();
                    PreferenceStore.removePreference("userFullName");
                }
            }
            FcmMessagingService.subscribeTopics();
            GlobalApplication.initSession();
            LoginFragment loginFragment2 = this.owner;
            // The progress dialog shown here stays up while the user preferences load, and
            // PremiumResponseHandler receives the result.
            DialogUtils.showProgressDialogWithMessage(loginFragment2.homeActivity, ResourceText.getString(R.string.LoginFragment_cargando_preferencias));
            try {
                // Any exception raised while starting the load is swallowed, so the success toast
                // is still shown.
                UserPreferences.loadUserPreferences(this.owner.homeActivity, new PremiumResponseHandler(this.owner));
            } catch (Exception ignored) {
            }
            Toast.makeText(this.owner.homeActivity, ResourceText.getString(R.string.sesion_exito), Toast.LENGTH_LONG).show();
        } catch (IOException e) {
        }
    }
}
