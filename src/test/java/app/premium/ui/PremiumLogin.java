package app.premium.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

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
    public static final String EMAIL = "ana.rojas@correo.example";
    public static final String PASSWORD = "Clave.2026";

    private PremiumLogin() {
    }

    /**
     * Starts the servers, binds MainService as on a device and makes the account; a test may then
     * give it a purchase.
     */
    public static void account() throws Exception {
        StandInServer.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainService.class);
        MainService service = Robolectric.buildService(MainService.class, intent).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                intent.getComponent(), service.onBind(intent));
        PremiumStandIn.addAccount(EMAIL, PASSWORD, SessionIdStore.getSessionId());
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
        ((EditText) home.findViewById(R.id.editText_loginEmail)).setText(EMAIL);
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
