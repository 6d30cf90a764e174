/*
 * Runnable whose kind picks the job: kind 0 restarts the app from the given Activity, and any
 * other kind loads the terms list for a TermsAndConditionsFragment.
 */
package se.galvitro.app.android.actividades;

import android.app.Activity;

import system.AppRestarter;
import util.BackgroundExecutor;

public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public TaskRunnable(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0: {
                final Activity activity = (Activity) this.target;
                AppRestarter.restart(activity);
                break;
            }
            default: {
                final TermsAndConditionsFragment fragment = (TermsAndConditionsFragment) this.target;
                // The loader is handed to BackgroundExecutor, so run() returns without waiting for
                // the load.
                BackgroundExecutor.execute(new TermsListLoader(fragment));
                break;
            }
        }
    }
}
