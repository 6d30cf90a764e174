package se.galvitro.app.android.actividades;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;
import static se.galvitro.app.android.JobTests.waitFor;
import static se.galvitro.app.android.JobTests.idle;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

import com.manateeworks.cameraDemo.ActivityCapture;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import app.util.PreferenceStore;
import se.galvitro.app.android.data.vo.Country;
import se.galvitro.app.android.services.util.GlobalApplication;
import se.galvitro.app.cedula.R;
import se.galvitro.app.android.JobTests;

/**
 * Typing a document number: from a home-list source ("Escribir"), the name lookups of the
 * country through CountryChecks and the registry stand-in, then the source run on the person.
 */
@RunWith(RobolectricTestRunner.class)
public class EscribirCedulaFragmentTest {
    private static final List<ActivityController<HomeActivity>> screens = new ArrayList<>();

    @Before
    public void startServers() throws Exception {
        // The app's preferences outlive a test in this class loader: each test starts as a fresh install.
        PreferenceStore.editor.clear().commit();
        JobTests.startServers();
    }

    /** A held cédula gives its holder's name; accepted, RUES lists the holder's registration. */
    @Test
    public void heldCedulaGivesItsNameAndRuesListsIt() {
        HomeActivity home = home("CO");
        EscribirCedulaFragment typing = write(home, "1025");
        AlertDialog found = search(typing, "CO", "CC", "1023456789");
        assertTrue(message(found), message(found).endsWith("LAURA MARCELA RINCON QUINTERO"));

        found.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("Razón social: RINCON QUINTERO LAURA MARCELA", ruesLines(next(home)).getItem(0));
    }

    /** An empty field is refused; an unknown number finds no name, and RUES finds nothing under it. */
    @Test
    public void unknownNumberFindsNoNameAndNoRuesRecord() {
        HomeActivity home = home("CO");
        EscribirCedulaFragment typing = write(home, "1025");
        typing.getView().findViewById(R.id.button_escribir_cedula_search).performClick();
        assertEquals("Este campo es obligatorio", String.valueOf(typing.cedulaInput.getError()));

        AlertDialog notFound = search(typing, "CO", "CC", "1098765432");
        assertEquals("Nombre no encontrado", String.valueOf(shadowOf(notFound).getTitle()));

        notFound.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ListAdapter lines = ruesLines(next(home));
        assertEquals("NO SE ENCONTRARON DATOS EN RUES", lines.getItem(0));
        assertEquals("Cédula No:1098765432 no encontrada.", lines.getItem(1));
    }

    /** An identity card is asked of SISBEN under its own type; accepted, the source's page opens on the number. */
    @Test
    public void identityCardGivesItsNameAndFillsTheSourcePage() {
        HomeActivity home = home("CO");
        AlertDialog found = search(write(home, "1001"), "CO", "TI", "1012345678");
        assertTrue(message(found), message(found).endsWith("VALENTINA RINCON GOMEZ"));

        found.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        HomeActivity after = next(home);
        waitFor(() -> current(after) instanceof WebViewFragment);
        assertEquals("https://antecedentes.policia.gov.co/WebJudicial/?cedula=1012345678",
                current(after).getArguments().getString("extra_parameter_url"));
    }

    /** A Chilean RUN typed without its dash gives its holder's name. */
    @Test
    public void chileanRunWithoutDashGivesItsName() {
        HomeActivity home = home("CL");
        AlertDialog found = search(write(home, "3012"), "CL", "CI", "12876543K");
        assertTrue(message(found), message(found).endsWith("RODRIGO IGNACIO MUÑOZ TAPIA"));
    }

    /** An Argentine number with two holders offers both; the one picked becomes the person's name. */
    @Test
    public void argentineNumberOffersItsNames() {
        HomeActivity home = home("CO");
        EscribirCedulaFragment typing = write(home, "1025");
        select(typing.countrySpinner, "AR");
        select(typing.documentTypeSpinner, "DNI");
        typing.cedulaInput.setText("22345678");
        typing.getView().findViewById(R.id.button_escribir_cedula_search).performClick();
        waitFor(() -> latest() != null && latest().getListView() != null && latest().getListView().getCount() == 2);
        AlertDialog names = latest();
        ListView list = names.getListView();
        assertEquals("JUANA INES PEREYRA", list.getItemAtPosition(1).toString());

        shadowOf(list).performItemClick(1);
        names.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        HomeActivity after = next(home);
        waitFor(() -> current(after) instanceof AccountFragment);
        assertEquals("JUANA INES PEREYRA", ((AccountFragment) current(after)).person.getDocument().getName().getFirstName());
    }

