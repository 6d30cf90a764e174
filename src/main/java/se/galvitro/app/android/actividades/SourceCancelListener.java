/*
 * When the dialog is cancelled, deletes the document at the owner's selected file Uri and clears
 * that Uri so it cannot be deleted or used again. It then turns the debug flag back off.
 */
package se.galvitro.app.android.actividades;

import android.content.DialogInterface;

import app.util.UserPreferences;
import se.galvitro.app.android.actividades.helper.DocumentHelper;

public final class SourceCancelListener implements DialogInterface.OnCancelListener {

    public final AccountFragment owner;

    public SourceCancelListener(AccountFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel(final DialogInterface dialog) {
        if ( owner.selectedFileUri != null ) {
            DocumentHelper.deleteDocument(owner.homeActivity, owner.selectedFileUri);
            owner.selectedFileUri = null;
        }
        UserPreferences.debugEnabledFlag = false;
    }
}
