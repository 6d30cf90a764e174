package app.document.parser;

import app.util.UserPreferences;

import app.services.AnalyticsTracker;

import java.io.UnsupportedEncodingException;

import app.barcode.BarcodeResult;
import app.scan.DocumentParser;
import se.galvitro.app.android.actividades.MessageTextBuilder;
import se.galvitro.app.android.data.documents.Document;
import se.galvitro.app.android.data.documents.DocumentType;
import se.galvitro.app.android.data.documents.co.CedulaColombiaDocument;
import se.galvitro.app.android.data.documents.co.LicenciaConduccionColombiaDocument;
import se.galvitro.app.android.exception.VerifiqueseException;
import se.galvitro.app.android.services.util.GlobalApplication;
import se.galvitro.app.cedula.R;

import app.google.sheets.ResourceText;

/**
 * Parses barcodes from Colombian <em>Licencia de Conducción</em>s into
 * both a {@link LicenciaConduccionColombiaDocument} and an embedded
 * {@link CedulaColombiaDocument} (the driver is also a citizen).
 *
 * <p>Four layouts are supported, told apart by the length of the data
 * (268, 526/527, 415 and 211 characters).
 */
public final class LicenciaConduccionReader implements DocumentParser {

    public String content;
    public LicenciaConduccionColombiaDocument licenseDocument;
    public CedulaColombiaDocument cedulaDocument;
    public int indexValue = 0;

    // -------------------------------------------------------------------------
    // Public entry point
    // -------------------------------------------------------------------------