    /** The capture screen's "Escribir" entry hands back to the typed-number screen, told where it came from. */
    @Test
    public void captureScreensWriteEntryOpensTheTypedSearch() {
        HomeActivity home = home("CO");
        // Where the FAB's scan ends for a free user, once the camera is permitted.
        home.launchNextActivity();
        ShadowActivity.IntentForResult scan = shadowOf(home).getNextStartedActivityForResult();
        ActivityCapture capture = Robolectric.buildActivity(ActivityCapture.class, scan.intent).setup().get();
        findButton(capture.getWindow().getDecorView(), "Escribir").performClick();
        assertTrue(capture.isFinishing());

        // What the activity's caller hands back to it on a device.
        home.onActivityResult(scan.requestCode, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        idle();
        assertTrue(current(home) instanceof EscribirCedulaFragment);
        assertEquals(ActivityCapture.class.getCanonicalName(), current(home).getArguments().getString("extra_parameter_origin"));
    }

    /**
     * The home screens end with the test, as they would on a device: the home list's source
     * fragments are made once per process (GlobalApplication), and a screen still holding one
     * would keep it from the next test.
     */
    @After
    public void closeScreens() {
        for (ActivityController<HomeActivity> screen : screens) {
            screen.pause().stop().destroy();
        }
        screens.clear();
    }

    private static HomeActivity started(ActivityController<HomeActivity> screen) {
        screens.add(screen);
        return screen.get();
    }

    /** A later start (terms accepted, the country chosen) to the home list of the country's sources. */
    private static HomeActivity home(String country) {
        JobTests.firstRunDone(country);
        return started(JobTests.laterRun(null));
    }

    /** Clicks the home-list row of the source, then "Escribir" in the dialog that asks how to give the document. */
    static EscribirCedulaFragment write(HomeActivity home, String code) {
        JobTests.clickSource(home, code);
        latest().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        return (EscribirCedulaFragment) current(home);
    }

    /** Picks the country and the type, types the number, clicks "Buscar" and waits for the answer's dialog. */
    static AlertDialog search(EscribirCedulaFragment typing, String country, String type, String number) {
        select(typing.countrySpinner, country);
        select(typing.documentTypeSpinner, type);
        typing.cedulaInput.setText(number);
        typing.getView().findViewById(R.id.button_escribir_cedula_search).performClick();
        waitFor(() -> latest() != null && latest().getButton(DialogInterface.BUTTON_POSITIVE) != null && latest().isShowing());
        return latest();
    }

    private static void select(Spinner spinner, String value) {
        for (int i = 0; i < spinner.getCount(); i++) {
            Object item = spinner.getItemAtPosition(i);
            if (value.equals(item instanceof Country ? ((Country) item).getCountry() : item)) {
                spinner.setSelection(i);
                idle();
                return;
            }
        }
        fail("no " + value);
    }

    /** The home screen that accepting the person started, with the source to run. */
    private static HomeActivity next(HomeActivity home) {
        idle();
        Intent next = shadowOf(home).getNextStartedActivity();
        return next == null ? home : started(Robolectric.buildActivity(HomeActivity.class, next).setup());
    }

    private static ListAdapter ruesLines(HomeActivity home) {
        waitFor(() -> current(home) instanceof RuesFragment && ((RuesFragment) current(home)).listView.getAdapter() != null);
        return ((RuesFragment) current(home)).listView.getAdapter();
    }

    static Fragment current(HomeActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.llContenedor);
    }

    /** The latest dialog other than the search's progress dialog. */
    static AlertDialog latest() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog instanceof ProgressDialog ? null : dialog;
    }

    private static String message(AlertDialog dialog) {
        return String.valueOf(shadowOf(dialog).getMessage());
    }

    private static Button findButton(android.view.View view, String text) {
        if (view instanceof Button && text.contentEquals(((Button) view).getText())) {
            return (Button) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                Button found = findButton(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
