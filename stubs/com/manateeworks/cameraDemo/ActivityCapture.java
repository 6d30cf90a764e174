// Stand-in for the Manatee Works SDK demo's capture screen com.manateeworks.cameraDemo.ActivityCapture (comes
// with the SDK, served by no package registry). It shows the back camera's preview (android.hardware.Camera,
// through the app's app.camera.CameraController), passes the preview frames to the app's message handler
// app.listeners.CaptureResultHandler, which starts the decode threads (a_2, decoding through
// com.manateeworks.BarcodeScanner) and, on a result, returns it to the caller ("barcodedata") and finishes;
// its "Escribir" button returns instead through the app's app.listeners.ResultOrDialogClickListener; its torch
// and zoom buttons work the camera through the app's MultiActionClickListener and ModeToggleClickListener; its
// dialogs (no camera permission, a camera that can't be opened) answer through the app's dialog listeners.
package com.manateeworks.cameraDemo;

import android.Manifest;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.manateeworks.BarcodeScanner;

import app.camera.CameraController;
import app.camera.OverlayView;
import app.core.LocaleHelper;
import app.listeners.CaptureResultHandler;
import app.listeners.ConfirmDialogListener;
import app.listeners.DismissDialogListener;
import app.listeners.ModeToggleClickListener;
import app.listeners.MultiActionClickListener;
import app.listeners.PermissionDialogListener;
import app.listeners.ResultOrDialogClickListener;
import app.lookup.DispatchTask;
import app.util.PreferenceStore;
import se.galvitro.app.android.actividades.helper.DialogUtils;
import se.galvitro.app.cedula.R;

import java.io.IOException;

public class ActivityCapture extends Activity implements SurfaceHolder.Callback {
    private static final int REQUEST_CAMERA = 12322;

    /** Scanning state: frames are decoded in PREVIEW/DECODING and dropped in STOPPED. */
    public enum c_2 {
        PREVIEW, DECODING, STOPPED
    }

    /** How a found barcode's place is shown: outlined over the preview by app.camera.OverlayView. */
    public enum b_2 {
        OM_MWOVERLAY
    }

    public static b_2 n = b_2.OM_MWOVERLAY;
    /** Decode threads running. Changed on the main thread only. */
    public static int s;
    /** At most this many decode threads at once: one, so a screen gives a single result. */
    public static int t = 1;

    public c_2 m = c_2.STOPPED;
    /** Torch wanted on (applied by e()). */
    public boolean h;
    /** Zoom step: 0 = 100 %, 1 = j %, 2 = k %. */
    public int i;
    public int j = 150;
    public int k = 300;

    /** Takes the preview frames (message 2), the restart (message 4) and the decode results (message 8). */
    public Handler handler;
    private SurfaceView preview;
    private boolean hasSurface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocaleHelper.setLocale(this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        this.handler = new Handler(Looper.getMainLooper(), new CaptureResultHandler(this));

        this.preview = new SurfaceView(this);
        this.preview.getHolder().addCallback(this);
        OverlayView overlay = new OverlayView(this);
        overlay.setVisibility(View.INVISIBLE);
        FrameLayout layout = new FrameLayout(this);
        layout.addView(this.preview);
        layout.addView(overlay);
        // The torch and zoom buttons, and the entry for typing the number instead (its listener hands the screen back).
        LinearLayout buttons = new LinearLayout(this);
        buttons.addView(button(R.string.action_torch, new MultiActionClickListener(this, 0)));
        buttons.addView(button(R.string.action_zoom, new ModeToggleClickListener(this)));
        buttons.addView(button(R.string.action_write, new ResultOrDialogClickListener(this, 0)));
        layout.addView(buttons, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        setContentView(layout);
        // The premium options: the torch on from the start, and PDF417 codes only.
        this.h = "enabled".equals(PreferenceStore.getPreference("userPref_mustToogleFlash"));
        BarcodeScanner.setPdfOnly("enabled".equals(
                PreferenceStore.getPreference("userPref_optimizedSacennerForPDF417")));

        // Without the camera permission: OK asks for it (request 12322), cancel leaves.
        if (!cameraPermitted()) {
            DialogUtils.showAlertDialog(this, getString(R.string.information),
                    getString(R.string.permission_request_camera),
                    new PermissionDialogListener(this, 0), new DismissDialogListener(this, 0));
        }
    }

    private Button button(int text, View.OnClickListener listener) {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(listener);
        return button;
    }

    @Override
    protected void onResume() {
        super.onResume();
        CameraController.instance = new CameraController(this);
        if (this.hasSurface && cameraPermitted()) {
            startScanning();
        }
    }

    @Override
    protected void onPause() {
        this.m = c_2.STOPPED;
        CameraController.instance.close();
        super.onPause();
    }

    /** The PDF417 option acts on this screen alone: the gallery's reading decodes every kind again. */
    @Override
    protected void onDestroy() {
        BarcodeScanner.setPdfOnly(false);
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CAMERA) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (this.hasSurface) {
                    startScanning();
                }
            } else {
                finish();
            }
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        this.hasSurface = true;
        if (cameraPermitted()) {
            startScanning();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        this.hasSurface = false;
    }

    private boolean cameraPermitted() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    private void startScanning() {
        this.m = c_2.PREVIEW;
        this.handler.sendEmptyMessage(4);
    }

    /**
     * Opens the camera (CameraController.instance) and starts its preview, with the current torch and zoom
     * step. Does nothing while scanning is stopped or the preview surface is not there. When the camera
     * can't be opened, a dialog says so and its OK leaves the screen.
     */
    public void c() {
        if (this.m == c_2.STOPPED || !this.hasSurface) {
            return;
        }
        CameraController controller = CameraController.instance;
        try {
            controller.open(this.preview.getHolder());
        } catch (IOException | RuntimeException e) {
            DialogUtils.showInfoDialog(this, getString(R.string.error_premium_generic_title),
                    getString(R.string.error_camera_open), new ConfirmDialogListener(this, 0));
            return;
        }
        e();
        new DispatchTask(this, 2).run();
    }

    /** Turns the torch on or off as h says. */
    public void e() {
        CameraController.instance.setTorch(this.h);
    }

    /**
     * Decodes one preview frame through BarcodeScanner. Made on the main thread (by the handler), where it
     * counts itself in s; the result goes to the handler as message 8, and s is counted down after that
     * message, so frames queued before the result start no further decode.
     */
    public static final class a_2 implements Runnable {
        private final ActivityCapture activity;
        private final byte[] data;
        private final int width;
        private final int height;

        public a_2(ActivityCapture activity, byte[] data, int width, int height) {
            this.activity = activity;
            this.data = data;
            this.width = width;
            this.height = height;
            ActivityCapture.s++;
        }

        @Override
        public void run() {
            try {
                byte[] packed = BarcodeScanner.MWBscanGrayscaleImage(this.data, this.width, this.height);
                if (packed != null) {
                    BarcodeScanner.c_2 results = new BarcodeScanner.c_2(packed);
                    if (results.b > 0) {
                        this.activity.handler.obtainMessage(8, results.a.get(0)).sendToTarget();
                    }
                }
            } finally {
                this.activity.handler.post(() -> ActivityCapture.s--);
            }
        }
    }
}
