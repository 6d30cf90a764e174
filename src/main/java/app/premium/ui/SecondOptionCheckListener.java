/*
 * Reacts to a PremiumConfigFragment switch change: it sets the send-preferences flag to "true" and
 * saves the configuration for the current storageIndex.
 */
package app.premium.ui;

import android.widget.CompoundButton;

import app.util.UserPreferences;

public final class SecondOptionCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final PremiumConfigFragment owner;

    public SecondOptionCheckListener(PremiumConfigFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        UserPreferences.setSendPreferences("true");
        // When saveConfiguration returns true, optimizerSwitch is set to the opposite of the state
        // just received.
        if (owner.saveConfiguration(owner.storageIndex)) {
            owner.optimizerSwitch.setChecked(!isChecked);
        }
    }
}
