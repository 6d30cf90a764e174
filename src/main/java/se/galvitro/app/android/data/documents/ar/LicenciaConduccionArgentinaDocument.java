/*
 * Holds the fields of a second document kind and renders them as Spanish label lines. It can carry
 * an embedded CedulaArgentinaDocument. When present, that document's details are printed first
 * under a header, followed by this document's own fields. The public int constants give the codes
 * for barcode formats and licence variants. CedulaArgentinaDocument reads BARCODE_TYPE_CH_PDF417
 * from this class.
 */
package se.galvitro.app.android.data.documents.ar;

import com.google.gson.annotations.Expose;

import se.galvitro.app.android.data.documents.Document;

public class LicenciaConduccionArgentinaDocument extends Document {

    /**
     * Barcode format codes as stored in barcodeType: PDF417 is 2 and QR is 1.
     */
    public static final int BARCODE_TYPE_CH_PDF417 = 2;
    public static final int BARCODE_TYPE_CH_QR = 1;
    public static final int LICENCIA_TIPO_02 = 1;
    public static final int LICENCIA_TIPO_01 = 1;
    @Expose
    private String address;
    @Expose
    private String nationality;
    @Expose
    private String category;
    @Expose
    private String expeditionDate;
    @Expose
    private String dueDate;
    @Expose
    private String bloodType;
    @Expose
    private int barcodeType;
    @Expose
    private String numberInternalControl;
    @Expose
    private String procedureLicense;
    @Expose
    private String transitBoss;
    /**
     * tipoLicencia has a getter and setter but is never part of the getDetails text.
     */
    @Expose
    private int tipoLicencia;
    /**
     * Set only through setCedulaArgentinaDocument. While it stays null, the nested block is left
     * out of getDetails.
     */
    @Expose
    private CedulaArgentinaDocument cedulaArgentinaDocument;

    public final CedulaArgentinaDocument getCedulaArgentinaDocument() {
        return cedulaArgentinaDocument;
    }

    public final void setAddress(String address) {
        this.address = address;
    }

    public final void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public final void setCategory(String category) {
        this.category = category;
    }

    public final void setExpeditionDate(String expeditionDate) {
        this.expeditionDate = expeditionDate;
    }

    public final void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public final void setBloodType(String bloodType) {
        this.bloodType = bloodType;
    }

    public final void setBarcodeType(int barcodeType) {
        this.barcodeType = barcodeType;
    }

    public final void setNumberInternalControl(String numberInternalControl) {
        this.numberInternalControl = numberInternalControl;
    }

    public final void setProcedureLicense(String procedureLicense) {
        this.procedureLicense = procedureLicense;
    }

    public final void setTransitBoss(String transitBoss) {
        this.transitBoss = transitBoss;
    }

    public final int getTipoLicencia() {
        return tipoLicencia;
    }

    public final void setTipoLicencia(int tipoLicencia) {
        this.tipoLicencia = tipoLicencia;
    }

    public final void setCedulaArgentinaDocument(CedulaArgentinaDocument cedulaArgentinaDocument) {
        this.cedulaArgentinaDocument = cedulaArgentinaDocument;
    }

    /**
     * Builds the display text in a fixed order. The nested cédula block comes first, then
     * nationality, address, expedition date, due date, class, blood type, internal control number,
     * licence procedure and transit head. Null or empty fields are skipped. barcodeType,
     * tipoLicencia and the base-class fields are not printed. For example, with only category "B1"
     * and bloodType "O+" set, the result is "Clase: B1\nTipo de Sangre: O+\n".
     */
    @Override
    public final String getDetails() {
        final StringBuilder stringBuilder = new StringBuilder();
        // The header is printed whenever the nested document exists, even if none of its fields
        // are set; the result then starts with "Información DNI: \n" alone. Each nested line ends
        // in \n, so this document's lines start on fresh lines.
        if (cedulaArgentinaDocument != null) {
            stringBuilder.append("Información DNI: \n");
            stringBuilder.append(cedulaArgentinaDocument.getDetails());
        }
        // Same rule as in the cédula: null and empty values are skipped, while whitespace-only
        // values still print.
        if (nationality != null && !"".equals(nationality)) {
            stringBuilder.append("Nacionalidad: ");
            stringBuilder.append(nationality);
            stringBuilder.append("\n");
        }
        if (address != null && !"".equals(address)) {
            stringBuilder.append("Dirección: ");
            stringBuilder.append(address);
            stringBuilder.append("\n");
        }
        if (expeditionDate != null && !"".equals(expeditionDate)) {
            stringBuilder.append("Fecha de expedición: ");
            stringBuilder.append(expeditionDate);
            stringBuilder.append("\n");
        }
        if (dueDate != null && !"".equals(dueDate)) {
            stringBuilder.append("Fecha de vencimiento: ");
            stringBuilder.append(dueDate);
            stringBuilder.append("\n");
        }
        if (category != null && !"".equals(category)) {
            stringBuilder.append("Clase: ");
            stringBuilder.append(category);
            stringBuilder.append("\n");
        }
        if (bloodType != null && !"".equals(bloodType)) {
            stringBuilder.append("Tipo de Sangre: ");
            stringBuilder.append(bloodType);
            stringBuilder.append("\n");
        }
        if (numberInternalControl != null && !"".equals(numberInternalControl)) {
            stringBuilder.append("Número de control interno: ");
            stringBuilder.append(numberInternalControl);
            stringBuilder.append("\n");
        }
        // procedureLicense, not the int tipoLicencia, is what appears under the "Tipo licencia"
        // label.
        if (procedureLicense != null && !"".equals(procedureLicense)) {
            stringBuilder.append("Tipo licencia: ");
            stringBuilder.append(procedureLicense);
            stringBuilder.append("\n");
        }
        if (transitBoss != null && !"".equals(transitBoss)) {
            stringBuilder.append("Jefe de tránsito: ");
            stringBuilder.append(transitBoss);
            stringBuilder.append("\n");
        }
        // Returns the empty string when no nested document is set and every field is null or
        // empty.
        return stringBuilder.toString();
    }
}
