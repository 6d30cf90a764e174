package app.premium.ui;

import android.view.MotionEvent;
import android.view.View;

/*
  Touch listener that stops the parent from intercepting touch events
 */
public final class NestedScrollTouchListener implements View.OnTouchListener {
    @Override public boolean onTouch(View v, MotionEvent event) {
        // Stops the parent from intercepting so this view keeps the gesture. Returning false lets
        // the view still handle the event.
        v.getParent().requestDisallowInterceptTouchEvent(true);
        return false;
    }
}
