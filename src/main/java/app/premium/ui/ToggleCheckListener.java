/*
 * Switch listener for PremiumConfigFragment. Each change sets the send-preferences flag to "true"
 * and sets scanMode to 1 when checked or 0 when unchecked. It then saves the configuration for the
 * current storageIndex, and when saveConfiguration returns true it sets the activation switch to
 * the opposite of the new state.
 */
package app.premium.ui;

import android.widget.CompoundButton;

import app.util.UserPreferences;

public final class ToggleCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final PremiumConfigFragment owner;

    public ToggleCheckListener(PremiumConfigFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        PremiumConfigFragment owner = this.owner;
        UserPreferences.setSendPreferences("true");
        if (isChecked) {
            owner.scanMode = 1;
        } else {
            owner.scanMode = 0;
        }
        if (owner.saveConfiguration(owner.storageIndex)) {
            owner.formActivationSwitch.setChecked(!isChecked);
        }
    }
}
