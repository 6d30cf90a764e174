/*
 * Dialog button listener that picks its action from kind and casts target to match. Kind 0 expects
 * a ChangePasswordResponseHandler and logs the user out through its fragment's activity. Any other
 * kind expects a PurchasePlanFragment and requests location permission, passing a
 * LocationPermissionListener built for that fragment. If the target does not match its kind, the
 * click throws ClassCastException.
 */
package app.premium.ui;

import android.content.DialogInterface;

import se.galvitro.app.android.actividades.helper.PermissionHelper;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    @Override
    public final void onClick(DialogInterface dialog, int which) {


        switch (this.kind) {
            case 0:
                ChangePasswordResponseHandler changePasswordResponseHandler = (ChangePasswordResponseHandler) this.target;
                changePasswordResponseHandler.fragment.homeActivity.savePremiumPreferencesAndLogout();
                break;
            default:
                PurchasePlanFragment purchasePlanFragment = (PurchasePlanFragment) this.target;
                int i2 = PurchasePlanFragment.INITIAL_STATE;
                LocationPermissionListener locationPermissionListener = new LocationPermissionListener(purchasePlanFragment);
                PermissionHelper.requestLocationPermission(purchasePlanFragment.homeActivity, locationPermissionListener);
                break;
        }
    }

    /**
     * The int argument becomes kind, so each caller must pair it with the matching target type.
     */
    public DialogClickListener(Object obj, int ignore) {
        this.kind = ignore;
        this.target = obj;
    }
}
