package se.galvitro.app.android.actividades.helper;

import android.app.ProgressDialog;
import android.content.DialogInterface;

/**
 * Listener que escucha como la interfaz cuando la persona toca el botón del cuadro 
 * de diálogo.
 */
public final class ProgressDialogClickListener implements DialogInterface.OnClickListener {
	/**
	 * (non-Javadoc)
	 * @see android.content.DialogInterface.OnClickListener#onClick(android.content.DialogInterface, int)
	 */
	@Override
	public final void onClick(final DialogInterface p_dialog, final int p_which) {
		// AlertDialog dismisses itself after any button click, so this listener does not need to
		// close the error dialog.
		ProgressDialog dialog = DialogUtils.progressDialog;
	}
}
