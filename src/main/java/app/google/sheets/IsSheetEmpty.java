package app.google.sheets;

import com.google.api.services.sheets.v4.model.ValueRange;

import java.util.concurrent.Callable;

/**
 * Callable task that checks whether a sheet is empty or not.
 */
public final class IsSheetEmpty implements Callable<Boolean> {

    // ID of spreadsheet
    public final String spreadsheetId;
    // Range on spreadsheet
    public final String range;

    /**
     * Constructor
     * @param spreadsheetId ID of spreadsheet
     * @param range Range on spreadsheet
     */
    public IsSheetEmpty(String spreadsheetId, String range) {
        this.spreadsheetId = spreadsheetId;
        this.range = range;
    }

    @Override
    public Boolean call() {

        String spreadsheetId = IsSheetEmpty.this.spreadsheetId;
        String range = IsSheetEmpty.this.range;

        // Starts as true; a failed request is rethrown rather than reported as empty.
        boolean result = true;

        try {

            ValueRange response = GoogleServices.sheets.spreadsheets().values()
                    .get(spreadsheetId, range)
                    .execute();

            // The API leaves values null for a range with no data, so null and an empty list both
            // mean empty.
            boolean isEmpty = (response.getValues() == null ||
                    response.getValues().size() == 0);
            result = isEmpty;

        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }


        return result;
    }
}
