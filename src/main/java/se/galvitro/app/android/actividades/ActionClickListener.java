/*
 * Handles dialog clicks with one class and picks the behavior from the action code given at
 * construction. The type of target must match that code, or the cast throws ClassCastException.
 * Code 0 asks a HomeActivity for location permission. Code 1 clears the gender on an Argentine
 * cedula or license held by an AccountFragment's person. Any other code dismisses the dialog and
 * reloads a PurchasePlanFragment's plans for the selected country.
 */
package se.galvitro.app.android.actividades;

import android.content.DialogInterface;

import se.galvitro.app.android.actividades.helper.PermissionHelper;
import se.galvitro.app.android.data.documents.ar.CedulaArgentinaDocument;
import se.galvitro.app.android.data.documents.ar.LicenciaConduccionArgentinaDocument;

import app.premium.ui.PurchasePlanFragment;

import app.util.UserPreferences;

public final class ActionClickListener implements DialogInterface.OnClickListener {

    /**
     * Picks the branch in onClick: 0, 1, or anything else. The which argument of the click is
     * ignored.
     */
    public final int action;
    public final Object target;

    public ActionClickListener(final Object target, final int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (action) {
            case 0:
                HomeActivity activity = (HomeActivity) target;
                PermissionHelper.requestLocationPermission(activity, new LocationPermissionListener(activity));
                break;

            case 1:
                AccountFragment accountFragment = (AccountFragment) target;
                if (accountFragment.person.getDocument() instanceof CedulaArgentinaDocument) {
                    ((CedulaArgentinaDocument) accountFragment.person.getDocument()).setGender(null);
                }

                // For a license, the gender is cleared on its attached cedula and not on the
                // license itself.
                if (accountFragment.person.getDocument() instanceof LicenciaConduccionArgentinaDocument) {
                    ((LicenciaConduccionArgentinaDocument) accountFragment.person.getDocument()).getCedulaArgentinaDocument().setGender(null);
                }
                break;

            default:
                PurchasePlanFragment fragment = (PurchasePlanFragment) target;

                dialog.dismiss();
                // Plans are reloaded only if a country is selected. A null or empty country just
                // closes the dialog.
                if (UserPreferences.getSelectedCountry() != null && !UserPreferences.getSelectedCountry().equals("")) {
                    fragment.loadPlansForCountry(UserPreferences.getSelectedCountry());
                }
                break;
        }
    }
}
