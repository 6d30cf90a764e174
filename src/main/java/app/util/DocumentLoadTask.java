/*
 * Runs as an AsyncTask that turns a picked image, or a barcode that was already read, into a
 * Document and then sends the user on based on the result. onPreExecute shows a spinner.
 * doInBackground either parses barcodeResult directly or calls loadDocument, which decodes the
 * image, downscales it, makes it grayscale and scans it. Any failure is recorded in errorCode.
 * onPostExecute reads errorCode and the returned Document to choose an alert, a form flow or a
 * not-found dialog. The spinner is shared through the static DialogUtils.progressDialog and copied
 * into this task's field so that it can be dismissed later.
 */
package app.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.appcompat.app.AppCompatActivity;

import app.barcode.BarcodeResult;
import app.google.sheets.ResourceText;
import app.google.sheets.TemplateFiller;
import app.premium.ui.AdditionalInfoDialog;
import app.services.LocationTracker;
import app.text.TextBuilder;
import readers.DocumentReaders;

import com.manateeworks.BarcodeScanner;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import se.galvitro.app.android.business.premium.PreferenceVO;
import se.galvitro.app.android.data.documents.Document;
import se.galvitro.app.android.data.person.Person;
import se.galvitro.app.android.services.util.GlobalApplication;
import se.galvitro.app.cedula.R;

public final class DocumentLoadTask extends AsyncTask<Uri, Void, Document> {
    /**
     * Public so callers can test errorCode. The other codes are private and are told apart only in
     * onPostExecute.
     */
    public static final int NO_ERROR = 0;
    private static final int ERROR_IO_EXCEPTION = 1;
    private static final int ERROR_OUT_OF_MEMORY = 2;
    private static final int ERROR_UNKNOWN_EXCEPTION = 3;
    /**
     * Held weakly so a running task does not keep a destroyed activity alive. Every use calls
     * get() again.
     */
    public final WeakReference<AppCompatActivity> activityRef;
    /**
     * Written only by doInBackground and read by onPostExecute. It stays NO_ERROR when a null
     * Document just means no barcode was found.
     */
    public int errorCode;
    /**
     * Set in onPreExecute from the shared helper dialog and dismissed in every branch of
     * onPostExecute.
     */
    public ProgressDialog progressDialog;
    /** A barcode the capture screen has already read: parsed as it is, with no image to decode. */
    public BarcodeResult barcodeResult;

    public DocumentLoadTask(AppCompatActivity appCompatActivity) {
        this.errorCode = NO_ERROR;
        this.activityRef = new WeakReference<>(appCompatActivity);
    }

