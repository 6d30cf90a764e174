package se.galvitro.app.android.actividades;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.manateeworks.cameraDemo.ActivityCapture;

import java.util.ArrayList;
import java.util.List;

import app.barcode.BarcodeResult;
import app.core.LocaleHelper;
import app.premium.ui.AdminLocalDataFragment;
import app.premium.ui.ConfigGoogleDriveFragment;
import app.premium.ui.LoginFragment;
import app.premium.ui.PremiumConfigFragment;
import app.premium.ui.SubscriptionFragment;
import app.util.DocumentLoadTask;
import app.util.PreferenceStore;
import app.util.SessionStore;
import app.util.SettingsManager;
import app.util.UserPreferences;
import se.galvitro.app.android.actividades.helper.DialogUtils;
import se.galvitro.app.android.actividades.helper.JsRut;
import se.galvitro.app.android.actividades.helper.PermissionHelper;
import se.galvitro.app.android.data.person.Person;
import se.galvitro.app.android.data.vo.Settings;
import se.galvitro.app.android.services.util.GlobalApplication;
import se.galvitro.app.cedula.R;

/**
 * The main screen: a toolbar, a drawer with the app's screens, the home fragments in
 * R.id.llContenedor, a progress bar and the floating menu with the ways to read a document.
 */
public class HomeActivity extends AppCompatActivity {
    /** Request code of the capture screen, as MultipleReaderActivity and RegisterUserFragment expect it. */
    public static final int SCAN_REQUEST = 1337;
    public static final int GALLERY_REQUEST = 1338;

    /** Values that the DIAN RUT page script hands back. */
    public static JsRut jsRut;

