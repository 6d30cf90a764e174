package app.document.nicaragua;

import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.barcode.BarcodeResult;
import app.google.sheets.ResourceText;
import app.scan.DocumentParser;
import app.services.AnalyticsTracker;
import app.util.UserPreferences;

import se.galvitro.app.android.data.documents.Document;
import se.galvitro.app.android.data.documents.ni.CedulaNicaraguaDocument;
import se.galvitro.app.android.exception.VerifiqueseException;
import se.galvitro.app.android.services.util.GlobalApplication;
import se.galvitro.app.cedula.R;

/**
 * Reads the Nicaraguan cédula de identidad number from the card's PDF417 barcode into a
 * {@link CedulaNicaraguaDocument}. The number has the form MMM-DDMMYY-NNNNL (dashes optional):
 * municipality code of the birth record, birth date, sequence and check letter; the municipality
 * code and the birth date (yyyy-MM-dd) are taken from it. The number must stand on its own in the
 * barcode text (no letter or digit right before or after it).
 */
public final class NicaraguaIdParser implements DocumentParser {

    private static final Pattern NUMBER =
            Pattern.compile("(?<![0-9A-Z])([0-9]{3})-?([0-9]{2})([0-9]{2})([0-9]{2})-?([0-9]{4}[A-Z])(?![0-9A-Z])");

    public String text;
    public CedulaNicaraguaDocument document;

    public NicaraguaIdParser() {
    }

    @Override
    public Document parse(BarcodeResult barcodeResult) {
        text = ResourceText.fromBytes(barcodeResult.getData());
        document = new CedulaNicaraguaDocument();

        try {
            fillDocument();
            AnalyticsTracker.logCategorizedEvent("lectura_exitosa_documento", null, "Se escanea cédula nicaragüense", null);
            return document;
        } catch (VerifiqueseException e) {
            UserPreferences.appendRecognizerMessage(e.getDetail());
        }
        return null;
    }

    public void fillDocument() throws VerifiqueseException {
        Matcher matcher = NUMBER.matcher(text);
        if (!matcher.find()) {
            throw new VerifiqueseException(ResourceText.getString(R.string.mensaje_error_cedula_ni_1));
        }
        String municipality = matcher.group(1);
        int day = Integer.parseInt(matcher.group(2));
        int month = Integer.parseInt(matcher.group(3));
        int year = Integer.parseInt(matcher.group(4));
        if (day < 1 || day > 31 || month < 1 || month > 12) {
            throw new VerifiqueseException(ResourceText.getString(R.string.mensaje_error_cedula_ni_1));
        }
        // two-digit year: the latest century that does not put the birth in the future
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        year += (currentYear / 100) * 100;
        if (year > currentYear) {
            year -= 100;
        }

        document.setDocumentId(municipality + "-" + matcher.group(2) + matcher.group(3) + matcher.group(4)
                + "-" + matcher.group(5));
        document.setMunicipalityCode(municipality);
        document.setBirthDay(String.format(java.util.Locale.ROOT, "%04d-%02d-%02d", year, month, day));
        document.setBarcodeType(2);
        document.setDocumentType(GlobalApplication.documentTypesByCode.get("9001"));
    }
}
