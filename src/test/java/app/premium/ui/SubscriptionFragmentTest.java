package app.premium.ui;

import static app.premium.ui.PremiumLogin.idle;
import static app.premium.ui.PremiumLogin.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import se.galvitro.app.android.actividades.HomeActivity;
import se.galvitro.app.cedula.R;
import standin.PremiumStandIn;

/** The subscription screen, from the drawer of a premium user: its status from the purchases that the backend holds. */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionFragmentTest {

    @Before
    public void account() throws Exception {
        PremiumLogin.account();
    }

    @After
    public void end() {
        PremiumLogin.end();
    }

    @Test
    public void showsTheEndOfTheTimeBought() {
        PremiumStandIn.addPurchase(PremiumLogin.email, "premium_1_month");
        PremiumStandIn.addPurchase(PremiumLogin.email, "premium_6_months");
        HomeActivity home = PremiumLogin.logIn();
        ListView drawer = home.findViewById(R.id.lvDrawer);
        for (int i = 0; i < drawer.getCount(); i++) {
            if (home.getString(R.string.drawer_subscription).equals(drawer.getItemAtPosition(i))) {
                shadowOf(drawer).performItemClick(i);
            }
        }
        idle();
        TextView status = home.findViewById(R.id.textView_subscriptionStatus);
        TextView expires = home.findViewById(R.id.textView_subsExpireDate);
        waitFor(() -> expires.length() > 0);

        assertEquals(home.getString(R.string.VerSubscripcionFragment_subscripcion_premium), status.getText().toString());
        Calendar end = Calendar.getInstance();
        end.add(Calendar.MONTH, 1);
        end.add(Calendar.MONTH, 6);
        String day = new SimpleDateFormat("yyyy/MM/dd", Locale.US).format(end.getTime());
        assertTrue(expires.getText() + " is not " + day, expires.getText().toString().startsWith(day));
    }
}
