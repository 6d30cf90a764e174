/*
 * Handles a click in one of three ways chosen by kind. Kind 0 opens ChangePasswordFragment. Kind 1
 * opens RegisterUserFragment only once the GET_ACCOUNTS permission is held; otherwise it shows a
 * rationale dialog or requests the permission and stops. Any other kind checks the recovery e-mail
 * and, if it is valid, posts it to the password-recovery endpoint and hands the reply to
 * RecoverPasswordResponseHandler. The shared fragment is cast to the type each kind expects.
 */
package se.galvitro.app.android.actividades;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import app.util.ApiClient;
import app.premium.ui.ChangePasswordFragment;
import app.premium.ui.LoginFragment;
import app.premium.ui.RecoverPasswordFragment;
import app.premium.ui.RecoverPasswordResponseHandler;
import app.premium.ui.RegisterUserFragment;
import se.galvitro.app.android.actividades.helper.DialogUtils;
import se.galvitro.app.android.business.premium.PostParams;
import se.galvitro.app.cedula.R;
import app.google.sheets.ResourceText;

public final class FragmentClickListener implements View.OnClickListener {

    /** The kind. */
    public final int kind;

    /** The fragment. */
    public final BaseHomeFragment fragment;

    /**
     * Instantiates a new fragment click listener.
     *
     * @param fragment the base home fragment
     */
    public FragmentClickListener(BaseHomeFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    /*
     * (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View view) {
        // This flag is shared by kind 1 and the default branch and means the flow may go on to its
        // final step.
        boolean result;
        FragmentManager fragmentManager;
        switch (this.kind) {
            case 0:
                fragmentManager = ((PreferencesFragment) this.fragment).homeActivity.getSupportFragmentManager();
                DialogUtils.replaceMainFragment(new ChangePasswordFragment(), fragmentManager, false);
                break;
            case 1:
                LoginFragment loginFragment = (LoginFragment) this.fragment;
                // It starts false, so a click that shows the rationale or requests the permission
                // does not open registration.
                result = false;
                // Below API 23, permissions are granted at install time, so there is no runtime
                // check and registration opens at once.
                if (Build.VERSION.SDK_INT >= 23) {
                    HomeActivity homeActivity = loginFragment.homeActivity;
                    // A null home activity is treated as not granted and goes down the rationale
                    // or request path.
                    if (homeActivity == null || ContextCompat.checkSelfPermission(homeActivity,
                            "android.permission.GET_ACCOUNTS") != PackageManager.PERMISSION_GRANTED) {
                        // If the user denied the permission before, a non-cancelable explanation
                        // is shown first. Its button is handled by DialogClickListener3
                        // kind 1.
                        if (loginFragment.shouldShowRequestPermissionRationale("android.permission.GET_ACCOUNTS")) {
                            Activity activity = loginFragment.homeActivity;
                            if (activity != null) {
                                String title = loginFragment.getString(R.string.info_dialog_title);
                                String message = loginFragment.getString(R.string.permission_request_accounts);
                                String button = loginFragment.getString(R.string.action_continuar);
                                DialogClickListener3 listener = new DialogClickListener3(loginFragment, 1);
                                // The dialog is shown only while the activity is not finishing. It
                                // has no negative button and cannot be cancelled, so its positive
                                // button is the only way out.
                                if (!activity.isFinishing()) {
                                    new AlertDialog.Builder(activity).setTitle(title).setIcon(R.drawable.ic_info)
                                            .setMessage(message).setPositiveButton(button, listener)
                                            .setNegativeButton(null, null).setCancelable(false).show();
                                }
                            }
                        } else {
                            // The request code 333 is passed here, and Android returns the grant
                            // result to onRequestPermissionsResult under that code. This click
                            // does not open registration.
                            ActivityCompat.requestPermissions(loginFragment.homeActivity,
                                    new String[]{"android.permission.GET_ACCOUNTS"}, 333);
                        }
                    } else {
                        result = true;
                    }
                } else {
                    result = true;
                }
                if (result) {
                    // Unlike kind 0, the manager is taken from the fragment itself rather than
                    // from its activity.
                    fragmentManager = loginFragment.getFragmentManager();
                    DialogUtils.replaceMainFragment(new RegisterUserFragment(), fragmentManager, true);
                }
                break;
            default:
                RecoverPasswordFragment recoverPasswordFragment = (RecoverPasswordFragment) this.fragment;
                result = true;
                if (recoverPasswordFragment.emailInput.getText().toString().trim().length() == 0 ||
                        !recoverPasswordFragment.emailInput.getText().toString().trim().matches(
                                "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$")) {
                    recoverPasswordFragment.emailInput.setError(ResourceText.getString(R.string.RecuperarContrasenaFragment_campo_incorrecto));
                    result = false;
                }
                if (result) {
                    PostParams params = new PostParams();
                    // The only parameter posted is "email", holding the trimmed, lowercased
                    // address.
                    params.addPostParam("email", recoverPasswordFragment.emailInput.getText().toString().trim().toLowerCase());
                    // The progress dialog is shown before the asynchronous post starts, and the
                    // handler receives the fragment.
                    DialogUtils.showProgressDialogWithMessage(recoverPasswordFragment.getHomeActivity(),
                            ResourceText.getString(R.string.RecuperarContrasenaFragment_correo_recuperacion));
                    ApiClient.post(recoverPasswordFragment.getHomeActivity(), "https://premium.service.example/PremiumApi/API/v1/sendPasswordRecoveryMail",
                            params, new RecoverPasswordResponseHandler(recoverPasswordFragment));
                }
                break;
        }
    }
}
