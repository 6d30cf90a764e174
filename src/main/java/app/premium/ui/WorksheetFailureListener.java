package app.premium.ui;

import android.widget.Toast;

import com.google.android.gms.tasks.OnFailureListener;

import app.google.sheets.ResourceText;
import se.galvitro.app.cedula.R;

/*
  Failure listener for Google Sheets tasks; the mode selects the reaction
 */
public final class WorksheetFailureListener implements OnFailureListener {
    /**
     * Any value other than 0 is treated as a headers failure.
     */
    public final int mode; // 0 = reset and enable sign-in, otherwise headers failure
    public final ConfigGoogleDriveFragment fragment;
    public WorksheetFailureListener(ConfigGoogleDriveFragment f, int mode) { this.mode = mode; this.fragment = f; }
    @Override public void onFailure(Exception e) {
        switch (mode) {
            // Progress is closed before sign-in is re-enabled and the state reset. The exception
            // message is never shown.
            case 0: { // reset state, enable sign-in
                ConfigGoogleDriveFragment f = fragment;
                f.dismissProgress();
                f.setSignInEnabled(true);
                f.resetState();
                e.getMessage();
                break;
            }
            // The user sees only a short toast, and the sync status is set to false after the
            // progress closes.
            default: { // Headers failure: toast msg_worksheet_headers_error, reset sync panel
                ConfigGoogleDriveFragment f = fragment;
                f.dismissProgress();
                e.getMessage();
                Toast.makeText(f.homeActivity, f.getString(R.string.msg_worksheet_headers_error), Toast.LENGTH_SHORT).show();
                f.setSyncStatus(Boolean.FALSE);
                break;
            }
        }
    }
}
