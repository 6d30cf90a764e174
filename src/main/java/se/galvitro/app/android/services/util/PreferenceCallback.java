package se.galvitro.app.android.services.util;

import android.content.SharedPreferences;
import android.util.Log;

/**
 * Told of every change to the app's preference store; logs the key that changed.
 */
public class PreferenceCallback implements SharedPreferences.OnSharedPreferenceChangeListener {

    @Override
    public void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
        Log.d("PreferenceCallback", "Preference changed: " + key);
    }
}
