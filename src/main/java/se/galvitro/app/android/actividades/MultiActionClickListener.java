package se.galvitro.app.android.actividades;

import android.view.View;

import app.premium.ui.CambiarEmailFragment;
import app.premium.ui.LoginFragment;
import app.premium.ui.PremiumDialogClickListener;
import app.google.sheets.ResourceText;
import se.galvitro.app.android.actividades.helper.DialogUtils;
import se.galvitro.app.cedula.R;

/**
 * action picks both the behaviour and the expected target type: 0 HomeActivity, 1
 * PreferencesFragment, anything else LoginFragment. A mismatched target fails the cast.
 */
public final class MultiActionClickListener implements View.OnClickListener {

    private final int action;
    private final Object target;

    public MultiActionClickListener(Object target, int button) {
        action = button;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                // Toolbar up button
                ((HomeActivity) target).onBackPressed();
                break;
            case 1:
                // Open the change e-mail screen
                DialogUtils.replaceMainFragment(new CambiarEmailFragment(), ((PreferencesFragment)
                        target).homeActivity.getSupportFragmentManager(), false);
                break;
            default:
                // Account recovery options
                DialogUtils.showListDialog(((LoginFragment) target).homeActivity,
                        ResourceText.getString(R.string.recovery_dialog_title),
                        new String[] {((LoginFragment) target).homeActivity.getResources().getString(R.string.LoginFragment_correo_recuperar),
                                ((LoginFragment) target).homeActivity.getResources().getString(R.string.LoginFragment_contrasena)},
                        new PremiumDialogClickListener((LoginFragment) target, 2));
                break;
        }
    }
}
