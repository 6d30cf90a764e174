package app.premium.ui;

import android.content.DialogInterface;

/**
 * Button listener that does nothing; the dialog it is attached to simply closes.
 */
public final class NoOpClickListener2 implements DialogInterface.OnClickListener {
    public NoOpClickListener2() {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Nothing to do, the dialog closes by itself
    }
}
