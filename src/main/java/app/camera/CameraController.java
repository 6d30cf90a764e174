package app.camera;

import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.Surface;

import com.manateeworks.cameraDemo.ActivityCapture;

import java.io.IOException;
import java.util.List;

/**
 * The capture screen's camera: opens the back camera, shows its preview on the screen's surface, sends every
 * preview frame to the screen's handler (message 2: the frame, its width and height) and sets zoom and torch.
 * Zoom and torch calls made while the camera is closed change nothing.
 */
public final class CameraController implements Camera.PreviewCallback {
    /** Largest preview frame asked for, in pixels. */
    private static final int MAX_PREVIEW_PIXELS = 1920 * 1080;

    public static CameraController instance;
    public final ActivityCapture activity;
    public Camera camera;
    private int frameWidth;
    private int frameHeight;

    public CameraController(ActivityCapture activity) {
        this.activity = activity;
    }

    /**
     * Opens the back camera if it is not open yet and (re)starts its preview on holder. Throws
     * RuntimeException when the device has no back camera or the camera can't be had.
     */
    public void open(SurfaceHolder holder) throws IOException {
        if (this.camera == null) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            int id = -1;
            for (int n = 0; n < Camera.getNumberOfCameras() && id < 0; n++) {
                Camera.getCameraInfo(n, info);
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    id = n;
                }
            }
            if (id < 0) {
                throw new RuntimeException("no back camera");
            }
            this.camera = Camera.open(id);

            Camera.Parameters parameters = this.camera.getParameters();
            Camera.Size best = null;
            List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
            if (sizes != null) {
                for (Camera.Size size : sizes) {
                    int pixels = size.width * size.height;
                    if (pixels <= MAX_PREVIEW_PIXELS && (best == null || pixels > best.width * best.height)) {
                        best = size;
                    }
                }
            }
            if (best != null) {
                parameters.setPreviewSize(best.width, best.height);
            }
            List<String> focusModes = parameters.getSupportedFocusModes();
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            }
            this.camera.setParameters(parameters);

            // turn the preview with the screen (back camera)
            int degrees = 0;
            switch (this.activity.getWindowManager().getDefaultDisplay().getRotation()) {
                case Surface.ROTATION_90:
                    degrees = 90;
                    break;
                case Surface.ROTATION_180:
                    degrees = 180;
                    break;
                case Surface.ROTATION_270:
                    degrees = 270;
                    break;
            }
            this.camera.setDisplayOrientation((info.orientation - degrees + 360) % 360);
        }
        Camera.Size size = this.camera.getParameters().getPreviewSize();
        this.frameWidth = size.width;
        this.frameHeight = size.height;
        this.camera.setPreviewDisplay(holder);
        this.camera.setPreviewCallback(this);
        this.camera.startPreview();
    }

    /** Stops the preview and gives the camera back. */
    public void close() {
        if (this.camera != null) {
            this.camera.setPreviewCallback(null);
            this.camera.stopPreview();
            this.camera.release();
            this.camera = null;
        }
    }

    /** Zooms to about percent % (100 = no zoom), as near as the camera's zoom steps allow without going over. */
    public void setZoomLevel(int percent) {
        if (this.camera == null) {
            return;
        }
        Camera.Parameters parameters = this.camera.getParameters();
        if (!parameters.isZoomSupported()) {
            return;
        }
        List<Integer> ratios = parameters.getZoomRatios();
        int zoom = 0;
        for (int n = 0; n < ratios.size(); n++) {
            if (ratios.get(n) <= percent) {
                zoom = n;
            }
        }
        parameters.setZoom(zoom);
        this.camera.setParameters(parameters);
    }

    /** Turns the torch on or off, where the camera has one. */
    public void setTorch(boolean on) {
        if (this.camera == null) {
            return;
        }
        Camera.Parameters parameters = this.camera.getParameters();
        List<String> flashModes = parameters.getSupportedFlashModes();
        if (flashModes != null && flashModes.contains(Camera.Parameters.FLASH_MODE_TORCH)) {
            parameters.setFlashMode(on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
            this.camera.setParameters(parameters);
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        this.activity.handler.obtainMessage(2, this.frameWidth, this.frameHeight, data).sendToTarget();
    }
}
