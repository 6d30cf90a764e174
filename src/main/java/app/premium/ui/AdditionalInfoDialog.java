/*
 * Builds a modal dialog that holds one text field and a confirm button. Back presses and touches
 * outside the dialog do not close it. The confirm button's listener receives this dialog and kind
 * 1.
 */
package app.premium.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.EditText;

import se.galvitro.app.android.data.person.Person;
import se.galvitro.app.cedula.R;

public final class AdditionalInfoDialog extends Dialog {
    /**
     * The constructor does not set this, so it stays null until something outside assigns it.
     */
    public Activity activity;
    public final EditText infoInput;
    public Person person;

    public AdditionalInfoDialog(Context ignore) {
        super(ignore);
        setContentView(R.layout.dialog_informacion_adicional_documento2);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        // This lookup must come after setContentView. Before that, the dialog has no layout and
        // findViewById returns null.
        this.infoInput = findViewById(R.id.editText_informacion_adicional);
        Button confirmButton = findViewById(R.id.button_informacion_adicional);
        final int actionKind = 1;
        confirmButton.setOnClickListener(new app.premium.ui.ActionClickListener2(this, actionKind));
    }
}
