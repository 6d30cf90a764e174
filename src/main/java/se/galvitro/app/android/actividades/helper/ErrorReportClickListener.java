package se.galvitro.app.android.actividades.helper;

import android.app.Activity;
import android.content.DialogInterface;

import app.util.AppUtils;

import se.galvitro.app.android.actividades.MessageTextBuilder;
import se.galvitro.app.cedula.R;

import app.google.sheets.ResourceText;

/**
 * Listener que escucha como la interfaz cuando la persona toca el botón del cuadro 
 * de diálogo.
 */
public final class ErrorReportClickListener implements DialogInterface.OnClickListener {

	/**
	 * The activity is kept so that the support email can be launched from it when the button is
	 * tapped.
	 */
	public final Activity activity;

	public ErrorReportClickListener(final Activity p_activity) {
		activity = p_activity;
	}

	/**
	 * (non-Javadoc)
	 * @see android.content.DialogInterface.OnClickListener#onClick(android.content.DialogInterface, int)
	 */
	@Override
	public final void onClick(final DialogInterface p_dialog, final int p_which) {
		// The report body is built with newline separators and sent with the localized report
		// subject.
		String message = MessageTextBuilder.build(R.string.parametro_email_header_data_problem, new StringBuilder("\n"), "\n");

		AppUtils.sendSupportEmail(activity, ResourceText.getString(R.string.send_email_report_subject), message);
	}


}
