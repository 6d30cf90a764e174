/*
 * Reacts to the mass-scan switch. It marks preferences for sending, sets scanMode to 2 when the
 * switch is checked and 0 when unchecked, then saves the configuration for the fragment's
 * storageIndex and sets the switch back if the save returns true.
 */
package app.premium.ui;

import android.widget.CompoundButton;

import app.util.UserPreferences;

public final class ToggleCheckListener2 implements CompoundButton.OnCheckedChangeListener {
    public final PremiumConfigFragment owner;

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        PremiumConfigFragment premiumConfigFragment = this.owner;

        // This runs before the mode change and the save, whatever the save later returns.
        UserPreferences.setSendPreferences("true");

        if (isChecked) {
            int i = 2;
            premiumConfigFragment.scanMode = i;
        } else {
            int i2 = 0;
            premiumConfigFragment.scanMode = i2;
        }

        // Reverts the switch when saving reports a problem
        if (premiumConfigFragment.saveConfiguration(premiumConfigFragment.storageIndex)) {
            // setChecked notifies the switch's change listener, so any listener attached to it
            // runs again with the reverted value.
            premiumConfigFragment.massScanSwitch.setChecked(!isChecked);
        }

    }

    public ToggleCheckListener2(PremiumConfigFragment premiumConfigFragment) {
        this.owner = premiumConfigFragment;
    }
}
