/*
 * Serves several premium-screen buttons from one View.OnClickListener, choosing the behaviour from
 * kind and casting target to the matching screen. Kind 0 syncs the name-search checkbox and kind 1
 * opens the date-format picker. Kind 2 validates and saves the URL sending configuration, and any
 * other kind closes the premium tutorial. target must be the type its kind expects, or the cast
 * fails when the click arrives.
 */
package se.galvitro.app.android.actividades;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import org.apache.commons.validator.routines.UrlValidator;

import java.io.FileNotFoundException;

import app.premium.ui.ConfigurarUrlFragment;
import app.premium.ui.PremiumConfigFragment;
import se.galvitro.app.android.actividades.helper.DialogUtils;
import se.galvitro.app.android.actividades.tutorialPremium.ContenedorTutorialPremiumActivity;
import se.galvitro.app.android.business.premium.PreferenceVO;
import se.galvitro.app.android.exception.TokenNotFoundException;
import se.galvitro.app.android.services.util.GlobalApplication;
import se.galvitro.app.cedula.R;
import app.google.sheets.ResourceText;
import app.google.sheets.TemplateFiller;
import app.util.PreferenceStore;
import app.util.UserPreferences;

/** Unifica los click listeners de las opciones premium. */
public final class PremiumOptionClickListener implements View.OnClickListener
{
    /**
     * Selects the branch taken in onClick; set once in the constructor.
     */
    public final int kind;
    /**
     * Screen the branch acts on, typed as Object and cast per kind. It is EscribirCedulaFragment
     * for 0, PremiumConfigFragment for 1, ConfigurarUrlFragment for 2 and
     * ContenedorTutorialPremiumActivity otherwise.
     */
    public final Object target;

