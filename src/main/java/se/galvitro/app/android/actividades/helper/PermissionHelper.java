package se.galvitro.app.android.actividades.helper;

import android.Manifest;
import android.app.Activity;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.listener.single.PermissionListener;

import se.galvitro.app.android.actividades.HomeActivity;
import se.galvitro.app.cedula.R;

import app.google.sheets.ResourceText;

/**
 * Clase encargada de manejar los permisos dinámicos de la aplicación.
 */
public final class PermissionHelper {

    /**
     * Callback para manejar el resultado del permiso de cámara.
     */
    public interface PermissionCallback {
        void onPermissionGranted();
    }

    /**
     * Solicita el permiso para usar la cámara del dispositivo.
     *
     * @param p_activity La actividad desde la cual se solicita.
     * @param p_callback Callback que se ejecuta cuando se concede el permiso.
     */
    public static void requestCameraPermission(Activity p_activity, PermissionCallback p_callback) {
        final String rationale = ResourceText.getString(R.string.permission_request_camera);

        // Dexter asks only when the permission is missing. An already granted permission goes
        // straight to onPermissionGranted.
        Dexter.withContext(p_activity)
                .withPermission(Manifest.permission.CAMERA)
                .withListener(new CameraPermissionListener(p_activity, rationale, p_callback))
                .check();
    }

    /**
     * Solicita el permiso para acceder a la ubicación precisa del usuario.
     *
     * @param p_activity La actividad desde la cual se solicita.
     * @param p_listener Listener personalizado con el manejo de resultados.
     */
    public static void requestLocationPermission(HomeActivity p_activity, PermissionListener p_listener) {
        // Every outcome, including the rationale and a permanent denial, is left to the caller's
        // listener. Nothing here shows a dialog for location.
        Dexter.withContext(p_activity)
                .withPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                .withListener(p_listener)
                .check();
    }
}
