/*
 * A dialog button listener that ignores the click and leaves everything else to the dialog.
 */
package se.galvitro.app.android.actividades;

import android.content.DialogInterface;

public final class NoOpClickListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // ignore
    }
}
