package readers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import app.barcode.BarcodeResult;
import app.util.SettingsManager;
import se.galvitro.app.android.actividades.helper.JsRut;
import se.galvitro.app.android.data.documents.Document;
import se.galvitro.app.android.data.documents.co.NitColombiaDocument;
import se.galvitro.app.android.services.util.GlobalApplication;
import standin.StandInServer;

/** Barcodes read through the dispatcher, as the capture screen and the gallery hand them on. */
@RunWith(RobolectricTestRunner.class)
public class DocumentReadersTest {

    /** The text fields of each layout, at their offsets; the ids must be numbers. */
    @Test
    public void parsersReadTheirFieldsWhole() {
        // CO driving licence, 415 layout: the second name follows the first.
        Document licence = read(20001, payload(415, 2, "00079876543", 13, "A2B1", 94, "DE LA CRUZ", 116, "GOMEZ",
                176, "ANA", 196, "LUCIA"));
        assertName(licence, "ANA", "LUCIA", "DE LA CRUZ", "GOMEZ");

        // CO driving licence, 527 layout: every field one place later than in the 526 one.
        licence = read(20001, payload(527, 3, "00012345678", 15, "0", 16, "PEREZ", 39, "GOMEZ", 62, "JUAN",
                85, "CARLOS", 108, "CALLE 10 20 30", 490, "00000012345678", 504, "B1"));
        assertName(licence, "JUAN", "CARLOS", "PEREZ", "GOMEZ");
        assertTrue(licence.getDetails(), licence.getDetails().contains("CALLE 10 20 30"));

        // CO vehicle licence.
        Document transit = read(20001, payload(416, 2, "000000123456789", 18, "000012345678", 30, "ANA", 53, "MARIA",
                76, "DE LA ROSA", 99, "LOPEZ", 122, "CARRERA 7 N 12 34", 198, "ABC123"));
        assertName(transit, "ANA", "MARIA", "DE LA ROSA", "LOPEZ");
        assertTrue(transit.getDetails(), transit.getDetails().contains("CARRERA 7 N 12 34"));

        // CO foreigner card.
        Document foreigner = read(20001, payload(600, 0, "550000000001", 12, "RESIDENTE TEMPORAL", 34, "000000000000123456",
                52, "DE LA TORRE", 82, "SILVA", 112, "PEDRO LUIS", 192, "19800101M", 217, "O+ VEN"));
        assertName(foreigner, "PEDRO", "LUIS", "DE LA TORRE", "SILVA");
        assertTrue(foreigner.getDetails(), foreigner.getDetails().contains("RESIDENTE TEMPORAL"));

        // CL national and foreigner cards (PDF417).
        for (String nationality : new String[]{"CHL", "PER"}) {
            Document chile = read(20001, payload(420, 0, "123456785", 9, "0000012345", 19, "GONZALEZ PEREZ",
                    49, nationality, 52, "301231", 58, "A012345678"));
            assertEquals("12345678-5", chile.getDocumentId());
            assertEquals("GONZALEZ PEREZ", chile.getName().getSurename());
        }

        // PA driving licence: its inner cédula is a PA identity card.
        Document panama = read(20001, ("8-123-456|12345|PEREZ_GOMEZ|JUAN_CARLOS|RENOVACION|CALLE_50|CIP|PANAMENA|"
                + "01/01/1980|01/01/2030|01/01/2020|C|ANA_PEREZ").getBytes(StandardCharsets.ISO_8859_1));
        assertTrue(GlobalApplication.gson.toJson(panama), GlobalApplication.gson.toJson(panama).contains("\"10001\""));
        // ...also with an empty emergency contact, its last field.
        read(20001, "8-123-456|12345|PEREZ_GOMEZ|JUAN_CARLOS|RENOVACION|CALLE_50|CIP|PANAMENA|01/01/1980|01/01/2030|01/01/2020|C|"
                .getBytes(StandardCharsets.ISO_8859_1));
    }

    /** A RUT page's name of one word, or of three (a person with no other names), fills "-" for the missing parts. */
    @Test
    public void rutNamesOfAnyLength() {
        JsRut rut = new JsRut();
        rut.setInfo("900123456", "7", "ECOPETROL", "2026-01-05", "ACTIVO");
        NitColombiaDocument company = new NitColombiaDocument(rut);
        company.populate();
        assertName(company, "-", "-", "ECOPETROL", "-");

        rut.setInfo("79111222", "1", "PEREZ", "GOMEZ", "JUAN", "", "2026-01-05", "ACTIVO");
        NitColombiaDocument person = new NitColombiaDocument(rut);
        person.populate();
        assertName(person, "JUAN", "-", "PEREZ", "GOMEZ");
    }

    /** A CO cédula or identity card whose number holds a letter is no document. */
    @Test
    public void idsWithLettersAreRefused() {
        for (String kind : new String[]{"03", "I3"}) {
            assertNull(DocumentReaders.read(new BarcodeResult(20001,
                    payload(540, 0, kind, 24, "PubDSK_1", 48, "10A0000001", 58, "PEREZ"))));
        }
    }

    /** With option 1005 on, a PEP's QR is checked on the migration office's page (its stand-in). */
    @Test
    public void pepIsCheckedOnline() throws Exception {
        StandInServer.start();
        SettingsManager.getSettings();
        String url = "https://apps.migracioncolombia.gov.co/certificadosVEN/public/verificacion.jsf?np=";

        Document pep = read(20002, (url + "987654321012345").getBytes(StandardCharsets.ISO_8859_1));
        assertEquals("987654321012345", pep.getDocumentId());
        assertEquals("MARIA JOSE", pep.getName().getFirstName());
        assertEquals("PEREZ RODRIGUEZ", pep.getName().getSurename());
        assertTrue(pep.getDetails(), pep.getDetails().contains("12345678") && pep.getDetails().contains("VIGENTE"));

        assertNull(DocumentReaders.read(new BarcodeResult(20002, (url + "111111111111111").getBytes(StandardCharsets.ISO_8859_1))));
    }

    private static Document read(int type, byte[] data) {
        Document document = DocumentReaders.read(new BarcodeResult(type, data));
        assertTrue("not read", document != null);
        return document;
    }

    private static void assertName(Document document, String first, String second, String surname, String secondSurname) {
        assertEquals(first, document.getName().getFirstName());
        assertEquals(second, document.getName().getSecondName());
        assertEquals(surname, document.getName().getSurename());
        assertEquals(secondSurname, document.getName().getSecondSurename());
    }

    /** A barcode text of the given length, padded with spaces, with each text at its offset. */
    private static byte[] payload(int length, Object... fields) {
        byte[] data = new byte[length];
        Arrays.fill(data, (byte) ' ');
        for (int i = 0; i < fields.length; i += 2) {
            byte[] text = ((String) fields[i + 1]).getBytes(StandardCharsets.ISO_8859_1);
            System.arraycopy(text, 0, data, (Integer) fields[i], text.length);
        }
        return data;
    }
}
