package app.premium.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static se.galvitro.app.android.JobTests.idle;

import android.app.Dialog;
import android.widget.EditText;

import org.junit.Test;

import app.util.ApiClient;
import app.util.PreferenceStore;
import app.util.SessionIdStore;
import se.galvitro.app.cedula.R;
import standin.PremiumStandIn;

/** The user preferences' rows, a new password and a new e-mail, each ending the session; a new device by its mailed code. */
public class AccountChangeTest extends PremiumJobTest {

    @Test
    public void changeThePasswordThenTheOldOneFails() {
        account("sofia@mail.example", "Antigua.2024");
        logIn("sofia@mail.example", "Antigua.2024");
        openDrawer(R.string.drawer_preferences);
        click(R.id.cambiarContrasenaPU);
        type(R.id.editText_cambpass_passwordActual, "Antigua.2024");
        type(R.id.editText_cambpass_nuevoPass, "Nueva.Clave2025");
        type(R.id.editText_cambpass_repetirNuevoPass, "Nueva.Clave2025");
        click(R.id.button_cambemail_confirmar);
        pressOk();
        assertEquals(home.getString(R.string.CambiarPassworFragment_success), awaitMessage());
        pressOk();
        assertEquals("false", PreferenceStore.getPreference("HAS_LOGIN"));

        submitLogin("sofia@mail.example", "Antigua.2024");
        assertEquals(home.getString(R.string.LoginFragment_datos_incorrectos), awaitMessage());
        pressOk();
        type(R.id.editText_loginPassword, "Nueva.Clave2025");
        click(R.id.button_login);
        awaitHome();
        assertEquals("true", PreferenceStore.getPreference("HAS_LOGIN"));
    }

    @Test
    public void changeTheEmailWithTheSessionToken() {
        account("juan@mail.example", "Clave.Segura2024");
        account("ocupado@mail.example", "Otra.Clave2024");
        logIn("juan@mail.example", "Clave.Segura2024");
        // A later start of the app: its shared HTTP client carries no header of the login.
        ApiClient.asyncClient.removeHeader("Authorization");
        openDrawer(R.string.drawer_preferences);
        click(R.id.cambiarCorreoElectronicoPU);
        type(R.id.editText_cambemail_passwordActual, "Clave.Segura2024");
        type(R.id.editText_cambemail_nuevoEmail, "ocupado@mail.example");
        type(R.id.editText_cambemail_repetirNuevoEmail, "ocupado@mail.example");
        click(R.id.button_cambemail_confirmar);
        pressOk();
        assertEquals(home.getString(R.string.CambiarEmailFragment_error_correo_existe), awaitMessage());
        pressOk();

        type(R.id.editText_cambemail_nuevoEmail, "juan.nuevo@mail.example");
        type(R.id.editText_cambemail_repetirNuevoEmail, "juan.nuevo@mail.example");
        click(R.id.button_cambemail_confirmar);
        pressOk();
        assertEquals(home.getString(R.string.CambiarEmailFragment_success), awaitMessage());
        pressOk();
        assertEquals("false", PreferenceStore.getPreference("HAS_LOGIN"));
        logIn("juan.nuevo@mail.example", "Clave.Segura2024");
        assertEquals("juan.nuevo@mail.example", PreferenceStore.getPreference("email"));
    }

    @Test
    public void useTheAccountOnThisDeviceByTheMailedCode() {
        PremiumStandIn.addAccount("eva@mail.example", "Clave.Segura2024", "otro-dispositivo");
        submitLogin("eva@mail.example", "Clave.Segura2024");
        assertEquals(home.getString(R.string.LoginFragment_acceso_nuevo_dispositivo_detalle), awaitMessage());
        pressOk();
        Dialog dialog = awaitCodeDialog();
        enterCode(dialog, "1234567");
        assertEquals(home.getString(R.string.CambiarDeviceDialog_cambiar_error_mensaje), awaitMessage());
        pressOk();
        enterCode(dialog, PremiumStandIn.lastCode("eva@mail.example"));
        assertEquals(home.getString(R.string.CambiarDeviceDialog_cambiar_exito_mensaje), awaitMessage());
        pressOk();
        assertFalse(dialog.isShowing());

        click(R.id.button_login);
        awaitHome();
        assertEquals(SessionIdStore.getSessionId(), PremiumStandIn.account("eva@mail.example").deviceId);
    }

    private static void enterCode(Dialog dialog, String code) {
        ((EditText) dialog.findViewById(R.id.editText_deviceIdChangeConfirmationCode)).setText(code);
        dialog.findViewById(R.id.button_changeDeviceId).performClick();
        idle();
    }
}
