package se.galvitro.app.android.actividades;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static se.galvitro.app.android.JobTests.waitFor;
import static se.galvitro.app.android.JobTests.clickSource;
import static se.galvitro.app.android.JobTests.idle;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.widget.ListAdapter;

import androidx.fragment.app.Fragment;

import com.sun.net.httpserver.HttpHandler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import se.galvitro.app.android.data.documents.co.CedulaColombiaDocument;
import se.galvitro.app.android.data.person.Person;
import se.galvitro.app.android.services.util.GlobalApplication;
import se.galvitro.app.cedula.R;
import standin.CertificatePageStandIn;
import standin.StandInServer;
import se.galvitro.app.android.JobTests;

/**
 * The home list after a document was read: a later start, and running the list's query sources on
 * the person that a scan or a typed number hands to the home screen, against the stand-ins of the
 * sources' hosts.
 */
@RunWith(RobolectricTestRunner.class)
public class QuerySourceTest {
    /** A number the stand-ins hold records for, and one they don't. */
    private static final String HELD = "52147896";
    private static final String UNKNOWN = "80012345";
    private boolean started;

    @Before
    public void startServers() throws Exception {
        JobTests.startServers();
        JobTests.firstRunDone("CO");
    }

    /** SIMIT lists the fines, resolutions and payment agreements of a number, and "none found" for another. */
    @Test
    public void simitListsTheAccountOfTheNumber() {
        List<String> lines = simitLines(HELD);
        assertTrue(lines.toString(), lines.contains("1. COMPARENDOS EN EL SIMIT:"));
        assertTrue(lines.contains(" -Placa:  KTR482"));
        assertTrue(lines.contains(" -No. comparendo: 25175000000046002211"));
        assertTrue(lines.contains(" -Total a pagar: 604100"));
        assertTrue(lines.contains(" -Resolución: RES-2024-118734"));
        assertTrue(lines.contains(" -Fecha resolución: "));
        assertTrue(lines.contains(" -Permite pago: SI"));

        lines = simitLines(UNKNOWN);
        assertTrue(lines.toString(), lines.contains("No se encontraron comparendos en el Simit"));
        assertTrue(lines.contains("No se encontraron resoluciones de comparendos en el Simit"));
        assertTrue(lines.contains("No se encontraron acuerdos de pago en el Simit"));

        // A service that fails is told as a failed lookup, not as an account with nothing in it.
        HttpHandler simit = StandInServer.register("consultasimit.fcm.org.co",
                exchange -> StandInServer.send(exchange, 503, "Service unavailable".getBytes(StandardCharsets.UTF_8)));
        try {
            lines = simitLines(HELD);
        } finally {
            StandInServer.register("consultasimit.fcm.org.co", simit);
        }
        assertEquals(Collections.singletonList("No se pudo ingresar al Simit, por favor verifique su conexión a internet, o la página del Simit esta en mantenimiento."), lines);
    }

