package se.galvitro.app.android.actividades;

import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import app.google.sheets.ResourceText;
import se.galvitro.app.android.actividades.helper.DialogUtils;
import se.galvitro.app.cedula.R;

/**
 * Answers of the location permission asked from HomeActivity (the location saved with the
 * readings): a denial is explained, and the rationale dialog continues the request.
 */
public final class LocationPermissionListener implements PermissionListener {
    public final HomeActivity activity;

    public LocationPermissionListener(final HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionGranted(final PermissionGrantedResponse response) {
    }

    @Override
    public void onPermissionDenied(final PermissionDeniedResponse response) {
        DialogUtils.showInfoDialog(this.activity, ResourceText.getString(R.string.information),
                ResourceText.getString(R.string.permission_request_location_denied), null);
    }

    @Override
    public void onPermissionRationaleShouldBeShown(final PermissionRequest permission, final PermissionToken token) {
        // The token goes to the dialog's listener, which continues the request on OK.
        DialogUtils.showInfoDialog(this.activity, ResourceText.getString(R.string.title_location_permission),
                ResourceText.getString(R.string.permission_request_location_denied), new PermissionDialogListener(token, 1));
    }
}
