package app.premium.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static se.galvitro.app.android.JobTests.waitFor;
import static se.galvitro.app.android.JobTests.idle;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Switch;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.List;

import app.util.PreferenceStore;
import se.galvitro.app.android.business.premium.database.entity.DocumentEntry;
import se.galvitro.app.android.business.premium.database.query.DocumentEntryQuery;
import se.galvitro.app.cedula.R;
import standin.SheetsStandIn;

/**
 * Cloud storage for a premium user: Google sign-in, a book and a sheet from the Drive/Sheets
 * stand-in (the header row written to the empty sheet), then a saved document sent as a row.
 */
public class ConfigGoogleDriveFragmentTest extends PremiumJobTest {
    private static final String ACCOUNT = "user@localhost";
    private static final String BOOK = "1kVz3Registro9Porteria";

    public ConfigGoogleDriveFragmentTest() {
        super(false);
    }

    @Before
    public void premiumAccount() {
        paid(email, "premium_12_months");
    }

    @Test
    public void aDocumentReachesTheChosenSheet() {
        DocumentEntryQuery.initDatabase(RuntimeEnvironment.getApplication());
        DocumentEntry entry = new DocumentEntry();
        entry.setFirstName("LUZ");
        entry.setSurename("MONTOYA");
        entry.setDocumentId("43512876");
        entry.setDocumentCountry("CO");
        entry.setDocumentName("Cédula de ciudadanía");
        entry.setBirthDate("NotAvailable");
        entry.setEntryDate(new GregorianCalendar(2026, 0, 5, 15, 30, 0).getTime());
        entry.setDocumentWasSent("false");
        entry.save();

        signedInToGoogle();
        pick("Registro de visitantes");
        waitFor(() -> items().contains("Portería"));
        pick("Portería");
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE) != null
                && home.getString(R.string.hoja_no_vacia_pregunta).equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ConfigGoogleDriveFragment drive = (ConfigGoogleDriveFragment) home.getSupportFragmentManager().findFragmentById(R.id.llContenedor);
        waitFor(() -> drive.syncStatus == 0);
        assertEquals(Arrays.asList(home.getString(R.string.msg_column_first_name)), SheetsStandIn.rows(ACCOUNT, BOOK, "Portería").get(0).subList(0, 1));
        home.findViewById(R.id.btnGuardar).performClick();
        idle();

        // Back on the premium options, automatic sending is switched on.
        waitFor(() -> home.findViewById(R.id.swUrlMustSend) != null);
        ((Switch) home.findViewById(R.id.swUrlMustSend)).setChecked(true);
        waitFor(() -> SheetsStandIn.rows(ACCOUNT, BOOK, "Portería").size() == 2);
        List<String> row = SheetsStandIn.rows(ACCOUNT, BOOK, "Portería").get(1);
        assertEquals(Arrays.asList("LUZ", "", "MONTOYA", "", "43512876", "", "CO", "Cédula de ciudadanía"), row.subList(0, 8));
        // An afternoon entry keeps its hour.
        assertEquals("05-01-26 15:30:00", row.get(11));
    }

    /** A sheet that already holds other columns is not taken, so the choice can't be saved. */
    @Test
    public void aSheetWithOtherColumnsIsNotTaken() {
        signedInToGoogle();
        pick("Registro de visitantes");
        waitFor(() -> items().contains("Resumen"));
        pick("Resumen");
        ConfigGoogleDriveFragment drive = (ConfigGoogleDriveFragment) home.getSupportFragmentManager().findFragmentById(R.id.llContenedor);
        waitFor(() -> home.getString(R.string.msg_progress_dialog_headers).equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString())
                && !ShadowAlertDialog.getLatestAlertDialog().isShowing());
        home.findViewById(R.id.btnGuardar).performClick();
        idle();

        assertEquals(-1, drive.syncStatus);
        assertEquals(home.getString(R.string.string_no_configurado_correctamente),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals("", PreferenceStore.getPreference("userPref_gdriveSpreadsheetId"));
    }

    /**
     * Premium options → cloud storage → Google → the Drive screen, where the user signs in through
     * the sign-in stand-in's screen; the list of the account's books is then on screen.
     */
    private void signedInToGoogle() {
        logIn();
        chooseStorage(3);
        home.findViewById(R.id.llCloudPreference).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        home.findViewById(R.id.ivCloudConfig).performClick();
        idle();

        home.findViewById(R.id.btnSignIn).performClick();
        Intent signIn = shadowOf(home).getNextStartedActivityForResult().intent;
        Activity hub = Robolectric.buildActivity(SignInHubActivity.class, signIn).setup().get();
        shadowOf(home).receiveResult(signIn, shadowOf(hub).getResultCode(), shadowOf(hub).getResultIntent());

        // A document that is no spreadsheet is not offered.
        waitFor(() -> items().contains("Registro de visitantes"));
        assertEquals(2, items().size());
    }

    /** The items of the list dialog on screen. */
    private static List<String> items() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        CharSequence[] items = dialog.getListView() == null ? null : shadowOf(dialog).getItems();
        List<String> texts = new ArrayList<>();
        for (int i = 0; items != null && i < items.length; i++) {
            texts.add(items[i].toString());
        }
        return texts;
    }

    private static void pick(String item) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(dialog).clickOnItem(items().indexOf(item));
        idle();
    }
}
