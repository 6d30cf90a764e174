package app.premium.ui;

import android.view.MotionEvent;
import android.view.View;

/**
 * Helper class used to keep the parent view from intercepting touch events.
 *
 */
public final class ParentTouchListener implements View.OnTouchListener {
    /**
     * Construct an empty instance.
     */
    public ParentTouchListener() {
    }

    /**
     * Asks the parent view not to intercept the touch, so it stays with the touched view.
     *
     * @param v     The view which the touch has been dispatched to.
     * @param event The motion event being dispatched.
     * @return False, so the touched view still handles the event.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Requested on every event so each gesture stays with this view. The view must be
        // attached, because getParent() is dereferenced.
        v.getParent().requestDisallowInterceptTouchEvent(true);
        return false;
    }
}
