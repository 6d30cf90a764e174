/*
 * Applies the spreadsheet picked in a list dialog to the Google Drive settings screen, then resets
 * the worksheet choice and reloads.
 */
package app.premium.ui;

import android.content.DialogInterface;

import java.util.Map;
import java.util.Set;

public final class SelectOptionListener implements DialogInterface.OnClickListener {
    public final ConfigGoogleDriveFragment owner;
    public final String[] options;
    public final Map valueMap;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        owner.spreadsheetName = options[which];
        owner.tvSpreadsheet.setText(owner.spreadsheetName);

        // The id is found by scanning for an entry whose value equals the chosen name. With
        // duplicate names the last match in iteration order wins; with no match the previous id is
        // kept.
        for (Map.Entry entry : ((Set<Map.Entry>) valueMap.entrySet())) {
            if (((String) entry.getValue()).equals(options[which])) {
                owner.spreadsheetId = (String) entry.getKey();
            }
        }

        // The worksheet choice and sync state are reset before loadSheet runs for the new
        // spreadsheet.
        owner.worksheetName = "";
        owner.setSyncStatus(false);
        owner.setSheetEnabled(true);
        owner.loadSheet();
    }

    public SelectOptionListener(ConfigGoogleDriveFragment owner, String[] options, Map valueMap) {
        this.owner = owner;
        this.options = options;
        this.valueMap = valueMap;
    }
}
