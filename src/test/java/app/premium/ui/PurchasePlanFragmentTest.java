package app.premium.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static se.galvitro.app.android.JobTests.waitFor;
import static se.galvitro.app.android.JobTests.idle;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import se.galvitro.app.cedula.R;

/**
 * Buying a plan, as a logged-in user who is not premium: the plans come from the premium backend
 * stand-in, their store details from the billing stand-in, and the payment comes back unpaid.
 */
public class PurchasePlanFragmentTest extends PremiumJobTest {

    public PurchasePlanFragmentTest() {
        super(false);
    }

    /** FAB "Premium" → a storage option → "Conozca nuestros planes" → the plans → buy one. */
    @Test
    public void aPlanBoughtComesBackUnpaid() {
        logIn();
        chooseStorage(2);
        AlertDialog onlyPremium = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(home.getString(R.string.preferencias_ver_planes_premium), shadowOf(onlyPremium).getMessage().toString());
        onlyPremium.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        PurchasePlanFragment plans = (PurchasePlanFragment) home.getSupportFragmentManager().findFragmentById(R.id.llContenedor);
        ListView list = home.findViewById(R.id.listView_skuList);
        waitFor(() -> list.getAdapter() != null && list.getCount() == 3 && plans.skuDetails != null);
        assertEquals("Plan semestral", ((TextView) list.getAdapter().getView(1, null, list)
                .findViewById(R.id.textView_skuDescription)).getText().toString());
        assertEquals(3, plans.skuDetails.size());

        shadowOf(list).performItemClick(1);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(home.getString(R.string.msg_purchase_error), shadowOf(error).getMessage().toString());
        assertEquals("premium_6_months", plans.userKey);
        assertTrue(list.isEnabled());
    }
}
