/*
 * Drives animated expand and collapse of AccountFragment's AnimatedExpandableListView in place of
 * the default group click. A collapse either happens at once or is marked as an animating
 * GroupState, and an expand follows the same choice in reverse. The choice depends on where the
 * group's header sits on screen. That is found by mapping the packed group position to a flat list
 * position and then to a visible child view.
 */
package se.galvitro.app.android.actividades;

import android.view.View;
import android.widget.ExpandableListView;

import se.galvitro.app.android.util.AnimatedExpandableListView;

/** Controla la expansión y cierre animados de los grupos del listado. */
public final class GroupExpandClickListener implements ExpandableListView.OnGroupClickListener
{
    public final AccountFragment host;

    public GroupExpandClickListener( final AccountFragment host )
    {
        this.host = host;
    }

    @Override
    public final boolean onGroupClick(
            final ExpandableListView parent,
            final View view,
            final int groupPosition,
            final long id
    )
    {
        final AccountFragment host = this.host;
        if ( host.listView.isGroupExpanded( groupPosition ) )
        {
            final AnimatedExpandableListView elv = host.listView;
            final int flatListPosition = elv.getFlatListPosition( ExpandableListView
                    .getPackedPositionForGroup( groupPosition ) );
            // -1 means the group has no flat position. The on-screen checks are then skipped and
            // the animated collapse is set up.
            if ( flatListPosition != -1 )
            {
                // Index among the visible child views: flat position 15 with the first visible row
                // at 12 gives 3. Outside 0 to getChildCount()-1 the header is off screen, and the
                // group collapses without animation.
                final int childIndex = flatListPosition - elv.getFirstVisiblePosition();
                if ( childIndex < 0 || childIndex >= elv.getChildCount() )
                {
                    elv.collapseGroup( groupPosition );
                    return true;
                }

                // A header whose bottom reaches the list's bottom leaves no room for the
                // animation, so the group simply collapses.
                if ( elv.getChildAt( childIndex ).getBottom() >= elv.getBottom() )
                {
                    elv.collapseGroup( groupPosition ); // Simple collapse if occupying full screen
                    return true;
                }
            }

            // The first visible row is converted to a packed position. groupForPosition receives
            // its child index and childForPosition its group index.
            long packedPosition = elv.getExpandableListPosition( elv.getFirstVisiblePosition() );
            int groupForPosition = ExpandableListView.getPackedPositionChild( packedPosition );
            int childForPosition = ExpandableListView.getPackedPositionGroup( packedPosition );
            // The animation starts from the first visible child of this group. If the first
            // visible row is a group header (child -1) or belongs to another group, it starts from
            // child 0. E.g. a row packed as group 2, child 4 while collapsing group 2 gives 4.
            if ( groupForPosition == -1 || childForPosition != groupPosition )
            {
                groupForPosition = 0;
            }

            // Marca el grupo para animar su cierre
            final AnimatedExpandableListView.GroupState groupState = elv.adapter.getGroupState( groupPosition );
            groupState.animating = true;
            groupState.firstChildPosition = groupForPosition;
            groupState.expanding = false;

            // No collapseGroup call is made on this path. The group is only flagged and the
            // adapter notified, so its rows are rebuilt with the animating state.
            elv.adapter.notifyDataSetChanged();
            elv.isGroupExpanded( groupPosition );
        }
        else
        {
            final AnimatedExpandableListView elv = host.listView;
            // The last group is expanded through the list's animated expandGroup overload, with no
            // GroupState changes.
            final boolean lastGroup = groupPosition == elv.adapter.getGroupCount() - 1;
            if ( lastGroup )
            {
                elv.expandGroup( groupPosition, true );
            }
            else
            {

                final int flatListPosition =
                        elv.getFlatListPosition(
                                ExpandableListView.getPackedPositionForGroup(
                                        groupPosition
                                )
                        );
                if ( flatListPosition != -1 )
                {
                    final int childIndex = flatListPosition - elv.getFirstVisiblePosition();
                    // When the header already reaches the list's bottom, targetHeight is set to -1
                    // and the group expands without the animating flags.
                    if ( childIndex < elv.getChildCount()
                            && elv.getChildAt( childIndex ).getBottom() >= elv.getBottom() )
                    {
                        elv.adapter.getGroupState( groupPosition ).targetHeight
                                = -1;
                        elv.expandGroup( groupPosition );
                        return true;
                    }

                }
                // Marca el grupo para animar su apertura
                final AnimatedExpandableListView.GroupState groupState = elv.adapter.getGroupState( groupPosition );
                // Otherwise the expansion is animated from the first child. The flags are set
                // before expandGroup, so they are in place when the expansion is requested.
                groupState.animating = true;
                groupState.firstChildPosition = 0;
                groupState.expanding = true;
                elv.expandGroup( groupPosition );

            }

        }

        // Returning true consumes the click, so the list does not run its own expand or collapse
        // on top of this one.
        return true;
    }
}
