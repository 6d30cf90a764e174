/*
 * Shows the licence list on the shared HomeActivity screen: onCreateView inflates the layout and
 * attaches a LicenceListAdapter built from the stored licence data. It then sets the activity
 * toolbar's title and a white_space subtitle, and calls refreshToolbar so the change shows.
 * onResume reapplies the locale through LocaleHelper and logs a screen view each time the fragment
 * comes back. Both methods dereference the inherited homeActivity, so it must be set before they
 * run.
 */
package se.galvitro.app.android.actividades;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import androidx.appcompat.widget.Toolbar;

import app.core.LocaleHelper;
import se.galvitro.app.android.services.util.GlobalApplication;
import se.galvitro.app.cedula.R;

/**
 * Fragment that lists the third-party libraries and their licences.
 */
public final class TercerosFragment extends BaseHomeFragment {
    public ExpandableListView listView;
    public View rootView;
    public String title;
    public String subtitle;

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_terceros, container, false);
        // get the listview
        listView = rootView.findViewById(R.id.listTerceros);
        // preparing list data
        final LicenceListAdapter expandableListAdapter = new LicenceListAdapter(homeActivity);
        // setting list adapter
        listView.setAdapter(expandableListAdapter);
        // The toolbar belongs to the activity, so these values replace whatever the previous
        // fragment set.
        title = getString(R.string.title_Terceros_fragment);
        subtitle = getString(R.string.white_space);
        final Toolbar toolbar = homeActivity.toolbar;
        toolbar.setTitle(title);
        toolbar.setSubtitle(subtitle);
        homeActivity.refreshToolbar();
        return rootView;
    }

    @Override
    public final void onResume() {
        super.onResume();
        LocaleHelper.setLocale(homeActivity);
        ((GlobalApplication) GlobalApplication.appContext).getAnalyticsTracker()
                .logScreenView(homeActivity, "TercerosFragment");
    }

    @Override
    public final void onDetach() {
        super.onDetach();
    }
}
