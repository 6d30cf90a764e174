/*
 * Confirmation screen shown after a registration succeeds. It sets the toolbar title, locks the
 * drawer, hides the FABs and then inflates a static message layout. On each resume it reapplies
 * the locale, logs a screen view and stores its own canonical class name under the origin key of
 * its arguments bundle.
 */
package app.premium.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import app.core.LocaleHelper;
import app.google.sheets.ResourceText;
import app.services.AnalyticsTracker;

import se.galvitro.app.android.actividades.BaseHomeFragment;
import se.galvitro.app.android.services.util.GlobalApplication;
import se.galvitro.app.cedula.R;

/**
 * This fragment only is shown when registration process was completed.
 *
 */
public final class RegistrationCompleteFragment extends BaseHomeFragment {
    /**
     * Fragment arguments.
     */
    public final Bundle arguments = new Bundle();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The subtitle is blanked so that no text left over from the previous screen stays under
        // the new title.
        Toolbar toolbar = this.homeActivity.toolbar;
        toolbar.setTitle(ResourceText.getString(R.string.registro_completo));
        toolbar.setSubtitle("");

        // This fragment does not use navigation drawer or FABs so lock it
        // and set its invisible.
        homeActivity.setDrawerLocked(true);
        homeActivity.setFabContainerVisible(false);

        return inflater.inflate(R.layout.fragment_mensaje_activar_cuenta2, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        LocaleHelper.setLocale(homeActivity);

        // Log Screen view.
        AnalyticsTracker tracker = ((GlobalApplication) GlobalApplication.appContext).getAnalyticsTracker();
        tracker.logScreenView(homeActivity, "LoginFragment Premium Screen");

        // Generate arguments.
        arguments.putString("extra_parameter_origin", RegistrationCompleteFragment.class.getCanonicalName());
        // The same bundle instance is reused on each resume, so the origin entry is overwritten
        // rather than added again before setArguments is called.
        this.setArguments(arguments);
    }
}
