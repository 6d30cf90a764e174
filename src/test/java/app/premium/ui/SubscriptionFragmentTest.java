package app.premium.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static se.galvitro.app.android.JobTests.waitFor;

import android.widget.TextView;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import se.galvitro.app.cedula.R;

/** The subscription screen, from the drawer of a premium user: its status from the purchases that the backend holds. */
public class SubscriptionFragmentTest extends PremiumJobTest {

    public SubscriptionFragmentTest() {
        super(false);
    }

    @Test
    public void showsTheEndOfTheTimeBought() {
        paid(email, "premium_1_month");
        paid(email, "premium_6_months");
        logIn();
        openDrawer(R.string.drawer_subscription);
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
