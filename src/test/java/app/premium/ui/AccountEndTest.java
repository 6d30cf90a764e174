package app.premium.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static se.galvitro.app.android.JobTests.idle;

import android.app.Dialog;
import android.widget.EditText;

import org.junit.Test;

import app.util.PreferenceStore;
import app.util.SessionStore;
import se.galvitro.app.android.services.util.GlobalApplication;
import se.galvitro.app.cedula.R;
import standin.PremiumStandIn;

/** The premium drawer's way out: signing out, and deleting the account by its mailed code. */
public class AccountEndTest extends PremiumJobTest {

    @Test
    public void signingOutEndsPremiumMode() {
        premiumAccount("nora@mail.example");
        openDrawer(R.string.label_sign_out);
        pressOk();
        awaitHome();
        assertEquals("false", PreferenceStore.getPreference("HAS_LOGIN"));
        assertFalse(GlobalApplication.isVerticalLayout());
        assertFalse(SessionStore.hasSession());
        assertTrue(home.drawerItems.contains(R.string.drawer_login));
        assertFalse(home.drawerItems.contains(R.string.drawer_premium_options));
    }

    @Test
    public void deleteTheAccountByItsCodeThenLoginFindsNoAccount() {
        premiumAccount("rosa@mail.example");
        openDrawer(R.string.drawer_delete_account);
        pressOk();
        Dialog dialog = awaitCodeDialog();
        enterCode(dialog, "1234567");
        assertEquals(home.getString(R.string.msg_wrong_code_validate_code), awaitMessage());
        pressOk();
        assertTrue(dialog.isShowing());
        enterCode(dialog, PremiumStandIn.lastCode("rosa@mail.example"));
        assertEquals(home.getString(R.string.msg_delete_account_success), awaitMessage());
        pressOk();
        assertNull(PremiumStandIn.account("rosa@mail.example"));
        assertEquals("false", PreferenceStore.getPreference("HAS_LOGIN"));

        submitLogin("rosa@mail.example", "Clave.Segura2024");
        assertEquals(home.getString(R.string.LoginFragment_datos_incorrectos), awaitMessage());
    }

    /** Logged in with a paid plan (put in the backend by the test), in front of the premium drawer. */
    private void premiumAccount(String email) {
        account(email, "Clave.Segura2024");
        paid(email, "premium_1_month");
        logIn(email, "Clave.Segura2024");
        assertTrue(home.drawerItems.contains(R.string.drawer_premium_options));
    }

    private static void enterCode(Dialog dialog, String code) {
        ((EditText) dialog.findViewById(R.id.et_code_dialog_verify_code)).setText(code);
        dialog.findViewById(R.id.btn_verified_dialog_verify_code).performClick();
        idle();
    }
}
