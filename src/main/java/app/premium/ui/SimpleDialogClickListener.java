package app.premium.ui;

import android.content.DialogInterface;

/**
 * On click this only reads AdminLocalDataFragment.NO_SELECTION.
 */
public final class SimpleDialogClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
