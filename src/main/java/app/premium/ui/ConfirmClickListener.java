package app.premium.ui;

import android.content.DialogInterface;

/**
 * Listener used when the client confirms an alert; it reloads the Google Drive configuration.
 *
 */
public final class ConfirmClickListener implements DialogInterface.OnClickListener {
    /**
     * The fragment containing the view to be updated.
     */
    public final ConfigGoogleDriveFragment owner;

    /**
     * Construct an instance that assigns the owner fragment.
     *
     * @param owner Fragment containing the view to be updated.
     */
    public ConfirmClickListener(ConfigGoogleDriveFragment owner) {
        this.owner = owner;
    }

    /**
     * Reloads the configuration of the owner fragment.
     *
     * @param dialog Instance of the dialog that causes a click event.
     * @param which  Which button was touched.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Both arguments are ignored, so any button wired to this listener reloads the owner's
        // configuration, and reloadConfig always receives true.
        owner.reloadConfig(true);
    }
}
