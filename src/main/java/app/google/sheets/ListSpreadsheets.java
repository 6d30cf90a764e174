/*
 * Lists every spreadsheet file visible through the shared Drive client, page by page, and returns
 * a map from file ID to file name. Failures are rethrown to the caller.
 */
package app.google.sheets;

import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.FileList;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Callable task that lists the spreadsheets visible to the user (IDs, names).
 */
public final class ListSpreadsheets implements Callable<Map<String, String> > {
    // Google services object
    public final GoogleServices services;

    /**
     * Constructor
     * @param services Google services object
     */
    public ListSpreadsheets(GoogleServices services) {
        this.services = services;
    }

    @Override
    public Map<String, String> call() throws IOException {

        Map<String, String> data = new HashMap<String, String>();

        try {

            data.clear();

            String pageToken = null;
            do {
            // The query keeps only files of the spreadsheet MIME type; the first request passes a
            // null page token.
            FileList result = GoogleServices.drive.files().list()
                    .setQ("mimeType = 'application/vnd.google-apps.spreadsheet'")
                    .setPageToken(pageToken)
                    .execute();

            List<File> files = result.getFiles();

            if (!files.isEmpty()) {

                for (File file : files) {

                    String fileName = file.getName();
                    String fileId = file.getId();

                    // Keys are file IDs, so two spreadsheets with the same name both appear.
                    data.put(fileId, fileName);
                }
            }

            // A null next-page token ends the loop; any other value fetches the following page.
            pageToken = result.getNextPageToken();
            } while (pageToken != null);

        } catch (Exception ex) {
            ex.getMessage();
            throw ex;
        }

        return data;
    }
}
