/*
 * Shows the premium password-recovery screen. onCreateView inflates its layout. onActivityCreated
 * finds the email field through homeActivity and wires the recover button to FragmentClickListener
 * with kind 2. onResume applies the locale again and logs a screen view.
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
import se.galvitro.app.android.actividades.FragmentClickListener;
import se.galvitro.app.android.services.util.GlobalApplication;
import se.galvitro.app.cedula.R;

public final class RecoverPasswordFragment extends BaseHomeFragment {
    /**
     * Null until onActivityCreated assigns it.
     */
    public EditText emailInput;

    @Override
    public final void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // The lookup goes through the activity, so it only works once the inflated layout is
        // attached, which is why it is done here rather than in onCreateView.
        this.emailInput = (EditText) this.homeActivity.findViewById(R.id.editText_emailRecoverPassword);
        ((Button) this.homeActivity.findViewById(R.id.button_recoverPassword)).setOnClickListener(new FragmentClickListener(this, 2));
    }

    @Override
    public final void onResume() {
        super.onResume();
        LocaleHelper.setLocale(this.homeActivity);
        ((GlobalApplication) GlobalApplication.appContext).getAnalyticsTracker();
        AnalyticsTracker.logScreenView(this.homeActivity, "RecuperarContrase\u00f1aFragment Premium Screen");
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return layoutInflater.inflate(R.layout.fragment_recuperar_contrasena2, viewGroup, false);
    }
}
