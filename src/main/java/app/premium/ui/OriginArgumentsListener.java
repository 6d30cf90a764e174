/*
 * Dialog click listener that stores this listener's canonical class name under
 * extra_parameter_origin in the fragment's extras bundle, then sets that bundle as the fragment's
 * arguments again.
 */
package app.premium.ui;

import android.content.DialogInterface;

public final class OriginArgumentsListener implements DialogInterface.OnClickListener {
    public final PurchasePlanHuaweiFragment fragment;

    @Override
    public final void onClick(DialogInterface dialog, int which) {


        PurchasePlanHuaweiFragment purchasePlanHuaweiFragment = this.fragment;
        purchasePlanHuaweiFragment.extras.putString("extra_parameter_origin", OriginArgumentsListener.class.getCanonicalName());
        // setArguments is called again so the fragment's arguments hold the updated bundle.
        // AndroidX throws if the fragment is already added and its state has been saved.
        purchasePlanHuaweiFragment.setArguments(purchasePlanHuaweiFragment.extras);
    }

    public OriginArgumentsListener(PurchasePlanHuaweiFragment purchasePlanHuaweiFragment) {
        this.fragment = purchasePlanHuaweiFragment;
    }
}
