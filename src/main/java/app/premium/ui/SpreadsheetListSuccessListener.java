/*
 * Handles the result of listing spreadsheets for ConfigGoogleDriveFragment, whose progress
 * indicator is dismissed first on every call. A null map is treated as a failed listing and shows
 * a Drive error dialog. An empty map shows an information dialog, and otherwise the map's values
 * become the rows of a selection list.
 */
package app.premium.ui;

import com.google.android.gms.tasks.OnSuccessListener;

import java.util.Map;

import se.galvitro.app.android.actividades.HomeActivity;
import se.galvitro.app.android.actividades.helper.DialogUtils;
import se.galvitro.app.cedula.R;
import app.google.sheets.ResourceText;

public final class SpreadsheetListSuccessListener implements OnSuccessListener<Map<String, String>> {
    public final ConfigGoogleDriveFragment owner;

    public SpreadsheetListSuccessListener(ConfigGoogleDriveFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Map<String, String> stringStringMap) {
        ConfigGoogleDriveFragment owner = this.owner;
        owner.dismissProgress();

        if (stringStringMap == null) {
            DialogUtils.showDialogWithButton(owner.homeActivity, null, ResourceText.getString(R.string.title_drive_error), ResourceText.getString(R.string.msg_drive_list_spreadsheet_error), null);
        } else if (stringStringMap.size() < 1) {
            HomeActivity homeActivity = owner.homeActivity;
            String title = ResourceText.getString(R.string.information);
            String message;

            // Without a known user email, the message joins the alternate first part, the second
            // part and the support contact. With an email, the address is placed between the first
            // and second parts, separated by spaces.
            if (owner.userEmail == null || owner.userEmail.isEmpty()) {
                message = ResourceText.getString(R.string.string_spreadsheet_list_empty_msg_1_1) +
                        ResourceText.getString(R.string.string_spreadsheet_list_empty_msg_2) +
                        " soporte@vendor.example";
            } else {
                message = ResourceText.getString(R.string.string_spreadsheet_list_empty_msg_1) + " " +
                        owner.userEmail + " " +
                        ResourceText.getString(R.string.string_spreadsheet_list_empty_msg_2) +
                        " soporte@vendor.example";
            }

            DialogUtils.showInfoDialog(homeActivity, title,
                    message, null);
        } else {
            // Titles are copied in the map's iteration order, so the row order depends on the map
            // implementation, and duplicate values appear twice. SelectOptionListener receives
            // both the titles and the full map to handle the choice.
            String[] items = new String[stringStringMap.size()];
            int i = 0;

            for (Map.Entry<String, String> entry : stringStringMap.entrySet()) {
                items[i] = entry.getValue();
                i++;
            }

            DialogUtils.showListDialog(owner.homeActivity, ResourceText.getString(R.string.selecciona_libro),
                    items, new SelectOptionListener(owner, items, stringStringMap));
        }
    }
}