    /**
     * Decodes the image at data, keeps one byte per pixel as its gray level, scans the result for
     * a barcode and hands a recognised barcode to DocumentReaders. Returns null when no barcode is
     * found or its type is not mapped. An IOException from decoding propagates to doInBackground.
     */
    public final Document loadDocument(Uri data) throws IOException {
        Bitmap bitmap;
        byte[] result;
        BarcodeScanner.b_2 mwResult = null;
        // ImageDecoder is available from API 28. Older devices use the MediaStore helper instead.
        if (Build.VERSION.SDK_INT >= 28) {
            ImageDecoder.Source source = ImageDecoder.createSource(this.activityRef.get().getContentResolver(), data);
            bitmap = ImageDecoder.decodeBitmap(source, new ImageHeaderListener());
        } else {
            bitmap = MediaStore.Images.Media.getBitmap(this.activityRef.get().getContentResolver(), data);
        }
        // keep the longer edge at most 3000 px, preserving the aspect ratio
        try {
            // Portrait or square branch. A 2000x6000 image gives scaledWidth = (int)(3000 *
            // 2000/6000) = 1000, so it becomes 1000x3000.
            if (bitmap.getHeight() >= bitmap.getWidth()) {
                if (bitmap.getHeight() > 3000) {
                    double width = (double) bitmap.getWidth();
                    double height = (double) bitmap.getHeight();
                    Double.isNaN(width);
                    Double.isNaN(width);
                    Double.isNaN(width);
                    Double.isNaN(width);
                    Double.isNaN(width);
                    Double.isNaN(width);
                    Double.isNaN(width);
                    Double.isNaN(width);
                    Double.isNaN(height);
                    Double.isNaN(height);
                    Double.isNaN(height);
                    Double.isNaN(height);
                    int scaledWidth = (int) (3000 * (width / height));
                    bitmap = Bitmap.createScaledBitmap(bitmap, scaledWidth, 3000, false);
                }
            } else if (bitmap.getWidth() > 3000) {
                double height2 = (double) bitmap.getHeight();
                double width2 = (double) bitmap.getWidth();
                Double.isNaN(height2);
                Double.isNaN(height2);
                Double.isNaN(height2);
                Double.isNaN(height2);
                Double.isNaN(height2);
                Double.isNaN(height2);
                Double.isNaN(height2);
                Double.isNaN(height2);
                Double.isNaN(width2);
                Double.isNaN(width2);
                Double.isNaN(width2);
                Double.isNaN(width2);
                int scaledHeight = (int) (3000 * (height2 / width2));
                bitmap = Bitmap.createScaledBitmap(bitmap, 3000, scaledHeight, false);
            }
        } catch (Exception unusedException) {
            //Exception toBeLooked: unusedException esta llegando sin uso
        }
        // If scaling threw, the unscaled bitmap is used from here on.
        int width2 = bitmap.getWidth();
        int height2 = bitmap.getHeight();
        // Sized for four bytes per pixel, so copyPixelsToBuffer fills it with one 4-byte group per
        // pixel, in row order.
        byte[] array = new byte[(bitmap.getWidth() * bitmap.getHeight() * 4)];
        bitmap.copyPixelsToBuffer(ByteBuffer.wrap(array));
        int width3 = bitmap.getWidth();
        int height3 = bitmap.getHeight();
        byte[] gsadat = new byte[(width3 * height3)];
        // Keeps byte 1 of each 4-byte pixel as its gray level; for an ARGB_8888 bitmap that byte
        // is green. For example, pixel (x=2, y=1) in a 10-pixel-wide image becomes gsadat[12],
        // read from array[49].
        for (int y = 0; y < height3; y++) {
            for (int x = 0; x < width3; x++) {
                gsadat[(y * width3) + x] = array[(((y * width3) + x) * 4) + 1];
            }
        }
        // Recycled once gsadat holds the data, which frees the pixel memory before scanning. The
        // bitmap must not be used after this line.
        bitmap.recycle();
        // width2 and height2 were read after scaling, so they match the row length and row count
        // of gsadat.
        byte[] barcodedat = BarcodeScanner.MWBscanGrayscaleImage(gsadat, width2, height2);
        // A result of type 2 is parsed as a list and only its first entry is kept. A result of
        // type 1 is wrapped as a single raw result tagged with MWBgetLastType(). Any other type,
        // or no data, leaves mwResult null.
        if (barcodedat == null || BarcodeScanner.MWBgetResultType() != 2) {
            if (barcodedat != null && BarcodeScanner.MWBgetResultType() == 1) {
                mwResult = new BarcodeScanner.b_2();
                mwResult.a = barcodedat;
                Arrays.toString(barcodedat);
                mwResult.b = BarcodeScanner.MWBgetLastType();
            }
        } else {
            BarcodeScanner.c_2 results = new BarcodeScanner.c_2(barcodedat);
            if (results.b > 0) {
                mwResult = results.a.get(0);
                byte[] result2 = mwResult.a;
            }
        }
        BarcodeResult b = null;
        // Assigns result while checking it, so the code below runs only with a non-null byte
        // array.
        if (!(mwResult == null || (result = mwResult.a) == null)) {
            try {
                new String(result, "UTF-8");
            } catch (UnsupportedEncodingException e2) {
                String str = "";
                for (byte b2 : result) {
                    str = TextBuilder.create(str).append((char) b2).toString();
                }
                e2.getMessage();
            }
            // Only barcode types 12 and 13 are mapped, to BarcodeResult codes 20001 and 20002.
            // Every other type leaves b null, and the check below also clears it for negative
            // types.
            int i = mwResult.b;
            if (i != 12) {
                if (i == 13) {
                    b = new BarcodeResult(20002, result);
                }
            } else {
                b = new BarcodeResult(20001, result);
            }
            if (i < 0) {
                b = null;
            }
        }
        // DocumentReaders.read turns the mapped barcode into a Document. Any exception it throws
        // reaches doInBackground.
        if (b != null) {
            return DocumentReaders.read(b);
        }
        return null;
    }

