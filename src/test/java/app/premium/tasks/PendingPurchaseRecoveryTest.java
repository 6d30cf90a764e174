package app.premium.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static se.galvitro.app.android.JobTests.waitFor;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.premium.ui.PremiumJobTest;
import se.galvitro.app.android.business.premium.MobilePurchaseVO;
import se.galvitro.app.android.business.premium.database.entity.PendingPurchase;
import se.galvitro.app.android.business.premium.database.query.DocumentEntryQuery;
import se.galvitro.app.android.business.premium.database.query.PendingPurchaseQuery;
import se.galvitro.app.android.services.util.GlobalApplication;
import se.galvitro.app.cedula.R;
import standin.PremiumStandIn;

/**
 * MainService's task 1, which the app starts with a premium session: a purchase that the store
 * took but the backend never registered (kept on the device, still pending) is sent again.
 */
public class PendingPurchaseRecoveryTest extends PremiumJobTest {
    private static final String TOKEN = "kpdmlgcnfoeeojbhhpnbmkaa.AO-J1OzY3vQx";

    public PendingPurchaseRecoveryTest() {
        super(false);
    }

    @Test
    public void aPendingPurchaseIsRecoveredAtLogin() {
        PremiumStandIn.soldTokens.add(TOKEN);
        keep(TOKEN);
        logIn();
        waitFor(() -> PendingPurchaseQuery.findByKey(TOKEN) == null);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.notification_title_recovery_purchase_ok), notified());
    }

    /** A purchase that the store did not sell is refused: it stays on the device, and the user stays free. */
    @Test
    public void aPurchaseTheStoreDidNotSellIsRefused() {
        String token = "not-sold." + System.nanoTime();
        keep(token);
        logIn();
        assertTrue(notified().startsWith(RuntimeEnvironment.getApplication().getString(R.string.notification_title_recovery_purchase_error)));
        assertNotNull(PendingPurchaseQuery.findByKey(token));
        assertFalse(GlobalApplication.isVerticalLayout());
    }

    /** A purchase of the store's, kept on the device as still pending. */
    private static void keep(String token) {
        DocumentEntryQuery.initDatabase(RuntimeEnvironment.getApplication());
        String date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(new Date());
        new PendingPurchase(new MobilePurchaseVO(token, "premium_1_month", date, true, "", "GPA.3312-4409-8812-51203")).save();
    }

    /** The title of the first notification, once there is one. */
    private static String notified() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        waitFor(() -> !shadowOf(manager).getAllNotifications().isEmpty());
        return shadowOf(manager).getAllNotifications().get(0).extras.getString(Notification.EXTRA_TITLE);
    }
}
