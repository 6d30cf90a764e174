/*
 * Exports text rows off the main thread in a format chosen by exportType: 1 writes pretty-printed
 * JSON to a cache file, 2 renders a paginated PDF into a caller-supplied Uri, and 3 writes plain
 * text to the same cache file. onPreExecute shows a spinner, doInBackground produces the output,
 * and onPostExecute dismisses it and then shares the file, opens the PDF or shows an error toast.
 * The file field carries the cache file from the background step to shareFile.
 */
package app.google.sheets;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import app.lookup.PatternUtil;
import app.services.AnalyticsTracker;
import app.util.PreferenceStore;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Writer;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import se.galvitro.app.android.actividades.DetailFragment;
import se.galvitro.app.android.actividades.HomeActivity;
import se.galvitro.app.android.actividades.helper.DocumentHelper;
import se.galvitro.app.android.services.util.GlobalApplication;
import se.galvitro.app.cedula.R;

public final class ReportExportTask extends AsyncTask<Void, Void, String> {
    public static final int TYPE_NONE = 0;
    /**
     * 1 means JSON, 2 PDF and 3 plain text; every other value, TYPE_NONE included, falls to the
     * default case and ends as a failed export.
     */
    public final int exportType;
    /**
     * Each string becomes one output line in the text and PDF exports; the JSON export serialises
     * the whole list as an array of strings.
     */
    public final List<String> rows;
    public final String query;
    /**
     * Destination of the PDF export only; types 1 and 3 ignore it, and type 2 fails at once when
     * it is null.
     */
    public final Uri uri;
    public final GlobalApplication application;
    /**
     * Held weakly so the task does not keep the activity alive; get() may return null once the
     * activity is gone.
     */
    public final WeakReference<Activity> activityRef;
    /**
     * Created in onPreExecute and may stay null if building it threw, which is why onPostExecute
     * checks it.
     */
    public ProgressDialog progressDialog;
    /**
     * Set only by types 1 and 3 to the cache file; for PDFs it stays null, so shareFile sends
     * nothing.
     */
    public File file;

    public ReportExportTask(HomeActivity homeActivity, int exportType, String query, ArrayList<String> rows, Uri uri) {
        application = (GlobalApplication) GlobalApplication.appContext;
        activityRef = new WeakReference<>(homeActivity);
        this.exportType = exportType;
        this.query = query;
        this.rows = rows;
        this.uri = uri;
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
        // Any exception while creating or showing the dialog is swallowed, so the export still
        // starts.
        try {
            new Handler(Looper.getMainLooper()).post(() -> {
            });
            progressDialog = new ProgressDialog(activityRef.get());
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage(ResourceText.getString(R.string.msg_content_progress));
            progressDialog.setCancelable(false);
            progressDialog.show();
        } catch (Exception ignored) {
        }
    }

