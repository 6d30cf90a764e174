package app.camera;

import android.view.View;
import android.view.animation.Animation;

/**
 * Ends the overlay's fade-out: the outline is cleared and the overlay hidden until the next location is shown.
 */
public final class OverlayFadeListener implements Animation.AnimationListener {

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        OverlayView overlay = OverlayView.instance;
        overlay.points = null;
        overlay.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
