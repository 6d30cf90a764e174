package app.premium.tasks;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static se.galvitro.app.android.JobTests.idle;
import static se.galvitro.app.android.JobTests.waitFor;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import app.premium.ui.ConfigurarUrlFragment;
import app.premium.ui.PremiumJobTest;
import se.galvitro.app.android.actividades.ItemFABMenu;
import se.galvitro.app.android.actividades.MultipleReaderActivity;
import se.galvitro.app.android.actividades.ScanTest;
import se.galvitro.app.android.business.premium.database.query.DocumentEntryQuery;
import se.galvitro.app.cedula.R;

/**
 * Sending read documents to the user's own server: a premium user sets up "En mi sistema" on its
 * screen (a typed value and two picked fields), scans one document, switches sending on, and later
 * scans another; a receiver that this test runs (the user's server) gets each of them.
 */
public class OwnUrlSendingTest extends PremiumJobTest {
    private final List<Map<String, String>> received = new CopyOnWriteArrayList<>();
    private HttpServer receiver;

    public OwnUrlSendingTest() {
        super(false);
    }

    @Before
    public void premiumUserWithReceiverAndCamera() throws Exception {
        paid(email, "premium_12_months");
        receiver = HttpServer.create(new InetSocketAddress(InetAddress.getByName("localhost"), 0), 0);
        receiver.createContext("/registro", exchange -> {
            Map<String, String> form = new HashMap<>();
            for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                String[] nameValue = pair.split("=", 2);
                form.put(URLDecoder.decode(nameValue[0], "UTF-8"), URLDecoder.decode(nameValue[1], "UTF-8"));
            }
            received.add(form);
            byte[] body = "OK".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        receiver.start();
        ScanTest.backCamera();
    }

    @After
    public void stopReceiver() {
        receiver.stop(0);
    }

    @Test
    public void scannedDocumentsReachTheOwnServer() {
        logIn();
        chooseStorage(2);
        click(R.id.llUrlSendEdit);
        type(R.id.editText_urlEdit, "localhost");
        type(R.id.editText_portEdit, String.valueOf(receiver.getAddress().getPort()));
        type(R.id.editText_urlPath, "/registro");
        click(R.id.metodoEnvio);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        // "Mi parámetro" with a typed value, then the full name and the document number.
        pick(15, "puesto", "Portería 2");
        pick(4, "nombre", null);
        pick(7, "documento", null);
        click(R.id.button_saveURL);

        // The first document waits until sending is switched on; the background task sends it.
        scan("1012345678", "DE LA CRUZ", "GOMEZ", "ANA", "LUCIA");
        waitFor(() -> DocumentEntryQuery.findNotSent().size() == 1);
        ((Switch) home.findViewById(R.id.swUrlMustSend)).setChecked(true);
        waitFor(() -> received.size() == 1);
        scan("79111222", "PARDO", "RUIZ", "LUIS", "ALBERTO");
        waitFor(() -> received.size() == 2 && DocumentEntryQuery.findNotSent().isEmpty());

        assertEquals(Map.of("puesto", "Portería 2", "nombre", "ANA LUCIA DE LA CRUZ GOMEZ", "documento", "1012345678"), received.get(0));
        assertEquals(Map.of("puesto", "Portería 2", "nombre", "LUIS ALBERTO PARDO RUIZ", "documento", "79111222"), received.get(1));
        openDrawer(R.string.drawer_local_data);
        ListView cards = home.findViewById(R.id.listView_documentEntries);
        assertEquals(2, cards.getAdapter().getCount());
        for (int i = 0; i < 2; i++) {
            TextView sent = cards.getAdapter().getView(i, null, cards).findViewById(R.id.textView_dentry_document_send_info);
            assertEquals(home.getString(R.string.status_send_dummy_OK), sent.getText().toString());
        }
    }

    /** Taps a field of the list; the row it adds gets the key typed, and the value where one is given. */
    private void pick(int field, String key, String value) {
        ConfigurarUrlFragment screen = (ConfigurarUrlFragment) screen();
        screen.urlParamsList.performItemClick(null, field, field);
        idle();
        View row = screen.userParamsGrid.getChildAt(screen.userParamsGrid.getChildCount() - 1);
        ((EditText) row.findViewById(R.id.nombre_parametro)).setText(key);
        if (value != null) {
            ((EditText) row.findViewById(R.id.valor_parametro_edit)).setText(value);
        }
    }

    /** Reads a CO cédula with the FAB's scan: the premium reader's capture screen sees its code. */
    private void scan(String number, String surname, String secondSurname, String name, String secondName) {
        home.findViewById(R.id.fabMain).performClick();
        ((ItemFABMenu) home.findViewById(R.id.fabScan)).button.performClick();
        idle();
        MultipleReaderActivity reader = Robolectric.buildActivity(MultipleReaderActivity.class, ScanTest.started(home).intent).setup().get();
        ShadowActivity.IntentForResult capture = ScanTest.started(reader);
        String cedula = ScanTest.text(540, 0, "03", 24, "PubDSK_1", 48, number, 58, surname, 81, secondSurname,
                104, name, 127, secondName, 151, "F19900315", 160, "05001", 166, "O+");
        shadowOf(reader).receiveResult(capture.intent, Activity.RESULT_OK, ScanTest.scan(capture.intent, ScanTest.code(BarcodeFormat.PDF_417, cedula)));
    }
}
