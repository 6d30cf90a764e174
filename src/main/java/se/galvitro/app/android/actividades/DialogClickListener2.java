package se.galvitro.app.android.actividades;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.fragment.app.FragmentManager;

import app.premium.ui.ConfigGoogleDriveFragment;
import app.premium.ui.LoginFragment;
import app.premium.ui.PurchasePlanFragment;
import se.galvitro.app.android.actividades.helper.DialogUtils;
import app.google.sheets.GoogleServices;

/**
 * Dialog button action chosen by kind. Kind 0 expects a HomeActivity, 1 an AccountFragment, and
 * any other value a PurchasePlanFragment. A mismatched target fails the cast.
 */
public final class DialogClickListener2 implements DialogInterface.OnClickListener {

    /** The kind. */
    public final int kind;

    /** The target. */
    public final Object target;

    /**
     * Instantiates a new dialog click listener2.
     */
    public DialogClickListener2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /*
     * (non-Javadoc)
     * @see android.content.DialogInterface.OnClickListener#onClick(android.content.DialogInterface, int)
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 0:
                HomeActivity activity = (HomeActivity) this.target;
                // The sign-in client is kept on the activity. The result comes back under request
                // code GOOGLE_SIGN_IN_REQUEST, which the result callback must match.
                activity.googleSignInClient = GoogleServices.getSignInClient(activity);
                Intent signInIntent = activity.googleSignInClient.getSignInIntent();
                activity.startActivityForResult(signInIntent, ConfigGoogleDriveFragment.GOOGLE_SIGN_IN_REQUEST);
                break;
            case 1:
                AccountFragment principalFragment = (AccountFragment) this.target;
                principalFragment.resetDocumentTask();
                break;
            default:
                PurchasePlanFragment purchasePlanFragment = (PurchasePlanFragment) this.target;
                FragmentManager fragmentManager = purchasePlanFragment.getHomeActivity().getSupportFragmentManager();
                DialogUtils.replaceMainFragment(new LoginFragment(), fragmentManager, true);
                break;
        }
    }
}
