/*
 * One callback class serves two unrelated owners. As an OnFailureListener it casts owner to
 * ConfigGoogleDriveFragment, closes its progress and shows a Drive spreadsheet error. As a
 * TermsCallback it casts owner to AppInitTask and runs its terms check.
 */
package app.premium.ui;

import com.google.android.gms.tasks.OnFailureListener;

import app.google.sheets.ResourceText;
import app.util.TermsConditions;
import se.galvitro.app.android.services.util.AppInitTask;
import se.galvitro.app.cedula.R;

public final class SpreadsheetErrorHandler implements OnFailureListener, TermsConditions.TermsCallback {
    // A ConfigGoogleDriveFragment or an AppInitTask, depending on which callback is used.
    public final Object owner;

    @Override
    public final void onFailure(Exception e) {
        ConfigGoogleDriveFragment fragment = (ConfigGoogleDriveFragment) owner;
        fragment.dismissProgress();
        e.getMessage();
        fragment.showDriveError(e, fragment.getString(R.string.msg_error_permission_drive), ResourceText.getString(R.string.msg_drive_list_spreadsheet_error));
    }

    public SpreadsheetErrorHandler(Object owner) {
        this.owner = owner;
    }

    @Override
    public final void onTermsReady(String str) {
        // The terms text passed in is not used.
        AppInitTask.checkTerms((AppInitTask) owner);
    }
}
