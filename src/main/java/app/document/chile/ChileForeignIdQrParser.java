/*
 * Builds a CedulaChileDocument for a foreign resident's card from the text of a QR code, pulling
 * RUN, type and serial values out of its "&"-separated parameters with regular expressions. parse
 * stores the text and a fresh document, then calls fillDocument. fillDocument checks the length,
 * extracts the values and fills the document, throwing VerifiqueseException on a rejected check.
 * parse catches that exception, appends its detail to the recognizer messages and returns null.
 * The whole QR text is also stored as the document's validation URL.
 */
package app.document.chile;

import app.util.UserPreferences;

import java.util.ArrayList;

import app.barcode.BarcodeResult;
import app.scan.DocumentParser;

import app.services.AnalyticsTracker;

import se.galvitro.app.android.data.documents.Document;
import se.galvitro.app.android.data.documents.DocumentType;
import se.galvitro.app.android.data.documents.cl.CedulaChileDocument;
import se.galvitro.app.android.exception.VerifiqueseException;
import se.galvitro.app.android.services.util.GlobalApplication;
import se.galvitro.app.cedula.R;

import app.lookup.PatternUtil;

import app.google.sheets.ResourceText;

public final class ChileForeignIdQrParser implements DocumentParser {
    /**
     * Per-scan state set by parse. fillDocument reads qrText, so it needs parse to have run first.
     */
    public String qrText;
    public CedulaChileDocument document;

    public final ArrayList<String> errors = new ArrayList<>();

    @Override
    public Document parse(BarcodeResult barcodeResult) {
        qrText = ResourceText.fromBytes(barcodeResult.getData());
        document = new CedulaChileDocument();

        try {
            fillDocument();
            ((GlobalApplication) GlobalApplication.appContext).getCategoryIndex();
            AnalyticsTracker.logCategorizedEvent("lectura_exitosa_documento", null, "Se escanea cédula extranjería chilena(qr)", null);
            return document;
        } catch (VerifiqueseException e) {
            e.getMessage();
            boolean debugEnabled = UserPreferences.debugEnabledFlag;
            UserPreferences.appendRecognizerMessage(e.getDetail());
        }
        return null;
    }

    public final void fillDocument() throws VerifiqueseException {

        // Text shorter than 110 or longer than 135 characters is rejected before any parameter is
        // looked for; both bounds are accepted.
        boolean condition = qrText.length() >= 110 && qrText.length() <= 135;

        if (!condition) {
            throw new VerifiqueseException(ResourceText.getString(R.string.mensaje_error_cedula_extranjeria_cl_1));
        }

        try {
            // Group 1 of this lazy pattern is the text between "RUN=" and the first "&type" that
            // follows it.
            String rut = PatternUtil.findNthGroup(1, qrText, "RUN=(.*?)&type");

            try {
                // An all-digit id loses its leading zeros, so "0012345678" gives "12345678". An id
                // with a check digit, such as "12345678-9", fails parseLong and is stored as read.
                rut = String.valueOf(Long.parseLong(rut));
            } catch (NumberFormatException e) {
                // do nothing
            }

            document.setDocumentId(rut);
        } catch (NumberFormatException e) {
            errors.add("");
            document.setDocumentId("");
            throw new VerifiqueseException(ResourceText.getString(R.string.mensaje_error_cedula_extranjeria_cl_2));
        }

        // The complete QR text is kept, not just the extracted parameters.
        document.setUrlValidation(qrText);
        // el QR de la cédula de extranjeria no posee nombres y apellidos
        document.getName().setFirstName("");
        document.getName().setSurename("");
        document.getName().setNameType(902);

        document.setBarcodeType(CedulaChileDocument.BARCODE_TYPE_CL_QR);
        document.setCedulaType(1);

        String type = PatternUtil.findNthGroup(1, qrText, "type=(.*?)&serial");

        try {
            // The numeric parse changes only an all-digit value. A text type stays as read and is
            // compared after toUpperCase, so "cedula_ext" also passes.
            type = String.valueOf(Long.parseLong(type));
        } catch (NumberFormatException e) {
            // do nothing
        }

        // Only CEDULA_EXT is accepted here, while ChileIdQrParser accepts CEDULA, so the type
        // parameter decides which of the two parsers takes a code.
        if (!"CEDULA_EXT".equals(type.toUpperCase())) {
            throw new VerifiqueseException(ResourceText.getString(R.string.mensaje_error_cedula_extranjeria_cl_3));
        }

        // numero de serie de la cédula
        String serie = PatternUtil.findNthGroup(1, qrText, "serial=(.*?)&mrz");

        try {
            serie = String.valueOf(Long.parseLong(serie));
        } catch (NumberFormatException e) {
            // do nothing
        }

        document.setNumberSerie(serie);

        // The type is looked up in the application-wide table under code "3004".
        DocumentType docType = (DocumentType) GlobalApplication.documentTypesByCode.get("3004");
        document.setDocumentType(docType);
    }
}