    /**
     * A web source opens its page with the person's number in the URL, and its status check asks
     * for that page: a number the source holds shows no status dialog, an unknown one does.
     */
    @Test
    public void webSourceOpensThePersonsPage() {
        HomeActivity home = homeWith(HELD).get();
        clickSource(home, "Antecedentes judiciales");
        assertEquals("https://antecedentes.policia.gov.co/WebJudicial/?cedula=" + HELD, shadowOf(webPage(home).webView).getLastLoadedUrl());
        waitFor(() -> CertificatePageStandIn.asked.contains("antecedentes.policia.gov.co " + HELD));

        home = homeWith(UNKNOWN).get();
        clickSource(home, "Antecedentes disciplinarios");
        assertEquals("https://apps.procuraduria.gov.co/webcert/?cedula=" + UNKNOWN, shadowOf(webPage(home).webView).getLastLoadedUrl());
        String status = home.getString(R.string.status_source);
        waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> status.equals(String.valueOf(shadowOf(d).getTitle()))));
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> status.equals(String.valueOf(shadowOf(d).getTitle()))).count());
    }

    /** A type-5 source fills its template's slots with the person's document type and number. */
    @Test
    public void functionSourceFillsItsTemplate() {
        HomeActivity home = homeWith(HELD).get();
        clickSource(home, "Afiliación a salud (BDUA)");
        String page = shadowOf(webPage(home).webView).getLastLoadDataWithBaseURL().data;
        assertTrue(page, page.contains("<h1>Afiliación a salud (BDUA)</h1>"));
        assertTrue(page.contains("name=\"tipoDocumento\" value=\"CC\""));
        assertTrue(page.contains("name=\"numeroDocumento\" value=\"" + HELD + "\""));
    }

    /** The Colpensiones affiliation certificate is written into the document the user picked, which then opens. */
    @Test
    public void colpensionesWritesTheCertificateIntoThePickedDocument() throws Exception {
        HomeActivity home = homeWith(HELD).get();
        // The home list's view is made again while the certificate is fetched, without waiting for it.
        CountDownLatch viewBack = new CountDownLatch(1);
        AtomicBoolean fetchedFirst = new AtomicBoolean();
        ShadowPausedAsyncTask.overrideExecutor(task -> new Thread(() -> {
            try {
                fetchedFirst.set(!viewBack.await(10, TimeUnit.SECONDS));
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            task.run();
        }).start());
        File picked = pickDocument(home, "Afiliación a Colpensiones");
        Fragment list = home.getSupportFragmentManager().findFragmentById(R.id.llContenedor);
        home.getSupportFragmentManager().beginTransaction().detach(list).commitNow();
        home.getSupportFragmentManager().beginTransaction().attach(list).commitNow();
        viewBack.countDown();
        assertFalse("the home list waited for the certificate", fetchedFirst.get());

        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent view = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(PickedDocuments.uri(picked), view.getData());
        String pdf = new String(Files.readAllBytes(picked.toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(pdf, pdf.startsWith("%PDF-"));
        assertTrue(pdf.contains("CERTIFICADO DE AFILIACION"));
        assertTrue(pdf.contains(HELD));
    }

    /** For a number Colpensiones doesn't hold, the picked document is deleted and the service error shown. */
    @Test
    public void colpensionesUnknownNumberDeletesThePickedDocument() {
        HomeActivity home = homeWith(UNKNOWN).get();
        File picked = pickDocument(home, "Certificado de no pensión");

        waitFor(() -> !picked.exists());
        idle();
        String serviceError = home.getString(R.string.UIDialogService_mensaje_1);
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> String.valueOf(shadowOf((AlertDialog) d).getMessage()).startsWith(serviceError)));
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    /** Clicks a certificate source and, in the document picker that it opens, creates the document it asks for. */
    private static File pickDocument(HomeActivity home, String source) {
        Robolectric.setupContentProvider(PickedDocuments.class, PickedDocuments.AUTHORITY);
        clickSource(home, source);
        Intent create = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, create.getAction());
        shadowOf(home).clearNextStartedActivities();
        File picked = new File(RuntimeEnvironment.getApplication().getFilesDir(), create.getStringExtra(Intent.EXTRA_TITLE));
        try {
            assertTrue(picked.createNewFile());
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        shadowOf(home).receiveResult(create, Activity.RESULT_OK, new Intent().setData(PickedDocuments.uri(picked)));
        return picked;
    }

    /** The document picker's provider: documents are files of the app's files directory. */
    public static final class PickedDocuments extends ContentProvider {
        static final String AUTHORITY = "picked.documents";

        static Uri uri(File file) {
            return new Uri.Builder().scheme("content").authority(AUTHORITY).appendPath("document").appendPath(file.getName()).build();
        }

        private File file(Uri uri) {
            return new File(getContext().getFilesDir(), uri.getLastPathSegment());
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.parseMode(mode));
        }

        /** DocumentsContract.deleteDocument comes here. */
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            file((Uri) extras.getParcelable(DocumentsContract.EXTRA_URI)).delete();
            return null;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return "application/pdf";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    private static WebViewFragment webPage(HomeActivity home) {
        waitFor(() -> home.getSupportFragmentManager().findFragmentById(R.id.llContenedor) instanceof WebViewFragment);
        return (WebViewFragment) home.getSupportFragmentManager().findFragmentById(R.id.llContenedor);
    }

    private List<String> simitLines(String number) {
        ActivityController<HomeActivity> controller = homeWith(number);
        HomeActivity home = controller.get();
        clickSource(home, "Multas de tránsito (SIMIT)");
        waitFor(() -> home.getSupportFragmentManager().findFragmentById(R.id.llContenedor) instanceof SimitFragment);
        SimitFragment simit = (SimitFragment) home.getSupportFragmentManager().findFragmentById(R.id.llContenedor);
        waitFor(() -> simit.listView != null && simit.listView.getAdapter() != null);
        List<String> lines = new ArrayList<>();
        ListAdapter adapter = simit.listView.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            lines.add(String.valueOf(adapter.getItem(i)));
        }
        controller.pause().stop().destroy();
        return lines;
    }

    /** After the start, the home screen as a scan hands it the person with the number. */
    private ActivityController<HomeActivity> homeWith(String number) {
        if (!started) {
            JobTests.laterRun(null).pause().stop().destroy();
            started = true;
        }
        Person person = person(number);
        GlobalApplication.sendPerson(person);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("extra_parameter_person", person);
        return Robolectric.buildActivity(HomeActivity.class, intent).setup();
    }

    /** A Colombian citizen's card with the number, as a scan reads it. */
    private static Person person(String number) {
        CedulaColombiaDocument document = new CedulaColombiaDocument();
        document.setDocumentType(GlobalApplication.documentTypesByCode.get("1001"));
        document.setDocumentId(number);
        Person person = new Person();
        person.setDocument(document);
        return person;
    }
}
