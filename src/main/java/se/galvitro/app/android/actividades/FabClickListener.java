/*
 * Click handler for two buttons, chosen by kind. Kind 0 opens the Premium settings from a
 * HomeActivity FAB; any other kind asks a ConfigGoogleDriveFragment to refresh its sign-in.
 */
package se.galvitro.app.android.actividades;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.premium.ui.ConfigGoogleDriveFragment;
import app.premium.ui.PremiumConfigFragment;
import se.galvitro.app.android.actividades.helper.DialogUtils;
import se.galvitro.app.android.services.util.GlobalApplication;

public final class FabClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public FabClickListener(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(final View v) {
        switch (this.kind) {
            case 0: {
                final HomeActivity homeActivity = (HomeActivity) this.target;
                ((GlobalApplication) GlobalApplication.appContext).getAnalyticsTracker().logCategorizedEvent("clic_opcion_fab", null, "Clic abrir configuración Premium FAB", null);
                // The session flag is cleared and running fragment tasks are stopped before the
                // main fragment is replaced with PremiumConfigFragment; the FAB menu collapses
                // last.
                homeActivity.app.sessionActive = false;
                homeActivity.stopFragmentTasks();
                final FragmentManager supportFragmentManager = homeActivity.getSupportFragmentManager();
                DialogUtils.replaceMainFragment(new PremiumConfigFragment(), supportFragmentManager, false);
                homeActivity.animateFabMenu(false);
                break;
            }
            default: {
                ((ConfigGoogleDriveFragment) this.target).refreshSignIn();
                break;
            }
        }
    }
}
