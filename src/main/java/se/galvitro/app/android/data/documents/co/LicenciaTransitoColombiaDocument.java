/*
 * Stores vehicle transit license values for Gson serialization. The first owner is an embedded
 * identity card document, read only for its document id, while the second owner is kept as a plain
 * string number. getDetails uses literal labels only. barcodeType and tipoLicencia are stored but
 * not shown.
 */
package se.galvitro.app.android.data.documents.co;

import com.google.gson.annotations.Expose;

import se.galvitro.app.android.data.documents.Document;

/**
 * The Class LicenciaTransitoColombiaDocument.
 */
public class LicenciaTransitoColombiaDocument extends Document {

    // add as required more fields for serialization
    @Expose
    private int barcodeType;
    @Expose
    private String nroCedulaSegundoPropietario;
    @Expose
    private String direccionPropietario;
    @Expose
    private String placaVehiculo;
    @Expose
    private String vin;
    @Expose
    private String numeroChasis;
    @Expose
    private String nroDeclaracionImportacion;
    @Expose
    private CedulaColombiaDocument cedulaColombiaDocument;
    /**
     * setTipoLicencia stores any int; the value stays 0 until set.
     */
    @Expose
    private int tipoLicencia;


    public LicenciaTransitoColombiaDocument() {
        super();
    }


    /**
     * Each line is added only when its value is set; string values must also be non-empty. The
     * first owner's id comes from the embedded document, not from a string field. An empty result
     * means nothing shown was set.
     */
    @Override
    public final String getDetails() {

        StringBuilder details = new StringBuilder();

        //  1st owner cedula
        if ((this.cedulaColombiaDocument != null)
                && (this.cedulaColombiaDocument.getDocumentId() != null)) {
            // Both the embedded document and its id must be non-null. Unlike the string fields, an
            // empty id still produces a line.
            details.append("Número de documento primer propietario: ")
                    .append(this.cedulaColombiaDocument.getDocumentId())
                    .append("\n");
        }

        //  2nd owner cedula
        if (this.nroCedulaSegundoPropietario != null
                && !"".equals(this.nroCedulaSegundoPropietario)) {
            details.append("Número de documento segundo propietario: ")
                    .append(this.nroCedulaSegundoPropietario).append("\n");
        }

        //  address 1st owner
        if (this.direccionPropietario != null
                && !"".equals(this.direccionPropietario)) {
            details.append("Dirección primer propietario: ")
                    .append(this.direccionPropietario).append("\n");
        }

        // plate
        if (this.placaVehiculo != null && !"".equals(this.placaVehiculo)) {
            details.append("Placa vehículo: ").append(this.placaVehiculo)
                    .append("\n");
        }

        // vin
        if (this.vin != null && !"".equals(this.vin)) {
            details.append("Vin: ").append(this.vin).append("\n");
        }

        // chassis number
        if (this.numeroChasis != null && !"".equals(this.numeroChasis)) {
            details.append("Número de chasis: ").append(this.numeroChasis)
                    .append("\n");
        }

        // import declaration number
        if (this.nroDeclaracionImportacion != null
                && !"".equals(this.nroDeclaracionImportacion)) {
            details.append("Número declaración importación: ")
                    .append(this.nroDeclaracionImportacion).append("\n");
        }

        // 2nd owner cedula
        if (this.nroCedulaSegundoPropietario != null
                && !"".equals(this.nroCedulaSegundoPropietario)) {
            details.append("Número documento segundo propietario:")
                    .append(this.nroCedulaSegundoPropietario).append("\n");
        }

        return details.toString();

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
        // Returns 0 until setTipoLicencia is called.
        return this.tipoLicencia;
    }

    public final void setBarcodeType(int barcodeType) {
        // The type is always stored as 2, whatever is passed
        this.barcodeType = 2;
    }

    /**
     * @param cedulaColombiaDocument the cedulaColombiaDocument to set
     */
    public final void setCedulaColombiaDocument(
            CedulaColombiaDocument cedulaColombiaDocument) {
        // Keeps the reference, and getDetails reads its id on each call.
        this.cedulaColombiaDocument = cedulaColombiaDocument;
    }

    public final void setDireccionPropietario(String direccionPropietario) {
        this.direccionPropietario = direccionPropietario;
    }

    public final void setNroCedulaSegundoPropietario(
            String nroCedulaSegundoPropietario) {
        this.nroCedulaSegundoPropietario = nroCedulaSegundoPropietario;
    }

    public final void setNroDeclaracionImportacion(
            String nroDeclaracionImportacion) {
        this.nroDeclaracionImportacion = nroDeclaracionImportacion;
    }

    public final void setNumeroChasis(String numeroChasis) {
        this.numeroChasis = numeroChasis;
    }

    public final void setPlacaVehiculo(String placaVehiculo) {
        this.placaVehiculo = placaVehiculo;
    }

    /**
     * @param tipoLicencia the tipoLicencia to set
     */
    public final void setTipoLicencia(int tipoLicencia) {
        this.tipoLicencia = tipoLicencia;
    }

    public final void setVin(String vin) {
        this.vin = vin;
    }

}
