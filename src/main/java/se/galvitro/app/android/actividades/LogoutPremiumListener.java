/*
 * Confirms a premium logout from a dialog. It logs the event, resets the scanner sound to enabled
 * and the flash toggle to disabled, and ends the premium session through the activity. It then
 * returns home and shows a confirmation toast.
 */
package se.galvitro.app.android.actividades;

import android.content.DialogInterface;
import android.widget.Toast;

import se.galvitro.app.android.actividades.helper.NavigationHelper;
import se.galvitro.app.android.services.util.GlobalApplication;
import se.galvitro.app.cedula.R;
import app.google.sheets.ResourceText;
import app.util.UserPreferences;

/** Cierra la sesión de los servicios premium. */
public final class LogoutPremiumListener implements DialogInterface.OnClickListener
{
    /**
     * Activity used for the logout call, the navigation home and the toast.
     */
    public final HomeActivity activity;

    public LogoutPremiumListener( final HomeActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public final void onClick( final DialogInterface dialog, final int which )
    {
        final HomeActivity fragment = this.activity;

        // GUARDA DATO DE DESLOGUEO
        ( (GlobalApplication) GlobalApplication.appContext ).getAnalyticsTracker().logCategorizedEvent(
                "logout_servicios_premium",
                null,
                "Logout Servicios Premium",
                null
        );

        // Both reader settings are reset to these fixed values on every logout, whatever the user
        // chose while premium.
        UserPreferences.setSoundScannerReader( "enabled" );
        UserPreferences.setMustToogleFlash( "disabled" );

        // Ends what login began: the session, HAS_LOGIN and premium mode.
        fragment.savePremiumPreferencesAndLogout();
        // REGRESAR A HOME
        NavigationHelper.goHome( fragment );
        // MENSAJE
        Toast.makeText(
                fragment,
                ResourceText.getString( R.string.logout_message_ok ),
                Toast.LENGTH_LONG
        ).show();
    }
}
