/*
 * Restarts the app through AppRestarter each time it runs. Kind 0 uses the target itself as the
 * Activity. Any other kind uses the activity held by an AdditionalInfoDialog target.
 */
package se.galvitro.app.android.actividades;

import android.app.Activity;

import app.premium.ui.AdditionalInfoDialog;
import system.AppRestarter;

public final class ActivityTaskRunnable implements Runnable {
    
    /** The kind. */
    public final int kind;

    /** The target. */
    public final Object target;

    /**
     * Instantiates a new activity task runnable.
     */
    public ActivityTaskRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
    
    /*
     * (non-Javadoc)
     * @see java.lang.Runnable#run()
     */
    @Override
    public void run() {
        // A target of the wrong type for its kind throws ClassCastException before any restart
        // happens.
        switch (this.kind) {
            case 0:
                Activity activity = (Activity) this.target;
                AppRestarter.restart(activity);
                break;
            default:
                final AdditionalInfoDialog dialog = (AdditionalInfoDialog) this.target;
                AppRestarter.restart(dialog.activity);
                break;
        }
    }
}