    public GlobalApplication app;
    public Settings settings;
    public Toolbar toolbar;
    public DrawerLayout drawerLayout;
    public ActionBarDrawerToggle drawerToggle;
    public ListView drawerList;
    public ProgressBar progressBar;
    public LinearLayout fabContainer;
    public LinearLayout fabMenu;
    public WebView webView;
    public ProgressDialog progressDialog;
    public AlertDialog alertDialog;
    public boolean dianQrFound;
    public boolean premiumMode;
    public boolean fabMenuOpen;
    public int pendingRequest;
    public GoogleSignInClient googleSignInClient;
    public GoogleSignInAccount signedInAccount;
    /** The drawer's screens, in the order of its rows. */
    public final List<Integer> drawerItems = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocaleHelper.setLocale(this);
        setContentView(R.layout.activity_home);
        app = (GlobalApplication) getApplication();
        settings = SettingsManager.getSettings();

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        drawerLayout = findViewById(R.id.drawer_layout);
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.app_name, R.string.app_name);
        drawerLayout.addDrawerListener(drawerToggle);
        drawerToggle.syncState();
        drawerList = findViewById(R.id.lvDrawer);
        drawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openDrawerItem(drawerItems.get(position));
            }
        });
        progressBar = findViewById(R.id.pbHome);
        fabContainer = findViewById(R.id.llFabContainer);
        fabMenu = findViewById(R.id.llFabMenu);
        findViewById(R.id.fabMain).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                animateFabMenu(!fabMenuOpen);
            }
        });
        ItemFABMenu scan = findViewById(R.id.fabScan);
        scan.setText(R.string.fab_scan);
        scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                animateFabMenu(false);
                startScanner();
            }
        });
        ItemFABMenu gallery = findViewById(R.id.fabGallery);
        gallery.setText(R.string.fab_gallery);
        gallery.setOnClickListener(new ActionClickListener3(this, 0));
        ItemFABMenu premium = findViewById(R.id.fabPremium);
        premium.setText(R.string.fab_premium);
        premium.setOnClickListener(new FabClickListener(this, 0));

        // The page of a RUT read from a DIAN code loads out of sight; its script hands the values to jsRut.
        // Whole-page drawing for the page export must be enabled before the first WebView.
        WebView.enableSlowWholeDocumentDraw();
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(jsRut = new JsRut(), "JsRut");
        webView.setWebViewClient(new InfoPageWebViewClient(this));

        premiumMode = GlobalApplication.isVerticalLayout();
        refreshNavigation();
        if (savedInstanceState == null) {
            showHomeList(getIntent().getExtras());
            openPushTarget(getIntent().getExtras());
        }
    }

    /** Fills the drawer with the screens open to the user: premium ones only in premium mode. */
    public void refreshNavigation() {
        drawerItems.clear();
        drawerItems.add(R.string.menu_home_drawer_item_fuentes);
        drawerItems.add(R.string.drawer_settings);
        drawerItems.add(R.string.drawer_preferences);
        if (premiumMode) {
            drawerItems.add(R.string.drawer_premium_options);
            drawerItems.add(R.string.drawer_local_data);
            drawerItems.add(R.string.drawer_subscription);
            drawerItems.add(R.string.drawer_delete_account);
            drawerItems.add(R.string.label_sign_out);
        } else {
            drawerItems.add(R.string.drawer_login);
        }
        drawerItems.add(R.string.menu_home_drawer_item_eventos);
        drawerItems.add(R.string.drawer_faq);
        drawerItems.add(R.string.drawer_terms);
        drawerItems.add(R.string.drawer_licences);
        List<String> labels = new ArrayList<>();
        for (int item : drawerItems) {
            labels.add(getString(item));
        }
        drawerList.setAdapter(new ArrayAdapter<>(this, R.layout.row_layout, labels));
    }

    public void openDrawerItem(int item) {
        drawerLayout.closeDrawer(GravityCompat.START);
        if (item == R.string.menu_home_drawer_item_fuentes) {
            showHomeList(null);
            return;
        }
        // Leaving or deleting the premium account is confirmed first.
        if (item == R.string.label_sign_out) {
            DialogUtils.showConfirmDialog(this, getString(item), getString(R.string.logout_question), getString(R.string.info_dialog_ok_button),
                    new LogoutPremiumListener(this), getString(R.string.info_dialog_cancel_button), null);
            return;
        } else if (item == R.string.drawer_delete_account) {
            DialogUtils.showConfirmDialog(this, getString(item), getString(R.string.delete_account_question), getString(R.string.info_dialog_ok_button),
                    new DeleteAccountDialogListener(this, 0), getString(R.string.info_dialog_cancel_button), null);
            return;
        }
        BaseHomeFragment fragment;
        if (item == R.string.drawer_settings) {
            fragment = new GeneralSettingsFragment();
        } else if (item == R.string.drawer_preferences) {
            fragment = new PreferencesFragment();
        } else if (item == R.string.drawer_premium_options) {
            fragment = new PremiumConfigFragment();
        } else if (item == R.string.drawer_local_data) {
            fragment = new AdminLocalDataFragment();
        } else if (item == R.string.drawer_subscription) {
            fragment = new SubscriptionFragment();
        } else if (item == R.string.drawer_login) {
            fragment = new LoginFragment();
        } else if (item == R.string.menu_home_drawer_item_eventos) {
            fragment = new EventsFragment();
        } else if (item == R.string.drawer_faq) {
            fragment = new FAQFragment();
        } else if (item == R.string.drawer_terms) {
            fragment = new TermsAndConditionsFragment();
            // Opened from the menu the terms are only read: no accept/cancel buttons.
            Bundle termsArgs = new Bundle();
            termsArgs.putString("isFirst", "false");
            fragment.setArguments(termsArgs);
        } else {
            fragment = new TercerosFragment();
        }
        DialogUtils.replaceMainFragment(fragment, getSupportFragmentManager(), !premiumMode);
    }

    /** Puts the toolbar, with the title that the screen has just set, back in front. */
    public void refreshToolbar() {
        setSupportActionBar(toolbar);
        drawerToggle.syncState();
        invalidateOptionsMenu();
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    public void setBackButtonVisible(boolean visible) {
        drawerToggle.setDrawerIndicatorEnabled(!visible);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    public void setDrawerLocked(boolean locked) {
        drawerLayout.setDrawerLockMode(locked ? DrawerLayout.LOCK_MODE_LOCKED_CLOSED : DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    public void setNavigationEnabled(boolean enabled) {
        setDrawerLocked(!enabled);
        drawerToggle.setDrawerIndicatorEnabled(enabled);
    }

    public void setPremiumMode(boolean premium) {
        premiumMode = premium;
        refreshNavigation();
    }

    /** Without ads (premium or a screen that shows none) the content reaches the bottom of the screen. */
    public void updateAdMargin(boolean noAd) {
        View content = findViewById(R.id.llContenedor);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) content.getLayoutParams();
        params.bottomMargin = noAd ? 0 : getResources().getDimensionPixelSize(R.dimen.ad_banner_height);
        content.setLayoutParams(params);
    }

    public void setFabContainerVisible(boolean visible) {
        fabContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void animateFabMenu(boolean open) {
        fabMenuOpen = open;
        fabMenu.setVisibility(open ? View.VISIBLE : View.GONE);
    }

    /** Ends the work of the screen in front before another one takes its place. */
    public void stopFragmentTasks() {
        Fragment current = getSupportFragmentManager().findFragmentById(R.id.llContenedor);
        if (current instanceof AccountFragment) {
            ((AccountFragment) current).resetDocumentTask();
        }
    }

    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    public void showProgressDialog(String title, String message) {
        progressDialog = ProgressDialog.show(this, title, message, true);
    }

    /** Asks for the camera, then reads a document with it (after an ad for free users). */
    public void startScanner() {
        PermissionHelper.requestCameraPermission(this, new SessionReadyCallback(this, this));
    }

    public void processPendingRequest() {
        if (pendingRequest == 1) {
            pendingRequest = 0;
            launchNextActivity();
        }
    }

    public void startDefaultFlow() {
        if (!app.getSessionManager().tryShowAd(this, new AdClosedNavigationListener(this))) {
            launchNextActivity();
        }
    }

    /** Premium users read documents one after another; the others read one with the capture screen. */
    public void launchNextActivity() {
        if (GlobalApplication.isVerticalLayout()) {
            startActivity(new Intent(this, MultipleReaderActivity.class));
        } else {
            startActivityForResult(new Intent(this, ActivityCapture.class), SCAN_REQUEST);
        }
    }

    public void openGallery() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, GALLERY_REQUEST);
    }

    public void openGoogleDriveSettings() {
        DialogUtils.replaceMainFragment(new ConfigGoogleDriveFragment(), getSupportFragmentManager(), !premiumMode);
    }

    public void openLoginFragment() {
        DialogUtils.replaceMainFragment(new LoginFragment(), getSupportFragmentManager(), !premiumMode);
    }

    /**
     * Opens, over the home list, the screen that a tapped push notification's tag names (the splash
     * hands the tag on); news and no tag stay on the home list. The tag that the splash stored for
     * a launcher tap is then cleared.
     */
    public void openPushTarget(Bundle extras) {
        String tag = extras == null ? null : extras.getString("tag");
        if ("purchases".equals(tag)) {
            DialogUtils.showStartFragment(getSupportFragmentManager(), !premiumMode);
        } else if ("login".equals(tag)) {
            openLoginFragment();
        } else if ("google_drive_config".equals(tag)) {
            openGoogleDriveSettings();
        } else if ("url".equals(tag) && extras.getString("link") != null) {
            Bundle page = new Bundle();
            page.putString("extra_parameter_title", extras.getString("title"));
            page.putString("extra_parameter_url", extras.getString("link"));
            DialogUtils.replaceFragment(getSupportFragmentManager(), new WebViewFragment(), page);
        }
        UserPreferences.setFirebaseSpecialCase(null, null);
    }

    /** Leaves the premium account: its session ends and the free home list comes back. */
    public void savePremiumPreferencesAndLogout() {
        SessionStore.writeSessionFile();
        PreferenceStore.savePreference("HAS_LOGIN", "false");
        GlobalApplication.setVerticalLayout(false);
        setPremiumMode(false);
        showHomeList(null);
    }

    /** The home list, given the stored person (LAST_DOCUMENT, while "false" is "true") where the bundle brings none. */
    private void showHomeList(Bundle bundle) {
        if ((bundle == null || bundle.get("extra_parameter_person") == null) && "true".equals(PreferenceStore.getPreference("false"))) {
            bundle = bundle == null ? new Bundle() : bundle;
            bundle.putSerializable("extra_parameter_person", GlobalApplication.gson.fromJson(PreferenceStore.getPreference("LAST_DOCUMENT"), Person.class));
        }
        DialogUtils.showHomeFragment(getSupportFragmentManager(), bundle);
    }

    /** Loads the home list again from a fresh menu. */
    public static void restartMenu(HomeActivity activity) {
        activity.app.canLoadMenu = true;
        activity.recreate();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == GALLERY_REQUEST && resultCode == RESULT_OK && data != null) {
            new DocumentLoadTask(this).execute(data.getData());
        } else if (requestCode == SCAN_REQUEST && resultCode == RESULT_OK && data != null) {
            if ("OK".equals(data.getStringExtra("AbrirFormulario"))) {
                // The capture screen's "type it" entry: the typed-number screen, told where it came from.
                DialogUtils.replaceFragmentInContainer(R.id.llContenedor, getSupportFragmentManager(), new EscribirCedulaFragment(), data.getExtras(), !premiumMode);
            } else {
                // A free user's capture: its barcode is read off the UI thread as a gallery image's is.
                DocumentLoadTask task = new DocumentLoadTask(this);
                task.barcodeResult = (BarcodeResult) data.getSerializableExtra("barcodedata");
                task.execute((Uri) null);
            }
        } else if (requestCode <= 0xffff) {
            // Requests that a screen started on the activity (such as the 1340 file to save) go back to it;
            // a screen's own requests (codes from 0x10000 up) have reached it through super already.
            Fragment current = getSupportFragmentManager().findFragmentById(R.id.llContenedor);
            if (current != null) {
                current.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home && !drawerToggle.isDrawerIndicatorEnabled()) {
            onBackPressed();
            return true;
        }
        return drawerToggle.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else if (fabMenuOpen) {
            animateFabMenu(false);
        } else {
            super.onBackPressed();
        }
    }
}
