package se.galvitro.app.android.actividades;

import android.content.DialogInterface;

import se.galvitro.app.android.services.util.GlobalApplication;
import se.galvitro.app.cedula.R;
import app.google.sheets.ResourceText;
import app.util.AppUtils;

/** Envía un reporte de problemas con la lectura del código de barras. */
public final class BarcodeReportListener implements DialogInterface.OnClickListener
{
    public final HomeActivity activity;

    /**
     * Informa el problema con el formato del código de barras leido.
     * @param activity contexto de app
     */
    public BarcodeReportListener( final HomeActivity activity )
    {
        this.activity = activity;
    }

    /**
     * The pressed button is ignored. Any click logs the event and then opens the support email.
     */
    @Override
    public final void onClick( final DialogInterface dialog, final int which )
    {
        final HomeActivity fragment = this.activity;

        final HomeActivity homeActivity = fragment;

        // GUARDA DATO DE PROBLEMA CON FORMATO DE CEDULA
        final String message = MessageTextBuilder.build(
                R.string.parametro_email_header_data_problem,
                new StringBuilder( "\n" ),
                "\n"
        );

        ( (GlobalApplication) GlobalApplication.appContext ).getAnalyticsTracker().logCategorizedEvent(
                "enviar_reporte_error_lectura_documento",
                null,
                null,
                "Escríbanos si tiene problemas con un código de barras"
        );

        // The body is the header text wrapped in newlines, and it is built before the event is
        // logged.
        AppUtils.sendSupportEmail(
                homeActivity,
                ResourceText.getString(
                        R.string.Home_reportar_problema_codigo_barras ),
                message
        );
    }
}
