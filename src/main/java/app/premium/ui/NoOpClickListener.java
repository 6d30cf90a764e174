/*
 * Dialog click listener whose click has no effect beyond reading a PurchasePlanFragment constant.
 */
package app.premium.ui;

import android.content.DialogInterface;

public final class NoOpClickListener implements DialogInterface.OnClickListener {
    public NoOpClickListener() {}

    @Override
    public void onClick(DialogInterface dialog, int which) {
        int initialState = PurchasePlanFragment.INITIAL_STATE;
    }
}
