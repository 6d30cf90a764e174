package app.premium.ui;

import android.view.View;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import se.galvitro.app.android.actividades.tutorialFAB.ContenedorTutorialFABActivity;

/**
 * Click listener shared by the Google Drive configuration fragment and the FAB tutorial activity.
 *
 */
public final class FabClickListener implements View.OnClickListener {
    /**
     * The fragment or activity which will execute the actions.
     */
    public final Object target;

    /**
     * Selects the action: 0 for the Google Drive configuration fragment, any other value for the tutorial activity.
     */
    public final int kind;

    /**
     * Construct an instance that assigns the target and the kind of action.
     *
     * @param target The fragment or activity which will execute the actions.
     * @param kind   Selects the action to run.
     */
    public FabClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        // Kind 0 casts target to ConfigGoogleDriveFragment and any other kind casts it to the
        // tutorial activity. A target of the other type throws ClassCastException.
        switch (kind) {
            case 0:
                ConfigGoogleDriveFragment fragment = (ConfigGoogleDriveFragment) target;
                // Save is disabled before validateAndSave runs, and nothing here enables it again.
                fragment.setSaveEnabled(false);
                fragment.validateAndSave(true);
                break;
            default:
                ContenedorTutorialFABActivity tutorialFABActivity = (ContenedorTutorialFABActivity) target;
                ArrayList<Fragment> fragments = ContenedorTutorialFABActivity.fragments;
                tutorialFABActivity.checkOrigin();
        }
    }
}
