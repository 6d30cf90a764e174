package app.document.argentina;

import java.util.regex.Pattern;

import app.barcode.BarcodeResult;
import app.google.sheets.ResourceText;
import app.scan.DocumentParser;
import app.services.AnalyticsTracker;
import app.util.UserPreferences;

import se.galvitro.app.android.data.documents.Document;
import se.galvitro.app.android.data.documents.ar.CedulaArgentinaDocument;
import se.galvitro.app.android.exception.VerifiqueseException;
import se.galvitro.app.android.services.util.GlobalApplication;
import se.galvitro.app.cedula.R;

/**
 * Reads the PDF417 barcode of the Argentine DNI into a {@link CedulaArgentinaDocument}. The fields
 * are separated by '@':
 * <pre>
 *   card DNI:  trámite@surnames@names@sex@number@copy@birth date@issue date[@...]
 *   book DNI:  @number@copy@...@surnames@names@nationality@birth date@sex@issue date@trámite@...
 * </pre>
 * Dates come as dd/MM/yyyy and are kept as read.
 */
public final class ArgentinaIdParser implements DocumentParser {

    private static final Pattern NUMBER = Pattern.compile("[MF]?[0-9]{6,9}");
    private static final Pattern DATE = Pattern.compile("[0-9]{2}/[0-9]{2}/[0-9]{4}");
    private static final Pattern SEX = Pattern.compile("[MFX]");

    public String text;
    public String[] fields;
    public CedulaArgentinaDocument document;

    public ArgentinaIdParser() {
    }

    @Override
    public Document parse(BarcodeResult barcodeResult) {
        text = ResourceText.fromBytes(barcodeResult.getData()).trim();
        document = new CedulaArgentinaDocument();

        try {
            fillDocument();
            AnalyticsTracker.logCategorizedEvent("lectura_exitosa_documento", null, "Se escanea DNI argentino", null);
            return document;
        } catch (VerifiqueseException e) {
            UserPreferences.appendRecognizerMessage(e.getDetail());
        }
        return null;
    }

    public void fillDocument() throws VerifiqueseException {
        fields = text.split("@", -1);
        String tramite;
        String surnames;
        String names;
        String sex;
        String number;
        String exemplar;
        String birthDay;
        String issueDate;

        if (text.startsWith("@") && fields.length >= 11) {
            number = fields[1].trim();
            exemplar = fields[2].trim();
            surnames = fields[4].trim();
            names = fields[5].trim();
            birthDay = fields[7].trim();
            sex = fields[8].trim();
            issueDate = fields[9].trim();
            tramite = fields[10].trim();
        } else if (!text.startsWith("@") && fields.length >= 8) {
            tramite = fields[0].trim();
            surnames = fields[1].trim();
            names = fields[2].trim();
            sex = fields[3].trim();
            number = fields[4].trim();
            exemplar = fields[5].trim();
            birthDay = fields[6].trim();
            issueDate = fields[7].trim();
        } else {
            throw new VerifiqueseException(ResourceText.getString(R.string.mensaje_error_cedula_ar_1));
        }

        if (!NUMBER.matcher(number).matches() || !SEX.matcher(sex).matches()
                || !DATE.matcher(birthDay).matches() || surnames.isEmpty()) {
            throw new VerifiqueseException(ResourceText.getString(R.string.mensaje_error_cedula_ar_1));
        }

        document.setDocumentId(number);
        document.getName().setSurename(surnames);
        document.getName().setFirstName(names);
        document.getName().setNameType(901);
        document.setNumberTramit(tramite);
        document.setExemplar(exemplar);
        document.setGender(sex);
        document.setBirthDay(birthDay);
        document.setExpeditionDate(issueDate);
        document.setBarcodeType(2);
        document.setDocumentType(GlobalApplication.documentTypesByCode.get("4001"));
    }
}
