/*
 * Handles taps on a FAQ list entry. The tapped MenuOption is looked up in the FAQ fragment's
 * adapter, its code is parsed into the fragment's resultState, the option is stored in the
 * fragment's faqs field and a view event is logged. The option's type then picks the action. Type
 * "1" dispatches on the numeric code to a support email, one of two tutorial screens or a
 * not-found alert. Type "2" opens the option's URL in an in-app web view fragment, and types "3"
 * and "4" open it in an external browser, each showing a connection error when offline.
 */
package se.galvitro.app.android.actividades;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.ExpandableListView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.HashMap;

import app.menu.MenuOption;
import se.galvitro.app.android.actividades.helper.DialogUtils;
import se.galvitro.app.android.actividades.helper.NavigationHelper;
import se.galvitro.app.android.actividades.tutorialFAB.ContenedorTutorialFABActivity;
import se.galvitro.app.android.actividades.tutorialPremium.ContenedorTutorialPremiumActivity;
import se.galvitro.app.cedula.R;
import app.google.sheets.ResourceText;
import app.util.AppUtils;
import app.util.NetworkUtils;

/** Escucha las selecciones relativas a preguntas e inicia las acciones solicitadas. */
public final class FaqItemClickListener implements ExpandableListView.OnChildClickListener
{
    /**
     * FAQ fragment whose adapter, homeActivity, application, resultState and faqs fields this
     * listener reads and writes.
     */
    public final FAQFragment host;

    /**
     * Inicializa el listener de selección de FAQ
     * @param fragment se contempla el FAQFragment
     */
    public FaqItemClickListener( final FAQFragment fragment )
    {
        this.host = fragment;
    }

