package app.document.costarica;

import app.barcode.BarcodeResult;
import app.google.sheets.ResourceText;
import app.scan.DocumentParser;
import app.services.AnalyticsTracker;
import app.util.UserPreferences;

import se.galvitro.app.android.data.documents.Document;
import se.galvitro.app.android.data.documents.cr.CedulaCostaRicaDocument;
import se.galvitro.app.android.exception.VerifiqueseException;
import se.galvitro.app.android.services.util.GlobalApplication;
import se.galvitro.app.cedula.R;

/**
 * Reads the PDF417 barcode of the Costa Rican cédula de identidad into a
 * {@link CedulaCostaRicaDocument}. The card's bytes are XOR-ed with a repeating 17-byte key; once
 * undone the fields sit at fixed offsets: [0,9) cédula, [9,35) first surname, [35,61) second
 * surname, [61,91) names, [91] sex, [92,100) birth date yyyyMMdd, [100,108) expiry yyyyMMdd.
 * Dates are given as yyyy-MM-dd.
 */
public final class CostaRicaIdParser implements DocumentParser {

    private static final int[] KEY = {0x27, 0x30, 0x04, 0xA0, 0x00, 0x0F, 0x93, 0x12, 0xA0, 0xD1,
            0x33, 0xE0, 0x03, 0xD0, 0x00, 0xDF, 0x00};

    public String text;
    public CedulaCostaRicaDocument document;

    public CostaRicaIdParser() {
    }

    @Override
    public Document parse(BarcodeResult barcodeResult) {
        byte[] data = barcodeResult.getData();
        byte[] plain = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            plain[i] = (byte) (data[i] ^ KEY[i % KEY.length]);
        }
        text = ResourceText.fromBytes(plain);
        document = new CedulaCostaRicaDocument();

        try {
            fillDocument();
            AnalyticsTracker.logCategorizedEvent("lectura_exitosa_documento", null, "Se escanea cédula costarricense", null);
            return document;
        } catch (VerifiqueseException e) {
            UserPreferences.appendRecognizerMessage(e.getDetail());
        }
        return null;
    }

    public void fillDocument() throws VerifiqueseException {
        if (text.length() < 108) {
            throw new VerifiqueseException(ResourceText.getString(R.string.mensaje_error_cedula_cr_1));
        }
        String cedula = text.substring(0, 9);
        String sex = text.substring(91, 92);
        String birth = text.substring(92, 100);
        String expiry = text.substring(100, 108);
        String firstSurname = readField(9, 35);
        if (!cedula.matches("[0-9]{9}") || !sex.matches("[MF]") || !birth.matches("[0-9]{8}")
                || !expiry.matches("[0-9]{8}") || firstSurname.isEmpty()) {
            throw new VerifiqueseException(ResourceText.getString(R.string.mensaje_error_cedula_cr_1));
        }

        document.setDocumentId(cedula);
        document.getName().setSurename(firstSurname);
        String secondSurname = readField(35, 61);
        if (!secondSurname.isEmpty()) {
            document.getName().setSecondSurename(secondSurname);
        }
        document.getName().setFirstName(readField(61, 91));
        document.getName().setNameType(901);
        document.setGender(sex);
        document.setBirthDay(birth.substring(0, 4) + "-" + birth.substring(4, 6) + "-" + birth.substring(6, 8));
        document.setDueDate(expiry.substring(0, 4) + "-" + expiry.substring(4, 6) + "-" + expiry.substring(6, 8));
        document.setBarcodeType(2);
        document.setDocumentType(GlobalApplication.documentTypesByCode.get("6001"));
    }

    /** Characters [start, end) of the text without the NUL and space padding at either end. */
    private String readField(int start, int end) {
        return text.substring(start, end).replace('\0', ' ').trim();
    }
}
