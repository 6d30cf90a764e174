/*
 * Shows a form for changing the account email. onCreateView inflates the layout. onActivityCreated
 * then finds the current-password field, the two new-email fields and the confirm button, and
 * passes confirm presses to ActionClickListener2 along with this fragment. onResume reapplies the
 * locale and logs a screen view.
 */
package app.premium.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.core.LocaleHelper;
import se.galvitro.app.android.actividades.BaseHomeFragment;
import se.galvitro.app.android.services.util.GlobalApplication;
import se.galvitro.app.cedula.R;

/**
 * Change existing email address form.
 */
public final class CambiarEmailFragment extends BaseHomeFragment {

    public static final int DEFAULT_INDEX = 0;
    /**
     * These fields are public, so code that holds this fragment can read them, such as the
     * listener that receives this. They stay null until onActivityCreated runs.
     */
    public EditText currentPasswordField;
    public EditText newEmailField;
    public EditText repeatEmailField;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Each view is looked up through homeActivity, not the fragment's own view. This only
        // works once the layout from onCreateView is in the activity's hierarchy, which is the
        // case by onActivityCreated; a missing id leaves the field null.
        currentPasswordField = (EditText) homeActivity.findViewById(R.id.editText_cambemail_passwordActual);
        newEmailField = (EditText) homeActivity.findViewById(R.id.editText_cambemail_nuevoEmail);
        repeatEmailField = (EditText) homeActivity.findViewById(R.id.editText_cambemail_repetirNuevoEmail);
        Button confirmButton = (Button) homeActivity.findViewById(R.id.button_cambemail_confirmar);
        // Action 0 of ActionClickListener2 handles the confirm press.
        confirmButton.setOnClickListener(new ActionClickListener2(this, 0));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_cambiar_email, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The locale is set again on every resume, before the screen view is logged.
        LocaleHelper.setLocale(homeActivity);
        ((GlobalApplication) GlobalApplication.appContext)
                .getAnalyticsTracker()
                .logScreenView(homeActivity, "CambiarEmailFragment Premium Screen");
    }
}
