/*
 * First screen of email recovery. It inflates its layout, then finds the citizen ID field and the
 * continue button through the host activity once that activity exists, and gives the button a
 * PremiumClickListener in mode 1. Each resume re-applies the saved locale and logs a screen view.
 */
package app.premium.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import se.galvitro.app.android.actividades.BaseHomeFragment;
import se.galvitro.app.android.services.util.GlobalApplication;
import app.core.LocaleHelper;
import se.galvitro.app.cedula.R;

/*
  Premium — gets the user's email based on their secret question
 */
public final class EmailRecoveryFragment extends BaseHomeFragment {
    /**
     * Public, and null until onActivityCreated assigns it.
     */
    public EditText editTextCitizenId;

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // These lookups go through homeActivity. They find the views because the view returned by
        // onCreateView is already attached by the time onActivityCreated runs.
        editTextCitizenId = this.homeActivity.findViewById(R.id.editText_emailRecoveryCitizenId);
        Button btnContinuar = this.homeActivity.findViewById(R.id.button_emailRecoveryContinue);
        btnContinuar.setOnClickListener(new PremiumClickListener(this, 1));
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_recuperar_email_inicial, container, false);
    }

    @Override public void onResume() {
        super.onResume();
        LocaleHelper.setLocale(this.homeActivity);
        ((GlobalApplication) GlobalApplication.appContext).getAnalyticsTracker()
                .logScreenView(this.homeActivity, "RecuperarEmailFragment Premium Screen");
    }
}
