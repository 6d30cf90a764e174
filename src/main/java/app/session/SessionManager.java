package app.session;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * The app's ads for a session: the banner in use (adView) and the full-screen ad shown between
 * screens, loaded ahead and shown when ready.
 */
public final class SessionManager {

    public final Context context;
    /** The banner currently shown, reused while its screen lives. */
    public AdView adView;
    private InterstitialAd interstitial;
    /** Told when the full-screen ad on screen closes. */
    private AdListener pendingListener;

    public SessionManager(Context context) {
        this.context = context;
    }

    /**
     * Loads the next full-screen ad.
     */
    public void start() {
        InterstitialAd ad = new InterstitialAd(context);
        ad.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                AdListener listener = pendingListener;
                pendingListener = null;
                if (listener != null) {
                    listener.onAdClosed();
                }
            }
        });
        interstitial = ad;
        ad.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Shows the full-screen ad when one is loaded; listener (may be null) hears when it closes.
     * Returns false when none is ready, and starts loading one if none was asked for yet.
     */
    public boolean tryShowAd(Activity activity, AdListener listener) {
        if (interstitial != null && interstitial.isLoaded()) {
            pendingListener = listener;
            interstitial.show();
            return true;
        }
        if (interstitial == null) {
            start();
        }
        return false;
    }

    /**
     * Forgets the listener of the screen that is going away.
     */
    public void release() {
        pendingListener = null;
    }

    /**
     * Drops the loaded ad and its listener.
     */
    public void clear() {
        pendingListener = null;
        interstitial = null;
    }
}
