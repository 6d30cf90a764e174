package se.galvitro.app.android.actividades;

import com.google.android.gms.tasks.OnFailureListener;

import io.reactivex.functions.Consumer;
import app.lookup.DriveErrorTask;
import app.premium.ui.ConfigGoogleDriveFragment;
import app.google.sheets.ResourceText;
import se.galvitro.app.cedula.R;

/**
 * As with the sheets callback, the owner must be a HomeActivity when used as a Consumer and a
 * ConfigGoogleDriveFragment when used as a failure listener.
 */
public final class DriveErrorCallback implements Consumer, OnFailureListener {

    private final Object owner;

    public DriveErrorCallback(Object owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(Object obj) {
        HomeActivity homeActivity = (HomeActivity) this.owner;
        homeActivity.runOnUiThread(new DriveErrorTask(homeActivity, 1));
    }

    @Override
    public final void onFailure(Exception e) {
        ConfigGoogleDriveFragment target = (ConfigGoogleDriveFragment) this.owner;
        // The progress dialog is closed before the error is shown. The exception goes to
        // showDriveError along with both messages.
        target.dismissProgress();
        e.getMessage();
        target.showDriveError(e, target.getString(R.string.msg_error_permission_drive),
                ResourceText.getString(R.string.msg_drive_list_worksheets_error));
    }
}
