package app.premium.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.supercsv.io.CsvBeanWriter;
import org.supercsv.prefs.CsvPreference;

import app.google.sheets.ExportParams;
import app.google.sheets.ResourceText;
import app.util.UserPreferences;

import se.galvitro.app.android.business.premium.database.entity.DocumentEntry;
import se.galvitro.app.android.exception.TokenNotFoundException;
import se.galvitro.app.android.services.util.GlobalApplication;
import se.galvitro.app.cedula.R;

/**
 * Listener used when the client selects the option to send the documents CSV.
 *
 */
public final class ExportCsvClickListener implements DialogInterface.OnClickListener {
    /**
     * Remember the list of the documents that this option will process.
     */
    public final List<DocumentEntry> documents;

    /**
     * Fragment that contains the view that dispatches the events.
     */
    public final AdminLocalDataFragment owner;

    /**
     * Construct an instance that assigns the parameters of the constructor to their respectively destine.
     *
     * @param owner     Fragment that contains the view that dispatches the events.
     * @param documents Remember the list of the documents that this option will process.
     */
    public ExportCsvClickListener(AdminLocalDataFragment owner, ArrayList<DocumentEntry> documents) {
        this.owner = owner;
        this.documents = documents;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        boolean fileExists = false;
        File file = null;

        // Save CSV Type.
        if (owner.counter.get() >= 0) {
            // A negative counter means no separator was chosen, so 0 is stored instead.
            UserPreferences.setCsvSeparateType(owner.counter.get());
        } else {
            UserPreferences.setCsvSeparateType(0);
        }

        // Save preferences in server.
        try {
            // Preferences are sent after the CSV type is stored so the server receives the new
            // value. Failures are ignored and the export continues.
            owner.sendPreferences();
        } catch (FileNotFoundException | TokenNotFoundException e) {
            e.getMessage();
        }

        // Export CSV logic.
        byte columnCount = 12;
        // Type 1 selects the alternate format and every other value, including -1, selects the
        // default.
        int CSVType = owner.counter.get();
        String CSVFilename = "data.csv";
        File CSVDir = GlobalApplication.appContext.getCacheDir();
        File csvFile = new File(CSVDir, CSVFilename);
        // The writer below opens in append mode, so the old file is deleted first to start the
        // output empty.
        if (csvFile.exists()) {
            csvFile.delete();
        }

        // Create the CSV.
        FileWriter fileWriter = null;
        try {
            fileWriter = new FileWriter(csvFile, true);
        } catch (IOException e) {
            e.getMessage();
        }

        // If the writer could not be opened, no file is written or shared.
        if (fileWriter != null) {
            CsvBeanWriter magicCSVWriter;
            if (CSVType == 1) {
                magicCSVWriter = new CsvBeanWriter(fileWriter, CsvPreference.EXCEL_NORTH_EUROPE_PREFERENCE);
            } else {
                magicCSVWriter = new CsvBeanWriter(fileWriter, CsvPreference.STANDARD_PREFERENCE);
            }
            boolean writeFailed = false;
            try {
                // Header.
                String[] columns = new String[columnCount];
                // columnCount is 12, so COLUMN_LABEL_IDS needs at least 12 entries.
                for (int i = 0; i < columnCount; ++i) {
                    columns[i] = ResourceText.getString(ExportParams.COLUMN_LABEL_IDS[i]);
                }
                magicCSVWriter.writeHeader(columns);

                // Body.
                for (DocumentEntry entry : documents) {
                    entry.getBirthDate();
                    // Missing or "NotAvailable" birth dates are replaced with localized text. This
                    // changes the entries in the list itself, not copies.
                    if (entry.getBirthDate() == null || "NotAvailable".equals(entry.getBirthDate())) {
                        entry.setBirthDate(ResourceText.getString(R.string.msg_document_data_not_available));
                    }
                    // Values are written in COLUMN_KEYS order, which is paired with the header
                    // labels by position.
                    magicCSVWriter.write(entry, ExportParams.COLUMN_KEYS);
                }
            } catch (IOException e) {
                writeFailed = true;
                e.getMessage();
            }

            try {
                // Close runs even after a write error, so the writer is always released. The file
                // is marked ready only if every write and the close succeed.
                magicCSVWriter.close();
                if (!writeFailed && csvFile.exists()) {
                    fileExists = true;
                }
            } catch (IOException e) {
                e.getMessage();
            }
        }

        if (fileExists) {
            file = csvFile;
        }

        // The file is shared through a content URI with a read grant, because it sits in the app's
        // private cache directory.
        if (file != null) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/csv");
            Uri fileUri = FileProvider.getUriForFile(GlobalApplication.appContext, "se.galvitro.app.android.premium.fileprovider",
                    file);
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
            owner.startActivity(Intent.createChooser(shareIntent, owner.getString(R.string.msg_send_csv)));
        }
    }
}
