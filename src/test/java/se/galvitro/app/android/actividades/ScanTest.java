package se.galvitro.app.android.actividades;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static se.galvitro.app.android.JobTests.waitFor;
import static se.galvitro.app.android.JobTests.idle;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.net.Uri;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.manateeworks.cameraDemo.ActivityCapture;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.camera.CameraController;
import app.util.PreferenceStore;
import se.galvitro.app.android.business.premium.database.query.DocumentEntryQuery;
import se.galvitro.app.android.business.premium.database.entity.DocumentEntry;
import se.galvitro.app.android.services.util.GlobalApplication;
import se.galvitro.app.cedula.R;
import se.galvitro.app.android.JobTests;

/**
 * Reading a document from HomeActivity's FAB: the capture screen with Robolectric's camera (frames that
 * hold codes made with ZXing) or an image from the gallery, for a free and a premium user.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanTest {
    /** A CO cédula's PDF417 text: kind "03", its marker, number, names, sex, birth, place and blood. */
    private static final String CEDULA = text(540, 0, "03", 24, "PubDSK_1", 48, "1012345678", 58, "DE LA CRUZ",
            81, "GOMEZ", 104, "ANA", 127, "LUCIA", 151, "F19900315", 160, "05001", 166, "O+");

    @Before
    public void setUp() throws Exception {
        JobTests.startServers();
        // The app keeps its preferences in a static field, which outlives one test: each starts afresh.
        PreferenceStore.editor.clear().commit();
        // What the first run leaves, and a device with a back camera that the user lets the app use.
        JobTests.firstRunDone("CO");
        backCamera();
    }

    /** A device with a back camera that the user lets the app use. */
    public static void backCamera() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
    }

    /** A free user scans a cédula: the person heads the home screen, and its detail shows the document. */
    @Test
    public void freeUserScansACedula() {
        HomeActivity home = startHome(R.id.fabScan);
        ShadowActivity.IntentForResult capture = started(home);
        shadowOf(home).receiveResult(capture.intent, Activity.RESULT_OK, scan(capture.intent, code(BarcodeFormat.PDF_417, CEDULA)));

        HomeActivity shown = homeWithPerson(home);
        assertEquals("Cédula Ciudadanía : 1012345678", shown.toolbar.getTitle().toString());
        assertEquals("ANA LUCIA DE LA CRUZ GOMEZ", shown.toolbar.getSubtitle().toString());
        String detail = openDetail(shown);
        assertTrue(detail, detail.contains("1012345678") && detail.contains("ANA LUCIA DE LA CRUZ GOMEZ"));
    }

    /** A code that holds no document gets the not-recognised dialog. */
    @Test
    public void freeUserScansNoDocument() {
        HomeActivity home = startHome(R.id.fabScan);
        ShadowActivity.IntentForResult capture = started(home);
        shadowOf(home).receiveResult(capture.intent, Activity.RESULT_OK, scan(capture.intent, code(BarcodeFormat.QR_CODE, "HOLA")));

        String notRecognised = home.getString(R.string.error_document_not_found_2);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && notRecognised.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals(null, shadowOf(home).getNextStartedActivity());
    }

    /** An image from the gallery is read as the camera's frame is. */
    @Test
    public void galleryImageGivesThePerson() throws Exception {
        HomeActivity home = startHome(R.id.fabGallery);
        ShadowActivity.IntentForResult gallery = started(home);
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
        BitMatrix code = code(BarcodeFormat.PDF_417, CEDULA);
        Bitmap image = Bitmap.createBitmap(code.getWidth(), code.getHeight(), Bitmap.Config.ARGB_8888);
        for (int y = 0; y < code.getHeight(); y++) {
            for (int x = 0; x < code.getWidth(); x++) {
                image.setPixel(x, y, code.get(x, y) ? 0xff000000 : 0xffffffff);
            }
        }
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cedula.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(home).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));

        assertEquals("ANA LUCIA DE LA CRUZ GOMEZ", homeWithPerson(home).toolbar.getSubtitle().toString());
    }

    /** A premium user's single read with the extra-info dialog: the entry is saved and the reader closes. */
    @Test
    public void premiumSingleReadWithExtraInfoClosesTheReader() {
        PreferenceStore.savePreference("user_Pref_infoAdditional", "add_only_dat");
        MultipleReaderActivity reader = reader();
        ShadowActivity.IntentForResult capture = started(reader);
        shadowOf(reader).receiveResult(capture.intent, Activity.RESULT_OK, scan(capture.intent, code(BarcodeFormat.PDF_417, CEDULA)));

        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editText_informacion_adicional)).setText("Visita");
        dialog.findViewById(R.id.button_informacion_adicional).performClick();
        idle();
        assertTrue(reader.isFinishing());
        List<DocumentEntry> entries = DocumentEntryQuery.findAll();
        assertEquals(1, entries.size());
        assertEquals("1012345678", entries.get(0).getDocumentId());
        assertTrue(entries.get(0).getDocumentExtra().endsWith("Visita"));
    }

    /** "Escribir" on the premium reader's capture screen hands back no barcode: the reader closes. */
    @Test
    public void premiumReaderWriteEntryClosesTheReader() {
        MultipleReaderActivity reader = reader();
        ShadowActivity.IntentForResult start = started(reader);
        ActivityCapture capture = capture(start.intent);
        click(capture, R.string.action_write);
        shadowOf(reader).receiveResult(start.intent, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        assertTrue(reader.isFinishing());
    }

    /**
     * The premium reader opens the capture screen with no permission check of its own. Without the camera the
     * screen asks: cancel leaves it, OK asks for the permission and, granted, scanning starts. A camera that
     * can't be opened gets a dialog whose OK closes the screen.
     */
    @Test
    public void captureScreenDialogs() {
        Intent start = started(reader()).intent;
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        ActivityCapture left = capture(start);
        answer(R.string.permission_request_camera, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(left.isFinishing());

        ActivityCapture asked = capture(start);
        answer(R.string.permission_request_camera, DialogInterface.BUTTON_POSITIVE);
        ShadowActivity.PermissionsRequest request = shadowOf(asked).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        asked.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        idle();
        show(code(BarcodeFormat.PDF_417, CEDULA));
        waitFor(asked::isFinishing);

        ShadowCamera.clearCameraInfo();
        ActivityCapture broken = capture(start);
        answer(R.string.error_camera_open, DialogInterface.BUTTON_POSITIVE);
        assertTrue(broken.isFinishing());
    }

    /** The registration screen's own scan reaches that screen once: its not-recognised dialog shows once. */
    @Test
    public void registrationScanReachesItsScreenOnce() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.GET_ACCOUNTS);
        HomeActivity home = startHome();
        home.drawerList.performItemClick(null, home.drawerItems.indexOf(R.string.drawer_login), 0);
        idle();
        home.findViewById(R.id.button_userRegistry).performClick();
        idle();
        home.findViewById(R.id.button_readCedula).performClick();
        idle();
        ShadowActivity.IntentForResult capture = started(home);
        shadowOf(home).receiveResult(capture.intent, Activity.RESULT_OK, scan(capture.intent, code(BarcodeFormat.QR_CODE, "HOLA")));
        idle();

        int shown = 0;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog && String.valueOf(shadowOf((AlertDialog) dialog).getMessage())
                    .startsWith(home.getString(R.string.error_document_not_found))) {
                shown++;
            }
        }
        assertEquals(1, shown);
    }

    /**
     * The capture screen's torch and zoom buttons work the camera; with the premium options "Activar flash"
     * and the PDF417 optimiser on, it opens with the torch on and reads a PDF417 code but no QR code.
     */
    @Test
    public void captureButtonsAndPremiumScanOptions() {
        PreferenceStore.savePreference("userPref_mustToogleFlash", "enabled");
        PreferenceStore.savePreference("userPref_optimizedSacennerForPDF417", "enabled");
        // a camera with a torch and zoom steps of 100, 150 and 300 %
        Camera.Parameters camera = Camera.open(0).getParameters();
        shadowOf(camera).setSupportedFlashModes(Camera.Parameters.FLASH_MODE_OFF, Camera.Parameters.FLASH_MODE_TORCH);
        camera.set("zoom-supported", "true");
        camera.set("zoom-ratios", "100,150,300");
        ActivityCapture capture = capture(started(startHome(R.id.fabScan)).intent);
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.getFlashMode());
        click(capture, R.string.action_torch);
        click(capture, R.string.action_zoom);
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, camera.getFlashMode());
        assertEquals(1, camera.getZoom());

        show(code(BarcodeFormat.QR_CODE, "HOLA"));
        idle();
        waitFor(() -> ActivityCapture.s == 0);
        assertFalse(capture.isFinishing());
        show(code(BarcodeFormat.PDF_417, CEDULA));
        waitFor(capture::isFinishing);
    }

    /** The app started as on a later run, with the user's FAB entry chosen. */
    private static HomeActivity startHome(int fabEntry) {
        HomeActivity home = startHome();
        home.findViewById(R.id.fabMain).performClick();
        ((ItemFABMenu) home.findViewById(fabEntry)).button.performClick();
        idle();
        return home;
    }

    /** The premium reader that the FAB's scan opens for a premium user, in single-read mode. */
    private static MultipleReaderActivity reader() {
        GlobalApplication.setVerticalLayout(true);
        PreferenceStore.savePreference("userPref_readMode", "read_single");
        Intent next = started(startHome(R.id.fabScan)).intent;
        assertEquals(MultipleReaderActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(MultipleReaderActivity.class, next).setup().get();
    }

    /** Clicks the button of the shown dialog that has the message. */
    private static void answer(int message, int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(RuntimeEnvironment.getApplication().getString(message), String.valueOf(shadowOf(dialog).getMessage()));
        dialog.getButton(button).performClick();
        idle();
    }

    private static HomeActivity startHome() {
        HomeActivity home = JobTests.laterRun(null).get();
        waitFor(() -> home.getSupportFragmentManager().findFragmentById(R.id.llContenedor) instanceof AccountFragment);
        return home;
    }

    /** The screen the activity has just started (Robolectric lists it twice: started, and started for a result). */
    public static ShadowActivity.IntentForResult started(Activity activity) {
        shadowOf(activity).getNextStartedActivity();
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    /** Shows the code to the capture screen's camera; returns what the screen hands back when it closes. */
    public static Intent scan(Intent start, BitMatrix code) {
        ActivityCapture capture = capture(start);
        show(code);
        waitFor(capture::isFinishing);
        return shadowOf(capture).getResultIntent();
    }

    /** The capture screen that start opens, with its camera's preview running. */
    private static ActivityCapture capture(Intent start) {
        assertEquals(ActivityCapture.class.getName(), start.getComponent().getClassName());
        ActivityCapture capture = Robolectric.buildActivity(ActivityCapture.class, start).setup().get();
        SurfaceView preview = find(capture.getWindow().getDecorView(), SurfaceView.class);
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(preview.getHolder());
        }
        idle();
        return capture;
    }

    /** Shows the code to the camera: one preview frame with the code in it. */
    private static void show(BitMatrix code) {
        Camera camera = CameraController.instance.camera;
        Camera.Size size = camera.getParameters().getPreviewSize();
        // the preview frame's luminance plane: the code in the middle of a white frame
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        Arrays.fill(frame, (byte) 0xff);
        int left = (size.width - code.getWidth()) / 2;
        int top = (size.height - code.getHeight()) / 2;
        for (int y = 0; y < code.getHeight(); y++) {
            for (int x = 0; x < code.getWidth(); x++) {
                if (code.get(x, y)) {
                    frame[(top + y) * size.width + left + x] = 0;
                }
            }
        }
        shadowOf(camera).invokePreviewCallback(frame);
    }

    /** Clicks the activity's view that shows the text. */
    private static void click(Activity activity, int text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, activity.getString(text), View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    public static BitMatrix code(BarcodeFormat format, String text) {
        try {
            return new MultiFormatWriter().encode(text, format, 400, 200,
                    Collections.singletonMap(EncodeHintType.CHARACTER_SET, "ISO-8859-1"));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The home screen that the read person is shown on (the app starts it anew, with the person). */
    private static HomeActivity homeWithPerson(HomeActivity home) {
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent next = started(home).intent;
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        HomeActivity shown = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        waitFor(() -> shown.getSupportFragmentManager().findFragmentById(R.id.llContenedor) instanceof AccountFragment);
        return shown;
    }

    /** Clicks the home list's "document detail" row; returns the detail screen's text. */
    private static String openDetail(HomeActivity home) {
        JobTests.clickSource(home, "1");
        waitFor(() -> home.getSupportFragmentManager().findFragmentById(R.id.llContenedor) instanceof DetailFragment);
        ListView detail = home.findViewById(R.id.listaDetalle);
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < detail.getAdapter().getCount(); i++) {
            text.append(detail.getAdapter().getItem(i)).append('\n');
        }
        return text.toString();
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A barcode text of the given length, padded with spaces, with each text at its offset. */
    public static String text(int length, Object... fields) {
        char[] text = new char[length];
        Arrays.fill(text, ' ');
        for (int i = 0; i < fields.length; i += 2) {
            String field = (String) fields[i + 1];
            field.getChars(0, field.length(), text, (Integer) fields[i]);
        }
        return new String(text);
    }
}
