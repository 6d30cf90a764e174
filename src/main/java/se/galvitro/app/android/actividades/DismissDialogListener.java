/*
 * Dismisses the clicked dialog when built with kind 0. Any other kind makes the click a no-op, so
 * one class serves both buttons that close the dialog and buttons that should do nothing.
 */
package se.galvitro.app.android.actividades;

import android.content.DialogInterface;

/** Unifica los comandos de cierre rápido de dialogos. */
public final class DismissDialogListener implements DialogInterface.OnClickListener
{
    public final int kind;

    public DismissDialogListener( final int kind )
    {
        this.kind = kind;
    }

    @Override
    public final void onClick( final DialogInterface dialog, final int which )
    {
        switch ( this.kind )
        {
            case 0:
            {
                dialog.dismiss();

                break;
            }
            default:
            {
                break;
            }
        }
    }
}
