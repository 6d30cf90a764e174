/*
 * Handles two submit buttons. Kind 0 checks a ChangePasswordFragment's three password fields:
 * blank fields get a field error, the new password goes through PasswordErrorFormatter.validator,
 * and it must equal the repeated entry. Failures end in one text dialog listing the messages,
 * while success asks for confirmation through PremiumDialogClickListener kind 0, which sends the
 * change. Other kinds treat target as an EmailRecoveryFragment: they require a citizen ID and post
 * it with a progress dialog showing, and SecretQuestionResponseHandler receives the response
 * together with the ID.
 */
package app.premium.ui;

import android.view.View;

import app.google.sheets.ResourceText;
import edu.vt.middleware.password.Password;
import edu.vt.middleware.password.PasswordData;
import edu.vt.middleware.password.RuleResult;
import app.util.ApiClient;
import app.util.PasswordErrorFormatter;
import se.galvitro.app.android.actividades.BaseHomeFragment;
import se.galvitro.app.android.actividades.helper.DialogUtils;
import se.galvitro.app.android.business.premium.PostParams;
import se.galvitro.app.cedula.R;

public final class PremiumClickListener implements View.OnClickListener {
    public final int kind;
    public final BaseHomeFragment target;

    public PremiumClickListener(BaseHomeFragment target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                ChangePasswordFragment changePasswordFragment = (ChangePasswordFragment) target;
                // Every check runs even after one fails, so all blank fields are marked at once;
                // validate only records whether any check failed.
                boolean validate = true;

                if (changePasswordFragment.currentPasswordInput.getText().toString().trim().length() == 0) {
                    changePasswordFragment.currentPasswordInput.setError(changePasswordFragment.homeActivity.getResources().getString(R.string.CambiarEmailFragment_error_campo_vacio));
                    validate = false;
                }

                if (changePasswordFragment.newPasswordInput.getText().toString().trim().length() == 0) {
                    changePasswordFragment.newPasswordInput.setError(changePasswordFragment.homeActivity.getResources().getString(R.string.CambiarEmailFragment_error_campo_vacio));
                    validate = false;
                }

                if (changePasswordFragment.repeatPasswordInput.getText().toString().trim().length() == 0) {
                    changePasswordFragment.repeatPasswordInput.setError(changePasswordFragment.homeActivity.getResources().getString(R.string.CambiarEmailFragment_error_campo_vacio));
                    validate = false;
                }

                // The rule check and the match check read the untrimmed text, unlike the blank
                // checks above.
                String password = changePasswordFragment.newPasswordInput.getText().toString();
                String repeatPassword = changePasswordFragment.repeatPasswordInput.getText().toString();
                RuleResult result = PasswordErrorFormatter.validator.validate(new PasswordData(new Password(password)));
                String message = "";

                if (!result.isValid()) {
                    // Blank fields set validate to false but add nothing to message; only rule and
                    // match failures are listed. Example: a rule failure plus a mismatch builds
                    // "rules\nmismatch\n", which the step below turns into "rules\nmismatch".
                    message = PasswordErrorFormatter.formatErrors(result) + "\n";
                    validate = false;
                }

                if (!password.equals(repeatPassword)) {
                    validate = false;
                    message += changePasswordFragment.homeActivity.getResources().getString(R.string.CambiarPassworFragment_contrasena_coinciden) + "\n";
                }

                // Eliminar el último salto de línea del mensaje si existe
                if (message.length() > 0 && message.charAt(message.length() - 1) == '\n') {
                    message = message.substring(0, message.length() - 1);
                }

                // The two conditions are complementary, so exactly one dialog opens per click.
                if (!validate) {
                    DialogUtils.showLargeTextDialog(changePasswordFragment.homeActivity, changePasswordFragment.homeActivity.getResources().getString(R.string.AdminDatosLocalesFragment_informacion), message);
                }

                if (validate) {
                    // The confirm button posts the change through PremiumDialogClickListener kind
                    // 0; the other button gets NoOpClickListener3.
                    DialogUtils.showAlertDialog(changePasswordFragment.homeActivity, changePasswordFragment.homeActivity.getResources().getString(R.string.CambiarEmailFragment_aviso),
                            changePasswordFragment.homeActivity.getResources().getString(R.string.CambiarPasswordFragment_cambiar_contrasena),
                            new PremiumDialogClickListener(changePasswordFragment, 0), new NoOpClickListener3());
                }
                break;

            default:
                EmailRecoveryFragment emailRecoveryFragment = (EmailRecoveryFragment) target;
                boolean validation = true;

                if (emailRecoveryFragment.editTextCitizenId.getText().toString().trim().length() == 0) {
                    validation = false;
                    emailRecoveryFragment.editTextCitizenId.setError(ResourceText.getString(R.string.CambiarEmailFragment_error_campo_vacio));
                }

                // Only non-empty input is posted, trimmed as the emptiness check reads it.
                if (validation) {
                    //validar cedula
                    String citizenId = emailRecoveryFragment.editTextCitizenId.getText().toString().trim();

                    // The progress dialog is opened before the post is sent.
                    PostParams postParams = new PostParams();
                    postParams.addPostParam("citizenId", citizenId);
                    DialogUtils.showProgressDialogWithMessage(emailRecoveryFragment.homeActivity, ResourceText.getString(R.string.RecuperarEmailFragment_validando_informacion));
                    ApiClient.post(emailRecoveryFragment.homeActivity, "https://premium.example/PremiumService/API/v1/getSecretQuestionByCitizenId", postParams, new SecretQuestionResponseHandler(emailRecoveryFragment, citizenId));
                }
                break;
        }
    }
}