    /**
     * Returns null on any failure and a non-null marker on success; the markers differ in case (OK
     * and Ok), but onPostExecute only tests for null.
     */
    @Override
    public final String doInBackground(Void... voids) {
        String qr = query;
        List<String> rws = rows;
        GlobalApplication app = application;
        switch (exportType) {
            case 1:
                try {
                    app.getAnalyticsTracker();
                    AnalyticsTracker.logCategorizedEvent("Exportar", null,
                            "Clic Exportar", "Exportar consulta json");
                    // Locale.US keeps the timestamp in ASCII digits whatever the device locale.
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy_MM_dd_HHmmss", Locale.US);
                    String date = dateFormat.format(Calendar.getInstance().getTime());
                    Gson gson = new GsonBuilder().setPrettyPrinting().create();
                    String json = gson.toJson(rws);
                    // JSON and text exports share this cache file name, so each new export
                    // replaces the previous file.
                    file = new File(GlobalApplication.appContext.getCacheDir(), "datos.txt");
                    if (file.exists()) {
                        //noinspection ResultOfMethodCallIgnored
                        file.delete();
                    }
                    // Header layout: title, space, timestamp, CRLF; then subtitle, space, query,
                    // *** and two CRLFs. A query abc therefore yields a subtitle line ending in
                    // abc*** followed by a blank line before the body.
                    try (Writer writer = new FileWriter(file)) {
                        writer
                                .append(ResourceText.getString(R.string.msg_generate_source_report_async_title_json))
                                .append(" ").append(date).append("\r\n");
                        writer
                                .append(ResourceText.getString(R.string.msg_generate_source_report_async_subtitle_json))
                                .append(" ").append(qr).append("***").append("\r\n").append("\r\n");
                        writer.append(json);
                        writer.flush();
                    } catch (IOException ex) {
                        return null;
                    }
                    return "OK";
                } catch (Exception ex) {
                    return null;
                }
            case 2:
                if (uri == null) {
                    return null;
                }
                try {
                    String rawUri = uri.toString();
                    // Stored before the PDF is built, so the preference keeps this Uri even if the
                    // export then fails.
                    PreferenceStore.savePreference("uri_selected_source_report", rawUri);
                    app.getAnalyticsTracker();
                    AnalyticsTracker.logCategorizedEvent("Exportar", null,
                            "Clic Exportar", "Exportar consulta pdf");
                    PdfDocument document = createPdf();
                    // If the activity has been collected, get() yields null and the resulting
                    // exception reaches the outer catch, which returns null.
                    try (OutputStream outputStream = activityRef.get().getContentResolver().openOutputStream(uri)) {
                        if (outputStream == null) {
                            return null;
                        }
                        document.writeTo(outputStream);
                    } catch (IOException ex) {
                        return null;
                    } finally {
                        // Runs on every path after createPdf succeeded, including the early return
                        // for a null stream, so the document's resources are released.
                        document.close();
                    }
                    return "Ok";
                } catch (Exception ex) {
                    return null;
                }
            case 3:
                try {
                    app.getAnalyticsTracker();
                    AnalyticsTracker.logCategorizedEvent("Exportar", null,
                            "Clic Exportar", "Exportar consulta txt");

                    StringBuilder readings = new StringBuilder();
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy_MM_dd_HHmmss", Locale.US);
                    String date = dateFormat.format(Calendar.getInstance().getTime());
                    // Each row ends with CRLF; an empty row list produces a file holding only the
                    // title line, the subtitle line and a blank line.
                    for (String row : rws) {
                        readings.append(row).append("\r\n");
                    }
                    file = new File(GlobalApplication.appContext.getCacheDir(), "datos.txt");
                    if (file.exists()) {
                        //noinspection ResultOfMethodCallIgnored
                        file.delete();
                    }
                    try (Writer writer = new FileWriter(file)) {
                        writer
                                .append(ResourceText.getString(R.string.msg_generate_source_report_async_title_json))
                                .append(" ").append(date).append("\r\n");
                        writer
                                .append(ResourceText.getString(R.string.msg_generate_source_report_async_subtitle_json))
                                .append(" ").append(qr).append("***").append("\r\n").append("\r\n");
                        writer.append(readings.toString());
                        writer.flush();
                    } catch (IOException ex) {
                        return null;
                    }
                    return "OK";
                } catch (Exception ex) {
                    return null;
                }
            default:
                return null;
        }
    }

