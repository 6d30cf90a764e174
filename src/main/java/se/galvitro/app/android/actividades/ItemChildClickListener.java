/*
 * Forwards a tap on a child row of AccountFragment's source list to onSourceSelected, passing the
 * option's code as a string and the DialogOption itself. The option is read from
 * sourceAdapter.childrenByGroup by group and child position. The checks are the same null and
 * empty checks as the document listener, but there is no PDF case.
 */
package se.galvitro.app.android.actividades;

import android.view.View;
import android.widget.ExpandableListView;

import java.util.ArrayList;

import app.menu.DialogOption;

/** Escucha las selecciones de elementos del listado. */
public final class ItemChildClickListener implements ExpandableListView.OnChildClickListener
{
    public final AccountFragment host;

    public ItemChildClickListener( final AccountFragment host )
    {
        this.host = host;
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
        final AccountFragment host = this.host;
        final Object groupReference = host.sourceAdapter.getGroup( groupPosition );
        // A null or empty group key, a missing map or list, a null entry, or a null or empty code
        // all make the tap do nothing.
        if ( groupReference != null
                && !( groupReference ).equals( "" )
                && host.sourceAdapter.childrenByGroup != null
                && host.sourceAdapter.childrenByGroup.get( host.sourceAdapter.getGroup( groupPosition ) ) != null
                && ( (ArrayList) host.sourceAdapter.childrenByGroup.get(
                host.sourceAdapter.getGroup( groupPosition )
        ) )
                .get( childPosition )
                != null )
        {
            final DialogOption dialogOption = ( (ArrayList<DialogOption>) host.sourceAdapter.childrenByGroup.get(
                    host.sourceAdapter.getGroup( groupPosition )
            ) )
                    .get( childPosition );
            if ( dialogOption.code != null && !dialogOption.code.equals( "" ) )
            {
                final String optionTitle = "" + dialogOption.code;
                host.onSourceSelected(
                        optionTitle, (DialogOption) ( (ArrayList) host.sourceAdapter.childrenByGroup.get(
                                host.sourceAdapter.getGroup( groupPosition )
                        ) )
                                .get( childPosition )
                );
            }
        }

        // The tap is not consumed, leaving the list's default child-click handling in place.
        return false;
    }
}
