/*
 * Supplies a dismiss callback with an empty body, for dialogs whose closing needs no follow-up
 * work.
 */
package app.premium.ui;

import android.content.DialogInterface;

public final class DismissListener implements DialogInterface.OnDismissListener {
    public DismissListener() {
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        // Nothing to do on dismiss
    }
}
