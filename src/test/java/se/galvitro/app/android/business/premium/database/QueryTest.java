package se.galvitro.app.android.business.premium.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.raizlabs.android.dbflow.config.FlowManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import se.galvitro.app.android.business.premium.MobilePurchaseVO;
import se.galvitro.app.android.business.premium.database.entity.DocumentEntry;
import se.galvitro.app.android.business.premium.database.entity.PendingPurchase;
import se.galvitro.app.android.business.premium.database.query.DocumentEntryQuery;
import se.galvitro.app.android.business.premium.database.query.PendingPurchaseQuery;

/**
 * The query helpers beyond what the local-data screen's test goes through (listing, searching by
 * name, export by id, deleting): the search by part of a number, the entries still to send, and
 * the pending purchases. The database is opened the way the app does (DocumentEntryQuery.initDatabase);
 * the plain Application keeps the app's own start-up (ads, services) out of these tests.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QueryTest {

    private static final String TOKEN = "token-7f3a";

    @Before
    public void openDatabase() {
        DocumentEntryQuery.initDatabase(RuntimeEnvironment.getApplication());
    }

    @After
    public void closeDatabase() {
        FlowManager.destroy();
    }

    private static List<Long> ids(List<DocumentEntry> entries) {
        List<Long> ids = new ArrayList<>();
        for (DocumentEntry entry : entries) {
            ids.add(entry.getId());
        }
        return ids;
    }

    @Test
    public void entryIsFoundByPartOfItsNumberAndLeavesTheUnsentOnesOnceSent() {
        DocumentEntry entry = new DocumentEntry();
        entry.setFirstName("Ana");
        entry.setSurename("Rojas");
        entry.setDocumentId("1020304050");
        entry.setDocumentWasSent("false");
        entry.setEntryDate(new Date(1700000000000L));
        entry.save();
        long id = entry.getId();

        DocumentEntry found = DocumentEntryQuery.findById(id);
        assertEquals(new Date(1700000000000L), found.getEntryDate());
        assertTrue(ids(DocumentEntryQuery.searchByText("0304")).contains(id));
        assertTrue(DocumentEntryQuery.searchByText("Perez").isEmpty());
        assertTrue(ids(DocumentEntryQuery.findNotSent()).contains(id));

        found.setDocumentWasSent("true");
        found.update();
        assertEquals("true", DocumentEntryQuery.findById(id).getDocumentWasSent());
        assertFalse(ids(DocumentEntryQuery.findNotSent()).contains(id));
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
