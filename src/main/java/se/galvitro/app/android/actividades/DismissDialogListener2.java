/*
 * Dialog click listener that keeps the dialog open when its action code is 0 and dismisses it for
 * every other code; which button was clicked is ignored.
 */
package se.galvitro.app.android.actividades;

import android.content.DialogInterface;

public final class DismissDialogListener2 implements DialogInterface.OnClickListener {
    public final int action;

    public DismissDialogListener2(int action) {
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch ( this.action ) {
            case 0 -> {
                // This action leaves the dialog as it is
            }
            default -> {
                dialog.dismiss();
            }
        }
    }
}
