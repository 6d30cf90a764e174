/*
 * Appends a caller-supplied array of strings as one row at the end of a sheet's table, using the
 * shared Sheets client in GoogleServices. Only mode 1 sends a request. Any failure is swallowed
 * and reported as false.
 */
package app.google.sheets;

import com.google.api.services.sheets.v4.model.AppendValuesResponse;
import com.google.api.services.sheets.v4.model.ValueRange;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;

/**
 * Callable task that appends row to the end of a given sheet.
 */
public final class AppendRow implements Callable<Boolean> {
    // Sheet name
    public final String sheetName;
    // Mode
    public final int mode;
    // Data to add to spreadsheet
    public final String[] values;
    // ID of spreadsheet
    public final String spreadsheetId;

    /**
     * Constructor
     * @param mode Mode
     * @param sheetName Sheet name
     * @param spreadsheetId ID of spreadsheet
     * @param values Values to add to spreadsheet
     */
    public AppendRow(int mode, String sheetName, String spreadsheetId, String[] values) {
        this.sheetName = sheetName;
        this.mode = mode;
        this.values = values;
        this.spreadsheetId = spreadsheetId;
    }

    /**
     * Returns true only when mode is 1 and the append request completed.
     */
    @Override
    public Boolean call() {

        String[] values = AppendRow.this.values;
        String spreadsheetId = AppendRow.this.spreadsheetId;
        List<Object> row;
        List<List<Object>> data = new ArrayList<>();
        Boolean result = false;
        String range;

        row = new ArrayList<>();

        // Operation parameters
        ValueRange body = new ValueRange();
        range = sheetName + "!A1:L1";

        try {

            // Initializations
            data.clear();
            row.clear();

        } catch (Exception ex) {
            ex.getMessage();
            return false;
        }

        switch (mode) {

            case 1:

                try {

                    // Array order becomes column order, so values[0] lands in the first column of
                    // the table.
                    row.addAll(Arrays.asList(values));

                    // A null element throws here, which the catch turns into a false result before
                    // any request is sent.
                    for(Object obj : row) obj.toString();

                    data.add(row);
                    body.setValues(data);

                    // Values are parsed as if typed, and new rows are inserted after the last row
                    // of the table found in A1:L1.
                    AppendValuesResponse response = GoogleServices.sheets.spreadsheets().values()
                            .append(spreadsheetId, range, body)
                            .setValueInputOption("USER_ENTERED")
                            .setInsertDataOption("INSERT_ROWS")
                            .execute();

                    Objects.toString(response);

                    result = true;

                } catch (Exception ex) {
                    ex.getMessage();
                    return false;
                }

                break;
        }

        return result;
    }
}
