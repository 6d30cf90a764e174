package app.premium.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static se.galvitro.app.android.JobTests.idle;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import app.util.DocumentEntrySaver;
import se.galvitro.app.android.actividades.HomeActivity;
import se.galvitro.app.android.data.documents.co.CedulaColombiaDocument;
import se.galvitro.app.android.data.person.Name;
import se.galvitro.app.android.services.util.GlobalApplication;
import se.galvitro.app.cedula.R;
import se.galvitro.app.android.JobTests;

/**
 * Local data from the drawer: documents saved through the app's own save path are listed, searched,
 * selected, exported to CSV and deleted, and a row's long press opens its place on the map.
 */
@RunWith(RobolectricTestRunner.class)
public class AdminLocalDataFragmentTest {

    @Before
    public void startServers() throws Exception {
        JobTests.startServers();
    }

    @Test
    public void savedDocumentsAreListedSearchedExportedDeletedAndMapped() throws Exception {
        // A premium user (the drawer shows local data only to them) who has read three documents.
        JobTests.firstRunDone("CO");
        GlobalApplication.setVerticalLayout(true);
        save("Ana", "Rojas", "1020304050", "4.6097", "-74.0817");
        save("Luis", "Pardo", "79111222", "6.2442", "-75.5812");
        save("Eva", "Soto", "52333444", "0.0", "0.0");

        HomeActivity home = JobTests.laterRun(null).get();
        home.drawerList.performItemClick(null, home.drawerItems.indexOf(R.string.drawer_local_data), 0);
        idle();
        AdminLocalDataFragment screen = (AdminLocalDataFragment) home.getSupportFragmentManager().findFragmentById(R.id.llContenedor);
        ListView list = screen.documentList;
        assertEquals(3, list.getAdapter().getCount());

        // The map link works on the first load: the coordinates reach the map as they were saved.
        list.getOnItemLongClickListener().onItemLongClick(list, null, position(screen, "1020304050"), 0);
        assertEquals("geo:4.6097,-74.0817?q=4.6097,-74.0817(Ana Rojas)", shadowOf(home).getNextStartedActivity().getDataString());
        // A document read with no location (0,0) has no map link.
        list.getOnItemLongClickListener().onItemLongClick(list, null, position(screen, "52333444"), 0);
        assertNull(shadowOf(home).getNextStartedActivity());

        screen.searchText.setText("Pardo");
        home.findViewById(R.id.imageButton_searchDocumentEntry).performClick();
        assertEquals(1, list.getAdapter().getCount());
        // A part of a number finds its document too.
        screen.searchText.setText("0304");
        home.findViewById(R.id.imageButton_searchDocumentEntry).performClick();
        assertEquals("1020304050", screen.adapter.entries.get(0).getDocumentId());
        assertEquals(1, list.getAdapter().getCount());
        screen.searchText.setText("");
        home.findViewById(R.id.imageButton_searchDocumentEntry).performClick();

        // Select Ana and Eva on their cards, export them with ";" and share the file.
        select(screen, "1020304050");
        select(screen, "52333444");
        home.findViewById(R.id.button_exportDocumentEntries).performClick();
        AlertDialog separator = ShadowAlertDialog.getLatestAlertDialog();
        separator.getListView().performItemClick(null, 1, 1);
        separator.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent share = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        List<String> rows = Files.readAllLines(new File(home.getCacheDir(), "data.csv").toPath());
        assertEquals(3, rows.size());
        assertTrue(rows.get(0), rows.get(0).startsWith(home.getString(R.string.msg_column_first_name) + ";"));
        assertTrue(rows.get(1), rows.get(1).startsWith("Ana;;Rojas;;1020304050;1985-03-14;CO;"));
        assertTrue(rows.get(2), rows.get(2).startsWith("Eva;;Soto;;52333444;"));

        // Delete the selected ones: only Luis stays, in the list and in the database.
        home.findViewById(R.id.button_deleteDocumentEntries).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("79111222", screen.adapter.entries.get(0).getDocumentId());
        TextView number = list.getAdapter().getView(0, null, list).findViewById(R.id.textView_dentry_documentId);
        assertEquals(home.getString(R.string.string_documento) + "79111222", number.getText().toString());
    }

    /** Saves a read Colombian ID card the way the app does after a reading. */
    private static void save(String firstName, String surname, String number, String latitude, String longitude) {
        Name name = new Name();
        name.setFirstName(firstName);
        name.setSurename(surname);
        CedulaColombiaDocument document = new CedulaColombiaDocument();
        document.setName(name);
        document.setDocumentId(number);
        document.setBirthDay("19850314");
        document.setDocumentType(GlobalApplication.documentTypesByCode.get("1001"));
        DocumentEntrySaver.saveDocumentEntry(GlobalApplication.appContext, document, latitude, longitude, "");
    }

    private static int position(AdminLocalDataFragment screen, String number) {
        for (int i = 0; i < screen.adapter.entries.size(); i++) {
            if (number.equals(screen.adapter.entries.get(i).getDocumentId())) {
                return i;
            }
        }
        throw new AssertionError(number);
    }

    /** Taps the card of the row that shows the document. */
    private static void select(AdminLocalDataFragment screen, String number) {
        screen.adapter.getView(position(screen, number), null, screen.documentList).findViewById(R.id.cvContenedor).performClick();
    }
}
