/*
 * Builds one spreadsheet row from a DocumentEntry and appends it below the existing table on the
 * named sheet through the shared Sheets client held in GoogleServices. The row has twelve cells,
 * matching columns A to L of the range. Only mode 0 fills the row; any other mode returns false
 * without a request. Missing fields become empty strings so later cells keep their column, and
 * parse or network failures are rethrown to the caller.
 */
package app.google.sheets;

import com.google.api.services.sheets.v4.model.AppendValuesResponse;
import com.google.api.services.sheets.v4.model.ValueRange;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;

import se.galvitro.app.android.business.premium.database.entity.DocumentEntry;

/**
 * Callable task that appends a document entry as a row to the end of a given sheet.
 */
public final class AppendDocumentRow implements Callable<Boolean> {
    // Sheet name
    public final String sheetName;
    // Mode
    public final int mode;
    // Document to add to spreadsheet
    public final DocumentEntry entry;
    // ID of spreadsheet
    public final String spreadsheetId;

    /**
     * Constructor
     * @param mode Mode
     * @param sheetName Sheet name
     * @param spreadsheetId ID of spreadsheet
     * @param entry Document to add to spreadsheet
     */
    public AppendDocumentRow(int mode, String sheetName, String spreadsheetId, DocumentEntry entry) {
        this.sheetName = sheetName;
        this.mode = mode;
        this.entry = entry;
        this.spreadsheetId = spreadsheetId;
    }

    /**
     * Returns true only after a row was built and the append request ran without throwing.
     */
    @Override
    public Boolean call() throws IOException, ParseException {

        DocumentEntry document = entry;
        String spreadsheetId = AppendDocumentRow.this.spreadsheetId;
        List<Object> row;
        List<List<Object>> data = new ArrayList<>();
        Boolean result = false;
        String range;

        row = new ArrayList<>();

        // Operation parameters
        ValueRange body = new ValueRange();
        // Covers the twelve columns A to L; with append, the API finds the table in this range and
        // writes after its last row.
        range = sheetName + "!A1:L1";

        try {

            // Initializations
            data.clear();
            row.clear();

        } catch (Exception ex) {
            ex.getMessage();
            throw ex;
        }

        // Only mode 0 is handled; for any other mode result stays false and the append below is
        // skipped.
        switch (mode) {

            case 0:

                try {

                    // Each null field is written as an empty string so later values stay in their
                    // column.
                    if (document.getFirstName() != null) row.add(document.getFirstName()); else row.add("");
                    if (document.getSecondName() != null) row.add(document.getSecondName()); else row.add("");
                    if (document.getSurename() != null) row.add(document.getSurename()); else row.add("");
                    if (document.getSecondSurename() != null) row.add(document.getSecondSurename()); else row.add("");
                    if (document.getDocumentId() != null) row.add(document.getDocumentId()); else row.add("");
                    // The text "NotAvailable" is treated like a missing birth date and gives an
                    // empty cell; otherwise the value is parsed and reformatted with the same
                    // pattern, and a parse failure is rethrown.
                    if (document.getBirthDate() != null && !"NotAvailable".equals(document.getBirthDate())) {
                        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-mm-dd");
                        Date date = formatter.parse(document.getBirthDate());
                        String value = formatter.format(date);
                        row.add(value);
                    }
                    else
                        row.add("");
                    if (document.getDocumentCountry() != null) row.add(document.getDocumentCountry()); else row.add("");
                    if (document.getDocumentName() != null) row.add(document.getDocumentName()); else row.add("");
                    // Decimal points become commas, so "59.33" is sent as "59,33"; the same is
                    // done for longitude.
                    if (document.getLatitud() != null) row.add(document.getLatitud().replace(".", ",")); else row.add("");
                    if (document.getLongitud() != null) row.add(document.getLongitud().replace(".", ",")); else row.add("");
                    if (document.getDocumentExtra() != null) row.add(document.getDocumentExtra()); else row.add("");

                    // The entry date becomes day-month-year with a two-digit year, e.g. "05-03-24
                    // 14:07:09".
                    SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yy HH:mm:ss");
                    String dateString = sdf.format(document.getEntryDate());
                    row.add(dateString);

                    // The body holds exactly one row.
                    data.add(row);
                    body.setValues(data);

                    result = true;

                } catch (Exception ex) {
                    ex.getMessage();
                    throw ex;
                }

                break;
        }

        if (result)  {

            // USER_ENTERED makes the sheet parse cells as if typed, and INSERT_ROWS inserts new
            // rows rather than overwriting cells under the table.
            AppendValuesResponse response = GoogleServices.sheets.spreadsheets().values()
                    .append(spreadsheetId, range, body)
                    .setValueInputOption("USER_ENTERED")
                    .setInsertDataOption("INSERT_ROWS")
                    .execute();

            Objects.toString(response);
        }

        return result;
    }
}
