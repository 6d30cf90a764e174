package se.galvitro.app.android.actividades;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static se.galvitro.app.android.JobTests.waitFor;
import static se.galvitro.app.android.JobTests.idle;
import static se.galvitro.app.android.actividades.EscribirCedulaFragmentTest.current;
import static se.galvitro.app.android.actividades.EscribirCedulaFragmentTest.latest;
import static se.galvitro.app.android.actividades.EscribirCedulaFragmentTest.write;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.nio.file.Files;

import app.menu.DialogOption;
import app.util.PreferenceStore;
import se.galvitro.app.cedula.R;
import se.galvitro.app.android.JobTests;

/** The home list of the country's sources, from the launcher, with the config host's stand-in serving the menu. */
@RunWith(RobolectricTestRunner.class)
public class HomeListTest {

    @Before
    public void startServers() throws Exception {
        // The app's preferences (a stored person among them) outlive a test in this class loader.
        PreferenceStore.editor.clear().commit();
        JobTests.startServers();
        JobTests.firstRunDone("CO");
    }

    /** A source marked as favourite stays first across runs, and the search works with it saved. */
    @Test
    public void favouriteComesFirstAcrossRunsAndSearchFindsIt() {
        HomeActivity home = launch();
        ExpandableListView list = home.findViewById(R.id.listview);
        list.performItemClick(row(list, "Antecedentes"), list.getPositionForView(row(list, "Antecedentes")), 0);
        waitFor(() -> row(list, "Antecedentes judiciales") != null);
        row(list, "Antecedentes judiciales").findViewById(R.id.llivFav).performClick();

        search(home, "disciplinarios");
        assertEquals("Antecedentes", list.getExpandableListAdapter().getGroup(0));
        assertEquals("Antecedentes disciplinarios", child(list, 0, 0));

        HomeActivity again = launch();
        ExpandableListView list2 = again.findViewById(R.id.listview);
        assertEquals("Favoritos", list2.getExpandableListAdapter().getGroup(0));
        assertEquals("Antecedentes judiciales", child(list2, 0, 0));
        search(again, "judiciales");
        assertEquals("Favoritos", list2.getExpandableListAdapter().getGroup(0));
        assertEquals("Antecedentes judiciales", child(list2, 0, 0));
    }

    /**
     * The config host answers nothing (as when it can't be reached) and no menu is cached: the
     * home list shows the connection error, not a blank page.
     */
    @Test
    public void configHostDownWithNothingCachedShowsConnectionError() throws Exception {
        String data = System.getProperty("standin.data", "stubs/standin/data");
        System.setProperty("standin.data", Files.createTempDirectory("empty").toString());
        try {
            HomeActivity home = JobTests.laterRun(null).get();
            waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            assertEquals("Error de conexión", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
            assertEquals(View.VISIBLE, home.findViewById(R.id.result_filter).getVisibility());
            assertEquals(home.getString(R.string.mensaje_error_network_3),
                    ((TextView) home.findViewById(R.id.message_filter)).getText().toString());
        } finally {
            System.setProperty("standin.data", data);
        }
    }

    /**
     * A typed number's person stays on the list from the drawer and at a later start, and the judicial
     * source opens on its number; once the toolbar's flag clears it, the source asks for a document.
     */
    @Test
    public void typedPersonStaysOnTheListUntilTheFlagClearsIt() {
        HomeActivity home = launch();
        EscribirCedulaFragmentTest.search(write(home, "1001"), "CO", "CC", "1023456789").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        HomeActivity typed = Robolectric.buildActivity(HomeActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        waitFor(() -> current(typed) instanceof WebViewFragment);
        shadowOf(typed.drawerList).performItemClick(0);
        idle();
        assertJudicialOnPerson(typed);
        HomeActivity again = launch();
        assertJudicialOnPerson(again);

        again.onBackPressed();
        idle();
        again.toolbar.getMenu().performIdentifierAction(R.id.iBandera, 0);
        idle();
        assertEquals("Fuentes de consulta", again.toolbar.getTitle().toString());
        assertEquals("", again.toolbar.getSubtitle().toString());
        JobTests.clickSource(again, "1001");
        assertEquals(again.getString(R.string.title_user), shadowOf(latest()).getTitle().toString());
    }

    /** The list shows the typed person in the toolbar, and its judicial source opens on the person's number. */
    private static void assertJudicialOnPerson(HomeActivity home) {
        JobTests.homeList(home);
        assertEquals("Cédula Ciudadanía : 1023456789", home.toolbar.getTitle().toString());
        assertEquals("LAURA MARCELA RINCON QUINTERO", home.toolbar.getSubtitle().toString());
        JobTests.clickSource(home, "1001");
        waitFor(() -> current(home) instanceof WebViewFragment);
        assertEquals("https://antecedentes.policia.gov.co/WebJudicial/?cedula=1023456789",
                current(home).getArguments().getString("extra_parameter_url"));
    }

    /** A later run, then waits until the menu is in. */
    private static HomeActivity launch() {
        HomeActivity home = JobTests.laterRun(null).get();
        JobTests.homeList(home);
        return home;
    }

    /** Types the word into the toolbar's search. */
    private static void search(HomeActivity home, String word) {
        home.toolbar.getMenu().findItem(R.id.action_search).expandActionView();
        ((SearchView) home.toolbar.getMenu().findItem(R.id.action_search).getActionView()).setQuery(word, false);
        idle();
    }

    private static String child(ExpandableListView list, int group, int child) {
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        return ((DialogOption) adapter.getChild(group, child)).description;
    }

    /** The list's row (group or source) showing the text, or null. */
    private static View row(ExpandableListView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (hasText(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static boolean hasText(View view, String text) {
        if (view instanceof TextView) {
            return text.contentEquals(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
