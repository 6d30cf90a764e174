/*
 * Accepts a dialog button click and does nothing for kind 0 or any other kind. The stored kind has
 * no effect, and any closing is left to the dialog itself.
 */
package se.galvitro.app.android.actividades;

import android.content.DialogInterface;

/** Listener de diálogo que no realiza ninguna acción. */
public final class StaticRefDialogListener implements DialogInterface.OnClickListener
{
    public final int kind;

    public StaticRefDialogListener( final int kind )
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
                break;
            }
            default:
            {
                break;
            }
        }
    }
}
