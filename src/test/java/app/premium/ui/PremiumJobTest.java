package app.premium.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static se.galvitro.app.android.JobTests.waitFor;
import static se.galvitro.app.android.JobTests.idle;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.raizlabs.android.dbflow.config.FlowManager;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import app.purchases.PendingPurchaseRegistry;
import app.util.ApiClient;
import app.util.PreferenceStore;
import app.util.SessionIdStore;
import se.galvitro.app.android.actividades.HomeActivity;
import se.galvitro.app.android.actividades.ItemFABMenu;
import se.galvitro.app.android.services.background.MainService;
import se.galvitro.app.cedula.R;
import standin.PremiumStandIn;
import se.galvitro.app.android.JobTests;

/**
 * What the premium tests share: the stand-in servers started inside the Android environment,
 * MainService bound as on a device, the home screen (of a fresh install, or of a later run logged
 * in to the test's own account), and the user's steps (a drawer row, typing, logging in) run
 * through the app's own views.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class PremiumJobTest {
    protected static final String PASSWORD = "Clave.2026";
    protected HomeActivity home;
    /** The test's own account (with PASSWORD), new for each test: the stand-in may keep the accounts of earlier test classes. */
    protected String email;
    private static AlertDialog seen;
    private final boolean freshInstall;
    private MainService service;

    /** Each test starts as a fresh install, on the home screen. */
    protected PremiumJobTest() {
        this(true);
    }

    /** With false, each test starts with an account of its own (email) and opens the app itself, by logIn(). */
    protected PremiumJobTest(boolean freshInstall) {
        this.freshInstall = freshInstall;
    }

    @Before
    public void startServersAndHome() throws Exception {
        service = JobTests.startServers();
        // Robolectric may run several test classes in one class loader, where the app's statics
        // (bound service, open database, preference store, HTTP client) keep what an earlier test
        // left: each test starts as a new start of the app.
        PendingPurchaseRegistry.serviceBound = false;
        PendingPurchaseRegistry.ppacService = null;
        PendingPurchaseRegistry.instance.pending.clear();
        FlowManager.destroy();
        PreferenceStore.editor.clear().commit();
        ApiClient.asyncClient.removeHeader("Authorization");
        if (freshInstall) {
            home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        } else {
            email = "ana.rojas." + System.nanoTime() + "@correo.example";
            account(email, PASSWORD);
        }
    }

    /** Ends the test's MainService and waits for the app's requests still under way, so that nothing of this test reaches the next one. */
    @After
    public void end() {
        service.onDestroy();
        // The requests end by themselves: an aborted one could shut a connection that the next test's login gets.
        waitFor(() -> JobTests.REQUESTS.getActiveCount() == 0 && JobTests.REQUESTS.getQueue().isEmpty());
    }

    /** An account on this device, activated, as a test puts it in the backend. */
    protected static PremiumStandIn.Account account(String email, String password) {
        return PremiumStandIn.addAccount(email, password, SessionIdStore.getSessionId());
    }

    /** A plan that the store sold to the account, kept by the backend now (what a paid subscription starts from). */
    protected static void paid(String email, String skuCode) {
        JsonObject purchase = new JsonObject();
        purchase.addProperty("skuCode", skuCode);
        purchase.addProperty("savedAt", System.currentTimeMillis());
        PremiumStandIn.account(email).purchases.add(purchase);
    }

    /** FAB "Premium" → the premium options → the storage site → the option of this row. */
    protected void chooseStorage(int option) {
        ((ItemFABMenu) home.findViewById(R.id.fabPremium)).button.performClick();
        idle();
        home.findViewById(R.id.llSitioAlmacenamiento).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(option);
        idle();
    }

    /** Taps the drawer row with this label. */
    protected void openDrawer(int label) {
        ListView drawer = home.findViewById(R.id.lvDrawer);
        int row = home.drawerItems.indexOf(label);
        assertTrue("no drawer row " + home.getString(label), row >= 0);
        drawer.performItemClick(drawer.getAdapter().getView(row, null, drawer), row, row);
        idle();
    }

    /** Opens the drawer's login screen, types the email and password and presses its button. */
    protected void submitLogin(String email, String password) {
        openDrawer(R.string.drawer_login);
        type(R.id.editText_loginEmail, email);
        type(R.id.editText_loginPassword, password);
        click(R.id.button_login);
    }

    /** Logs in from the drawer's login row; the home screen the app then opens becomes `home`. */
    protected void logIn(String email, String password) {
        submitLogin(email, password);
        awaitHome();
    }

    /** A later run of the app (terms accepted, Colombia chosen) through its splash to its home screen, then login to the test's account. */
    protected void logIn() {
        JobTests.firstRunDone("CO");
        home = JobTests.laterRun(null).get();
        submitLogin(email, PASSWORD);
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        assertEquals(HomeActivity.class.getName(), shadowOf(home).peekNextStartedActivity().getComponent().getClassName());
        awaitHome();
    }

    /** Waits until the app opens its home screen again, which then becomes `home`. */
    protected void awaitHome() {
        Intent[] next = new Intent[1];
        waitFor(() -> {
            for (Intent intent; (intent = shadowOf(home).getNextStartedActivity()) != null; ) {
                if (intent.getComponent() != null && intent.getComponent().getClassName().equals(HomeActivity.class.getName())) {
                    next[0] = intent;
                }
            }
            return next[0] != null;
        });
        home = Robolectric.buildActivity(HomeActivity.class, next[0]).setup().get();
    }

    protected void type(int id, String text) {
        ((EditText) home.findViewById(id)).setText(text);
    }

    protected void click(int id) {
        home.findViewById(id).performClick();
        idle();
    }

    protected Fragment screen() {
        return home.getSupportFragmentManager().findFragmentById(R.id.llContenedor);
    }

    /** The message of the next alert, once the request behind it has been answered. */
    protected static String awaitMessage() {
        waitFor(() -> {
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            return dialog != null && dialog != seen && dialog.isShowing() && !(dialog instanceof ProgressDialog);
        });
        seen = ShadowAlertDialog.getLatestAlertDialog();
        return shadowOf(seen).getMessage().toString();
    }

    /** Presses the alert's first button (OK, yes). */
    protected static void pressOk() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** The dialog in front that is no alert (the code dialogs). */
    protected static Dialog awaitCodeDialog() {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && !(ShadowDialog.getLatestDialog() instanceof AlertDialog));
        return ShadowDialog.getLatestDialog();
    }
}