    public PremiumOptionClickListener( final Object target, final int kind )
    {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick( final View view )
    {
        switch ( this.kind )
        {
            case 0:
            {
                final EscribirCedulaFragment fragment = (EscribirCedulaFragment) this.target;
                // Kinds 0 and 1 both set the send-preferences flag to "true" before acting.
                UserPreferences.setSendPreferences( "true" );
                // The checkbox shows the inverse of the stored value: "enabled" leaves it
                // unchecked, and any other stored value checks it.
                final boolean notSearchName = new PreferenceVO(
                        "userPref_notSearchName", PreferenceStore.getPreference(
                        "userPref_notSearchName" )
                ).getValue().equals( "enabled" );
                fragment.notSearchNameCheckBox.setChecked( !notSearchName );

                break;
            }
            case 1:
            {
                final PremiumConfigFragment fragment = (PremiumConfigFragment) this.target;
                UserPreferences.setSendPreferences( "true" );

                final String title = fragment.getResources().getString(
                        R.string.configurar_premium_txt_envio_datos_formato_fecha );

                // The picker lists fragment.dateFormats with dateFormatIndex preselected. The
                // choice is handled by a DialogClickListener of kind 3 on the same fragment.
                DialogUtils.showStringChoiceDialog(
                        fragment.homeActivity,
                        title,
                        fragment.dateFormats,
                        new DialogClickListener( fragment, 3 ),
                        fragment.dateFormatIndex
                );

                break;
            }
            case 2:
            {
                final ConfigurarUrlFragment fragment = (ConfigurarUrlFragment) this.target;
                // The whole save runs only when checkPremiumAccess() returns false; a true result
                // makes the click do nothing.
                if ( !fragment.checkPremiumAccess() )
                {
                    // Each parameter row must be a RelativeLayout whose first child is a
                    // LinearLayout. That layout holds the key field, value field and label at
                    // indexes 0, 1 and 2; any other layout fails the casts.
                    for ( int index = 0; index < fragment.userParamsGrid.getChildCount(); index++ )
                    {
                        final RelativeLayout relativeGroup = (RelativeLayout) fragment.userParamsGrid.getChildAt( index );
                        final LinearLayout linear = (LinearLayout) relativeGroup.getChildAt( 0 );

                        final EditText parameterKey = (EditText) linear.getChildAt( 0 );
                        final EditText parameterValue = (EditText) linear.getChildAt( 1 );

                        final TextView unitLabel = (TextView) linear.getChildAt( 2 );
                        final String unitText = unitLabel.getText().toString();

                        // One row with a blank key, or a blank value and no picked field in its
                        // label (as the store below reads the row), after trimming, stops the
                        // click before any preference is written.
                        if ( "".equals( parameterKey.getText().toString().trim() )
                                || ( "".equals( parameterValue.getText().toString().trim() )
                                && ( unitText.isEmpty() || unitText.equals( fragment.valueLabel ) ) ) )
                        {
                            DialogUtils.showErrorDialog(
                                    fragment.homeActivity,
                                    ResourceText.getString( R.string.information ),
                                    ResourceText.getString( R.string.revisar_parametros )
                            );

                            return;
                        }
                    }

                    final String url = fragment.urlField.getText().toString();
                    final String path = fragment.pathField.getText().toString();
                    final String port = fragment.portField.getText().toString();
                    final String method = fragment.loadMethod;
                    final String protocol = fragment.protocol;
                    // The base URL is built from the host, the lower-cased protocol, the port and
                    // the path. Only this combined string is validated, while the separate parts
                    // are what get stored.
                    final String completeUrl = TemplateFiller
                            .buildBaseUrl( url, protocol.toLowerCase(), port, path );

                    // ALLOW_LOCAL_URLS lets local hosts such as localhost pass, which a default
                    // UrlValidator rejects.
                    final UrlValidator urlValidator = new UrlValidator( UrlValidator.ALLOW_LOCAL_URLS );
                    boolean result = urlValidator.isValid( completeUrl );
                    if ( result )
                    {
                        ( (GlobalApplication) GlobalApplication.appContext ).getAnalyticsTracker().logCategorizedEvent(
                                "guardar_preferencias_mi_sistema_premium",
                                null,
                                "Clic botón guardar url Premium",
                                null
                        );

                        // The five connection settings are stored as typed, before the parameters
                        // and before savePreferences. They stay written even if that later call
                        // throws.
                        PreferenceStore.savePreference( "userPref_sendUrl", url );
                        PreferenceStore.savePreference( "userPref_sendPathLoadUrlClient", path );
                        PreferenceStore.savePreference( "userPref_sendPortLoadUrlClient", port );
                        PreferenceStore.savePreference( "userPref_sendProtocolLoadUrlClient", protocol );
                        PreferenceStore.savePreference( "userPref_sendMethodLoadUrlClient", method );

                        // Guarda los parametros en un arreglo
                        final String[] userParams = new String[fragment.userParamsGrid.getChildCount()];
                        for ( int index = 0; index < fragment.userParamsGrid.getChildCount(); index++ )
                        {
                            final RelativeLayout relativeGroup = (RelativeLayout) fragment.userParamsGrid.getChildAt( index );
                            final LinearLayout linear = (LinearLayout) relativeGroup.getChildAt( 0 );

                            final EditText parameterKey = (EditText) linear.getChildAt( 0 );
                            final EditText parameterValue = (EditText) linear.getChildAt( 1 );
                            final TextView parameterLabel = (TextView) linear.getChildAt( 2 );

                            final String parameterLabelReference = parameterLabel.getText().toString();
                            // A row whose label is empty or equals valueLabel stores its typed
                            // value; otherwise the label text replaces the value. E.g. key "doc"
                            // with value "123" and an empty label gives "doc=123", while a label
                            // "Nombre" gives "doc=Nombre".
                            if ( parameterLabelReference.isEmpty()
                                    || parameterLabelReference.equals( fragment.valueLabel ) )
                            {
                                // Agrega en la posicion del arreglo la llave = valor
                                userParams[index] = parameterKey.getText().toString().trim()
                                        + "="
                                        + parameterValue.getText().toString().trim();
                            }
                            else
                            {
                                // Agrega en la posicion del arreglo la llave = label
                                userParams[index] = parameterKey.getText().toString().trim()
                                        + "="
                                        + parameterLabel.getText().toString().trim();
                            }
                        }

                        final Gson gson = new Gson();
                        // Gson turns the array into a JSON array of strings, e.g.
                        // ["doc=123","id=Nombre"].
                        final String jsonUserParams = gson.toJson( userParams );
                        // Sending switches to the URL method only once the combined URL has passed
                        // validation.
                        UserPreferences.setSendMethod( "url" );
                        PreferenceStore.savePreference( "userPref_sendParametersLoadUrlClient", jsonUserParams );

                        try
                        {
                            // The fragment below is left only when saving succeeds. Otherwise an
                            // error dialog is shown and the screen stays open.
                            fragment.savePreferences();
                            fragment.homeActivity.getSupportFragmentManager().popBackStack();
                        }
                        catch ( final FileNotFoundException | TokenNotFoundException exception )
                        {
                            // The progress dialog is dismissed before the invalid-session error is
                            // shown.
                            DialogUtils.dismissProgressDialog();
                            DialogUtils.showErrorDialog(
                                    fragment.homeActivity,
                                    ResourceText.getString( R.string.txt_invalid_session ),
                                    ResourceText.getString( R.string.msg_invalid_session )
                            );
                        }
                    }
                    else
                    {
                        // An invalid combined URL stores nothing and shows an information dialog,
                        // leaving the screen open for correction.
                        DialogUtils.showInfoDialog(
                                fragment.homeActivity,
                                fragment.homeActivity.getResources().getString(
                                        R.string.AdminDatosLocalesFragment_informacion ),
                                fragment.homeActivity.getResources().getString(
                                        R.string.ConfigurarURLFragment ),
                                null
                        );
                    }
                }

                break;
            }
            default:
            {
                // Any kind other than 0, 1 or 2 closes the tutorial activity.
                final ContenedorTutorialPremiumActivity fragment = (ContenedorTutorialPremiumActivity) this.target;
                fragment.finish();

                break;
            }
        }
    }
}
