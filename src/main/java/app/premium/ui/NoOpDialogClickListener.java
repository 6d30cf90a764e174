/*
 * Dialog click listener with an empty body, for buttons that need no action of their own.
 */
package app.premium.ui;

import android.content.DialogInterface;

public final class NoOpDialogClickListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
