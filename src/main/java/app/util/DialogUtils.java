package app.util;

import android.app.Activity;
import android.content.DialogInterface;

import app.google.sheets.ResourceText;
import se.galvitro.app.cedula.R;

/**
 * Helpers para mostrar diálogos de alerta e información usando activity.
 * Consolida el patrón create-builder → set-icon → set-msg → set-button → show.
 */
public final class DialogUtils {

    /**
     * Muestra un diálogo de alerta con icono de advertencia y devuelve el AlertDialog mostrado.
     * El llamador decide si conservar la referencia (p. ej. para cerrarlo luego).
     */
    public static android.app.AlertDialog showAlert(Activity activity, String alertMessage) {
        // Showing a dialog on a finishing activity fails, so nothing is shown and null is
        // returned; callers must handle null.
        if (!activity.isFinishing()) {
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(activity);
            builder.setMessage(alertMessage);
            builder.setIcon(R.drawable.ic_alert);
            builder.setCancelable(true)
                    .setTitle(ResourceText.getString(R.string.UIDialogService_alerta));
            android.app.AlertDialog alertDialog = builder.create();
            alertDialog.show();
            return alertDialog;
        }
        return null;
    }

    /** Muestra un diálogo informativo con botón positivo configurable. */
    public static void showInfo(Activity activity, String alertMessage, String button,
                                DialogInterface.OnClickListener positiveListener) {
        // No dialog is shown when the activity is finishing, so the listener is then never called.
        if (!activity.isFinishing()) {
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(activity);
            builder.setMessage(alertMessage);
            builder.setIcon(R.drawable.ic_info);
            builder.setPositiveButton(button, positiveListener);
            builder.setCancelable(true)
                    .setTitle(ResourceText.getString(R.string.UIDialogService_alerta));
            builder.create().show();
        }
    }

    /** Muestra un diálogo con acción positiva, negativa y neutral configurables. */
    public static void showChoice(Activity activity, String title, String alertMessage,
                                  String negativeStr, DialogInterface.OnClickListener negativeListener,
                                  String positiveStr, DialogInterface.OnClickListener positiveListener,
                                  String neutralStr, DialogInterface.OnClickListener neutralListener) {
        // All three buttons are always set; their text and listeners come straight from the
        // caller.
        if (!activity.isFinishing()) {
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(activity);
            builder.setMessage(alertMessage);
            builder.setIcon(R.drawable.ic_alert);
            builder.setPositiveButton(positiveStr, positiveListener);
            builder.setNegativeButton(negativeStr, negativeListener);
            builder.setNeutralButton(neutralStr, neutralListener);
            builder.setCancelable(true)
                    .setTitle(title);
            builder.create().show();
        }
    }

    /** Muestra el diálogo genérico de error de conexión (tres líneas + botón OK). */
    public static void showConnectionError(Activity activity) {
        // The dialog cannot be cancelled, so OK is the only way to close it.
        if (!activity.isFinishing()) {
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(activity);
            builder.setTitle(ResourceText.getString(R.string.app_name))
                    .setMessage(ResourceText.getString(R.string.UIDialogService_mensaje_1) + "\n" +
                            ResourceText.getString(R.string.UIDialogService_mensaje_2) + "\n" +
                            ResourceText.getString(R.string.UIDialogService_mensaje_3))
                    .setCancelable(false)
                    .setIcon(R.drawable.ic_error)
                    .setNegativeButton(ResourceText.getString(R.string.error_conexion_ok_bttn),
                            new FinishOnClick(activity));
            builder.create().show();
        }
    }
}
