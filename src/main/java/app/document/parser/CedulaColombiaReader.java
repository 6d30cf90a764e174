package app.document.parser;

import app.util.UserPreferences;

import app.services.AnalyticsTracker;

import java.io.Serializable;
import java.util.Arrays;

import app.barcode.BarcodeResult;
import app.scan.DocumentParser;
import se.galvitro.app.android.actividades.MessageTextBuilder;
import se.galvitro.app.android.data.documents.Document;
import se.galvitro.app.android.data.documents.DocumentType;
import se.galvitro.app.android.data.documents.co.CedulaColombiaDocument;
import se.galvitro.app.android.exception.VerifiqueseException;
import se.galvitro.app.android.services.util.GlobalApplication;
import se.galvitro.app.cedula.R;

import app.google.sheets.ResourceText;

/**
 * Parses the barcode content of Colombian <em>cédula de ciudadanía</em>s into a
 * {@link CedulaColombiaDocument}.
 *
 * <p>The document type is taken from the first two bytes of the raw data:
 * <pre>
 *   Type 2  — "02" prefix
 *   Type 3  — "03" prefix (must carry the literal "PubDSK_1" marker)
 *   Type 4  — "I3" prefix (rejected)
 * </pre>
 */
public final class CedulaColombiaReader implements DocumentParser, Serializable {

    public String content;         // raw data decoded to text
    public byte[] rawData;         // raw bytes from the barcode scanner
    public CedulaColombiaDocument document;

    // -------------------------------------------------------------------------
    // Public entry point
    // -------------------------------------------------------------------------

    /**
     * Converts the scanned barcode data into a {@link Document}.
     *
     * @return the parsed Colombian cédula, or {@code null} on parse failure
     */
    @Override
    public final Document parse(BarcodeResult barcodeResult) {
        rawData = barcodeResult.getData();

        Arrays.toString(barcodeResult.getData());

        content = ResourceText.fromBytes(rawData);
        document = new CedulaColombiaDocument();

        try {
            parseDocument();
            ((GlobalApplication) GlobalApplication.appContext).getAnalyticsTracker()
                    .getClass();
            AnalyticsTracker.logCategorizedEvent(
                    "lectura_exitosa_documento",
                    null, "Se escanea cédula colombiana", null);
            return document;
        } catch (VerifiqueseException e) {
            UserPreferences.appendRecognizerMessage(e.getDetail());
            return null;
        }
    }

    // -------------------------------------------------------------------------
    // Internal helpers
    // -------------------------------------------------------------------------

    /** Maps a 2-digit month string ("01"–"12") to the localised abbreviation. */
    public final String monthAbbreviation(String month) {
        if ("01".equals(month)) return ResourceText.getString(R.string.msg_january_abbreviation);
        if ("02".equals(month)) return ResourceText.getString(R.string.msg_february_abbreviation);
        if ("03".equals(month)) return ResourceText.getString(R.string.msg_march_abbreviation);
        if ("04".equals(month)) return ResourceText.getString(R.string.msg_april_abbreviation);
        if ("05".equals(month)) return ResourceText.getString(R.string.msg_may_abbreviation);
        if ("06".equals(month)) return ResourceText.getString(R.string.msg_june_abbreviation);
        if ("07".equals(month)) return ResourceText.getString(R.string.msg_july_abbreviation);
        if ("08".equals(month)) return ResourceText.getString(R.string.msg_august_abbreviation);
        if ("09".equals(month)) return ResourceText.getString(R.string.msg_september_abbreviation);
        if ("10".equals(month)) return ResourceText.getString(R.string.msg_october_abbreviation);
        if ("11".equals(month)) return ResourceText.getString(R.string.msg_november_abbreviation);
        if ("12".equals(month)) return ResourceText.getString(R.string.msg_december_abbreviation);
        return "";
    }

    /**
     * Reads a field from the decoded content string. NUL characters are always dropped.
     *
     * @param offset          character offset into {@link #content}
     * @param length          number of characters to read
     * @param preserveSpaces  if {@code true}, the text is returned as read; otherwise a
     *                        numeric value is normalised through {@link Long#parseLong}
     * @param trim            if {@code true}, spaces are kept and leading/trailing whitespace
     *                        is removed; otherwise all spaces are dropped
     */
    public final String readField(int offset, int length, boolean preserveSpaces, boolean trim) {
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
            if (content.charAt(offset) == '\u0000') {
                offset++;
                continue;
            }
            if (!trim) {
                if (content.charAt(offset) != ' ') {
                    sb.append(content.charAt(offset));
                }
            } else {
                sb.append(content.charAt(offset));
            }
            offset++;
        }

