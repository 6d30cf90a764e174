package app.premium.ui;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentManager;

import se.galvitro.app.android.actividades.helper.DialogUtils;

/**
 * Listener used to go back to the start fragment when the dialog is confirmed.
 *
 */
public final class DismissSendDialogListener implements DialogInterface.OnClickListener {
    /**
     * The fragment containing the view to use during processing.
     */
    public final UrlConfigFragment owner;

    /**
     * Construct an instance that assigns the owner.
     *
     * @param owner Fragment containing the view needed during processing of click.
     */
    public DismissSendDialogListener(UrlConfigFragment owner) {
        this.owner = owner;
    }

    /**
     * Shows the start fragment.
     *
     * @param dialog Instance of the dialog that causes a click event.
     * @param which  Which button was touched.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog and button index are ignored. Any button wired here returns to the start
        // fragment through the host activity's support fragment manager.
        FragmentManager supportFragmentManager = owner.homeActivity.getSupportFragmentManager();
        DialogUtils.showStartFragment(supportFragmentManager, true);
    }
}
