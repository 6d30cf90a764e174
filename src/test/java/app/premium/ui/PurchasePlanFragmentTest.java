package app.premium.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import com.android.billingclient.api.SkuDetails;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

import se.galvitro.app.android.actividades.HomeActivity;
import se.galvitro.app.android.actividades.helper.DialogUtils;
import se.galvitro.app.android.business.premium.SkuVO;
import se.galvitro.app.android.services.util.GlobalApplication;
import se.galvitro.app.cedula.R;

/** Buying a plan: the payment goes through the billing stand-in, which sells nothing. */
@RunWith(RobolectricTestRunner.class)
public class PurchasePlanFragmentTest {

    @Test
    public void aPaymentComesBackUnpaid() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        PurchasePlanFragment fragment = new PurchasePlanFragment();
        DialogUtils.replaceMainFragment(fragment, home.getSupportFragmentManager(), true);
        ShadowLooper.idleMainLooper();
        assertTrue(fragment.billingClient.isReady());

        // A plan that the store lists, chosen in the plans dialog.
        fragment.skuDetails = new ArrayList<>();
        fragment.skuDetails.add(new SkuDetails("{\"productId\":\"plan_30\",\"type\":\"inapp\",\"price\":\"$ 9.900\"}"));
        SkuVO plan = new SkuVO();
        plan.setSkuCode("plan_30");
        new BuyClickListener(fragment, plan).onClick(null, 0);
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(home.getString(R.string.msg_purchase_error), shadowOf(dialog).getMessage().toString());
        assertEquals("plan_30", fragment.userKey);
        assertFalse(GlobalApplication.isVerticalLayout());
    }
}
