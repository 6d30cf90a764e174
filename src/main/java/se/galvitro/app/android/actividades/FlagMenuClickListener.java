/*
 * Handles a tap on the flag menu item. It logs an analytics event, then clears the owner
 * fragment's person, its pending load and the app's active-session flag, and resets several user
 * preferences. Finally it shows a fresh AccountFragment with the back stack cleared.
 */
package se.galvitro.app.android.actividades;

import android.view.MenuItem;

import androidx.fragment.app.FragmentManager;

import app.services.AnalyticsTracker;
import app.util.UserPreferences;
import se.galvitro.app.android.actividades.helper.DialogUtils;
import se.galvitro.app.android.services.util.GlobalApplication;

public final class FlagMenuClickListener implements MenuItem.OnMenuItemClickListener {

    public final AccountFragment owner;

    public FlagMenuClickListener(AccountFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        AnalyticsTracker.logCategorizedEvent("clic_bandera_menu_fuentes_consultas", null,
                "Clic sobre \u00edcono bandera del men\u00fa de fuentes", null);
        owner.person = null;
        // The pending load is cancelled before the fragment is replaced, so it cannot finish
        // against the old screen.
        owner.cancelPendingLoad();
        owner.app.sessionActive = false;
        UserPreferences.debugEnabledFlag = false;
        UserPreferences.setLastDocument("");
        UserPreferences.setFalseValue("false");

        FragmentManager fm = owner.homeActivity.getSupportFragmentManager();
        DialogUtils.showFragmentClearingStack(fm, new AccountFragment(), null);

        // Returning false leaves the click unconsumed, so other handling of the menu item can
        // still run.
        return false;
    }
}