    /**
     * If barcodeResult is already set, image decoding is skipped; otherwise params[0] must be the
     * image Uri. Failures set errorCode and return a null Document. An OutOfMemoryError triggers
     * System.gc() and exactly one retry of the same work. A second OutOfMemoryError sets
     * ERROR_OUT_OF_MEMORY, and other failures in the retry map the same way as in the first
     * attempt.
     */
    @Override
    public final Document doInBackground(Uri[] params) {
        Document documentProcessed = null;
        try {
            documentProcessed = barcodeResult != null ? DocumentReaders.read(barcodeResult) : loadDocument(params[0]);
        } catch (IOException ioException) {
            ioException.getMessage();
            this.errorCode = ERROR_IO_EXCEPTION;
        } catch (Exception exception) {
            exception.getMessage();
            this.errorCode = ERROR_UNKNOWN_EXCEPTION;
        } catch (OutOfMemoryError outOfMemoryError) {
            System.gc();
            try {
                documentProcessed = barcodeResult != null ? DocumentReaders.read(barcodeResult) : loadDocument(params[0]);
            } catch (IOException ioException) {
                ioException.getMessage();
                this.errorCode = ERROR_IO_EXCEPTION;
            } catch (Exception exception) {
                exception.getMessage();
                this.errorCode = ERROR_UNKNOWN_EXCEPTION;
            } catch (OutOfMemoryError outOfMemoryError1) {
                this.errorCode = ERROR_OUT_OF_MEMORY;
            }
        } catch (Throwable throwable) {
            errorCode = ERROR_UNKNOWN_EXCEPTION;
            throwable.getMessage();
        }
        return documentProcessed;
    }

