/*
 * Fetches a spreadsheet's metadata through the shared Sheets client and returns a map from each
 * sheet's numeric ID, as text, to its title, e.g. "0" to "Sheet1". Failures are rethrown to the
 * caller.
 */
package app.google.sheets;

import com.google.api.services.sheets.v4.model.Sheet;
import com.google.api.services.sheets.v4.model.Spreadsheet;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Callable task that gets sheets within a spreadsheet (IDs, names).
 */
public final class ListSheets implements Callable<Map<String, String> > {
    // ID of spreadsheet
    public final String spreadsheetId;

    /**
     * Constructor
     * @param spreadsheetId ID of spreadsheet
     */
    public ListSheets(String spreadsheetId) {
        this.spreadsheetId = spreadsheetId;
    }

    @Override
    public Map<String, String> call() throws IOException {

        String spreadsheetId = ListSheets.this.spreadsheetId;

        Map<String, String> data = new HashMap<String, String>();

        try {

            data.clear();

            // The spreadsheet get call returns metadata, including each sheet's properties, rather
            // than cell values.
            Spreadsheet result = GoogleServices.sheets.spreadsheets().get(spreadsheetId)
                    .execute();

            List<Sheet> sheets = result.getSheets();

            if (!sheets.isEmpty()) {

                for (Sheet sheet : sheets) {

                    String sheetName = sheet.getProperties().getTitle();
                    Integer sheetId = sheet.getProperties().getSheetId();

                    // HashMap keys give no tab order.
                    data.put(sheetId.toString(), sheetName);
                }
            }

        } catch (Exception ex) {
            ex.getMessage();
            throw ex;
        }

        return data;
    }
}