    /**
     * Converts the scanned barcode data into a {@link Document}.
     *
     * @return the parsed Colombian driver's license, or {@code null} on parse failure
     */
    @Override
    public final Document parse(BarcodeResult barcodeResult) {
        byte[] rawData = barcodeResult.getData();
        String decoded;
        try {
            decoded = new String(rawData, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.getMessage();
            decoded = "";
        }
        content = decoded;
        licenseDocument = new LicenciaConduccionColombiaDocument();
        cedulaDocument = new CedulaColombiaDocument();

        try {
            parseDocument();
            ((GlobalApplication) GlobalApplication.appContext).getAnalyticsTracker()
                    .getClass();
            AnalyticsTracker.logCategorizedEvent(
                    "lectura_exitosa_documento",
                    null, "Se escanea licencia conducción colombiana", null);
            return licenseDocument;
        } catch (VerifiqueseException e) {
            e.getMessage();
            UserPreferences.appendRecognizerMessage(e.getDetail());
            return null;
        }
    }

    // -------------------------------------------------------------------------
    // Internal helpers
    // -------------------------------------------------------------------------

    /** Reads the field at offset 13 and puts a space after each digit. */
    public final String spacedDigits() {
        String raw = readField(13, 16, false);
        StringBuilder sb = new StringBuilder();
        try {
            for (int i = 0; i < raw.length(); i++) {
                String ch = raw.substring(i, i + 1);
                if (ch.matches("[0-9]")) {
                    sb.append(raw.substring(i, i + 1)).append(" ");
                } else {
                    sb.append(raw.substring(i, i + 1));
                }
            }
            raw = sb.toString().trim();
        } catch (Exception ignored) {
        }
        return raw;
    }

    /**
     * Reads a field from the decoded content string. NULs are always dropped; inner spaces are
     * kept and the ends trimmed.
     *
     * @param offset          character offset into {@link #content}
     * @param length          number of characters to read
     * @param preserveSpaces  if {@code true}, the text is returned as read; otherwise a
     *                        numeric value is normalised through {@link Long#parseLong}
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

        while (offset <= end) {
            if (content.charAt(offset) != '\u0000') {
                sb.append(content.charAt(offset));
            }
            offset++;
        }

        try {
            sb = new StringBuilder(sb.toString().trim());
            return preserveSpaces ? sb.toString() : String.valueOf(Long.parseLong(sb.toString()));
        } catch (NumberFormatException e) {
            return sb.toString();
        }
    }

    /** Main dispatcher — parses the full document into {@link #licenseDocument}. */
    public final void parseDocument() throws VerifiqueseException {

        if (!(content.length() >= 211 && content.length() <= 530)) {
            throw new VerifiqueseException(
                    MessageTextBuilder.build(R.string.mensaje_error_licencia_conduccion_co, new StringBuilder(), " soporte@helpdesk.example"));
        }

        licenseDocument.setTipoLicencia(
                content.length() == 268 ? 1
                : (content.length() == 526 || content.length() == 527) ? 2
                : content.length() == 415 ? 3
                : content.length() == 211 ? 4
                : 0
        );

        indexValue = 0;
        if (content.length() == 527) {
            indexValue = 1;
        }

        try {
            switch (licenseDocument.getTipoLicencia()) {
                case 1: {
                    String idField = readField(2, 11, false);
                    Long.parseLong(idField);
                    licenseDocument.setDocumentId(idField);
                    cedulaDocument.setDocumentId(idField);
                    break;
                }
                case 2: {
                    String idField = readField(3, 11, false);
                    cedulaDocument.setDocumentId(idField);
                    idField = readField(489 + indexValue, 14, false);
                    Long.parseLong(idField);
                    licenseDocument.setDocumentId(idField);
                    break;
                }
                case 3: {
                    String idField = readField(2, 11, false);
                    Long.parseLong(idField);
                    licenseDocument.setDocumentId(idField);
                    cedulaDocument.setDocumentId(idField);
                    break;
                }
                case 4: {
                    String idField = readField(2, 11, false);
                    Long.parseLong(idField);
                    licenseDocument.setDocumentId(idField);
                    cedulaDocument.setDocumentId(idField);
                    break;
                }
                default: {
                    throw new VerifiqueseException(
                            ResourceText.getString(R.string.mensaje_error_licencia_conduccion_co_3) + " soporte@helpdesk.example");
                }
            }
        } catch (NumberFormatException e) {
            licenseDocument.setDocumentId("");
            cedulaDocument.setDocumentId("");
            throw new VerifiqueseException(ResourceText.getString(R.string.mensaje_error_licencia_conduccion_co_2));
        }

        switch (licenseDocument.getTipoLicencia()) {
            case 1: {
                String firstSurname = readField(31, 25, false);
                String secondSurname = readField(56, 25, false);
                String firstName = readField(81, 25, false);

                licenseDocument.getName().setSurename(firstSurname);
                cedulaDocument.getName().setSurename(firstSurname);
                licenseDocument.getName().setFirstName(firstName);
                cedulaDocument.getName().setFirstName(firstName);
                licenseDocument.getName().setSecondSurename(secondSurname);
                cedulaDocument.getName().setSecondSurename(secondSurname);
                licenseDocument.getName().setNameType(904);
                cedulaDocument.getName().setNameType(904);
                cedulaDocument.setDocumentType((DocumentType) GlobalApplication.documentTypesByCode.get("1001"));

                licenseDocument.setCategoriasAutorizadas(spacedDigits());
                break;
            }
            case 2: {
                String firstSurname = readField(15 + indexValue, 23, false);
                String secondSurname = readField(38 + indexValue, 23, false);
                String firstName = readField(61 + indexValue, 23, false);
                String secondName = readField(84 + indexValue, 23, false);

                licenseDocument.getName().setSurename(firstSurname);
                cedulaDocument.getName().setSurename(firstSurname);
                licenseDocument.getName().setSecondSurename(secondSurname);
                cedulaDocument.getName().setSecondSurename(secondSurname);
                licenseDocument.getName().setFirstName(firstName);
                cedulaDocument.getName().setFirstName(firstName);
                licenseDocument.getName().setSecondName(secondName);
                cedulaDocument.getName().setSecondName(secondName);
                licenseDocument.getName().setNameType(901);
                cedulaDocument.getName().setNameType(901);
                cedulaDocument.setDocumentType((DocumentType) GlobalApplication.documentTypesByCode.get("1001"));

                licenseDocument.setDireccionConductor(readField(107 + indexValue, 40, false));
                licenseDocument.setTelefonoConductor(readField(147 + indexValue, 10, false));
                licenseDocument.setCodigoPostal(readField(157 + indexValue, 6, false));
                licenseDocument.setCategoriasAutorizadas(readField(503 + indexValue, 4, false));
                licenseDocument.setFechaExpedicion(readField(510 + indexValue, 8, true));
                licenseDocument.setFechaVencimiento(readField(518 + indexValue, 8, true));
                break;
            }
            case 3: {
                String firstSurname = readField(94, 22, false);
                String secondSurname = readField(116, 60, false);
                String firstName = readField(176, 20, false);
                String secondName = readField(196, 20, false);

                licenseDocument.getName().setSurename(firstSurname);
                cedulaDocument.getName().setSurename(firstSurname);
                licenseDocument.getName().setFirstName(firstName);
                cedulaDocument.getName().setFirstName(firstName);
                licenseDocument.getName().setSecondName(secondName);
                cedulaDocument.getName().setSecondName(secondName);
                licenseDocument.getName().setSecondSurename(secondSurname);
                cedulaDocument.getName().setSecondSurename(secondSurname);
                licenseDocument.getName().setNameType(901);
                cedulaDocument.getName().setNameType(901);
                cedulaDocument.setDocumentType((DocumentType) GlobalApplication.documentTypesByCode.get("1001"));

                licenseDocument.setCategoriasAutorizadas(spacedDigits());
                break;
            }
            case 4: {
                String firstSurname = readField(30, 10, false);
                String secondSurname = readField(40, 21, false);
                String firstName = readField(61, 10, false);
                String secondName = readField(71, 7, false);

                licenseDocument.getName().setSurename(firstSurname);
                cedulaDocument.getName().setSurename(firstSurname);
                licenseDocument.getName().setFirstName(firstName);
                cedulaDocument.getName().setFirstName(firstName);
                licenseDocument.getName().setSecondName(secondName);
                cedulaDocument.getName().setSecondName(secondName);
                licenseDocument.getName().setSecondSurename(secondSurname);
                cedulaDocument.getName().setSecondSurename(secondSurname);
                licenseDocument.getName().setNameType(901);
                cedulaDocument.getName().setNameType(901);
                cedulaDocument.setDocumentType((DocumentType) GlobalApplication.documentTypesByCode.get("1001"));

                licenseDocument.setCategoriasAutorizadas(spacedDigits());
                break;
            }
        }

        licenseDocument.setCedulaColombiaDocument(cedulaDocument);
        licenseDocument.setDocumentType((DocumentType) GlobalApplication.documentTypesByCode.get("1003"));
        licenseDocument.setBarcodeType(2);
    }
}
