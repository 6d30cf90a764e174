/*
 * Reacts to a switch toggle by flagging preferences to be sent, then asks the owning
 * PremiumConfigFragment to save at its current storageIndex. A true result sets flashSwitch to the
 * opposite of the new state.
 */
package app.premium.ui;

import android.widget.CompoundButton;

import app.util.UserPreferences;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final PremiumConfigFragment owner;

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        UserPreferences.setSendPreferences("true");
        // Revert the switch when the configuration is saved
        if (this.owner.saveConfiguration(this.owner.storageIndex)) {
            this.owner.flashSwitch.setChecked(!z);
        }
    }

    public CheckedChangeListener(PremiumConfigFragment owner) {
        this.owner = owner;
    }
}
