package se.galvitro.app.android.actividades;

import android.content.DialogInterface;

/**
 * Kind 0 expects a HomeActivity and saves premium preferences, then logs out. Any other kind
 * expects an AccountFragment and resets its document task. Which button was pressed is ignored.
 */
public final class HomeDialogClickListener implements DialogInterface.OnClickListener {

    /** The kind. */
    public final int kind;

    /** The target. */
    public final Object target;

    /**
     * Instantiates a new home dialog click listener.
     *
     * @param target the target
     * @param kind the kind
     */
    public HomeDialogClickListener(Object target, int kind) {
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
                activity.savePremiumPreferencesAndLogout();
                break;
            default:
                AccountFragment principalFragment = (AccountFragment) this.target;
                principalFragment.resetDocumentTask();
                break;
    	}
    }
}
