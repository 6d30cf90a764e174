/*
 * Handles taps on a child row of the account fragment's source list. The row's DialogOption is
 * looked up in sourceAdapter.childrenByGroup by group and child position. It then either requests
 * a PDF document through DocumentHelper or hands the option to AccountFragment.onSourceSelected.
 * The fragment's sourceAdapter, person, homeActivity and reportSource are read or written
 * directly, so they must be set before the listener is attached. The tap is never consumed.
 */
package se.galvitro.app.android.actividades;

import android.view.View;
import android.widget.ExpandableListView;

import java.util.ArrayList;

import app.menu.DialogOption;
import se.galvitro.app.android.actividades.helper.DocumentHelper;
import se.galvitro.app.android.data.person.Person;
import app.util.NetworkUtils;

/** Escucha las selecciones de lista y elige el resultado y acción a ejecutar. */
public final class DocumentChildClickListener implements ExpandableListView.OnChildClickListener
{
    /**
     * Fragment that owns the adapter and receives the selection; it is set once in the
     * constructor.
     */
    public final AccountFragment host;

    public DocumentChildClickListener( final AccountFragment fragment )
    {
        this.host = fragment;
    }

    @Override
    public final boolean onChildClick(
            final ExpandableListView parent,
            final View view,
            final int groupPosition,
            final int childPosition,
            final long id
    )
    {
        final AccountFragment fragment = this.host;
        final Object groupReference = fragment.sourceAdapter.getGroup( groupPosition );
        // Every level of the lookup is checked before use. A null or empty group key, a missing
        // map, a missing child list or a null entry ends the click with no action.
        if ( groupReference != null
                && !( groupReference ).equals( "" )
                && fragment.sourceAdapter.childrenByGroup != null
                && fragment.sourceAdapter.childrenByGroup.get( fragment.sourceAdapter.getGroup( groupPosition ) ) != null
                && ( (ArrayList) fragment.sourceAdapter.childrenByGroup.get(
                fragment.sourceAdapter.getGroup( groupPosition )
        ) )
                .get( childPosition )
                != null )
        {
            final DialogOption dialogOption = ( (ArrayList<DialogOption>) fragment.sourceAdapter.childrenByGroup.get(
                    fragment.sourceAdapter.getGroup( groupPosition )
            ) )
                    .get( childPosition );
            // Options with a null or empty code are ignored. Otherwise the code, as a string,
            // becomes the title passed on to onSourceSelected.
            if ( dialogOption.code != null && !dialogOption.code.equals( "" ) )
            {
                final String optionTitle = "" + dialogOption.code;
                // Only type "1" with code 1035 or 1036 creates a PDF. Every other type and code
                // goes to onSourceSelected.
                if ( dialogOption.type.equals( "1" ) )
                {
                    if ( dialogOption.code.equals( String.valueOf( 1035 ) )
                            || dialogOption.code.equals( String.valueOf( 1036 ) ) )
                    {
                        // Without a network only the connection error is shown, and reportSource
                        // is left unchanged.
                        if ( NetworkUtils.isNetworkAvailable() )
                        {
                            // reportSource is set only when the document request is actually
                            // sent.
                            fragment.reportSource = dialogOption;
                            final HomeActivity activity = fragment.homeActivity;
                            final String documentName = dialogOption.description;
                            // Spaces in the description become underscores to form the file name,
                            // e.g. "Certificado de cuenta" gives "Certificado_de_cuenta".
                            final String fileName = documentName.replace( " ", "_" );
                            final Person person = fragment.person;
                            final String mimeType = "application/pdf";
                            // With no person loaded, no document number is read and the initial
                            // value is sent unchanged.
                            String number = "";
                            if ( person != null )
                            {
                                number = person.getDocumentNumber();
                            }

                            // The request carries the PDF MIME type, the derived file name, the
                            // person's number and the constant 1340.
                            DocumentHelper.createDocument(
                                    activity,
                                    mimeType,
                                    fileName,
                                    number,
                                    1340
                            );
                        }
                        else
                        {
                            fragment.showServiceError();
                        }
                    }
                    else
                    {
                        fragment.onSourceSelected(
                                optionTitle, (DialogOption) ( (ArrayList) fragment.sourceAdapter.childrenByGroup.get(
                                        fragment.sourceAdapter.getGroup( groupPosition )
                                ) )
                                        .get( childPosition )
                        );
                    }
                }
                else
                {
                    fragment.onSourceSelected(
                            optionTitle, (DialogOption) ( (ArrayList) fragment.sourceAdapter.childrenByGroup.get(
                                    fragment.sourceAdapter.getGroup( groupPosition )
                            ) )
                                    .get( childPosition )
                    );
                }
            }
        }

        // Returning false leaves the tap unconsumed, so the ExpandableListView's own child-click
        // handling still runs.
        return false;
    }
}
