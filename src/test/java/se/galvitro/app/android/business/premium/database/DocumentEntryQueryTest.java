package se.galvitro.app.android.business.premium.database;

import static org.junit.Assert.assertEquals;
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

import se.galvitro.app.android.business.premium.database.entity.DocumentEntry;
import se.galvitro.app.android.business.premium.database.query.DocumentEntryQuery;

/**
 * Opens the database the way the app does (DocumentEntryQuery.initDatabase, i.e. FlowManager.init
 * with a FlowConfig built from the context). The plain Application keeps the app's own Application
 * start-up (ads, services) out of these tests; it plays no part in opening the database.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DocumentEntryQueryTest {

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
    public void savedEntryIsFoundUpdatedAndDeleted() {
        DocumentEntry entry = new DocumentEntry();
        entry.setFirstName("Ana");
        entry.setSurename("Rojas");
        entry.setDocumentId("1020304050");
        entry.setDocumentWasSent("false");
        entry.setEntryDate(new Date(1700000000000L));
        entry.save();
        long id = entry.getId();
        assertTrue(id > 0);

        DocumentEntry found = DocumentEntryQuery.findById(id);
        assertEquals("1020304050", found.getDocumentId());
        assertEquals("Ana Rojas", found.getFullName());
        assertEquals(new Date(1700000000000L), found.getEntryDate());
        assertTrue(ids(DocumentEntryQuery.searchByText("Rojas")).contains(id));
        assertTrue(ids(DocumentEntryQuery.searchByText("0304")).contains(id));
        assertTrue(DocumentEntryQuery.searchByText("Perez").isEmpty());
        assertTrue(ids(DocumentEntryQuery.findNotSent()).contains(id));

        found.setDocumentWasSent("true");
        found.update();
        assertEquals("true", DocumentEntryQuery.findById(id).getDocumentWasSent());
        assertTrue(!ids(DocumentEntryQuery.findNotSent()).contains(id));

        found.delete();
        assertNull(DocumentEntryQuery.findById(id));
        assertTrue(!ids(DocumentEntryQuery.findAll()).contains(id));
    }
}
