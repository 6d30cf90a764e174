package app.premium.ui;

import android.content.DialogInterface;

/**
 * Diálogo sin acción (usado para mantener comportamiento nulo)
 */

public final class NoOpClickListener3 implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // No action; pressing the button only lets the dialog close.
        int unused = ChangePasswordFragment.defaultMode;
    }
}
