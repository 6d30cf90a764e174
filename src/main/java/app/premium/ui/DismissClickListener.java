package app.premium.ui;

import android.content.DialogInterface;

/**
 * Listener used to open the login fragment when the dialog is confirmed.
 *
 */
public final class DismissClickListener implements DialogInterface.OnClickListener {
    /**
     * The fragment containing the view to use during processing.
     */
    public final UrlConfigFragment owner;

    /**
     * Construct an instance that assigns the owner of the listener.
     *
     * @param owner Fragment containing the view needed during processing of click.
     */
    public DismissClickListener(UrlConfigFragment owner) {
        this.owner = owner;
    }

    /**
     * Opens the login fragment.
     *
     * @param dialog Instance of the dialog that causes a click event.
     * @param which  Which button was touched.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Both arguments are ignored, so any button wired to this listener opens the login
        // fragment through the host activity.
        owner.homeActivity.openLoginFragment();
    }
}
