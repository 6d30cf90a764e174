package se.galvitro.app.android.actividades;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static se.galvitro.app.android.JobTests.waitFor;
import static se.galvitro.app.android.JobTests.idle;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.manateeworks.cameraDemo.ActivityCapture;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.function.Predicate;

import app.menu.MenuOption;
import app.util.SettingsManager;
import se.galvitro.app.android.actividades.tutorialPremium.ContenedorTutorialPremiumActivity;
import se.galvitro.app.android.data.vo.Settings;
import se.galvitro.app.cedula.R;
import standin.CrashReportStandIn;
import se.galvitro.app.android.JobTests;

/**
 * The settings and information screens from the drawer: licences, language, the premium tutorial
 * from the FAQ; the crash report of the web page screen; the in-house poll page.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InfoScreensTest {
    private Thread.UncaughtExceptionHandler defaultHandler;

    @Before
    public void startServers() throws Exception {
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        JobTests.startServers();
        JobTests.firstRunDone("CO");
    }

    /**
     * The web page screen makes the app's crash handler the JVM's: the next test class gets the old
     * one back. The settings, a static that outlives a test here, are read afresh by the next one.
     */
    @After
    public void restoreCrashHandlerAndSettings() {
        Thread.setDefaultUncaughtExceptionHandler(defaultHandler);
        SettingsManager.settings = null;
    }

    @Test
    public void licencesListTheLibrariesTheAppUses() {
        HomeActivity home = JobTests.laterRun(null).get();
        openDrawerRow(home, R.string.drawer_licences);
        ExpandableListAdapter licences = ((ExpandableListView) home.findViewById(R.id.listTerceros)).getExpandableListAdapter();
        int gson = find(licences, name -> name.startsWith("Gson"));
        assertEquals("Apache License 2.0", licences.getChild(gson, 0).toString().trim());
        assertTrue(find(licences, name -> name.startsWith("DBFlow")) >= 0);
    }

    @Test
    public void languageChangeShowsTheDrawerInEnglish() {
        HomeActivity home = JobTests.laterRun(null).get();
        openDrawerRow(home, R.string.drawer_settings);
        home.findViewById(R.id.llLenguageChange).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 1, 1);
        idle();

        HomeActivity english = Robolectric.buildActivity(HomeActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        ListAdapter rows = english.drawerList.getAdapter();
        assertEquals("Lookup sources", rows.getItem(0));
        assertEquals("General settings", rows.getItem(1));
        assertEquals("Third-party licenses", rows.getItem(rows.getCount() - 1));
    }

    @Test
    public void premiumTutorialFromTheFaqShowsItsPages() {
        HomeActivity home = JobTests.laterRun(null).get();
        openDrawerRow(home, R.string.drawer_faq);
        ExpandableListView faq = home.findViewById(R.id.listview);
        waitFor(() -> faq.getExpandableListAdapter() != null && faq.getExpandableListAdapter().getGroupCount() > 0);
        clickChild(faq, child -> "101".equals(((MenuOption) child).code));

        Intent next = shadowOf(home).getNextStartedActivity();
        ContenedorTutorialPremiumActivity tutorial = Robolectric.buildActivity(ContenedorTutorialPremiumActivity.class, next).setup().get();
        ViewPager pages = tutorial.findViewById(R.id.container);
        assertEquals(8, pages.getAdapter().getCount());
        assertEquals(tutorial.getString(R.string.msg_tutorial_premium_page_1), page(pages));
        tutorial.findViewById(R.id.btnNext).performClick();
        idle();
        assertEquals(tutorial.getString(R.string.msg_tutorial_premium_page_2), page(pages));
    }

    @Test
    public void crashInTheWebPageScreenReachesTheReportServer() throws Exception {
        // The supported-documents page: a gallery picture without a code, then "Information".
        HomeActivity home = JobTests.laterRun(null).get();
        Bitmap blank = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        blank.eraseColor(Color.WHITE);
        File picture = new File(home.getCacheDir(), "blank.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            blank.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ((ItemFABMenu) home.findViewById(R.id.fabMain)).button.performClick();
        ((ItemFABMenu) home.findViewById(R.id.fabGallery)).button.performClick();
        Intent pick = shadowOf(home).getNextStartedActivityForResult().intent;
        while (!Intent.ACTION_GET_CONTENT.equals(pick.getAction())) {
            pick = shadowOf(home).getNextStartedActivityForResult().intent;
        }
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.llContenedor) instanceof WebViewFragment);

        Thread crashing = new Thread(() -> {
            throw new IllegalStateException("page script failed");
        });
        crashing.start();
        crashing.join();
        // Only this crash's report: a thread of an earlier test's connection may crash too.
        waitFor(() -> CrashReportStandIn.reports().stream().anyMatch(report -> report.contains("page script failed")));
        String report = CrashReportStandIn.reports().stream().filter(sent -> sent.contains("page script failed")).findFirst().get();
        assertTrue(report, report.contains("\"tipo\":\"app\""));
        assertEquals(CrashReportActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /** With the polls on, the session store's ad call opens the in-house poll page instead of an ad. */
    @Test
    public void pollPageTakesTheAdTurnWhenThePollsAreOn() {
        HomeActivity home = JobTests.laterRun(null).get();
        // What the config host sends when it turns the polls on and gives them every ad turn.
        SettingsManager.settings = new Gson().fromJson("{\"activePolls\": true, \"weightAdMob\": 0, \"weightPolls\": 1,"
                + " \"urlPolls\": \"https://config.example/poll\"}", Settings.class);
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ((ItemFABMenu) home.findViewById(R.id.fabMain)).button.performClick();
        ((ItemFABMenu) home.findViewById(R.id.fabScan)).button.performClick();
        // The reading goes on underneath: the poll page opens last, in front of the capture screen.
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null && InterstitialActivity.class.getName().equals(
                shadowOf(home).peekNextStartedActivity().getComponent().getClassName()));
        Intent poll = shadowOf(home).getNextStartedActivity();
        assertEquals(ActivityCapture.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        InterstitialActivity page = Robolectric.buildActivity(InterstitialActivity.class, poll).setup().get();
        assertEquals("https://config.example/poll", shadowOf((WebView) page.findViewById(R.id.pollWebView)).getLastLoadedUrl());
    }

    private static void openDrawerRow(HomeActivity home, int row) {
        home.drawerList.performItemClick(null, home.drawerItems.indexOf(row), 0);
        idle();
    }

    private static int find(ExpandableListAdapter list, Predicate<String> group) {
        for (int g = 0; g < list.getGroupCount(); g++) {
            if (group.test(list.getGroup(g).toString())) {
                return g;
            }
        }
        return -1;
    }

    /** Clicks the first row whose item matches, opening its group first. */
    private static void clickChild(ExpandableListView list, Predicate<Object> child) {
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            for (int c = 0; c < adapter.getChildrenCount(g); c++) {
                if (child.test(adapter.getChild(g, c))) {
                    list.expandGroup(g);
                    int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, c));
                    list.performItemClick(adapter.getChildView(g, c, false, null, list), flat, adapter.getChildId(g, c));
                    idle();
                    return;
                }
            }
        }
        throw new AssertionError("no such row");
    }

    private static String page(ViewPager pages) {
        List<androidx.fragment.app.Fragment> fragments = ContenedorTutorialPremiumActivity.fragments;
        return ((TextView) fragments.get(pages.getCurrentItem()).getView()).getText().toString();
    }
}
