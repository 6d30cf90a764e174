/*
 * When an ad is closed, moves the held activity on to its next screen and then starts the
 * application's session manager.
 */
package se.galvitro.app.android.actividades;

import com.google.android.gms.ads.AdListener;

public final class AdClosedNavigationListener extends AdListener {
    public final HomeActivity activity;

    public AdClosedNavigationListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        activity.launchNextActivity();

        activity.app.getSessionManager().start();
    }
}
