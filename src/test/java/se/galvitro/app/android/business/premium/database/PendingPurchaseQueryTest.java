package se.galvitro.app.android.business.premium.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.raizlabs.android.dbflow.config.FlowManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import se.galvitro.app.android.business.premium.MobilePurchaseVO;
import se.galvitro.app.android.business.premium.database.entity.PendingPurchase;
import se.galvitro.app.android.business.premium.database.query.DocumentEntryQuery;
import se.galvitro.app.android.business.premium.database.query.PendingPurchaseQuery;

/**
 * Opens the database the way the app does (DocumentEntryQuery.initDatabase, i.e. FlowManager.init
 * with a FlowConfig built from the context). The plain Application keeps the app's own Application
 * start-up (ads, services) out of these tests; it plays no part in opening the database.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PendingPurchaseQueryTest {

    private static final String TOKEN = "token-7f3a";

    @Before
    public void openDatabase() {
        DocumentEntryQuery.initDatabase(RuntimeEnvironment.getApplication());
    }

    @After
    public void closeDatabase() {
        FlowManager.destroy();
    }

    @Test
    public void pendingPurchaseIsSavedFoundChangedAndDeleted() throws InterruptedException {
        new PendingPurchase(new MobilePurchaseVO(TOKEN, "user-key", "2024-01-02T03:04:05", false, "", "GPA.1234-5678")).save();

        PendingPurchase found = PendingPurchaseQuery.findByKey(TOKEN);
        assertEquals("GPA.1234-5678", found.getOrderId());
        assertEquals("user-key", found.getSkuCode());
        assertFalse(found.isStatus());

        // updateStatus runs on the database's transaction thread; wait for it
        PendingPurchaseQuery.updateStatus(TOKEN, true);
        for (int i = 0; i < 250 && !PendingPurchaseQuery.findByKey(TOKEN).isStatus(); i++) {
            Thread.sleep(20);
        }
        assertTrue(PendingPurchaseQuery.findByKey(TOKEN).isStatus());

        PendingPurchaseQuery.deleteByKey(TOKEN);
        assertNull(PendingPurchaseQuery.findByKey(TOKEN));
    }
}