    /**
     * Método para capturar los eventos de selección de las opciones de menú
     * @param parent AdapterView donde hubo el click
     * @param view View que se clikeo
     * @param groupPosition Posicion del grupo donde se encuentra la view clikeada
     * @param childPosition Posicion del hijo donde se encuentra la view clikeada
     */
    @Override
    public final boolean onChildClick(
            final ExpandableListView parent,
            final View view,
            final int groupPosition,
            final int childPosition, final long id
    )
    {
        final FAQFragment fragment = this.host;
        view.toString();

        // The option is used only when the group key is non-null and non-empty, the group has a
        // child list, the entry at childPosition is non-null, and its code is non-null and
        // non-empty. If any check fails, the tap does nothing.
        if ( fragment.adapter.getGroup( groupPosition ) != null
                && !fragment.adapter.getGroup( groupPosition ).equals( "" )
                && fragment.adapter.childrenByGroup != null
                && fragment.adapter.childrenByGroup.get( fragment.adapter.getGroup( groupPosition ) ) != null
                && ( (ArrayList) fragment.adapter.childrenByGroup.get(
                fragment.adapter.getGroup( groupPosition )
        ) )
                .get( childPosition ) != null

                && ( (MenuOption) ( (ArrayList) fragment.adapter.childrenByGroup.get(
                fragment.adapter.getGroup( groupPosition ) ) ).get(
                childPosition )
        ).code != null
                && !((MenuOption) ( (ArrayList) fragment.adapter.childrenByGroup.get(
                fragment.adapter.getGroup( groupPosition ) ) ).get(
                childPosition )
        ).code.equals( "" ) )
        {
            fragment.adapter.getGroup( groupPosition );
            final String code = ( (MenuOption) ( (ArrayList) fragment.adapter.childrenByGroup.get(
                    fragment.adapter.getGroup( groupPosition ) ) ).get(
                    childPosition ) ).code;
            final String optionCode = "" + code;

            try
            {
                // A non-numeric code sets resultState to a value no case matches, so the type "1"
                // branch then shows the not-found alert.
                fragment.resultState = Integer.parseInt( optionCode );
            }
            catch ( final NumberFormatException numberFormatException )
            {
                // OMITE INFORMACIÓN
                fragment.resultState = Integer.MIN_VALUE;
            }

            // The selected option is kept on the fragment, so faqs holds the last valid tap even
            // after this method returns. The type switch and the branches below read it from
            // there.
            fragment.faqs = ( (MenuOption) ( (ArrayList) fragment.adapter.childrenByGroup.get(
                    fragment.adapter.getGroup( groupPosition ) ) ).get(
                    childPosition ) );

            // The event is logged for every valid option before its type is examined, so options
            // of unknown types are still counted as viewed.
            fragment.application.getAnalyticsTracker().logCategorizedEvent(
                    "ver_item_faq",
                    null,
                    "Clic Ver",
                    fragment.faqs.title
            );

            // Types other than "1" to "4" fall to the empty default and do nothing beyond the
            // logging above.
            switch ( fragment.faqs.type )
            {
                case "1":
                {
                    // Extras map shared by the tutorial cases. Only code 100 adds the origin, so
                    // code 101 starts its screen with an empty map.
                    final HashMap<String, Object> extras = new HashMap<>();
                    final String optionTitle = fragment.faqs.title;

                    // resultState was parsed above from the same code. For example, code "100"
                    // gives 100 and opens the FAB tutorial, while "abc" gives Integer.MIN_VALUE
                    // and reaches the default alert.
                    switch ( fragment.resultState )
                    {
                        case -10000:
                        {
                            // The email body is a newline, the data-problem header text and
                            // another newline. It is the same body that the barcode report builds.
                            final String message = MessageTextBuilder.build(
                                    R.string.parametro_email_header_data_problem,
                                    new StringBuilder( "\n" ),
                                    "\n"
                            );
                            AppUtils.sendSupportEmail(
                                    fragment.homeActivity,
                                    ResourceText.getString(
                                            R.string.reportar_error_carga_faqs ),
                                    message
                            );

                            break;
                        }
                        case 100:
                        {
                            extras.put( "extra_parameter_origin", fragment.homeActivity.getClass().getCanonicalName() );
                            NavigationHelper.startActivityWithExtras(
                                    fragment.homeActivity,
                                    ContenedorTutorialFABActivity.class,
                                    extras
                            );

                            break;
                        }
                        case 101:
                        {
                            NavigationHelper.startActivityWithExtras(
                                    fragment.homeActivity,
                                    ContenedorTutorialPremiumActivity.class,
                                    extras
                            );

                            break;
                        }
                        default:
                        {
                            // The alert text is the start resource, the support address and the
                            // end resource, with a space on each side of the address.
                            final String message = ResourceText.getString(
                                    R.string.error_option_not_found_start )
                                    + " soporte@app.example "
                                    + ResourceText.getString(
                                    R.string.error_option_not_found_final );
                            app.util.DialogUtils.showAlert( fragment.homeActivity, message );
                        }
                    }

                    break;
                }
                // WebView
                case "2":
                {
                    final Bundle bundle = new Bundle();
                    // The web view is built only when a network is available; offline taps show
                    // the connection error instead.
                    if ( NetworkUtils.isNetworkAvailable() )
                    {
                        final String intOption = fragment.faqs.code;
                        final String type = fragment.faqs.type;

                        try
                        {
                            Integer.parseInt( intOption );
                        }
                        catch ( final Exception exception )
                        {
                            exception.getMessage();
                        }

                        if ( type.equals( "2" ) )
                        {
                            // The URL and title reach the new WebViewFragment as bundle arguments
                            // under these two keys.
                            bundle.putString(
                                    "extra_parameter_url",
                                    fragment.faqs.url
                            );
                            bundle.putString(
                                    "extra_parameter_title",
                                    fragment.faqs.title
                            );

                            final WebViewFragment webViewFragment = new WebViewFragment();
                            final FragmentManager supportFragmentManager = fragment.homeActivity
                                    .getSupportFragmentManager();
                            // The fragment tag embeds the option code, e.g. code "12" yields
                            // "faq_option_12_web_view", so each FAQ entry replaces fragments under
                            // its own tag.
                            final String formatted = "faq_option_" + intOption + "_web_view";
                            DialogUtils.replaceFragmentByTag(
                                    supportFragmentManager,
                                    webViewFragment,
                                    formatted,
                                    bundle
                            );
                        }
                    }
                    else
                    {
                        app.util.DialogUtils.showConnectionError( fragment.homeActivity );
                    }

                    break;
                }
                // URL externa
                case "4":
                case "3":
                {
                    // The toast announcing the external browser is shown before the launch is
                    // attempted, so it appears even when no browser then handles the URI.
                    if ( NetworkUtils.isNetworkAvailable() )
                    {
                        Toast.makeText(
                                fragment.homeActivity,
                                ResourceText.getString(
                                        R.string.message_opening_external_browser ),
                                Toast.LENGTH_LONG
                        ).show();

                        // The URI is opened with the MIME type the platform maps to the html
                        // extension. A false result from viewUri leads to a second toast saying no
                        // browser was found.
                        if ( !NavigationHelper.viewUri(
                                fragment.homeActivity,
                                Uri.parse( fragment.faqs.url ),
                                MimeTypeMap.getSingleton().getMimeTypeFromExtension( "html" )
                        ) )
                        {
                            Toast.makeText(
                                    fragment.homeActivity,
                                    ResourceText.getString( R.string.no_browser_found ),
                                    Toast.LENGTH_LONG
                            ).show();
                        }
                    }
                    else
                    {
                        app.util.DialogUtils.showConnectionError( fragment.homeActivity );
                    }

                    break;
                }
                default:
                {
                    break;
                }
            }
        }

        // The tap is never consumed, so the list's default child-click handling still runs.
        return false;
    }
}
