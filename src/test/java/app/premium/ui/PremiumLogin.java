package app.premium.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.raizlabs.android.dbflow.config.FlowManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import app.purchases.PendingPurchaseRegistry;
import app.util.ApiClient;
import app.util.PreferenceStore;
import app.util.SessionIdStore;
import app.util.UserPreferences;
import se.galvitro.app.android.actividades.HomeActivity;
import se.galvitro.app.android.actividades.SplashActivityLite;
import se.galvitro.app.android.services.background.MainService;
import se.galvitro.app.android.services.util.GlobalApplication;
import se.galvitro.app.cedula.R;
import standin.PremiumStandIn;
import standin.StandInServer;

/**
 * For the premium tests: the stand-in servers, an account that the premium backend stand-in holds
 * for this device, and the app logged in to it the way the user does it (drawer, login form). The
 * home screen that login opens is handed back.
 */
public final class PremiumLogin {
    /** The account's e-mail, new for each test: the stand-in may keep the accounts of earlier test classes. */
    public static String email;
    private static MainService service;
    public static final String PASSWORD = "Clave.2026";

    private PremiumLogin() {
    }

    /**
     * Starts the servers, binds MainService as on a device and makes the account; a test may then
     * give it a purchase.
     */
    public static void account() throws Exception {
        StandInServer.start();
        // Each test is a new start of the app: no service bound, no database open, no settings
        // stored yet. Robolectric may keep static fields from one test class to the next.
        PendingPurchaseRegistry.serviceBound = false;
        PendingPurchaseRegistry.ppacService = null;
        PendingPurchaseRegistry.instance.pending.clear();
        FlowManager.destroy();
        PreferenceStore.editor.clear().commit();
        email = "ana.rojas." + System.nanoTime() + "@correo.example";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainService.class);
        service = Robolectric.buildService(MainService.class, intent).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                intent.getComponent(), service.onBind(intent));
        PremiumStandIn.addAccount(email, PASSWORD, SessionIdStore.getSessionId());
    }

    /**
     * Ends the test's MainService and the app's requests still under way, so that nothing of this
     * test reaches the next one.
     */
    public static void end() {
        service.onDestroy();
        ApiClient.asyncClient.cancelAllRequests(true);
    }

    /** A later run of the app (terms accepted, Colombia chosen) up to its home screen, then login. */
    public static HomeActivity logIn() {
        PreferenceStore.savePreference("Version", GlobalApplication.appContext.getString(R.string.version));
        UserPreferences.setSelectedCountry("CO");
        SplashActivityLite splash = Robolectric.buildActivity(SplashActivityLite.class).setup().get();
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        ListView drawer = home.findViewById(R.id.lvDrawer);
        for (int i = 0; i < drawer.getCount(); i++) {
            if (home.getString(R.string.drawer_login).equals(drawer.getItemAtPosition(i))) {
                shadowOf(drawer).performItemClick(i);
            }
        }
        idle();
        ((EditText) home.findViewById(R.id.editText_loginEmail)).setText(email);
        ((EditText) home.findViewById(R.id.editText_loginPassword)).setText(PASSWORD);
        home.findViewById(R.id.button_login).performClick();
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(HomeActivity.class, next).setup().get();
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