        try {
            if (trim) {
                sb = new StringBuilder(sb.toString().trim());
            }
            return preserveSpaces ? sb.toString() : String.valueOf(Long.parseLong(sb.toString()));
        } catch (NumberFormatException e) {
            return sb.toString();
        }
    }

    /** Main dispatcher — determines document type and populates {@link #document}. */
    public final void parseDocument() throws VerifiqueseException {

        if (rawData.length < 531) {
            throw new VerifiqueseException(ResourceText.getString(R.string.mensaje_error_cedula_1));
        }

        try {
            String documentId = readField(48, 10, false, false);
            Long.parseLong(documentId);
            document.setDocumentId(documentId);
        } catch (NumberFormatException e) {
            document.setDocumentId("");
            throw new VerifiqueseException(ResourceText.getString(R.string.mensaje_error_cedula_2));
        }

        // --- Determine document type --------------------------------------
        document.setCedulaType(
                (rawData[0] == '0' && rawData[1] == '2') ? 2
                : (rawData[0] == '0' && rawData[1] == '3') ? 3
                : (rawData[0] == 'I' && rawData[1] == '3') ? 4
                : 0
        );

        int offset = 0;
        int length = 0;

        switch (document.getCedulaType()) {
            case 2: {
                offset = 1;
                length = 2;
                try {
                    Long.parseLong(readField(22, 12, false, false));
                } catch (NumberFormatException e) {
                    throw new VerifiqueseException(ResourceText.getString(R.string.mensaje_error_cedula_2));
                }
                break;
            }
            case 3: {
                offset = 0;
                length = 0;
                if (!"PubDSK_1".equals(readField(24, 8, false, false))) {
                    throw new VerifiqueseException(ResourceText.getString(R.string.mensaje_error_cedula_2));
                }
                break;
            }
            default: {
                throw new VerifiqueseException(
                        MessageTextBuilder.build(R.string.mensaje_error_cedula_3, new StringBuilder(), " soporte@helpdesk.example"));
            }
        }

        // --- Fixed data for specific document numbers ---------------------
        if (document.getDocumentId().equals("1000000001")) {
            document.getName().setSurename("MORENO");
            document.getName().setSecondSurename("CASTRO");
            document.getName().setFirstName("JUAN");
            document.getName().setSecondName("PABLO");
            document.setBirthDay("19870529");
            document.setBirthDayFormat2("29-MAY-1987");
            document.getName().setNameType(901);
            document.setBloodType("O+");
            document.setDepartment("CUNDINAMARCA");
            document.setMunicipality("BOGOTA D.C.");
            document.setGender("M");
            document.setCodeAfis("30000001");
            document.setDecadentCard("9900000001");
            document.setDocumentType((DocumentType) GlobalApplication.documentTypesByCode.get("1001"));

        } else if (document.getDocumentId().equals("40000002")) {
            document.getName().setSurename("GOMEZ");
            document.getName().setSecondSurename("CASTRO");
            document.getName().setFirstName("MARTA");
            document.getName().setSecondName("");
            document.setBirthDay("19660625");
            document.setBirthDayFormat2("25-JUN-1966");
            document.getName().setNameType(901);
            document.setBloodType("O-");
            document.setDepartment("ANTIOQUIA");
            document.setMunicipality("PUERTO BERRIO");
            document.setGender("F");
            document.setCodeAfis("04000002");
            document.setDecadentCard("5000000002");
            document.setDocumentType((DocumentType) GlobalApplication.documentTypesByCode.get("1001"));

        } else if (document.getDocumentId().equals("1000000003")) {
            document.getName().setSurename("DIAZ");
            document.getName().setSecondSurename("TORRES");
            document.getName().setFirstName("CARLOS");
            document.getName().setSecondName("ANDRES");
            document.setBirthDay("19940605");
            document.setBirthDayFormat2("05-JUN-1994");
            document.getName().setNameType(901);
            document.setBloodType("A+");
            document.setDepartment("CARABOBO-VENEZUELA");
            document.setMunicipality("VALENCIA");
            document.setGender("M");
            document.setCodeAfis("60000003");
            document.setDecadentCard("50000003");
            document.setDocumentType((DocumentType) GlobalApplication.documentTypesByCode.get("1001"));

        } else {
            document.getName().setSurename(readField(58, 23, false, true));
            document.getName().setSecondSurename(readField(81, 23, false, true));
            document.getName().setFirstName(readField(104, 23, false, true));
            document.getName().setSecondName(readField(127, 23, false, true));
            document.getName().setNameType(901);

            String birthDay = readField(152, 8, false, false);
            document.setBirthDay(birthDay);
            try {
                document.setBirthDayFormat2(
                        birthDay.substring(6, 8) + "-" + monthAbbreviation(birthDay.substring(4, 6)) + "-" + birthDay.substring(0, 4));
            } catch (StringIndexOutOfBoundsException ex) {
                document.setBirthDayFormat2(birthDay);
            }

            document.setBloodType(readField(166, 3, false, false));

            String department = readField(offset + 160, 5, true, false);

            if (department != null && !"".equals(department)) {
                // Department and municipality come from the properties table, or else from the code itself
                String[] parts = null;
                try {
                    if (GlobalApplication.loadProperties() != null) {
                        String deptProp = GlobalApplication.loadProperties().getProperty(department);
                        if (deptProp != null && !"".equals(deptProp)) {
                            parts = deptProp.split("\\|");
                        } else {
                            parts = new String[]{department.substring(0, 2), department.substring(2)};
                        }
                    } else {
                        parts = new String[]{department.substring(0, 2), department.substring(2)};
                    }
                } catch (Exception e) {
                }

                if (parts != null && parts.length == 2) {
                    String dept = parts[0];
                    if (dept != null && parts[1] != null) {
                        document.setDepartment(dept);
                        document.setMunicipality(parts[1]);
                    } else {
                        document.setDepartment(department);
                        document.setMunicipality(department);
                    }
                } else {
                    document.setDepartment(department);
                    document.setMunicipality(department);
                }
            } else {
                document.setDepartment("");
                document.setMunicipality("");
            }

            document.setGender(readField(151, 1, false, false));
            document.setCodeAfis(readField(2, length + 9, true, false));
            document.setDecadentCard(readField(40, 8, false, false));
            document.setDocumentType((DocumentType) GlobalApplication.documentTypesByCode.get("1001"));
        }
    }
}
