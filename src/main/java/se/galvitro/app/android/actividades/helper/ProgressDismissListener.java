/*
 * Dismisses and clears the shared DialogUtils progress dialog whenever the dialog it is attached
 * to is dismissed.
 */
package se.galvitro.app.android.actividades.helper;

import android.content.DialogInterface;

public final class ProgressDismissListener implements DialogInterface.OnDismissListener {

	@Override
	public void onDismiss(DialogInterface p_dialogInterface) {
		DialogUtils.dismissProgressDialog();
	}
}
