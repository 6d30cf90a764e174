/*
 * Dexter single-permission callbacks for the location request made by the plan fragment. A grant
 * needs no action here, a denial explains itself in a dialog, and a rationale prompt shows an info
 * dialog that carries the permission token.
 */
package app.premium.ui;

import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import app.google.sheets.ResourceText;
import app.listeners.ConfirmDialogListener;
import se.galvitro.app.android.actividades.helper.DialogUtils;
import se.galvitro.app.cedula.R;

public final class LocationPermissionListener2 implements PermissionListener {
    public final PurchasePlanHuaweiFragment owner;

    public LocationPermissionListener2(PurchasePlanHuaweiFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onPermissionGranted(PermissionGrantedResponse response) {

    }

    @Override
    public void onPermissionDenied(PermissionDeniedResponse response) {
        int message;
        // A permanent denial gets its own text, because the system will not show its permission
        // prompt again for that permission.
        if (response.isPermanentlyDenied()) {
            message = R.string.permission_request_location_premium_plans_permanently_denied;
        } else {
            message = R.string.permission_request_location_premium_plans_denied;
        }
        DialogUtils.showLinkDialog(owner.homeActivity, ResourceText.getString(R.string.information), message, new DialogDismissListener(0));
    }

    @Override
    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
        // Dexter keeps the request pending until its token is continued or cancelled, so the token
        // is passed with kind 4 to ConfirmDialogListener, the dialog's button handler.
        DialogUtils.showInfoDialog(owner.homeActivity, ResourceText.getString(R.string.information), ResourceText.getString(R.string.permission_request_location_premium_plans_rationale_msg_be_shown), new ConfirmDialogListener(token, 4));
    }

}
