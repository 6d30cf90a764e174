/*
 * Dialog button listener whose action code picks the behavior: code 0 leaves the dialog as it is,
 * and any other code dismisses it.
 */
package app.premium.ui;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnClickListener {
    public final int action;

    public DialogDismissListener(int action) {
        this.action = action;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        switch (action) {
            case 0:
                return;
            default:
                dialogInterface.dismiss();
        }
    }
}
