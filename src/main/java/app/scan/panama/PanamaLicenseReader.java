/*
 * Turns a scanned barcode's bytes into a Panamanian driver's license document, and fills a linked
 * cedula document from the same pipe-separated fields. parse decodes the bytes into rawData,
 * creates new license and cedula objects, and then calls parseField. parseField reads all three
 * and copies fields by their position. If parsing succeeds, parse logs an analytics event and
 * returns the license. If a VerifiqueseException is thrown, parse stores its detail as a
 * recognizer message and returns null. parseField therefore has to run after parse has set
 * rawData, license and cedula.
 */
package app.scan.panama;

import java.util.regex.Pattern;

import app.barcode.BarcodeResult;
import app.scan.DocumentParser;

import se.galvitro.app.android.data.documents.Document;
import se.galvitro.app.android.data.documents.DocumentType;
import se.galvitro.app.android.data.documents.pa.CedulaPanamaDocument;
import se.galvitro.app.android.data.documents.pa.LicenciaConduccionPanamaDocument;
import se.galvitro.app.android.exception.VerifiqueseException;
import se.galvitro.app.android.services.util.GlobalApplication;
import se.galvitro.app.cedula.R;

import app.google.sheets.ResourceText;
import app.services.AnalyticsTracker;
import app.util.UserPreferences;

public final class PanamaLicenseReader implements DocumentParser {

    /**
     * Written to the license as its barcode type once every field has been read.
     */
    private static final int BARCODE_TYPE = 1;

    /**
     * The results of the last parse call: fields is set by parseField and the other three by
     * parse, and each call overwrites them.
     */
    public String[] fields;
    public String rawData;
    public LicenciaConduccionPanamaDocument license;
    public CedulaPanamaDocument cedula;

    public PanamaLicenseReader() {}

    @Override
    public final Document parse(final BarcodeResult barcode) {
        this.rawData = ResourceText.fromBytes(barcode.getData());

        // Creating new objects on each call keeps values from an earlier scan out of this result.
        license = new LicenciaConduccionPanamaDocument();
        cedula = new CedulaPanamaDocument();

        try {
            parseField();
            ((GlobalApplication) GlobalApplication.appContext).getAnalyticsTracker();
            AnalyticsTracker.logCategorizedEvent("lectura_exitosa_documento", null,
                    "Se escanea licencia conducción panameña", null);
            return license;
        } catch (VerifiqueseException e) {
            // The caller gets null and no document, and the error text is kept for display through
            // UserPreferences.
            UserPreferences.appendRecognizerMessage(e.getDetail());
            return null;
        }
    }

    public final void parseField() throws VerifiqueseException {
        // Pattern.quote is needed because an unquoted "|" is an empty regex alternation that
        // matches everywhere: "A|B" would split into single characters.
        try {
            // fields of the barcode are separated by '|'
            fields = rawData.split(Pattern.quote("|"), -1);
            String documentId = fields[0];
            license.setDocumentId(documentId);
            cedula.setDocumentId(documentId);
        } catch (final Exception e) {
            license.setDocumentId("");
            cedula.setDocumentId("");
            throw new VerifiqueseException(
                    ResourceText.getString(R.string.mensaje_error_cedula_pa_2)
            );
        }

        try {
            // A barcode without any '|' splits into one field, so this index throws and also gives
            // error text _2.
            String numeroControl = fields[1];
            license.setNumeroControl(numeroControl);
        } catch (final Exception e) {
            license.setNumeroControl("");
            throw new VerifiqueseException(
                    ResourceText.getString(R.string.mensaje_error_cedula_pa_2)
            );
        }

        try {
            // Field 3 holds the given names joined by '_', and field 2 holds the surnames. For
            // example, "JUAN_CARLOS" gives "JUAN" and "CARLOS", while "JUAN" leaves the second
            // name "". The fallbacks also cover a value made only of underscores, which splits
            // into an empty array.
            String[] nameParts = fields[3].split(Pattern.quote("_"));
            String firstName;
            try {
                firstName = nameParts[0];
            } catch (final Exception e1) {
                firstName = "";
            }
            String givenName;
            try {
                givenName = nameParts[1];
            } catch (final Exception e1) {
                givenName = "";
            }
            license.getName().setFirstName(firstName);
            license.getName().setSecondName(givenName);
            cedula.getName().setFirstName(firstName);
            cedula.getName().setSecondName(givenName);

            String[] surnameParts = fields[2].split(Pattern.quote("_"));
            String surname;
            try {
                surname = surnameParts[0];
            } catch (final Exception e1) {
                surname = "";
            }
            String secondSurname = "";
            try {
                secondSurname = surnameParts[1];
            } catch (Exception ignored) {}
            license.getName().setSurename(surname);
            license.getName().setSecondSurename(secondSurname);
            cedula.getName().setSurename(surname);
            cedula.getName().setSecondSurename(secondSurname);

            // Underscores in these text fields stand for spaces, so "CALLE_50" is stored as "CALLE
            // 50".
            String ultimoTramite = fields[4].replace("_", " ");
            license.setUltimoTramite(ultimoTramite);

            String direccionConductor = fields[5].replace("_", " ");
            license.setDireccionConductor(direccionConductor);

            String tipoDocumentoConductor = fields[6];
            license.setTipoDocumentoConductor(tipoDocumentoConductor);

            String nacionalidad = fields[7];
            license.setNacionalidad(nacionalidad);

            String fechaNacimiento = fields[8];
            license.setFechaNacimiento(fechaNacimiento);
            cedula.setBirthDay(fechaNacimiento);

            // Trailing empty fields are kept by the split, so only a barcode with fewer than 13
            // entries fails here.
            license.setFechaVencimiento(fields[9]);
            license.setFechaExpedicion(fields[10]);
            cedula.setDateEmission(fields[10]);
            license.setTipoClase(fields[11]);
            String contactoEmergencia = fields[12].replace("_", " ");
            license.setContactoEmergencia(contactoEmergencia);
            cedula.getName().setNameType(901);
            cedula.setDocumentType((DocumentType) GlobalApplication.documentTypesByCode.get("10001"));
            license.setBarcodeType(BARCODE_TYPE);
        } catch (final Exception e) {
            throw new VerifiqueseException(
                    ResourceText.getString(R.string.mensaje_error_cedula_pa_3)
            );
        }

        // The cedula is attached and the license type is set only after every field has parsed.
        license.setCedulaPanamaDocument(cedula);
        DocumentType tipoDocumento = (DocumentType) GlobalApplication.documentTypesByCode.get("10002");
        license.setDocumentType(tipoDocumento);
    }
}
