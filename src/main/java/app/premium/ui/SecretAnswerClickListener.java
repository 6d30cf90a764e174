/*
 * Validates and submits the secret answer for email recovery, sending it with the citizen ID taken
 * from the fragment's arguments; SecretAnswerResponseHandler handles the reply.
 */
package app.premium.ui;

import android.view.View;

import app.google.sheets.ResourceText;
import app.util.ApiClient;
import se.galvitro.app.android.actividades.helper.DialogUtils;
import se.galvitro.app.android.business.premium.PostParams;
import se.galvitro.app.cedula.R;

public final class SecretAnswerClickListener implements View.OnClickListener {
    public final RecoverEmailFinalFragment fragment;
    public final String citizenId;

    public SecretAnswerClickListener(RecoverEmailFinalFragment fragment, String citizenId) {
        this.fragment = fragment;
        this.citizenId = citizenId;
    }

    @Override
    public void onClick(View v) {
        boolean validation = true;

        // An answer of only spaces counts as empty and gets a field error instead of a request.
        if (this.fragment.answerInput.getText().toString().trim().length() == 0) {
            this.fragment.answerInput.setError(ResourceText.getString(R.string.campo_no_vacio));
            validation = false;
        }

        if (validation) {
            // The answer is lowercased and trimmed before it is digested, so "Rex " and "rex"
            // produce the same posted value.
            String answer = app.core.TextDigest.digest(this.fragment.answerInput.getText().toString().toLowerCase().trim());

            PostParams postParams = new PostParams();
            postParams.addPostParam("citizenId", this.citizenId);
            postParams.addPostParam("answer", answer);

            // The progress dialog opens before posting, and SecretAnswerResponseHandler dismisses
            // it on both success and failure.
            DialogUtils.showProgressDialogWithMessage(this.fragment.homeActivity, ResourceText.getString(R.string.RecuperarEmailFragment_validando_informacion));
            ApiClient.post(this.fragment.homeActivity, "https://premium.example/PremiumService/API/v1/validateSecretQuestion", postParams, new SecretAnswerResponseHandler(this.fragment));
        }
    }
}
