/*
 * When the "don't search name" checkbox changes, this marks preferences for sending, stores
 * "enabled" or "disabled" under userPref_notSearchName and saves the premium preferences.
 * ClickDispatcher reads that key to start the search directly.
 */
package se.galvitro.app.android.actividades;

import android.widget.CompoundButton;

import java.io.FileNotFoundException;

import app.util.PreferenceStore;
import app.util.UserPreferences;
import se.galvitro.app.android.exception.TokenNotFoundException;

public final class NotSearchNameCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final EscribirCedulaFragment fragment;

    public NotSearchNameCheckListener(EscribirCedulaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton btn, boolean ischeked) {
        UserPreferences.setSendPreferences(true + "");
        // The state is read from the fragment's checkbox field, not from the callback argument, so
        // that field must already be set.
        if (fragment.notSearchNameCheckBox.isChecked()) {
            PreferenceStore.savePreference("userPref_notSearchName", "enabled");
        } else {
            PreferenceStore.savePreference("userPref_notSearchName", "disabled");
        }

        // If the premium save fails with either exception, the failure is dropped, and the local
        // preference stays as just written.
        try {
            fragment.savePremiumPreferences();
        } catch (FileNotFoundException eF) {
            eF.getMessage();
        } catch (TokenNotFoundException tokenException) {
            tokenException.getMessage();
        }
    }
}
