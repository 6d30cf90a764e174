package se.galvitro.app.android;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import app.menu.DialogOption;
import app.util.ApiClient;
import app.util.PreferenceStore;
import app.util.UserPreferences;
import se.galvitro.app.android.actividades.HomeActivity;
import se.galvitro.app.android.actividades.SplashActivityLite;
import se.galvitro.app.android.services.background.MainService;
import se.galvitro.app.android.services.util.GlobalApplication;
import se.galvitro.app.cedula.R;
import standin.StandInServer;

/**
 * What the job tests share: the stand-in servers, MainService bound as on a device, and the main
 * looper run while the app's background threads work.
 */
public final class JobTests {
    /**
     * The thread of the app's shared HTTP client: loopj gives all of a client's requests one
     * HttpContext (android-async-http #918), so two at once may take each other's connection
     * ("Connection has been shut down"), the more often the busier the machine. Here they run one
     * at a time.
     */
    public static final ThreadPoolExecutor REQUESTS = (ThreadPoolExecutor) Executors.newFixedThreadPool(1);

    private JobTests() {
    }

    /**
     * Starts the stand-in servers inside the test's Android environment, so that their TLS comes from
     * the same provider (Conscrypt) as the app's, and binds MainService; the service is handed back.
     */
    public static MainService startServers() throws Exception {
        StandInServer.start();
        ApiClient.asyncClient.setThreadPool(REQUESTS);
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

    /** A later run of the app from this launch (null: the launcher's): its splash, then the home screen the splash opens. */
    public static ActivityController<HomeActivity> laterRun(Intent launch) {
        SplashActivityLite splash = Robolectric.buildActivity(SplashActivityLite.class, launch).setup().get();
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(HomeActivity.class, shadowOf(splash).getNextStartedActivity()).setup();
    }

    /** The home list, once its menu is in. */
    public static ExpandableListView homeList(HomeActivity home) {
        ExpandableListView list = home.findViewById(R.id.listview);
        waitFor(() -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() > 0);
        return list;
    }

    /** Once the home list is in, opens the group of the source with this code or name and clicks the source's row. */
    public static void clickSource(HomeActivity home, String source) {
        ExpandableListView list = homeList(home);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        for (int group = 0; group < adapter.getGroupCount(); group++) {
            for (int child = 0; child < adapter.getChildrenCount(group); child++) {
                DialogOption option = (DialogOption) adapter.getChild(group, child);
                if (source.equals(option.code) || source.equals(option.description)) {
                    list.expandGroup(group);
                    idle();
                    int position = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child));
                    list.performItemClick(null, position, adapter.getChildId(group, child));
                    idle();
                    return;
                }
            }
        }
        throw new AssertionError("no source " + source + " on the home list");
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
