package app.premium.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.google.sheets.EmptyCallback;
import app.purchases.PendingPurchaseRegistry;
import app.util.PendingDocumentNotifier;
import app.util.PreferenceStore;
import se.galvitro.app.android.business.premium.database.entity.DocumentEntry;
import se.galvitro.app.android.business.premium.database.query.DocumentEntryQuery;
import se.galvitro.app.android.services.background.MainService;
import se.galvitro.app.android.JobTests;

/**
 * Sending saved documents to the user's own server by POST: MainService's task 2, started as the
 * app starts it when sending is switched on, delivers every unsent document to a receiver that
 * this test runs (the user's server).
 */
@RunWith(RobolectricTestRunner.class)
public class OwnUrlSendingTest {
    private final List<Map<String, String>> received = new ArrayList<>();
    private HttpServer receiver;
    private MainService service;

    @Before
    public void startReceiverAndService() throws Exception {
        receiver = HttpServer.create(new InetSocketAddress(InetAddress.getByName("localhost"), 0), 0);
        receiver.createContext("/registro", exchange -> {
            Map<String, String> form = new LinkedHashMap<>();
            for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                String[] nameValue = pair.split("=", 2);
                form.put(URLDecoder.decode(nameValue[0], "UTF-8"), URLDecoder.decode(nameValue[1], "UTF-8"));
            }
            synchronized (received) {
                received.add(form);
            }
            byte[] body = "OK".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        receiver.start();

        service = JobTests.bindMainService();
        // A new start of the app: no service bound, no database open, no settings stored yet.
        // Robolectric may keep static fields from one test class to the next.
        PendingPurchaseRegistry.serviceBound = false;
        FlowManager.destroy();
        PreferenceStore.editor.clear().commit();
        PendingPurchaseRegistry.register(new EmptyCallback());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void stop() {
        service.onDestroy();
        receiver.stop(0);
    }

    @Test
    public void savedDocumentsReachTheOwnServerAsTyped() throws Exception {
        DocumentEntryQuery.initDatabase(RuntimeEnvironment.getApplication());
        save("JUAN", "CARLOS", "PÉREZ", "1020304050");
        save("ANA", null, "DE LA CRUZ", "52.111.222");
        PreferenceStore.savePreference("userPref_sendMethod", "url");
        PreferenceStore.savePreference("userPref_mustSendData", "enabled");
        PreferenceStore.savePreference("userPref_sendMethodLoadUrlClient", "POST");
        PreferenceStore.savePreference("userPref_sendProtocolLoadUrlClient", "HTTP");
        PreferenceStore.savePreference("userPref_sendUrl", "localhost");
        PreferenceStore.savePreference("userPref_sendPortLoadUrlClient", String.valueOf(receiver.getAddress().getPort()));
        PreferenceStore.savePreference("userPref_sendPathLoadUrlClient", "/registro");
        PreferenceStore.savePreference("userPref_sendParametersLoadUrlClient",
                "[\"nombre=(%nombreCompleto%)\",\"documento=(%numeroDocumento%)\"]");

        PendingDocumentNotifier.notifyPendingDocuments(RuntimeEnvironment.getApplication());
        long end = System.currentTimeMillis() + 30000;
        while (!DocumentEntryQuery.findNotSent().isEmpty()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(50);
        }

        assertEquals(2, received.size());
        assertEquals("JUAN CARLOS PÉREZ", received.get(0).get("nombre"));
        assertEquals("1020304050", received.get(0).get("documento"));
        assertEquals("ANA DE LA CRUZ", received.get(1).get("nombre"));
        assertEquals("52.111.222", received.get(1).get("documento"));
    }

    private static void save(String firstName, String secondName, String surname, String documentId) {
        DocumentEntry entry = new DocumentEntry();
        entry.setFirstName(firstName);
        entry.setSecondName(secondName);
        entry.setSurename(surname);
        entry.setDocumentId(documentId);
        entry.setEntryDate(new Date());
        entry.setDocumentWasSent("false");
        entry.save();
    }
}
