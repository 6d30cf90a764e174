/*
 * Reacts to a pick in the worksheet list. The chosen name goes into the fragment's worksheetName
 * and its label. If a network is available, an IsSheetEmpty call runs on the Drive service
 * executor. Its result goes to WorksheetCheckSuccessListener and a failure goes to
 * WorksheetFailureListener in mode 1.
 */
package app.premium.ui;

import android.content.DialogInterface;

import com.google.android.gms.tasks.Tasks;

import app.google.sheets.IsSheetEmpty;
import app.google.sheets.ResourceText;
import app.util.NetworkUtils;
import se.galvitro.app.cedula.R;

/*
  Worksheet choice listener: stores the chosen worksheet and checks whether it is empty
 */
public final class OptionSelectListener implements DialogInterface.OnClickListener {
    public final ConfigGoogleDriveFragment fragment;
    public final String[] options;
    public OptionSelectListener(ConfigGoogleDriveFragment f, String[] opts) { fragment = f; options = opts; }
    @Override public void onClick(DialogInterface dialog, int which) {
        ConfigGoogleDriveFragment f = fragment;
        // which is the tapped row's index, so options must match the dialog's list order. The name
        // is stored even when the network check below fails.
        f.worksheetName = options[which];
        f.tvWorksheet.setText(f.worksheetName);
        if (!NetworkUtils.isNetworkAvailable()) {
            f.showErrorDialog(ResourceText.getString(R.string.error_network_not_found_dialog_title),
                    ResourceText.getString(R.string.error_network_not_found_dialog_msg));
        } else {
            Tasks.call(f.driveService.executor,
                    new IsSheetEmpty(f.spreadsheetId, f.worksheetName))
                    .addOnSuccessListener(new WorksheetCheckSuccessListener(f))
                    .addOnFailureListener(new WorksheetFailureListener(f, 1));
        }
    }
}
