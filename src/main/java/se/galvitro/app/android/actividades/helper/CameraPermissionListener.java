/*
 * Handles the result of a single Dexter camera-permission check started by
 * PermissionHelper.requestCameraPermission. A grant is forwarded to the caller's
 * PermissionCallback. A permanent denial shows a dialog whose troubleshooting text has tappable
 * links. An ordinary denial shows an info dialog chosen by the stored permission string. When a
 * rationale is due, the rationale text is shown and Dexter's token is handed to that dialog's
 * button. Every dialog goes through DialogUtils, which draws nothing while the activity is
 * finishing.
 */
package se.galvitro.app.android.actividades.helper;

import android.Manifest;
import android.app.Activity;

import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import se.galvitro.app.android.actividades.DialogOptionListener;
import se.galvitro.app.cedula.R;

import app.google.sheets.ResourceText;

/**
 * Manejador de respuestas de solicitud de permisos para cámara.
 *
 */
public final class CameraPermissionListener implements PermissionListener {

    /**
     * The callback is only invoked on a grant, so a denial never reaches the caller through it.
     */
    public final PermissionHelper.PermissionCallback callback;
    public final Activity activity;
    public final String rationale;
    /**
     * Passed to showLinkDialog as a resource id rather than a resolved string, so the text is
     * loaded from the resource and any links in it become tappable there.
     */
    public final int troubleshootingResId; // ID de recurso de texto
    /**
     * The constructor always sets this to the camera permission, and onPermissionDenied uses it to
     * pick which denial message to show.
     */
    public final String permission;

    /**
     * Constructor.
     */
    public CameraPermissionListener(Activity activity, String rationale, PermissionHelper.PermissionCallback callback) {
        this.callback = callback;
        this.activity = activity;
        this.troubleshootingResId = R.string.permission_troubleshooting_camera;
        this.permission = Manifest.permission.CAMERA;
        this.rationale = rationale;
    }

    @Override
    public final void onPermissionGranted(final PermissionGrantedResponse p_response) {
        // This is the only place the caller is notified; the denial and rationale paths return
        // without touching the callback.
        callback.onPermissionGranted();
    }

    @Override
    public final void onPermissionDenied(final PermissionDeniedResponse p_response) {
        // After a permanent denial the system no longer shows its own prompt, so the user is
        // pointed to the troubleshooting text instead of being told the request was refused.
        if (p_response.isPermanentlyDenied()) {
            // The null listener means the OK button only closes the dialog.
            DialogUtils.showLinkDialog(activity,
                    ResourceText.getString(R.string.information),
                    troubleshootingResId,
                    null);
        } else {
            if (Manifest.permission.CAMERA.equals(permission)) {
                DialogUtils.showInfoDialog(activity,
                        ResourceText.getString(R.string.information),
                        ResourceText.getString(R.string.permission_request_camera_denied),
                        null);
            }
            if (Manifest.permission.ACCESS_FINE_LOCATION.equals(permission)) {
                DialogUtils.showInfoDialog(activity,
                        ResourceText.getString(R.string.information),
                        ResourceText.getString(R.string.permission_request_location_denied),
                        null);
            }
        }
    }

    /**
     * The rationale text comes from the constructor, and PermissionHelper supplies it from a
     * string resource.
     */
    @Override
    public final void onPermissionRationaleShouldBeShown(final PermissionRequest p_permission, final PermissionToken p_token) {
        // Dexter holds the request until the token is continued or cancelled. The info dialog
        // cannot be cancelled, so its OK button is how the token is continued (DialogOptionListener 1).
        DialogUtils.showInfoDialog(activity,
                ResourceText.getString(R.string.information),
                rationale,
                new DialogOptionListener(p_token, 1));
    }
}
