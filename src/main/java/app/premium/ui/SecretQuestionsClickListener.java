/*
 * Shows a progress dialog with the secret-questions message, then sends a GET request for the
 * secret questions through ApiClient. The reply goes to a SecurityQuestionsResponseHandler bound
 * to the same RegisterUserFragment.
 */
package app.premium.ui;

import android.view.View;

import app.google.sheets.ResourceText;
import app.util.ApiClient;
import se.galvitro.app.android.actividades.helper.DialogUtils;
import se.galvitro.app.cedula.R;

/*
 * "Secret questions" button click in RegisterUserFragment
 */
public final class SecretQuestionsClickListener implements View.OnClickListener {
    public final RegisterUserFragment fragment; public SecretQuestionsClickListener(RegisterUserFragment f) { this.fragment = f; }
    @Override public void onClick(View v) {
        RegisterUserFragment f = fragment;
        // Shown before the request starts, so the dialog covers the whole call.
        DialogUtils.showProgressDialogWithMessage(f.activity, ResourceText.getString(R.string.RegistrarUserFragment_preguntas_secretas));
        String apiURL = "https://api.premium.example/PremiumService/API/v1/secretQuestions";
        ApiClient.get(f.activity, apiURL, new SecurityQuestionsResponseHandler(f));
    }
}