    /**
     * Draws the header, logo and rows onto pages of 612 by 790 units and returns the document with
     * every page finished; the caller writes and closes it. PdfDocument requires API level 19.
     */
    @TargetApi(19)
    public final PdfDocument createPdf() {
        String creationDatePdf;
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy_MM_dd_HHmmss", Locale.US);
        Calendar calendar = Calendar.getInstance();
        creationDatePdf = formatter.format(calendar.getTime());
        PdfDocument pdfDocument = new PdfDocument();
        int pageNumber = 1;
        PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(612, 790, pageNumber).create();
        PdfDocument.Page myPage = pdfDocument.startPage(pageInfo);
        Canvas canvas = myPage.getCanvas();
        Paint paintTitle = new Paint();
        paintTitle.setTextSize(16);
        paintTitle.setColor(Color.BLACK);
        paintTitle.setTypeface(Typeface.DEFAULT_BOLD);
        canvas.drawText(ResourceText.getString(R.string.msg_generate_source_report_async_title_pdf), 45, 35, paintTitle);
        canvas.drawText(ResourceText.getString(R.string.msg_generate_source_report_async_subtitle_pdf) + " " + query, 45, 55, paintTitle);
        Paint paintTime = new Paint();
        paintTime.setTextSize(12);
        paintTime.setColor(Color.BLACK);
        canvas.drawText(creationDatePdf, 325, 35, paintTime);
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inScaled = false; // lets load a bitmap in its original size.
        // Uses the live activity's resources, so a collected activity or a failed decode throws
        // here or at setDensity, which doInBackground turns into a null result.
        Bitmap myLogo = BitmapFactory.decodeResource(activityRef.get().getResources(), R.drawable.ic_pdf_export, options);
        myLogo.setDensity(640); //setting the density of the bitmap which is 640 dpi
        // Pre-concatenation applies the scale before the translation: the logo shrinks to 6% and
        // its top-left lands at (10, 18), so a 1000-pixel-wide image is drawn 60 units wide.
        Matrix m = new Matrix();
        m.preTranslate(10, 18);
        m.preScale(0.06f, 0.06f);
        Paint paint = new Paint();
        canvas.setDensity(640); //setting the density of the canvas, same as bitmap
        canvas.drawBitmap(myLogo, m, paint);
        Paint paintReaderInfo = new Paint();
        paintReaderInfo.setColor(Color.BLACK);
        paintReaderInfo.setTextSize(10);
        ArrayList<String> rowsPdf = new ArrayList<>(rows);
        if (activityRef != null) {
            //noinspection ConstantConditions
            if (((HomeActivity) activityRef.get()).getSupportFragmentManager() != null
                    && ((HomeActivity) activityRef.get()).getSupportFragmentManager().getFragments() != null
                    && ((HomeActivity) activityRef.get()).getSupportFragmentManager().getFragments().get(0) != null
                    && ((HomeActivity) activityRef.get()).getSupportFragmentManager().getFragments().get(0).getClass().getCanonicalName() != null
                    && ((HomeActivity) activityRef.get()).getSupportFragmentManager().getFragments().get(0).getClass().getCanonicalName().equals(DetailFragment.class.getCanonicalName())) {
                // Only when the activity's first fragment is a DetailFragment: row 6, if it holds
                // newlines, is removed from the copy and its lines are appended at the end of the
                // list rather than at index 6.
                if (rowsPdf.size() > 6 && rowsPdf.get(6) != null && rowsPdf.get(6).contains("\n")) {
                    String firstRowGrouped = rowsPdf.get(6); // replace it with one row per line: 0..n
                    rowsPdf.remove(6);
                    // The pattern (.*?)\n captures only text that ends in a newline, so for
                    // a\nb\n\nc the pieces are a, b and an empty one, which is skipped, and the
                    // trailing c is not captured.
                    int matches = PatternUtil.countMatches(firstRowGrouped, "(.*?)\\n");
                    for (int i = 0; i < matches; i++) {
                        String readerRow = PatternUtil.findGroup(i, 1, firstRowGrouped, "(.*?)\\n");
                        if (readerRow != null && !readerRow.isEmpty()) {
                            rowsPdf.add(readerRow);
                        }
                    }
                }
            }
        }
        // The first page starts at baseline 75 with a budget of 715, later pages at 20 with 770,
        // and each row uses 10. A page breaks once the budget drops below 15, so the first page
        // holds 71 rows (last at 775) and later pages 76 (last at 770).
        int yAxis = 75;
        int maxLines = 715;
        int remaining = rowsPdf.size();
        for (String row : rowsPdf) {
            canvas.drawText(row, 10, yAxis, paintReaderInfo);
            yAxis = yAxis + 10;
            maxLines = maxLines - 10;
            remaining--;
            // The remaining check stops an empty page from being started when the last row exactly
            // fills one.
            if (maxLines < 15 && remaining > 0) {
                pdfDocument.finishPage(myPage);
                yAxis = 20;
                maxLines = 770;
                pageNumber++;
                pageInfo = new PdfDocument.PageInfo.Builder(612, 790, pageNumber).create();
                myPage = pdfDocument.startPage(pageInfo);
                canvas = myPage.getCanvas();
            }
        }
        // Closes the last page, which with no rows is the first page holding only the header and
        // logo.
        pdfDocument.finishPage(myPage);
        myLogo.recycle();
        return pdfDocument;
    }

    @Override
    public final void onPostExecute(String result) {
        super.onPostExecute(result);
        // Runs on the main thread; the spinner is dismissed before the activity check, so it
        // closes even when no further feedback can be shown.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        if (result != null) {
            switch (exportType) {
                case 1:
                    shareFile();
                    break;
                case 2:
                    try {
                        // Hands the written Uri to DocumentHelper with the PDF MIME type; when no
                        // installed app can open it, a short toast reports the error instead.
                        DocumentHelper.openUri(activity, uri, "application/pdf");
                    } catch (ActivityNotFoundException ex) {
                        Toast.makeText(activity, ResourceText.getString(R.string.msg_generate_source_report_async_error_open_file), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 3:
                    shareFile();
                    break;
            }
        } else {
            Toast.makeText(activity, ResourceText.getString(R.string.msg_generate_source_report_async_error_export), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Offers the cache file through a share chooser and does nothing when no file was written or
     * the activity is gone.
     */
    public final void shareFile() {
        Activity activity = activityRef.get();
        if (file != null && activity != null) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            // The authority string must match a FileProvider declared for the app, with the file
            // inside a path that provider exposes, or getUriForFile throws. This local uri shadows
            // the PDF uri field.
            Uri uri = FileProvider.getUriForFile(GlobalApplication.appContext, "se.galvitro.app.android.premium.fileprovider", file);
            // Lets the receiving app read the content Uri without any storage permission of its
            // own.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            activity.startActivity(Intent.createChooser(intent, ResourceText.getString(R.string.msg_generate_source_report_async_title_chooser_send)));
        }
    }
}
