/*
 * Closes the terms screen from a button: it unbinds the pending-purchase service if it is bound,
 * clears that flag, and then finishes the splash activity if one is set.
 */
package se.galvitro.app.android.actividades;

import android.app.Activity;
import android.view.View;

import app.purchases.PendingPurchaseRegistry;
import se.galvitro.app.android.services.util.GlobalApplication;

public final class CloseButtonListener implements View.OnClickListener {

    public final TermsAndConditionsFragment owner;

    public CloseButtonListener(TermsAndConditionsFragment termsAndConditionsFragment) {
        this.owner = termsAndConditionsFragment;
    }

    @Override
    public final void onClick(View v) {
        TermsAndConditionsFragment fragment = owner;
        // unbind the service if it is still bound
        if (PendingPurchaseRegistry.serviceBound) {
            GlobalApplication.appContext.unbindService(PendingPurchaseRegistry.serviceConnection);
            // The flag is cleared right after unbinding, so a second click does not unbind again;
            // Android's unbindService throws IllegalArgumentException for a connection that is not
            // bound.
            PendingPurchaseRegistry.serviceBound = false;
        }
        Activity splashActivity = fragment.splashActivity;
        // With no splash activity, the click only does the unbinding.
        if (splashActivity != null) {
            splashActivity.finish();
        }
    }
}
