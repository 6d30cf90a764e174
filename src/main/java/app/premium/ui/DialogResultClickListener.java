/*
 * Dispatches a dialog click by actionType. Action 0 logs out through the email-change handler's
 * activity, and action 1 handles a cloud-service choice on PremiumConfigFragment. Any other value
 * pops the back stack of the recover-password fragment's activity.
 */
package app.premium.ui;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentManager;

public final class DialogResultClickListener implements DialogInterface.OnClickListener {

    public final Object target;
    public final int actionType;

    public DialogResultClickListener(Object target, int actionType) {
        this.actionType = actionType;
        this.target = target;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (actionType) {
            case 0: {
                EmailChangeResponseHandler obj = (EmailChangeResponseHandler) target;
                obj.host.homeActivity.savePremiumPreferencesAndLogout();
                break;
            }
            case 1: {
                PremiumConfigFragment obj0 = (PremiumConfigFragment) target;
                // In list dialogs, which is the tapped item's position, while buttons pass
                // negative constants. So only the first item switches the service to "google", and
                // the dialog is dismissed either way.
                if (which == 0)
                    obj0.updateCloudService("google");

                dialog.dismiss();
                break;
            }
            default: {
                RecoverPasswordResponseHandler obj1 = (RecoverPasswordResponseHandler) target;
                FragmentManager supportFragmentManager = obj1.fragment.homeActivity.getSupportFragmentManager();
                supportFragmentManager.popBackStack();
            }
        }
    }
}
