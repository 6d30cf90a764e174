/*
 * Dialog button listener whose action code decides the click result: action 0 leaves the dialog
 * open, and any other value dismisses it, whatever button was pressed.
 */
package se.galvitro.app.android.actividades;

import android.content.DialogInterface;

public final class CloseDialogListener implements DialogInterface.OnClickListener {
    public final int action;

    public CloseDialogListener(int action) {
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
