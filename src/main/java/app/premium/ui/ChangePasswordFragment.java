/*
 * Shows the premium change-password screen. onCreateView inflates the layout. onActivityCreated
 * finds the current, new and repeated password fields and wires the confirm button to
 * PremiumClickListener with defaultMode. onResume applies the locale again and logs a screen view.
 * The views are found through homeActivity rather than the fragment's own view, so they can only
 * be found once the inflated layout is attached to the activity. That is why the lookups happen in
 * onActivityCreated.
 */
package app.premium.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import app.core.LocaleHelper;
import app.services.AnalyticsTracker;
import se.galvitro.app.android.actividades.BaseHomeFragment;
import se.galvitro.app.android.services.util.GlobalApplication;
import se.galvitro.app.cedula.R;

public final class ChangePasswordFragment extends BaseHomeFragment {
    /**
     * The static block sets this to 0. It is passed as the listener's kind, so it selects which
     * action PremiumClickListener runs for this button.
     */
    public static final int defaultMode;
    public EditText currentPasswordInput;
    public EditText newPasswordInput;
    public EditText repeatPasswordInput;

    static {
        defaultMode = 0;
    }

    @Override
    public final void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // Each field stays null until this callback runs, so nothing may read them earlier in the
        // fragment's life.
        this.currentPasswordInput = (EditText) this.homeActivity.findViewById(R.id.editText_cambpass_passwordActual);
        this.newPasswordInput = (EditText) this.homeActivity.findViewById(R.id.editText_cambpass_nuevoPass);
        this.repeatPasswordInput = (EditText) this.homeActivity.findViewById(R.id.editText_cambpass_repetirNuevoPass);
        ((Button) this.homeActivity.findViewById(R.id.button_cambemail_confirmar)).setOnClickListener(new PremiumClickListener(this, defaultMode));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // This runs on every resume, before the screen-view log, so the locale is reapplied each
        // time the screen comes back.
        LocaleHelper.setLocale(this.homeActivity);
        ((GlobalApplication) GlobalApplication.appContext).getAnalyticsTracker();
        AnalyticsTracker.logScreenView(this.homeActivity, "CambiarPasswordFragment Premium Screen");
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return layoutInflater.inflate(R.layout.fragment_cambiar_password2, viewGroup, false);
    }
}
