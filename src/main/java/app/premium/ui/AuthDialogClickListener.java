/*
 * Handles a click in one of two ways, chosen by kind. Kind 0 treats target as a
 * PremiumConfigFragment and opens a dialog on its home activity. The dialog prefills the stored
 * user name and password, and its save button hands off to AuthCredentialsClickListener, which
 * gets the fragment and this same dialog. Any other kind treats target as a tutorial container
 * activity and moves its pager forward, finishing the activity on the last page. The kind given to
 * the constructor must match the runtime type of target, or the cast in onClick throws
 * ClassCastException.
 */
package app.premium.ui;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import se.galvitro.app.android.actividades.helper.DialogUtils;
import se.galvitro.app.android.actividades.tutorialPremium.ContenedorTutorialPremiumActivity;
import se.galvitro.app.cedula.R;

public final class AuthDialogClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 is the credentials dialog, and every other value is the
     * tutorial step.
     */
    public final int kind;
    public final Object target;

    public AuthDialogClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                PremiumConfigFragment premiumConfigFragment = (PremiumConfigFragment) target;

                Dialog dialog = new Dialog(premiumConfigFragment.homeActivity);

                Activity homeActivity = premiumConfigFragment.homeActivity;
                DismissListener dismissListener = new DismissListener();
                AuthCredentialsClickListener saveListener = new AuthCredentialsClickListener(premiumConfigFragment, dialog);
                String userName = premiumConfigFragment.userName;
                String userPassword = premiumConfigFragment.password;
                ProgressDialog progressDialog = DialogUtils.progressDialog;
                View dialogView = homeActivity.getLayoutInflater().inflate(R.layout.dialog_datos_auth, null);

                // Nothing is shown while the activity is finishing, because showing a dialog on a
                // finishing activity can fail with a window error; the dialog and listeners built
                // above are then dropped.
                if (!homeActivity.isFinishing()) {
                    dialog.setTitle("");
                    dialog.setOnDismissListener(dismissListener);
                    // findViewById on the dialog finds these fields only after setContentView, so
                    // this call must stay ahead of the lookups below.
                    dialog.setContentView(dialogView);
                    EditText userNameEdit = (EditText) dialog.findViewById(R.id.editText_nameUserAuth);
                    EditText passwordEdit = (EditText) dialog.findViewById(R.id.editText_passwordUserAuth);
                    Button saveButton = (Button) dialog.findViewById(R.id.btn_guardar);
                    userNameEdit.setEnabled(true);
                    passwordEdit.setEnabled(true);
                    saveButton.setEnabled(true);

                    // A null stored value leaves the field as the layout defines it.
                    if (userName != null) {
                        userNameEdit.setText(userName);
                    }

                    if (userPassword != null) {
                        passwordEdit.setText(userPassword);
                    }

                    saveButton.setOnClickListener(saveListener);
                    dialog.show();
                }
                break;

            default:
                ContenedorTutorialPremiumActivity containerTutorialPremiumActivity = (ContenedorTutorialPremiumActivity) target;
                int index = containerTutorialPremiumActivity.currentPage;

                // Example: with 4 page dots, currentPage 3 finishes the activity, while
                // currentPage 1 moves the pager to page 2.
                if (index == containerTutorialPremiumActivity.pointViews.length - 1) {
                    containerTutorialPremiumActivity.finish();
                } else {
                    containerTutorialPremiumActivity.viewPager.setCurrentItem(index + 1);
                }
                break;

        }
    }

}
