/*
 * Dialog click handler: id 0 resets the document task on an AccountFragment, and any other id
 * resumes a Dexter permission request on a PermissionToken.
 */
package se.galvitro.app.android.actividades;

import android.content.DialogInterface;

import com.karumi.dexter.PermissionToken;

public final class PermissionDialogListener implements DialogInterface.OnClickListener {

    public final int actionId;

    /**
     * Must be an AccountFragment for id 0 and a PermissionToken otherwise, or the cast throws.
     */
    public final Object target;

    public PermissionDialogListener(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        switch (actionId) {
            case 0: {
                ((AccountFragment) target).resetDocumentTask();
                break;
            }
            default: {
                ((PermissionToken) target).continuePermissionRequest();
                break;
            }
        }
    }
}
