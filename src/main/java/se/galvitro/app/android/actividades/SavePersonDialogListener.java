/*
 * Confirms the use of a person from EscribirCedulaFragment's dialog and routes it by mode. With
 * debugEnabledFlag set, it stores the person and sends it back to the home screen. Otherwise it
 * hands the person to the fragment's returnResult or setResultAndFinish, depending on orientation
 * and two user preferences.
 */
package se.galvitro.app.android.actividades;

import android.content.DialogInterface;
import android.os.Bundle;

import java.util.HashMap;

import se.galvitro.app.android.actividades.helper.NavigationHelper;
import se.galvitro.app.android.data.person.Person;
import se.galvitro.app.android.services.util.GlobalApplication;
import app.util.UserPreferences;

/** Procesa la persona indicada al confirmar el diálogo. */
public final class SavePersonDialogListener implements DialogInterface.OnClickListener
{
    public final EscribirCedulaFragment fragment;
    public final Person person;

    public SavePersonDialogListener( final EscribirCedulaFragment fragment, final Person person )
    {
        this.fragment = fragment;
        this.person = person;
    }

    @Override
    public final void onClick( final DialogInterface dialog, final int which )
    {
        final EscribirCedulaFragment fragment = this.fragment;

        final Person person = this.person;

        // In debug mode nothing happens unless the fragment has arguments, since their option
        // value is forwarded to the home screen.
        if ( UserPreferences.debugEnabledFlag )
        {
            if ( fragment.getArguments() != null )
            {
                try
                {
                    // The person is saved as JSON. A serialisation failure is swallowed, and the
                    // flag and navigation below still run.
                    UserPreferences.setLastDocument(
                            fragment.gson.toJson( person )
                    );
                }
                catch ( final Exception exception )
                {
                    exception.getMessage();
                }

                UserPreferences.setFalseValue( "true" );

                // Envía argumentos nuevamente a Home Screen
                final Bundle argument = fragment.getArguments();

                // Home receives the original option argument and the person under these extra
                // keys, and the current activity is finished.
                final HashMap<String, Object> extras = new HashMap<>();
                extras.put( "", argument.get( "" ) );
                extras.put(
                        "extra_parameter_option",
                        argument.get( "extra_parameter_option" )
                );
                extras.put( "extra_parameter_person", person );
                NavigationHelper.goHomeAndFinish( fragment.homeActivity, extras );
            }
        }
        else
        {
            // The person goes through returnResult only in vertical layout, with the
            // additional-info preference at "add_varios_dat" and the add button at "enabled".
            // Every other combination, and every horizontal layout, ends with setResultAndFinish.
            if ( GlobalApplication.isVerticalLayout() )
            {
                // SE VE LOS VALORES Y SI EL BUTTON DE ADD SE MOSTRARA
                if ( "add_varios_dat".equals( UserPreferences.getInfoAdditionalPreference().getValue() )
                        && "enabled".equals( UserPreferences.getSendAddButtonPreference().getValue() ) )
                {
                    fragment.returnResult( person );
                }
                else
                {
                    fragment.setResultAndFinish( person );
                }
            }
            else
            {
                fragment.setResultAndFinish( person );
            }
        }
    }
}
