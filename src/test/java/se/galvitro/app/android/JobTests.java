package se.galvitro.app.android;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import app.util.PreferenceStore;
import app.util.UserPreferences;
import se.galvitro.app.android.services.background.MainService;
import se.galvitro.app.android.services.util.GlobalApplication;
import se.galvitro.app.cedula.R;
import standin.StandInServer;

/**
 * What the job tests share: the stand-in servers, MainService bound as on a device, and the main
 * looper run while the app's background threads work.
 */
public final class JobTests {

    private JobTests() {
    }

    /**
     * Starts the stand-in servers inside the test's Android environment, so that their TLS comes from
     * the same provider (Conscrypt) as the app's, and binds MainService; the service is handed back.
     */
    public static MainService startServers() throws Exception {
        StandInServer.start();
        return bindMainService();
    }

    /** As on a device, binding MainService hands back the binder that the service itself returns. */
    public static MainService bindMainService() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainService.class);
        MainService service = Robolectric.buildService(MainService.class, intent).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                intent.getComponent(), service.onBind(intent));
        return service;
    }

    /** What the first run leaves: the terms of this version accepted and the country chosen. */
    public static void firstRunDone(String country) {
        PreferenceStore.savePreference("Version", GlobalApplication.appContext.getString(R.string.version));
        UserPreferences.setSelectedCountry(country);
    }

    /** Runs the main looper until the condition holds, giving the app's background threads time. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 60000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
