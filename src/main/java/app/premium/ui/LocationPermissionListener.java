/*
 * Receives the result of a location permission request made for the premium plans screen and
 * reports it through dialogs on the owner's host activity. A denial shows a link dialog whose
 * message depends on whether the denial is permanent. When a rationale is needed, an info dialog
 * is shown with a listener holding the permission token, which Dexter needs in order to continue
 * or cancel the request. A grant shows nothing.
 */
package app.premium.ui;

import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import se.galvitro.app.android.actividades.NoOpClickListener;
import se.galvitro.app.android.actividades.PermissionDialogListener;
import se.galvitro.app.android.actividades.helper.DialogUtils;
import app.google.sheets.ResourceText;
import se.galvitro.app.cedula.R;

public final class LocationPermissionListener implements PermissionListener {
    public final PurchasePlanFragment owner;

    @Override
    public void onPermissionDenied(final PermissionDeniedResponse response) {
        // Starts with the message for an ordinary denial and switches to the permanent one when
        // Dexter reports that the user will not be asked again.
        int mensajeId = R.string.permission_request_location_premium_plans_denied;
        if (response.isPermanentlyDenied()) {
            mensajeId = R.string.permission_request_location_premium_plans_permanently_denied;
        }

        DialogUtils.showLinkDialog(this.owner.homeActivity, ResourceText.getString(R.string.information), mensajeId, new NoOpClickListener());
    }

    @Override
    public void onPermissionRationaleShouldBeShown(final PermissionRequest permission, final PermissionToken token) {
        DialogUtils.showInfoDialog(this.owner.homeActivity, ResourceText.getString(R.string.information), ResourceText.getString(R.string.permission_request_location_premium_plans_rationale_msg_be_shown), new PermissionDialogListener(token, 1));
    }

    @Override
    public void onPermissionGranted(final PermissionGrantedResponse response) {
    }

    public LocationPermissionListener(final PurchasePlanFragment owner) {
        this.owner = owner;
    }
}
