package se.galvitro.app.android.util;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

/**
 * Expandable list whose groups can open and close with an animation. A caller marks a group's
 * GroupState (animating, expanding, firstChildPosition) before expanding it, or before refreshing
 * the adapter to close it; the children from firstChildPosition on then fade in or out, and a
 * closing group is collapsed when its fade ends.
 */
public class AnimatedExpandableListView extends ExpandableListView {

    /** Length of the open and close animations, in milliseconds. */
    private static final int ANIMATION_DURATION = 300;

    /** The adapter last set, when it is an AnimatedBaseAdapter. */
    public AnimatedBaseAdapter adapter;

    public AnimatedExpandableListView(Context context) {
        super(context);
    }

    public AnimatedExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimatedExpandableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(ExpandableListAdapter adapter) {
        super.setAdapter(adapter);
        if (adapter instanceof AnimatedBaseAdapter) {
            this.adapter = (AnimatedBaseAdapter) adapter;
        }
    }

    /** Animation state of one group. */
    public static final class GroupState {
        public boolean animating;
        public boolean expanding;
        public int firstChildPosition;
        /** -1 when the group is opened without animation. */
        public int targetHeight;
        boolean finishScheduled;
    }

    /**
     * Adapter for the list: subclasses give their rows through getRealChildView and
     * getRealChildrenCount, and this class animates them while their group is marked.
     */
    public abstract static class AnimatedBaseAdapter extends BaseExpandableListAdapter {
        private final SparseArray<GroupState> groupStates = new SparseArray<>();

        public abstract View getRealChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent);

        public abstract int getRealChildrenCount(int groupPosition);

        public final GroupState getGroupState(int groupPosition) {
            GroupState state = groupStates.get(groupPosition);
            if (state == null) {
                state = new GroupState();
                groupStates.put(groupPosition, state);
            }
            return state;
        }

        @Override
        public final int getChildrenCount(int groupPosition) {
            return getRealChildrenCount(groupPosition);
        }

        @Override
        public final View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, final ViewGroup parent) {
            View view = getRealChildView(groupPosition, childPosition, isLastChild, convertView, parent);
            final GroupState state = getGroupState(groupPosition);
            view.clearAnimation();
            if (state.animating && childPosition >= state.firstChildPosition) {
                Animation animation = state.expanding ? new AlphaAnimation(0f, 1f) : new AlphaAnimation(1f, 0f);
                animation.setDuration(ANIMATION_DURATION);
                animation.setFillAfter(!state.expanding);
                view.startAnimation(animation);
                if (!state.finishScheduled) {
                    // One end step per animation, however many rows are bound meanwhile.
                    state.finishScheduled = true;
                    parent.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            state.finishScheduled = false;
                            state.animating = false;
                            if (!state.expanding && parent instanceof ExpandableListView) {
                                ((ExpandableListView) parent).collapseGroup(groupPosition);
                            }
                        }
                    }, ANIMATION_DURATION);
                }
            }
            return view;
        }
    }
}
