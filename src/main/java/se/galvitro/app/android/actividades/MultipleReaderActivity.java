/*
 * Runs the scanner and handles what it returns. On first creation it starts ActivityCapture.
 * onActivityResult reads the barcode into a document with DocumentReaders, wraps it in a Person,
 * and sends the Person to GlobalApplication. The additional-info preference then decides the next
 * step: show AdditionalInfoDialog, or save the entry with the tracker's coordinates. In
 * "read_multiple" mode, a runnable is posted one second later; otherwise the activity finishes. A
 * cancelled scan after an earlier successful read returns home with the "MESSAGE_NADA" read type.
 */
package se.galvitro.app.android.actividades;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import java.util.HashMap;
import java.util.Objects;

import app.barcode.BarcodeResult;
import com.manateeworks.cameraDemo.ActivityCapture;

import app.core.LocaleHelper;

import readers.DocumentReaders;

import se.galvitro.app.android.actividades.helper.NavigationHelper;
import se.galvitro.app.android.data.documents.Document;
import se.galvitro.app.android.data.person.Person;
import se.galvitro.app.android.services.util.GlobalApplication;

import app.services.LocationTracker;

import app.premium.ui.AdditionalInfoDialog;

import app.util.DocumentEntrySaver;
import app.util.UserPreferences;

public class MultipleReaderActivity extends Activity {
    public static final int DEFAULT_CODE = 0;
    /**
     * Holds the document from the last successful read. The cancel branch uses it, so it has to
     * outlive a single result.
     */
    public Document document = null;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        LocaleHelper.setLocale(this);
        // The bundle is null only on first creation, so a recreated activity does not start a
        // second scanner.
        if (bundle == null) {
            startActivityForResult(new Intent(this, ActivityCapture.class), HomeActivity.SCAN_REQUEST);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        LocaleHelper.setLocale(this);

        // SCAN_REQUEST is the scanner's request code. Any other request code only finishes the activity.
        if (requestCode == HomeActivity.SCAN_REQUEST) {
            if (resultCode == RESULT_OK) {
                // In a layout that is not vertical, any successful scan just closes the activity.
                if (GlobalApplication.isVerticalLayout()) {
                    GlobalApplication app = (GlobalApplication) getApplication();
                    BarcodeResult data = (BarcodeResult) intent.getSerializableExtra("barcodedata");
                    // A null result means the barcode could not be turned into a document. That
                    // case goes to the else branch further down.
                    document = DocumentReaders.read(data);
                    if (document != null) {
                        Person person = new Person();
                        person.setDocument(document);
                        GlobalApplication.sendPerson(person);
                        // "add_only_dat" hands the next step to the dialog, so this activity is
                        // neither finished nor rescheduled here.
                        if (UserPreferences.getInfoAdditionalPreference().getValue().equals("add_only_dat")) {
                            AdditionalInfoDialog additionalDialog = new AdditionalInfoDialog(this);
                            additionalDialog.activity = this;
                            additionalDialog.person = person;
                            additionalDialog.show();
                        } else if (UserPreferences.getInfoAdditionalPreference().getValue().equals("not_add_info") ) {
                            // The coordinates are turned into strings by concatenating them with
                            // "".
                            LocationTracker tracker = ((GlobalApplication) GlobalApplication.appContext).getLocationTracker(this);
                            DocumentEntrySaver.saveDocumentEntry(
                                    this,
                                    document,
                                    tracker.latitude + "",
                                    tracker.longitude + "",
                                    document.getDetails());
                            if ("read_multiple".equals(
                                    UserPreferences.getReadModePreference().getValue())) {
                                // The 1000 ms delay comes before the next step of multiple-read
                                // mode.
                                new Handler().postDelayed(new ActivityRunnable(this), 1000);
                            } else {
                                finish();
                            }
                        } else {
                            LocationTracker tracker = ((GlobalApplication) GlobalApplication.appContext).getLocationTracker(this);
                            DocumentEntrySaver.saveDocumentEntry(
                                    this,
                                    document,
                                    tracker.latitude + "",
                                    tracker.longitude + "",
                                    document.getDetails());
                            if ("read_multiple".equals(
                                    UserPreferences.getReadModePreference().getValue())) {
                                // Any preference value other than the two named ones ends up here.
                                // It saves the same way but posts a TaskRunnable instead.
                                new Handler().postDelayed(new TaskRunnable(this, DEFAULT_CODE), 1000);
                            } else {
                                finish();
                            }
                        }
                    } else {
                        if ("read_multiple".equals(
                                UserPreferences.getReadModePreference().getValue())) {
                            // An unreadable barcode still continues in multiple-read mode. The
                            // session does not end.
                            new Handler().postDelayed(new ActivityTaskRunnable(this, DEFAULT_CODE), 1000);
                        } else {
                            finish();
                        }
                    }
                } else {
                    finish();
                }
            } else {
                Objects.toString(document);
                boolean isDocumentNull = document == null;
                // A cancel leads home only when the layout is vertical and an earlier scan in this
                // instance produced a document. Every other failure or cancel only finishes the
                // activity.
                if (resultCode == RESULT_CANCELED && GlobalApplication.isVerticalLayout() && !isDocumentNull) {
                    // The name on the kept document is reset before going home.
                    document.getName().reset();

                    HashMap<String, String> extraParameters = new HashMap<>();
                    extraParameters.put("extra_parameter_read_type", "MESSAGE_NADA");
                    NavigationHelper.goHomeAndFinish(this, extraParameters);
                } else {
                    finish();
                }
            }
        } else {
            // Request codes other than SCAN_REQUEST are not handled.
            finish();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
