package se.galvitro.app.android.actividades;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static se.galvitro.app.android.JobTests.waitFor;
import static se.galvitro.app.android.JobTests.idle;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import se.galvitro.app.android.actividades.tutorialFAB.ContenedorTutorialFABActivity;
import se.galvitro.app.android.data.vo.Country;
import se.galvitro.app.cedula.R;
import se.galvitro.app.android.JobTests;

/**
 * The app's start from the manifest's launcher, with the config host's stand-in serving settings,
 * menu, terms and FAQ. Each screen's texts are printed; the last screen is saved as a PNG under
 * target/screens. This is also the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Before
    public void startServers() throws Exception {
        JobTests.startServers();
    }

    /** First run: terms, accept, a country, the FAB tutorial, then the home list of that country's sources. */
    @Test
    public void firstRunShowsTermsCountryTutorialAndHome() {
        SplashActivityLite splash = Robolectric.buildActivity(SplashActivityLite.class).setup().get();
        waitFor(() -> splash.getSupportFragmentManager().findFragmentById(R.id.linearLayout_splashBackground)
                instanceof TermsAndConditionsFragment && ((TextView) splash.findViewById(R.id.tvTituloterminos)).length() > 0);
        print("Terms", splash);

        splash.findViewById(R.id.button_aceptar_terminos).performClick();
        AlertDialog countries = ShadowAlertDialog.getLatestAlertDialog();
        Spinner spinner = countries.findViewById(R.id.spCountries);
        for (int i = 0; i < spinner.getCount(); i++) {
            if ("CO".equals(((Country) spinner.getItemAtPosition(i)).getCountry())) {
                spinner.setSelection(i);
            }
        }
        idle();
        print("Country", countries.getWindow().getDecorView());
        countries.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(ContenedorTutorialFABActivity.class.getName(), next.getComponent().getClassName());
        Activity tutorial = Robolectric.buildActivity(ContenedorTutorialFABActivity.class, next).setup().get();
        print("Tutorial", tutorial);
        tutorial.findViewById(R.id.btnOmitir).performClick();
        idle();

        next = shadowOf(tutorial).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        assertHomeList(home);
    }

    /** Later runs: the splash goes straight to the home list, passing the push extras on. */
    @Test
    public void laterRunGoesStraightHome() {
        JobTests.firstRunDone("CO");
        Intent push = new Intent(Intent.ACTION_MAIN).putExtra("tag", "news").putExtra("link", "https://config.example/");
        SplashActivityLite splash = Robolectric.buildActivity(SplashActivityLite.class, push).setup().get();
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("news", next.getStringExtra("tag"));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        assertHomeList(home);
    }

    private static void assertHomeList(HomeActivity home) {
        waitFor(() -> home.getSupportFragmentManager().findFragmentById(R.id.llContenedor) instanceof AccountFragment);
        ExpandableListView list = JobTests.homeList(home);
        print("Home", home);
        savePng(home, "home");
        assertTrue(list.getExpandableListAdapter().getChildrenCount(0) > 0);
    }

    private static void print(String screen, Activity activity) {
        print(screen, activity.getWindow().getDecorView());
    }

    /** Prints the texts that a screen shows, in the order of its views. */
    private static void print(String screen, View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        System.out.println("== " + screen + " ==");
        for (String text : texts) {
            System.out.println("  " + text);
        }
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            texts.add(((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static void savePng(FragmentActivity activity, String name) {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        assertTrue(file.length() > 0);
        System.out.println("  (screen saved: " + file.getAbsolutePath() + ")");
    }
}
