/*
 * Stores driving license values for Gson serialization, with an embedded identity card document
 * whose document id identifies the holder. Dates are kept as set and formatted day first when
 * read. getDetails uses only literal labels, so it needs no application context. tipoLicencia and
 * barcodeType are stored but not shown.
 */
package se.galvitro.app.android.data.documents.co;

import com.google.gson.annotations.Expose;

import se.galvitro.app.android.data.documents.Document;

public class LicenciaConduccionColombiaDocument extends Document {

    /**
     * Tipo de licencia 1
     */
    public static final int LICENCIA_TIPO_01 = 1;

    /**
     * Tipo de licencia 2
     */
    public static final int LICENCIA_TIPO_02 = 2;

    // add as required more fields for serialization

    @Expose
    private String categoriasAutorizadas;
    @Expose
    private CedulaColombiaDocument cedulaColombiaDocument;
    @Expose
    private String direccionConductor;
    @Expose
    private String telefonoConductor;
    @Expose
    private String codigoPostal;
    @Expose
    private String fechaExpedicion;
    @Expose
    private String fechaVencimiento;
    /**
     * setTipoLicencia stores any int, so nothing limits this to LICENCIA_TIPO_01 or
     * LICENCIA_TIPO_02; it stays 0 until set.
     */
    @Expose
    private int tipoLicencia;
    @Expose
    private int barcodeType;


    public LicenciaConduccionColombiaDocument() {
        super();
    }


    /**
     * Lines follow the order categories, holder id, address, phone, postal code, expedition date,
     * due date. An empty result means every shown field was unset.
     */
    @Override
    public final String getDetails() {

        StringBuilder details = new StringBuilder();

        if (this.categoriasAutorizadas != null
                && !"".equals(this.categoriasAutorizadas)) {
            details.append("Categorías autorizadas: ")
                    .append(this.categoriasAutorizadas).append("\n");
        }

        // documento de identidad
        if ((this.cedulaColombiaDocument != null)
                && (this.cedulaColombiaDocument.getDocumentId() != null)) {
            // Both the embedded document and its id must be non-null. Unlike the string fields, an
            // empty id still produces a line.
            details.append("Número de documento de identidad: ")
                    .append(this.cedulaColombiaDocument.getDocumentId())
                    .append("\n");
        }

        if (this.direccionConductor != null
                && !"".equals(this.direccionConductor)) {
            details.append("Dirección conductor: ")
                    .append(this.direccionConductor).append("\n");
        }
        if (this.telefonoConductor != null
                && !"".equals(this.telefonoConductor)) {
            details.append("Teléfono conductor: ")
                    .append(this.telefonoConductor).append("\n");
        }
        if (this.codigoPostal != null && !"".equals(this.codigoPostal)) {
            details.append("Código postal: ").append(this.codigoPostal)
                    .append("\n");
        }

        // A null date formats to null and an empty one to "", so both skip the line. The getter is
        // evaluated up to three times.
        if (this.getFormattedFechaExpedicion() != null
                && !"".equals(this.getFormattedFechaExpedicion())) {
            details.append("Fecha expedición: ")
                    .append(this.getFormattedFechaExpedicion()).append("\n");
        }

        if (this.getFormattedFechaVencimiento() != null
                && !"".equals(this.getFormattedFechaVencimiento())) {
            // A "00000000" due date arrives here as "Indefinida", not as "00-00-0000".
            details.append("Fecha vencimiento: ")
                    .append(this.getFormattedFechaVencimiento()).append("\n");
        }
        return details.toString();

    }

    /**
     * @return the expedition date as "dd-mm-yyyy", or unchanged if it is too short
     */
    public final String getFormattedFechaExpedicion() {
        try {
            // Example: "15032020" gives "15-03-2020", with day and month first and a four-digit
            // year; characters after the eighth are dropped. Null input, or input shorter than
            // eight characters, falls back to the raw value, null for null.
            return fechaExpedicion.substring(0, 2) + "-"
                    + fechaExpedicion.substring(2, 4) + "-"
                    + fechaExpedicion.substring(4, 8);
        } catch (Exception e) {
            return fechaExpedicion;
        }
    }

    /**
     * @return "Indefinida" for "00000000", else the due date as "dd-mm-yyyy",
     * or unchanged if it is too short
     */
    public final String getFormattedFechaVencimiento() {

        // The all-zero check must come before the split, which would otherwise return
        // "00-00-0000". Calling equals on the literal also lets a null date reach the try, where
        // it is returned as null.
        if ("00000000".equals(fechaVencimiento)) {
            return "Indefinida";
        } else {
            try {
                return fechaVencimiento.substring(0, 2) + "-"
                        + fechaVencimiento.substring(2, 4) + "-"
                        + fechaVencimiento.substring(4, 8);
            } catch (Exception e) {
                return fechaVencimiento;
            }
        }
    }

    /**
     * @return the cedulaColombiaDocument
     */
    public final CedulaColombiaDocument getCedulaColombiaDocument() {
        return cedulaColombiaDocument;
    }

    /**
     * @return the tipoLicencia
     */
    public final int getTipoLicencia() {
        return this.tipoLicencia;
    }

    public final void setBarcodeType(int barcodeType) {
        // The type is stored as passed
        this.barcodeType = barcodeType;
    }

    /**
     * @param categoriasAutorizadas the categoriasAutorizadas to set
     */
    public final void setCategoriasAutorizadas(String categoriasAutorizadas) {
        this.categoriasAutorizadas = categoriasAutorizadas;
    }

    /**
     * @param cedulaColombiaDocument the cedulaColombiaDocument to set
     */
    public final void setCedulaColombiaDocument(
            CedulaColombiaDocument cedulaColombiaDocument) {
        // Keeps the passed reference, so later changes to that document show up in getDetails.
        this.cedulaColombiaDocument = cedulaColombiaDocument;
    }

    public final void setCodigoPostal(String codigoPostal) {
        this.codigoPostal = codigoPostal;
    }

    public final void setDireccionConductor(String direccionConductor) {
        this.direccionConductor = direccionConductor;
    }

    public final void setFechaExpedicion(String fechaExpedicion) {
        this.fechaExpedicion = fechaExpedicion;
    }

    /**
     * @param string the fechaVencimiento to set
     */
    public final void setFechaVencimiento(String string) {
        this.fechaVencimiento = string;
    }

    public final void setTelefonoConductor(String telefonoConductor) {
        this.telefonoConductor = telefonoConductor;
    }


    /**
     * @param tipoLicencia the tipoLicencia to set
     */
    public final void setTipoLicencia(int tipoLicencia) {
        this.tipoLicencia = tipoLicencia;
    }

}
