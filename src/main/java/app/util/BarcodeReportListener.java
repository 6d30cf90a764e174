/*
 * Dialog click handler for a barcode-problem report: it builds a message body from a header string
 * resource, logs a categorized analytics event, then opens a support email with the
 * barcode-problem subject. The activity for the email is read from the owning task only at click
 * time.
 */
package app.util;

import android.content.DialogInterface;

import se.galvitro.app.android.actividades.MessageTextBuilder;
import se.galvitro.app.android.services.util.GlobalApplication;
import se.galvitro.app.cedula.R;
import app.google.sheets.ResourceText;

/** Reporta errores de lectura de códigos de barras por email. */
public final class BarcodeReportListener implements DialogInterface.OnClickListener {
    /**
     * Kept so onClick can reach the task's activityRef when the user taps.
     */
    public final DocumentLoadTask owner;

    public BarcodeReportListener(DocumentLoadTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        final String body = MessageTextBuilder.build(R.string.parametro_email_header_data_problem,
                new StringBuilder("\n"), "\n");
        ((GlobalApplication) GlobalApplication.appContext).getAnalyticsTracker().logCategorizedEvent(
                "enviar_reporte_error_lectura_documento", null, null, "Escríbanos si tiene problemas con un código de barras");
        // activityRef.get() is read at each click, so the email uses whatever activity the task
        // holds at that moment.
        AppUtils.sendSupportEmail(owner.activityRef.get(),
                ResourceText.getString(R.string.Home_reportar_problema_codigo_barras), body);
    }
}
