/*
 * Continues worksheet setup after the IsSheetEmpty task. A true result clears the sync status,
 * sets syncStatus to 1 and asks for confirmation through a PremiumDialogClickListener in mode 1. A
 * false result, when a network is available, shows progress and reads the sheet's headers. The
 * header check goes to GoogleSignInSuccessListener in mode 1, and a failure goes to
 * WorksheetFailureListener in mode 3.
 */
package app.premium.ui;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;

import app.google.sheets.ReadHeaders;
import app.google.sheets.ResourceText;
import app.util.NetworkUtils;
import se.galvitro.app.android.actividades.helper.DialogUtils;
import se.galvitro.app.cedula.R;

/*
  Success listener of the worksheet emptiness check: asks before using a non-empty sheet, else reads its headers
 */
public final class WorksheetCheckSuccessListener implements OnSuccessListener {
    public final ConfigGoogleDriveFragment fragment;
    public WorksheetCheckSuccessListener(ConfigGoogleDriveFragment f) { this.fragment = f; }
    @Override public void onSuccess(Object result) {
        // The if below unboxes this value, so the task must yield a Boolean. Listeners added
        // without an executor run on the main thread, which the dialog and view calls here need.
        Boolean isEmpty = (Boolean) result;
        ConfigGoogleDriveFragment f = fragment;
        if (isEmpty) {
            f.setSyncStatus(Boolean.FALSE);
            f.syncStatus = 1;
            DialogUtils.showAlertDialog(f.homeActivity,
                    ResourceText.getString(R.string.information),
                    ResourceText.getString(R.string.hoja_no_vacia_pregunta),
                    new PremiumDialogClickListener(f, 1), null);
        } else if (!NetworkUtils.isNetworkAvailable()) {
            f.showErrorDialog(ResourceText.getString(R.string.error_network_not_found_dialog_title),
                    ResourceText.getString(R.string.error_network_not_found_dialog_msg));
        } else {
            f.showProgress(null, f.getString(R.string.msg_progress_dialog_headers));
            Tasks.call(f.driveService.executor,
                    new ReadHeaders(f.worksheetName, f.spreadsheetId))
                    .addOnSuccessListener(new OnSuccessListener<List<String>>() {
                        // The headers are copied into an ArrayList for checkLocaleMatch, and only
                        // a result of 0 is passed on as true.
                        @Override
                        public void onSuccess(List<String> headers) {
                            // The sheet syncs only when its header row holds the column labels
                            // of one of the app's languages.
                            new GoogleSignInSuccessListener(f, 1).onSuccess(
                                    ConfigGoogleDriveFragment.checkLocaleMatch(new ArrayList<>(headers)) == 0);
                        }
                    })
                    .addOnFailureListener(new WorksheetFailureListener(f, 3));
        }
    }
}
