package app.document.parser;

import app.util.UserPreferences;

import app.services.AnalyticsTracker;

import app.barcode.BarcodeResult;
import app.scan.DocumentParser;
import se.galvitro.app.android.actividades.MessageTextBuilder;
import se.galvitro.app.android.data.documents.Document;
import se.galvitro.app.android.data.documents.DocumentType;
import se.galvitro.app.android.data.documents.co.CedulaExtranjeriaColombiaDocument;
import se.galvitro.app.android.exception.VerifiqueseException;
import se.galvitro.app.android.services.util.GlobalApplication;
import se.galvitro.app.cedula.R;

import app.google.sheets.ResourceText;

/**
 * Parses barcodes from Colombian <em>Cédula de Extranjería</em>s
 * (foreigner identity cards).
 *
 * <p>The barcode string must fall in the 550–750 character range.
 */
public final class CedulaExtranjeriaReader implements DocumentParser {

    public String content;
    public CedulaExtranjeriaColombiaDocument document;

    // -------------------------------------------------------------------------
    // Public entry point
    // -------------------------------------------------------------------------

    /**
     * Converts the scanned barcode data into a {@link Document}.
     *
     * @return the parsed Colombian Cédula de Extranjería, or {@code null} on parse failure
     */
    @Override
    public final Document parse(BarcodeResult barcodeResult) {
        byte[] rawData = barcodeResult.getData();
        content = ResourceText.fromBytes(rawData);
        document = new CedulaExtranjeriaColombiaDocument();

        try {
            parseDocument();
            ((GlobalApplication) GlobalApplication.appContext).getAnalyticsTracker()
                    .getClass();
            AnalyticsTracker.logCategorizedEvent(
                    "lectura_exitosa_documento",
                    null, "Se escanea cédula extranjería colombiana", null);
            return document;
        } catch (VerifiqueseException e) {
            UserPreferences.appendRecognizerMessage(e.getDetail());
            return null;
        }
    }

    // -------------------------------------------------------------------------
    // Internal helpers
    // -------------------------------------------------------------------------

    /**
     * Reads a field from the decoded content string. NUL characters are always
     * dropped; a numeric value is normalised through {@link Long#parseLong}.
     *
     * @param offset          character offset into {@link #content}
     * @param length          number of characters to read
     * @param preserveSpaces  if {@code true}, spaces are kept; otherwise dropped
     */
    public final String readField(int offset, int length, boolean preserveSpaces) {
        StringBuilder sb = new StringBuilder();
        int end = offset + length - 1;

        while (end >= offset) {
            if (content.charAt(end) == '\u0000' || content.charAt(end) == ' ') {
                end--;
            } else {
                break;
            }
        }

        if (!preserveSpaces) {
            while (offset <= end) {
                if (content.charAt(offset) == '\u0000' || content.charAt(offset) == ' ') {
                    offset++;
                } else {
                    sb.append(content.charAt(offset));
                    offset++;
                }
            }
        } else {
            while (offset <= end) {
                if (content.charAt(offset) != '\u0000') {
                    sb.append(content.charAt(offset));
                }
                offset++;
            }
        }

        try {
            return String.valueOf(Long.parseLong(sb.toString()));
        } catch (NumberFormatException e) {
            return sb.toString();
        }
    }

    /** Parses the raw barcode content into {@link #document}. */
    public final void parseDocument() throws VerifiqueseException {
        if (!(content.length() >= 550 && content.length() <= 750)) {
            throw new VerifiqueseException(
                    MessageTextBuilder.build(R.string.mensaje_error_cedula_ext_1, new StringBuilder(), " soporte@helpdesk.example"));
        }

        try {
            String idField = readField(34, 18, false);
            Long.parseLong(idField);
            document.setDocumentId(idField);
        } catch (NumberFormatException e) {
            document.setDocumentId("");
            throw new VerifiqueseException(ResourceText.getString(R.string.mensaje_error_cedula_2));
        }

        document.setNumberTramit(readField(0, 12, false));
        document.setTypeCedula(readField(12, 20, true).trim());
        document.getName().setSurename(readField(52, 30, true).trim());
        document.getName().setSecondSurename(readField(82, 30, true).trim());

        String fullNames = readField(112, 80, true).trim();
        String[] nameParts = fullNames.split(" ");
        if (nameParts.length == 2) {
            document.getName().setFirstName(nameParts[0]);
            document.getName().setSecondName(nameParts[1]);
        } else {
            document.getName().setFirstName(fullNames);
        }
        document.getName().setNameType(901);
        document.setBirthDay(readField(192, 8, false));
        document.setGender(readField(200, 1, false));
        document.setExpeditionDate(readField(201, 8, false));
        document.setDueDate(readField(209, 8, false));
        document.setBloodType(readField(217, 3, false));
        document.setNationality(readField(220, 3, false));
        document.setDocumentType((DocumentType) GlobalApplication.documentTypesByCode.get("1002"));
    }
}
