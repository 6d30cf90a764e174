/*
 * Runnable that restarts the app through AppRestarter, using the activity given at construction,
 * whenever a caller runs it.
 */
package se.galvitro.app.android.actividades;

import android.app.Activity;

import system.AppRestarter;

public final class ActivityRunnable implements Runnable {

    public final Activity activity;

    public ActivityRunnable(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AppRestarter.restart(activity);
    }
}
