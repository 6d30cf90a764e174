/*
 * Second step of email recovery. It shows the secret question passed in the fragment arguments and
 * wires the continue button to SecretAnswerClickListener, which posts the typed answer together
 * with the citizen ID. Views are found through the host activity once it is created, so the layout
 * inflated in onCreateView must already be attached by then.
 */
package app.premium.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.core.LocaleHelper;
import app.services.AnalyticsTracker;
import se.galvitro.app.android.actividades.BaseHomeFragment;
import se.galvitro.app.android.actividades.HomeActivity;
import se.galvitro.app.android.services.util.GlobalApplication;
import se.galvitro.app.cedula.R;

public final class RecoverEmailFinalFragment extends BaseHomeFragment {
    public TextView questionView;
    public EditText answerInput;
    public Button continueButton;

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // Lookups go through homeActivity rather than the fragment's own view, which works only
        // while this fragment's layout is in the activity's view hierarchy.
        answerInput = (EditText) homeActivity.findViewById(R.id.editText_emailRecoverySecretAnswer);
        questionView = (TextView) homeActivity.findViewById(R.id.textView_emailRecoverySecretQuestion);
        continueButton = (Button) homeActivity.findViewById(R.id.button_emailRecoveryContinue2);

        // Arguments must have been set with citizenId and secretQuestion. Without a bundle this
        // throws NullPointerException, and a missing citizenId is passed on as null.
        String citizenId = (String) this.getArguments().get("citizenId");
        String question = (String) this.getArguments().get("secretQuestion");

        // A null question leaves the text that the layout defines.
        if(question != null) {
            questionView.setText(question);
        }

        continueButton.setOnClickListener(new SecretAnswerClickListener(this, citizenId));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The locale is reapplied on every resume, before the screen view is logged.
        LocaleHelper.setLocale(homeActivity);
        AnalyticsTracker tracker = ((GlobalApplication) GlobalApplication.appContext).getAnalyticsTracker();
        HomeActivity activity = homeActivity;
        String title = "RecuperarEmailFragment2 Premium Screen";

        AnalyticsTracker.logScreenView(activity, title);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflated = inflater.inflate(R.layout.fragment_recuperar_email_final, container, false);
        return inflated;
    }
}
