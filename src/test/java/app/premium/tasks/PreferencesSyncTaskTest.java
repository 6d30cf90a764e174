package app.premium.tasks;

import static org.junit.Assert.assertEquals;
import static se.galvitro.app.android.JobTests.waitFor;

import org.junit.Test;

import app.google.sheets.ApiResponseHandler;
import app.premium.ui.PremiumJobTest;
import app.util.PreferenceStore;
import app.util.UserPreferences;
import cz.msebera.android.httpclient.Header;
import se.galvitro.app.android.business.premium.ApiResponse;

/**
 * MainService's task 3, which the app starts with a session when the last sending of the
 * settings failed: the settings reach the backend, which keeps them for the account, and the
 * sent status turns true.
 */
public class PreferencesSyncTaskTest extends PremiumJobTest {

    public PreferencesSyncTaskTest() {
        super(false);
    }

    @Test
    public void unsentSettingsAreSentAtLogin() {
        // A setting changed while its sending failed.
        PreferenceStore.savePreference("userPref_notSearchName", "enabled");
        UserPreferences.setPreferencesSendToBackendStatus(false);

        logIn();
        waitFor(() -> "true".equals(PreferenceStore.getPreference("preferencesSendToBackendStatus")));

        // What the account now holds comes back as the next login loads it.
        PreferenceStore.savePreference("userPref_notSearchName", "");
        boolean[] loaded = {false};
        UserPreferences.loadUserPreferences(home, new ApiResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, ApiResponse response) {
                loaded[0] = true;
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String response) {
            }

            @Override
            public boolean getUseSynchronousMode() {
                return false;
            }
        });
        waitFor(() -> loaded[0]);
        assertEquals("enabled", PreferenceStore.getPreference("userPref_notSearchName"));
    }
}
