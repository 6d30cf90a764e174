/*
 * Closes the dialog whose button was clicked, whichever button it was, and does nothing else.
 */
package se.galvitro.app.android.actividades;

import android.content.DialogInterface;

/** Cierre rápido de diálogos. */
public final class DismissHomeDialogListener implements DialogInterface.OnClickListener
{
    @Override
    public final void onClick( final DialogInterface dialog, final int which )
    {
        dialog.dismiss();
    }
}
