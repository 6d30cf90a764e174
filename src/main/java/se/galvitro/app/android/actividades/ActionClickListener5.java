/*
 * Click listener whose actionId picks both the action and the type that target must have. With 0,
 * target is a HomeActivity: the main fragment is replaced by a subscription screen and the drawer
 * closes. Any other id treats target as a PremiumConfigFragment, stores a send preference and
 * opens a single-choice dialog of its extra info options. A target of the other type throws
 * ClassCastException on click.
 */
package se.galvitro.app.android.actividades;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.premium.ui.PremiumConfigFragment;
import app.premium.ui.SubscriptionFragment;
import app.util.UserPreferences;
import se.galvitro.app.android.actividades.helper.DialogUtils;
import se.galvitro.app.android.actividades.helper.JsRut;
import se.galvitro.app.cedula.R;

public final class ActionClickListener5 implements View.OnClickListener {
    public final int actionId;
    public final Object target;

    public ActionClickListener5(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void onClick(final View view) {
        switch (actionId) {
            case 0:
                HomeActivity activity = (HomeActivity) target;
                JsRut js = HomeActivity.jsRut;
                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                // Replaces the main fragment with the subscription screen, then closes the navigation
                // drawer.
                DialogUtils.replaceMainFragment(new SubscriptionFragment(), fragmentManager, false);
                activity.drawerLayout.closeDrawers();
                break;
            default:
                PremiumConfigFragment f = (PremiumConfigFragment) target;
                // Stored before the dialog opens, so the preference is set even when the user
                // dismisses the dialog without choosing.
                UserPreferences.setSendPreferences("true");
                DialogUtils.showStringChoiceDialog(f.homeActivity,
                        f.getResources().getString(R.string.configurar_premium_agregar_info_adicional2),
                        f.infoAdditionalOptions,
                        new DialogOptionListener(f, 3),
                        f.infoAdditionalIndex);
        }
    }
}
