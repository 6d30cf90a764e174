/*
 * Turns the raw bytes of a PDF417 barcode into a CedulaChileDocument for a Chilean national's
 * card, or into null when the payload is rejected. parse stores the bytes, their decoded text and
 * a fresh document in the public fields, then calls fillDocument. fillDocument checks the size and
 * reads fixed-width fields by character offset through readField. A VerifiqueseException raised on
 * the way is caught in parse, its detail is appended to the recognizer messages and null is
 * returned. The layout matches ChileForeignIdPdf417Parser; the two differ in the nationality they
 * accept, their messages and their type code.
 */
package app.document.chile;

import app.util.UserPreferences;

import app.barcode.BarcodeResult;
import app.scan.DocumentParser;

import app.services.AnalyticsTracker;

import se.galvitro.app.android.actividades.MessageTextBuilder;
import se.galvitro.app.android.data.documents.Document;
import se.galvitro.app.android.data.documents.DocumentType;
import se.galvitro.app.android.data.documents.cl.CedulaChileDocument;
import se.galvitro.app.android.exception.VerifiqueseException;
import se.galvitro.app.android.services.util.GlobalApplication;
import se.galvitro.app.cedula.R;

import app.lookup.PatternUtil;

import app.google.sheets.ResourceText;

public final class ChileIdPdf417Parser implements DocumentParser {
    /**
     * Per-scan state that each parse call replaces. fillDocument checks rawData and readField
     * indexes text, so both depend on parse having set these fields first.
     */
    public CedulaChileDocument document;
    public String text;
    public byte[] rawData;

    @Override
    public Document parse(BarcodeResult barcodeResult) {
        rawData = barcodeResult.getData();
        text = ResourceText.fromBytes(rawData);
        document = new CedulaChileDocument();

        // Only a complete fillDocument returns the document. Any VerifiqueseException becomes a
        // null result after its detail is recorded.
        try {
            fillDocument();
            ((GlobalApplication) GlobalApplication.appContext).getCategoryIndex();
            AnalyticsTracker.logCategorizedEvent("lectura_exitosa_documento", null, "Se escanea cédula identidad chilena(pdf417)", null);
            return document;
        } catch (VerifiqueseException e) {
            e.getMessage();
            boolean debugEnabled = UserPreferences.debugEnabledFlag;
            UserPreferences.appendRecognizerMessage(e.getDetail());
        }
        return null;
    }

    /**
     * Returns characters [offset, offset + length) of text with every NUL removed and the ends
     * trimmed; inner spaces are kept. A numeric field that parses as a long loses its leading
     * zeros: "000123456" gives "123456". The range must lie inside text.
     */
    public final String readField(int offset, int length, boolean isAlphanumeric) {
        StringBuilder field = new StringBuilder();
        // end is the last index of the field: offset 49 with length 3 gives 51.
        int end = offset + length - 1;

        // Trailing NULs and spaces are skipped from the right. A field made only of padding leaves
        // end below offset, so the result is "".
        while (end >= offset) {
            if (text.charAt(end) == '\0' || text.charAt(end) == ' ')
                end--;
            else
                break;
        }

        // Interior NULs are dropped while spaces are copied; leading spaces are removed by the
        // trim below.
        while (offset <= end) {
            if (text.charAt(offset) != '\0')
                field.append(text.charAt(offset));
            offset++;
        }
        try {
            field = new StringBuilder(field.toString().trim());
            if (isAlphanumeric) {
                return field.toString();
            } else {
                return String.valueOf(Long.parseLong(field.toString()));
            }
        } catch (NumberFormatException e) {
            return field.toString();
        }
    }

    public final void fillDocument() throws VerifiqueseException {
        // Payloads outside 400 to 430 bytes, both bounds allowed, are rejected at once. This is a
        // byte count, while readField offsets index the decoded text.
        if (rawData.length < 400 || rawData.length > 430) {
            throw new VerifiqueseException(MessageTextBuilder.build(R.string.mensaje_error_cedula_cl_1, new StringBuilder(),
                    " soporte@mail.example"));
        }

        // Número de cédula
        try {
            // The nine-character card number is read as numeric, so "012345678" becomes
            // "12345678". A hyphen is then placed before the last character, giving "1234567-8".
            String id = readField(0, 9, false);
            StringBuilder sbId = new StringBuilder();

            for (int i = 0; i <= id.length() - 2; i++) {
                sbId.append(id.charAt(i));
            }

            // With an empty number, charAt(-1) throws a StringIndexOutOfBoundsException. The catch
            // below handles it by clearing the id and raising the unreadable-number error.
            sbId.append("-").append(id.charAt(id.length() - 1));

            document.setDocumentId(sbId.toString());
        } catch (NumberFormatException | IndexOutOfBoundsException e) {
            document.setDocumentId("");
            throw new VerifiqueseException(ResourceText.getString(R.string.mensaje_error_cedula_cl_2));
        }

        // Offsets used below: request 9–18, surnames 19–48, nationality 49–51, due date 52–57,
        // series 58–67 and disability 68–69. Any exception in this block, such as a field running
        // past the end of text, ends in the generic message at its catch.
        try {
            document.setBarcodeType(CedulaChileDocument.BARCODE_TYPE_CL_PDF417);

            document.setCedulaType(1);

            // Número de solicitud
            String request = readField(9, 10, false);
            document.setNumberRequest(request);

            // Surnames are read as numeric too, but text fails parseLong and is kept trimmed.
            String surnames = readField(19, 30, false);
            document.getName().setSurename(surnames);

            String nationality = readField(49, 3, false);

            boolean hasErrors = false;

            try {
                Integer.parseInt(nationality);
                // una nacionalidad numérica no es válida
                hasErrors = true;
            } catch (Exception e) {
                boolean patternMatched = false;
                int nNumbers = PatternUtil.countMatches(nationality, "[0-9]");

                if (nNumbers == 1) {
                    patternMatched = true;
                }

                if (!patternMatched) {
                    hasErrors = true;
                }
            }

            if ("".equals(nationality) || hasErrors) {
                throw new VerifiqueseException("¡El código leído no es una cédula de identidad chilena!");
            }

            // Only the code CHL is accepted here, the reverse of the test in
            // ChileForeignIdPdf417Parser.
            if (!"CHL".equals(nationality)) {
                throw new VerifiqueseException(ResourceText.getString(R.string.mensaje_error_cedula_cl_3) + " soporte@mail.example");
            }

            document.setNationality(nationality);

            // Fecha de Vigencia de la cédula
            String dueDate = readField(52, 6, true);

            document.setDueDate(dueDate);

            // Series and disability lose leading zeros: "0000012345" is stored as "12345".
            String serie = readField(58, 10, false);
            document.setNumberSerie(serie);

            String discapacidad = readField(68, 2, false);

            document.setDisability(discapacidad);

            // The type is looked up in the application-wide table under code "3001".
            DocumentType docType = (DocumentType) GlobalApplication.documentTypesByCode.get("3001");
            document.setDocumentType(docType);
        } catch (Exception e) {
            throw new VerifiqueseException("¡El código leído no es una cédula de identidad chilena!");
        }
    }
}