    /**
     * Runs on the UI thread. Each error code dismisses the progress dialog and shows its own
     * message. A Document with no error is wrapped in a Person and sent to GlobalApplication
     * before navigating. A null Document with no error offers cancel, information and report
     * choices.
     */
    @Override
    public final void onPostExecute(Document document) {
        super.onPostExecute(document);
        if (this.errorCode != NO_ERROR) {
            if (errorCode != ERROR_IO_EXCEPTION) {
                if (errorCode != ERROR_OUT_OF_MEMORY) {
                    se.galvitro.app.android.actividades.helper.DialogUtils.dismissDialogSafely(this.progressDialog, this.activityRef.get());
                    DialogUtils.showAlert(this.activityRef.get(), ResourceText.getString(R.string.error_document_unknown));
                } else {
                    se.galvitro.app.android.actividades.helper.DialogUtils.dismissDialogSafely(this.progressDialog, this.activityRef.get());
                    DialogUtils.showAlert(this.activityRef.get(), ResourceText.getString(R.string.error_document_out_of_memory));
                }
            } else {
                se.galvitro.app.android.actividades.helper.DialogUtils.dismissDialogSafely(this.progressDialog, this.activityRef.get());
                DialogUtils.showAlert(this.activityRef.get(), ResourceText.getString(R.string.error_document_input_output));
            }
        } else if (document != null) {
            final Person person = new Person();
            person.setDocument(document);
            GlobalApplication.sendPerson(person);
            // Only the vertical layout checks the additional-info preference. The other layout
            // just opens the read message and saves no entry.
            if (GlobalApplication.isVerticalLayout()) {
                se.galvitro.app.android.actividades.helper.DialogUtils.dismissDialogSafely(this.progressDialog, this.activityRef.get());
                // add_varios_dat opens the home screen with a client form. The URL, send method
                // and person go in extras, and the entry is saved with the current location.
                if (UserPreferences.getInfoAdditionalPreference().getValue().equals("add_varios_dat")) {
                    final Map<String, Object> extras = new HashMap<String, Object>();
                    Bundle data = new Bundle();
                    extras.put("extra_parameter_result", Activity.RESULT_OK);
                    extras.put("extra_parameter_request_code", 1339);
                    extras.put("extra_parameter_title", "Mi formulario");
                    data.putString("extra_parameter_title", "Mi formulario");
                    // Protocol and method are lowercased, so a stored "POST" or "Post" still
                    // selects the post branch below.
                    String protocol = new PreferenceVO("userPref_sendProtocolLoadFormClient", PreferenceStore.getPreference("userPref_sendProtocolLoadFormClient")).getValue().toLowerCase();
                    String serverUrl = UserPreferences.getSendUrlServerClientPreference().getValue();
                    String port = new PreferenceVO("userPref_sendPortLoadFormClient", PreferenceStore.getPreference("userPref_sendPortLoadFormClient")).getValue();
                    String path = new PreferenceVO("userPref_sendPathLoadFormClient", PreferenceStore.getPreference("userPref_sendPathLoadFormClient")).getValue();
                    String parameters = new PreferenceVO("userPref_sendParametersLoadFormClient", PreferenceStore.getPreference("userPref_sendParametersLoadFormClient")).getValue();
                    String method = new PreferenceVO("userPref_sendMethodLoadFormClient", PreferenceStore.getPreference("userPref_sendMethodLoadFormClient")).getValue().toLowerCase();
                    LocationTracker locationTracker = ((GlobalApplication) GlobalApplication.appContext).getLocationTracker(this.activityRef.get());
                    String query;
                    // POST keeps the base URL and sends the person fields, built from the
                    // parameters template, as the body. Any other method puts everything into a
                    // single GET URL.
                    if ("post".equals(method)) {
                        query = TemplateFiller.buildBaseUrl(serverUrl, protocol, port, path);
                        String urlParams = TemplateFiller.buildPersonQuery(parameters, person, locationTracker.latitude, locationTracker.longitude);
                        extras.put("extra_parameter_url", query);
                        data.putString("extra_parameter_url", query);
                        extras.put("extra_parameters_send_method", "post");
                        data.putString("extra_parameters_send_method", "post");
                        extras.put("extra_parameters_post", urlParams);
                        data.putString("extra_parameters_post", urlParams);
                    } else {
                        String urlAction = TemplateFiller.buildPersonUrl(serverUrl, protocol, port, path, parameters, person, locationTracker.latitude, locationTracker.longitude);
                        extras.put("extra_parameter_url", urlAction);
                        data.putString("extra_parameter_url", urlAction);
                        extras.put("extra_parameters_send_method", "get");
                        data.putString("extra_parameters_send_method", "get");
                    }
                    // Latitude and longitude are turned into strings by concatenating them with an
                    // empty string.
                    DocumentEntrySaver.saveDocumentEntry(this.activityRef.get(), document, locationTracker.latitude + "", locationTracker.longitude + "", document.getDetails());
                    extras.put("extra_parameters_open_my_form", true);
                    data.putBoolean("extra_parameters_open_my_form", true);
                    extras.put("extra_parameter_person", person);
                    data.putSerializable("extra_parameter_person", person);
                    se.galvitro.app.android.actividades.helper.NavigationHelper.startHomeActivity(this.activityRef.get(), extras);
                } else if (UserPreferences.getInfoAdditionalPreference().getValue().equals("add_only_dat")) {
                    AdditionalInfoDialog documentDialog = new AdditionalInfoDialog(this.activityRef.get());
                    documentDialog.activity = this.activityRef.get();
                    documentDialog.person = person;
                    documentDialog.show();
                } else if (UserPreferences.getInfoAdditionalPreference().getValue().equals("not_add_info")) {
                    se.galvitro.app.android.actividades.helper.NavigationHelper.openReadMessage(this.activityRef.get(), person, 2, "MESSAGE_NADA");
                    GlobalApplication app = (GlobalApplication) GlobalApplication.appContext;
                    LocationTracker locationTracker = app.getLocationTracker(this.activityRef.get());

                    DocumentEntrySaver.saveDocumentEntry(this.activityRef.get(), document, locationTracker.latitude + "", locationTracker.longitude + "", document.getDetails());
                } else {
                    se.galvitro.app.android.actividades.helper.NavigationHelper.openReadMessage(this.activityRef.get(), person, 2, "MESSAGE_NADA");
                    GlobalApplication app = (GlobalApplication) GlobalApplication.appContext;
                    LocationTracker locationTracker = app.getLocationTracker(this.activityRef.get());

                    DocumentEntrySaver.saveDocumentEntry(this.activityRef.get(), document, locationTracker.latitude + "", locationTracker.longitude + "", document.getDetails());
                }

            } else {
                se.galvitro.app.android.actividades.helper.DialogUtils.dismissDialogSafely(this.progressDialog, this.activityRef.get());
                se.galvitro.app.android.actividades.helper.NavigationHelper.openReadMessage(this.activityRef.get(), person, 2, "MESSAGE_NADA");
            }
        } else {
            // No error and no Document means the scan found nothing readable. The listener for the
            // report button receives this task.
            se.galvitro.app.android.actividades.helper.DialogUtils.dismissDialogSafely(this.progressDialog, this.activityRef.get());
            DialogUtils.showChoice(this.activityRef.get(), ResourceText.getString(R.string.UIDialogService_alerta), ResourceText.getString(R.string.error_document_not_found_2), ResourceText.getString(R.string.UIDialogService_btn_cancelar), new se.galvitro.app.android.actividades.NoOpClickListener(),
                    ResourceText.getString(R.string.UIDialogService_btn_informacion),
                    new app.listeners.ConfirmDialogListener(this.activityRef.get(), 1),
                    ResourceText.getString(R.string.UIDialogService_btn_reportar), new BarcodeReportListener(this));
        }
    }

    /**
     * Runs on the UI thread before doInBackground. The dialog is shared through the static
     * DialogUtils.progressDialog, so a later task replaces the one held there.
     */
    @Override
    public final void onPreExecute() {
        super.onPreExecute();
        Activity activity = this.activityRef.get();
        String message = ResourceText.getString(R.string.msg_content_progress);
        // When the activity is finishing no dialog is created, and the field below takes whatever
        // DialogUtils.progressDialog (helper) already held.
        if (!activity.isFinishing()) {
            se.galvitro.app.android.actividades.helper.DialogUtils.progressDialog = new ProgressDialog(activity);
            se.galvitro.app.android.actividades.helper.DialogUtils.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            se.galvitro.app.android.actividades.helper.DialogUtils.progressDialog.setMessage(message);
            // Not cancelable, so the spinner stays up until onPostExecute dismisses it.
            se.galvitro.app.android.actividades.helper.DialogUtils.progressDialog.setCancelable(false);
            se.galvitro.app.android.actividades.helper.DialogUtils.progressDialog.show();
        }
        this.progressDialog = se.galvitro.app.android.actividades.helper.DialogUtils.progressDialog;
    }
}
