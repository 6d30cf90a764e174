package se.galvitro.app.android.actividades;

import android.app.Activity;

/**
 * Runnable that attaches the given activity to the home activity's locationTracker when run.
 */
public final class HomeActivityTask
        implements Runnable {
    public final HomeActivity homeActivity;
    public final Activity activity;

    public HomeActivityTask(HomeActivity homeActivity, Activity activity) {
        this.homeActivity = homeActivity;
        this.activity = activity;
    }

    @Override
    public void run() {
        homeActivity.app.getLocationTracker(activity);
    }
}
