/*
 * Routes a dialog button press to one of three actions chosen by actionType. Action 0 logs out
 * through the email-change handler's activity, action 1 opens the login fragment, and any other
 * value pops the recover-password fragment's back stack. The which argument is ignored.
 */
package app.premium.ui;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentManager;

public final class DialogActionClickListener implements DialogInterface.OnClickListener {

    /**
     * Cast according to actionType, so it must be the matching handler or fragment type.
     */
    public final Object target;
    public final int actionType;

    public DialogActionClickListener(Object target, int actionType) {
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
                obj0.homeActivity.openLoginFragment();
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
