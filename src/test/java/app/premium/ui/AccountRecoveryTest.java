package app.premium.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static se.galvitro.app.android.JobTests.waitFor;
import static se.galvitro.app.android.JobTests.idle;

import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import app.util.PreferenceStore;
import se.galvitro.app.cedula.R;
import standin.PremiumStandIn;

/** The login screen's "forgot" link: a password by mail, or the e-mail of the account by its secret answer. */
public class AccountRecoveryTest extends PremiumJobTest {

    @Test
    public void recoverThePasswordAndLogInWithTheMailedOne() {
        account("marta@mail.example", "Olvidada.2024");
        openDrawer(R.string.drawer_login);
        chooseRecovery(1);
        type(R.id.editText_emailRecoverPassword, "nadie@mail.example");
        click(R.id.button_recoverPassword);
        assertEquals(home.getString(R.string.RecuperarContrasenaFragment_correo_recuperacion_detalle_error), awaitMessage());
        pressOk();

        type(R.id.editText_emailRecoverPassword, "marta@mail.example");
        click(R.id.button_recoverPassword);
        assertEquals(home.getString(R.string.RecuperarContrasenaFragment_correo_recuperacion_detalle), awaitMessage());
        pressOk();
        assertTrue(screen() instanceof LoginFragment);
        logIn("marta@mail.example", PremiumStandIn.lastCode("marta@mail.example"));
        assertEquals("true", PreferenceStore.getPreference("HAS_LOGIN"));
    }

    @Test
    public void recoverTheEmailBySecretAnswer() {
        PremiumStandIn.Account account = account("pedro@mail.example", "Clave.Segura2024");
        account.citizenId = "79111222";
        account.secretQuestion = "¿Cuál es su comida favorita?";
        account.setAnswer("Ajiaco");
        openDrawer(R.string.drawer_login);
        chooseRecovery(0);
        type(R.id.editText_emailRecoveryCitizenId, "79111222");
        click(R.id.button_emailRecoveryContinue);
        waitFor(() -> screen() instanceof RecoverEmailFinalFragment && screen().getView() != null);
        assertEquals("¿Cuál es su comida favorita?", ((TextView) home.findViewById(R.id.textView_emailRecoverySecretQuestion)).getText().toString());

        type(R.id.editText_emailRecoverySecretAnswer, "sancocho");
        click(R.id.button_emailRecoveryContinue2);
        assertEquals(home.getString(R.string.RecuperarEmailFragment_respuesta_incorrecta), awaitMessage());
        pressOk();
        type(R.id.editText_emailRecoverySecretAnswer, " AJIACO ");
        click(R.id.button_emailRecoveryContinue2);
        assertEquals(home.getString(R.string.RecuperarEmailFragment_mensaje_confirmacion) + " pedro@mail.example", awaitMessage());
    }

    /** The "forgot" link's list: 0 the e-mail, 1 the password. */
    private void chooseRecovery(int item) {
        click(R.id.textView_emailPassRecovery);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        idle();
    }
}
