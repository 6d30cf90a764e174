package ads;

import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import se.galvitro.app.android.actividades.HomeActivity;
import se.galvitro.app.android.services.util.GlobalApplication;
import se.galvitro.app.cedula.R;

/**
 * The AdMob banner of the home screens for free users. The banner in use is kept as the session
 * store's adView and goes into the screen's banner area (bannerADS) when the screen has one.
 */
public final class AdHelper {

    private AdHelper() {
    }

    /** Makes a banner and asks for its ad. */
    public static AdView createBanner(HomeActivity activity) {
        AdView adView = new AdView(activity);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(activity.getString(R.string.banner_ad_unit_id));
        adView.loadAd(new AdRequest.Builder().build());
        activity.app.getSessionManager().adView = adView;
        return adView;
    }

    /**
     * Shows the screen's banner when it comes back: the given one is resumed, or a new one is made
     * when there is none. Premium users get no banner, so the given value is returned as it is.
     */
    public static AdView showBanner(HomeActivity activity, AdView adView) {
        if (GlobalApplication.isVerticalLayout()) {
            return adView;
        }
        if (adView == null) {
            adView = createBanner(activity);
        } else {
            adView.resume();
            activity.app.getSessionManager().adView = adView;
        }
        ViewGroup bannerArea = activity.findViewById(R.id.bannerADS);
        if (bannerArea != null && adView.getParent() == null) {
            bannerArea.removeAllViews();
            bannerArea.addView(adView);
        }
        return adView;
    }
}
