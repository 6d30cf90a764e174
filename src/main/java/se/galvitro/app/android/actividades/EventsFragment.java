/*
 * Sets up the events screen: titles the shared toolbar, locks the drawer, and wires the events
 * card to a click listener. The banner ad is shown or refreshed on each resume, paused on pause
 * and destroyed with the view.
 */
package se.galvitro.app.android.actividades;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import ads.AdHelper;
import com.google.android.gms.ads.AdView;

import app.core.LocaleHelper;
import se.galvitro.app.android.services.util.GlobalApplication;
import se.galvitro.app.cedula.R;
import app.google.sheets.ResourceText;
import app.util.UserPreferences;

public final class EventsFragment
        extends BaseHomeFragment {
    /**
     * Banner kept between resumes; the previous value is passed to AdHelper.showBanner and
     * replaced by what it returns.
     */
    public AdView adView;
    public CardView card;
    public TextView emptyText;

    public EventsFragment() {
        GlobalApplication app = (GlobalApplication) GlobalApplication.appContext;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The banner is set only in onResume, so a view destroyed before any resume skips the
        // destroy and the session manager reset.
        if (this.adView != null) {
            this.adView.destroy();
            ((GlobalApplication) GlobalApplication.appContext).getSessionManager().adView = null;
        }
        onDestroy();
    }

    @Override
    public void onPause() {
        if (this.adView != null) {
            this.adView.pause();
        }
        super.onPause();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_events, container, false);
        card = v.findViewById(R.id.cv_events);
        emptyText = v.findViewById(R.id.tv_no_events);
        Toolbar toolbar = homeActivity.toolbar;
        toolbar.setTitle(ResourceText.getString(R.string.menu_home_drawer_item_eventos));
        toolbar.setSubtitle("");
        homeActivity.refreshToolbar();
        // The back button shows only in the vertical layout.
        homeActivity.setBackButtonVisible(GlobalApplication.isVerticalLayout());
        homeActivity.setDrawerLocked(true);
        String selectedCountry = UserPreferences.getSelectedCountry();
        // Both branches hide the card and the empty-state text, so the screen starts with neither
        // visible for any country.
        if (selectedCountry.equals("CL")) {
            card.setVisibility(View.GONE);
            emptyText.setVisibility(View.GONE);
        } else {
            card.setVisibility(View.GONE);
            emptyText.setVisibility(View.GONE);
        }
        // The listener is attached even while the card is hidden.
        card.setOnClickListener(new BrowserClickListener(this, 0));
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        LocaleHelper.setLocale(homeActivity);
        ((GlobalApplication) GlobalApplication.appContext).getAnalyticsTracker().
                logScreenView(homeActivity, "EventsFragment");
        adView = AdHelper.showBanner(homeActivity, adView);
    }

}
