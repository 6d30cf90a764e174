package se.galvitro.app.android.actividades;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.util.HashMap;

import app.services.AnalyticsTracker;
import app.core.LocaleHelper;
import app.listeners.DialogClickListener;
import se.galvitro.app.android.services.util.GlobalApplication;
import se.galvitro.app.cedula.R;

/**
 * Terms screen. When hideChrome is set, the in-page title and both buttons are hidden and the host
 * toolbar shows the title instead.
 */
public final class TermsAndConditionsFragment extends BaseHomeFragment {

    private static final String ARG_IS_FIRST = "isFirst";
    public boolean hideChrome;
    public View rootView;
    public LinearLayout loadingLayout; //The LinearLayout is a ViewGroup that will lay child View elements vertically or horizontally based on the orientation attribute.
    public LinearLayout errorLayout;
    public ListView termsList;
    public Button acceptButton;
    public Button cancelButton;
    public String title;
    public String subtitle;
    public TextView titleView;
    public final HashMap params = new HashMap();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocaleHelper.setLocale(getActivity());
        if (getArguments() != null) {
            // Arguments are optional. Without them hideChrome stays false, so the in-page title
            // and buttons stay visible. The first-run screen of the splash passes isFirst "true"
            // and keeps them; any other value hides them.
            hideChrome = !"true".equals(getArguments().getString(ARG_IS_FIRST));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_terms_and_conditions,
                container, false);
        loadingLayout = rootView.findViewById(R.id.llCarga);
        errorLayout = rootView.findViewById(R.id.llMessageError);
        termsList = rootView.findViewById(R.id.listaTerms);
        acceptButton = rootView.findViewById(R.id.button_aceptar_terminos);
        cancelButton = rootView.findViewById(R.id.button_cancelar_terminos);
        titleView = rootView.findViewById(R.id.tvTituloterminos);
        acceptButton.setOnClickListener(new DialogClickListener(TermsAndConditionsFragment.this, 2)); //Accepted
        cancelButton.setOnClickListener(new CloseButtonListener(TermsAndConditionsFragment.this)); //Cancel
        title = getString(R.string.terms_and_conditions); //Retrive a string value from the application's 'strings.xml' file.
        titleView.setText(title);
        subtitle = "";
        if (hideChrome) {
            titleView.setVisibility(View.GONE);
            acceptButton.setVisibility(View.GONE);
            cancelButton.setVisibility(View.GONE);
            // While the in-page chrome is hidden, the toolbar takes over the title and gets an
            // empty subtitle.
            if (homeActivity != null) {
                final Toolbar toolbar = homeActivity.toolbar;
                toolbar.setTitle(title);
                toolbar.setSubtitle(subtitle);
            }
            homeActivity.refreshToolbar();
            homeActivity.updateAdMargin(true);
        }
        // The loading view goes up before the fill thread starts, so the list stays hidden until
        // the terms are in.
        showLoading(true);

        // Load the terms in the background
        final Thread fillThread = new Thread(new TaskRunnable(TermsAndConditionsFragment.this, 1));
        fillThread.start();
        return rootView;
    }

    /**
     * Switches between the loading panel and the list. Either call also hides the error panel.
     */
    public void showLoading(boolean show) {
        loadingLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        termsList.setVisibility(show ? View.GONE : View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The locale is applied to whichever host activity is present, preferring homeActivity.
        if (homeActivity != null) {
            LocaleHelper.setLocale(homeActivity);
        } else {
            LocaleHelper.setLocale(splashActivity);
        }
        final AnalyticsTracker analyticsTracker = ((GlobalApplication) GlobalApplication.appContext).getAnalyticsTracker();
        // The screen view is logged against splashActivity when it is set, otherwise against
        // homeActivity.
        final AppCompatActivity topActivity = splashActivity == null ? homeActivity : splashActivity;
        analyticsTracker.logScreenView(topActivity, "TermsAndConditionsFragment");
    }
}
