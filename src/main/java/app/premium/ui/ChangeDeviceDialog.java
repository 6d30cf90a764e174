/*
 * Builds a modal dialog that neither the back key nor an outside touch can cancel. It exposes the
 * confirmation-code field and wires its single button to MultiActionClickListener with action 1.
 */
package app.premium.ui;

import android.app.Activity;
import android.app.Dialog;
import android.widget.Button;
import android.widget.EditText;

import app.listeners.MultiActionClickListener;
import se.galvitro.app.android.actividades.HomeActivity;
import se.galvitro.app.cedula.R;

public final class ChangeDeviceDialog extends Dialog {

    public final EditText confirmationCode;
    /**
     * Not assigned by the constructor, so callers must set it before CambiarDeviceResponseHandler
     * uses it as the dialog host.
     */
    public Activity activity;

    public ChangeDeviceDialog(final HomeActivity activity) {
        super(activity);
        this.setContentView(R.layout.dialog_cambiar_device);
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(false);

        // Input for the confirmation code
        confirmationCode = this.findViewById(R.id.editText_deviceIdChangeConfirmationCode);

        Button addButton = this.findViewById(R.id.button_changeDeviceId);
        addButton.setOnClickListener(new MultiActionClickListener(this, 1));
    }
}
