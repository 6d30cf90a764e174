package app.premium.ui;

import android.app.Activity;
import android.app.Dialog;
import android.widget.Button;
import android.widget.EditText;

import se.galvitro.app.android.actividades.ButtonClickListener;
import se.galvitro.app.android.actividades.HomeActivity;
import se.galvitro.app.cedula.R;

public final class VerifyCodeDialog extends Dialog {

    public final EditText codeInput;
    public Activity activity;

    /**
     * Back key and outside touches cannot close this dialog; it is left through its button
     * handler.
     */
    public VerifyCodeDialog(final HomeActivity activity) {
        super(activity);
        this.setContentView(R.layout.dialog_verify_code);
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(false);

        // Input for the verification code
        codeInput = this.findViewById(R.id.et_code_dialog_verify_code);
        // Get the Button of the dialog and add the function to verify the code
        Button addButton = this.findViewById(R.id.btn_verified_dialog_verify_code);
        // The click listener gets this dialog and action code 2, so it can read the public
        // codeInput field.
        addButton.setOnClickListener(new ButtonClickListener(this, 2));
    }
}
