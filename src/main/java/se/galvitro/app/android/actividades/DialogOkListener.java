/*
 * Resets the document task of its AccountFragment when the dialog's OK button is clicked.
 */
package se.galvitro.app.android.actividades;

import android.content.DialogInterface;

// AlertDialog OK click listener
public final class DialogOkListener implements DialogInterface.OnClickListener {

    public final AccountFragment fragment;

    public DialogOkListener(AccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        // The button index i is not used, so any button wired to this listener resets the task.
        fragment.resetDocumentTask();
    }
}
