/*
 * Reacts to an ad being closed by starting sign-in on the held fragment and then starting the
 * application's session manager.
 */
package se.galvitro.app.android.actividades;

import com.google.android.gms.ads.AdListener;

public final class AdClosedListener extends AdListener {
    public final EscribirCedulaFragment host;

    public AdClosedListener(EscribirCedulaFragment host) {
        this.host = host;
    }

    @Override
    public void onAdClosed() {
        host.startSigningIn();
        host.application.getSessionManager().start();
    }
}
