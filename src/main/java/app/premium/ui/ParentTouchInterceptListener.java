package app.premium.ui;

import android.view.MotionEvent;
import android.view.View;

/**
 * Prevents the parent container from intercepting touch events from its child views.
 */
public final class ParentTouchInterceptListener implements View.OnTouchListener {

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Prevents the parent container from intercepting touch events from its child views.
        v.getParent().requestDisallowInterceptTouchEvent(true);
        // Returning false lets the touched view still handle the event itself.
        return false;
    }
}
