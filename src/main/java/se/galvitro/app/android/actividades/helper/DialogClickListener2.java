package se.galvitro.app.android.actividades.helper;

import android.app.ProgressDialog;
import android.content.DialogInterface;

/**
 * Listener que escucha como la interfaz cuando la persona toca el botón del cuadro 
 * de diálogo.
 */
public final class DialogClickListener2 implements DialogInterface.OnClickListener {

	/**
	 * showErrorDialogWithReport passes 0 for its OK button. Any other value takes the default
	 * branch.
	 */
	public final int action;

	/**
	 * Constructor.
	 */
	public DialogClickListener2(final int i) {
		action = i;
	}

    /**
     * (non-Javadoc)
     * @see android.content.DialogInterface.OnClickListener#onClick(android.content.DialogInterface, int)
     */
    @Override
	public final void onClick(final DialogInterface p_dialog, final int p_which) {
		// Neither branch closes the dialog. AlertDialog dismisses itself after any button click.
		switch (action) {
			case 0: {
				ProgressDialog dialog = DialogUtils.progressDialog;
				return;
			}
			default: {
				return;
			}
		}
	}
}
