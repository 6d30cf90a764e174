/*
 * Reacts to the auto-send switch. With sync enabled, storage index 3 and the cloud service
 * preference set to google, it only shows a warning; otherwise it turns sending on and saves the
 * configuration.
 */
package app.premium.ui;

import android.widget.CompoundButton;

import app.google.sheets.AppUtils;
import app.util.UserPreferences;

/**
 * Listener para el cambio de estado del switch de envío automático
 */

public final class ToggleCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final PremiumConfigFragment owner;

    public ToggleCheckedListener(PremiumConfigFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        PremiumConfigFragment fragment = owner;

        boolean isGoogleSync = AppUtils.isSyncEnabled();
        boolean isHuawei = fragment.storageIndex == 3;

        // A null cloud service preference value throws here.
        if (isGoogleSync && isHuawei && UserPreferences.getCloudServicePreference().getValue().equals("google")) {
            fragment.showHuaweiWarning();
        } else {
            UserPreferences.setSendPreferences("true");

            boolean val = owner.saveConfiguration(owner.storageIndex);
            // When saveConfiguration returns true, the URL switch is set to the opposite of the
            // new checked state.
            if (val) {
                owner.urlMustSendSwitch.setChecked(!isChecked);
            }
        }
    }
}
