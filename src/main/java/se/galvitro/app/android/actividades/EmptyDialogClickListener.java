/*
 * Dialog click listener whose onClick only checks EscribirCedulaFragment's static
 * procuraduriaWebView field and changes no state.
 */
package se.galvitro.app.android.actividades;

import android.content.DialogInterface;

public final class EmptyDialogClickListener implements android.content.DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        if (EscribirCedulaFragment.procuraduriaWebView != null) {
        }
    }
}
