package app.premium.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static se.galvitro.app.android.JobTests.waitFor;
import static se.galvitro.app.android.JobTests.idle;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import app.barcode.BarcodeResult;
import app.util.PreferenceStore;
import se.galvitro.app.android.actividades.HomeActivity;
import se.galvitro.app.cedula.R;
import standin.PremiumStandIn;

/** A new user registers from the drawer's login screen, activates the account by its mail, and logs in. */
public class RegisterAndLoginTest extends PremiumJobTest {

    @Test
    public void registerWithTheScanActivateAndLogInToThePremiumDrawer() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.GET_ACCOUNTS, Manifest.permission.CAMERA);
        openDrawer(R.string.drawer_login);
        click(R.id.button_userRegistry);
        assertTrue(screen() instanceof RegisterUserFragment);

        // The scan of a CO cédula fills the person.
        click(R.id.button_readCedula);
        Intent capture = shadowOf(home).getNextStartedActivityForResult().intent;
        shadowOf(home).receiveResult(capture, Activity.RESULT_OK, new Intent()
                .putExtra("extra_parameter_request_code", HomeActivity.SCAN_REQUEST)
                .putExtra("barcodedata", new BarcodeResult(20001, cedula("52123456", "PEREZ", "GOMEZ", "ANA", "MARIA", "19900115"))));
        idle();
        assertEquals("ANA", text(R.id.editText_firstname));
        assertEquals("GOMEZ", text(R.id.editText_secondsurname));
        assertEquals("52123456", text(R.id.editText_cedulaNumber));
        assertEquals("1990-01-15", text(R.id.textView_birthdate));

        type(R.id.autoCompleteTextView_email, "ana.perez@mail.example");
        type(R.id.editText_password, "Clave.Segura2024");
        type(R.id.editText_repeatPassword, "Clave.Segura2024");
        click(R.id.textView_secretQuestion);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().getListView() != null);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        idle();
        type(R.id.editText_secretAnswer, "Firulais");
        for (int box : new int[] {R.id.checkBox_requisitos_dispositivo, R.id.checkBox_privacyPolicy, R.id.checkBox_termsAndConditions}) {
            ((CheckBox) home.findViewById(box)).setChecked(true);
        }
        click(R.id.button_sendRegistry);
        waitFor(() -> screen() instanceof RegistrationCompleteFragment);
        assertEquals("52123456", PremiumStandIn.account("ana.perez@mail.example").citizenId);

        // Back to the login screen; not activated yet, the login says so.
        home.onBackPressed();
        home.onBackPressed();
        idle();
        type(R.id.editText_loginEmail, "ana.perez@mail.example");
        type(R.id.editText_loginPassword, "Clave.Segura2024");
        click(R.id.button_login);
        assertEquals(home.getString(R.string.LoginFragment_cuenta_no_activada), awaitMessage());
        pressOk();

        // The link of the activation mail, opened as in the mail app; a paid plan (test side only).
        try (InputStream page = new URL(PremiumStandIn.lastLink("ana.perez@mail.example")).openStream()) {
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("activated"));
        }
        paid("ana.perez@mail.example", "premium_1_month");
        click(R.id.button_login);
        awaitHome();
        assertEquals(Arrays.asList(R.string.drawer_premium_options, R.string.drawer_local_data, R.string.drawer_subscription),
                home.drawerItems.subList(3, 6));
        assertEquals("ANA MARIA PEREZ GOMEZ", PreferenceStore.getPreference("userFullName"));
    }

    private String text(int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    /** The PDF417 data of a CO cédula (type 02) as its reader reads it. */
    private static byte[] cedula(String number, String surname, String secondSurname, String name, String secondName, String birth) {
        StringBuilder data = new StringBuilder("02").append(pad("12345678901", 20))
                .append(pad("000000000001", 18)).append(pad("12345678", 8))
                .append(String.format("%010d", Long.parseLong(number)))
                .append(pad(surname, 23)).append(pad(secondSurname, 23)).append(pad(name, 23)).append(pad(secondName, 23))
                .append("0F").append(birth).append(" 11001").append("O+ ");
        while (data.length() < 531) {
            data.append('\0');
        }
        return data.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    private static String pad(String text, int length) {
        StringBuilder padded = new StringBuilder(text);
        while (padded.length() < length) {
            padded.append(' ');
        }
        return padded.toString();
    }
}
