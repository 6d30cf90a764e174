/*
 * Dialog button listener that only reads SkuListResponseHandler.DEFAULT_CODE and takes no other
 * action.
 */
package app.premium.ui;

import android.content.DialogInterface;

public final class NoOpDialogListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        int unused = SkuListResponseHandler.DEFAULT_CODE;
    }
}
