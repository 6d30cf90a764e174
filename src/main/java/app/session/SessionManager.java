package app.session;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

import app.util.SettingsManager;
import se.galvitro.app.android.actividades.InterstitialActivity;
import se.galvitro.app.android.data.vo.Settings;
import se.galvitro.app.cedula.R;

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
     * Returns false when none is ready, and starts loading one if none is loading yet.
     */
    public boolean tryShowAd(Activity activity, AdListener listener) {
        // With the polls active, the in-house poll page (urlPolls) takes the full-screen ad's turn
        // in weightPolls of every weightAdMob + weightPolls turns. It is a screen of its own: the
        // listener goes on at once and the page opens in front of where it went.
        Settings settings = SettingsManager.getSettings();
        if (settings.getActivePolls() && new Random().nextInt(Math.max(1, settings.getWeightAdMob() + settings.getWeightPolls())) < settings.getWeightPolls()) {
            if (listener != null) {
                listener.onAdClosed();
            }
            activity.startActivity(new Intent(activity, InterstitialActivity.class)
                    .putExtra("extra_parameter_url", settings.getUrlPolls())
                    .putExtra("extra_parameter_title", activity.getString(R.string.msg_adtext)));
            return true;
        }
        if (interstitial != null && interstitial.isLoaded()) {
            pendingListener = listener;
            interstitial.show();
            return true;
        }
        if (interstitial == null || !interstitial.isLoading()) {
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
