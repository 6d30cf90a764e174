/*
 * Reads the first row of a sheet's columns A to L through the shared Sheets client and returns its
 * cells as strings, in column order. Any failure yields whatever was collected so far, usually an
 * empty list.
 */
package app.google.sheets;

import com.google.api.services.sheets.v4.model.ValueRange;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Callable task that reads headers from sheet.
 */
public final class ReadHeaders implements Callable<List<String> > {

    // Sheet name
    public final String sheetName;
    // ID of spreadsheet
    public final String spreadsheetId;

    /**
     * Constructor
     * @param sheetName Sheet name
     * @param spreadsheetId ID of spreadsheet
     */
    public ReadHeaders(String sheetName, String spreadsheetId) {
        this.sheetName = sheetName;
        this.spreadsheetId = spreadsheetId;
    }

    @Override
    public List<String> call() {

        String spreadsheetId = ReadHeaders.this.spreadsheetId;
        List<String> data = new ArrayList<String>();
        String range = sheetName + "!A1:L1";

        try {

            data.clear();

            ValueRange response = GoogleServices.sheets.spreadsheets().values()
                    .get(spreadsheetId, range)
                    .execute();

            // Only the first returned row is used; an empty sheet has no values, which throws and
            // ends with an empty list.
            for(Object obj : response.getValues().get(0)) {
                obj.toString();
                data.add(obj.toString());
            }

        } catch (Exception ex) {
            // Errors are swallowed, so an empty result can mean no header row or a failed request.
            ex.getMessage();
        }

        return data;
    }
}
