package se.galvitro.app.android.actividades;

import android.content.DialogInterface;

/**
 * Closes the dialog on any button. which is ignored.
 */
public final class DismissClickListener implements DialogInterface.OnClickListener {

    public DismissClickListener() {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
