package app.premium.ui;

import android.content.DialogInterface;

import se.galvitro.app.android.actividades.BaseHomeFragment;
import se.galvitro.app.android.actividades.helper.PermissionHelper;

/**
 * Dialog click listener shared by several fragments; the kind selects the action.
 *
 */
public final class ActionClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final BaseHomeFragment owner;

    /**
     * Construct an instance that assigns the owner fragment parameter to their respectively destiny.
     *
     * @param owner The fragment that contains the view to be used.
     * @param kind  Selects the action: 0 stores the chosen item, 1 starts the Google sign-in, any other requests
     *              the location permission.
     */
    public ActionClickListener(BaseHomeFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        int type;
        // Each kind casts owner to a specific fragment type, so a mismatched owner throws
        // ClassCastException.
        switch (kind) {
            case 0:
                ((AdminLocalDataFragment) owner).counter.set(which);
                break;
            case 1:
                ConfigGoogleDriveFragment fragment = (ConfigGoogleDriveFragment) owner;
                type = ConfigGoogleDriveFragment.GOOGLE_SIGN_IN_REQUEST;
                fragment.startGoogleSignIn();
                break;
            default:
                PurchasePlanHuaweiFragment purchasePlanHuaweiFragment = (PurchasePlanHuaweiFragment) owner;
                type = PurchasePlanHuaweiFragment.DEFAULT_INDEX;
                PermissionHelper.requestLocationPermission(purchasePlanHuaweiFragment.homeActivity,
                        new LocationPermissionListener2(purchasePlanHuaweiFragment));
        }
    }
}
