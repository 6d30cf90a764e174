/*
 * Dialog button listener that, whichever button is pressed, calls resetDocumentTask on the
 * AccountFragment it was built with.
 */
package se.galvitro.app.android.actividades;

import android.content.DialogInterface;

public final class ReloadDialogListener implements DialogInterface.OnClickListener {
    public final AccountFragment fragment;

    public ReloadDialogListener(final AccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        fragment.resetDocumentTask();
    }
}
