/*
 * Models a Panamanian driving licence and renders it as Spanish labelled text. The setters fill
 * the fields, including a nested CedulaPanamaDocument; only that card's document id is printed, as
 * the identity number. getDetails prints each present field in a fixed order. Birth and expiry
 * dates stored as eight zeros print as the word Indefinida.
 */
package se.galvitro.app.android.data.documents.pa;

import com.google.gson.annotations.Expose;

import se.galvitro.app.android.data.documents.Document;

/**
 * Clase modelo para los documentos del tipo Licencia de conducción.
 *
 */
public class LicenciaConduccionPanamaDocument extends Document {

    public static final String LICENCIA_TIPO_01 = "A";

    @Expose
    private String numeroControl;
    @Expose
    private String tipoClase;
    @Expose
    private String ultimoTramite;
    /**
     * Nested identity card: only its getDocumentId value reaches the details text.
     */
    @Expose
    private CedulaPanamaDocument cedulaPanamaDocument;
    @Expose
    private String direccionConductor;
    @Expose
    private String categoria;
    @Expose
    private String tipoDocumentoConductor;
    @Expose
    private String nacionalidad;
    @Expose
    private String fechaVencimiento;
    @Expose
    private String fechaExpedicion;
    @Expose
    private String fechaNacimiento;
    @Expose
    private String contactoEmergencia;
    @Expose
    private int barcodeType;

    /**
     * Fields print in this order: control number, type/class, identity number, last procedure,
     * address, identity document type, nationality, birth date, expedition date, expiry date,
     * emergency contact. categoria, barcodeType and the nested card's own details never appear.
     */
    @Override
    public String getDetails() {
        final StringBuilder datos = new StringBuilder();

        if (this.numeroControl != null && !"".equals(this.numeroControl)) {
            datos.append("Número de control: ")
                    .append(this.numeroControl)
                    .append("\n");
        }

        if (this.tipoClase != null && !"".equals(this.tipoClase)) {
            datos.append("Tipo/Clase: ")
                    .append(this.tipoClase)
                    .append("\n");
        }

        // Only a null id is skipped here. Unlike the other fields, there is no empty-string test.
        if (this.cedulaPanamaDocument != null && this.cedulaPanamaDocument.getDocumentId() != null) {
            datos.append("Número de documento de identidad: ")
                    .append(this.cedulaPanamaDocument.getDocumentId())
                    .append("\n");
        }

        if (this.ultimoTramite != null && !"".equals(this.ultimoTramite)) {
            datos.append("Ultimo tramite: ")
                    .append(this.ultimoTramite)
                    .append("\n");
        }

        if (this.direccionConductor != null && !"".equals(this.direccionConductor)) {
            datos.append("Dirección conductor: ")
                    .append(this.direccionConductor)
                    .append("\n");
        }

        if (this.tipoDocumentoConductor != null && !"".equals(this.tipoDocumentoConductor)) {
            datos.append("Tipo de Documento de identidad: ")
                    .append(this.tipoDocumentoConductor)
                    .append("\n");
        }

        if (this.nacionalidad != null && !"".equals(this.nacionalidad)) {
            datos.append("Nacionalidad: ")
                    .append(this.nacionalidad)
                    .append("\n");
        }

        // "00000000" indica una fecha indefinida
        if (("00000000".equals(this.fechaNacimiento) ? "Indefinida" : this.fechaNacimiento) != null
                && !"".equals(("00000000".equals(this.fechaNacimiento) ? "Indefinida" : this.fechaNacimiento))) {
            // The substitution runs before the null and empty tests. "00000000" becomes
            // "Indefinida" and prints as "Fecha nacimiento: Indefinida", while "19900115" prints
            // unchanged. Null or "" is still skipped, because the ternary passes those values
            // through as they are.
            datos.append("Fecha nacimiento: ")
                    .append(("00000000".equals(this.fechaNacimiento) ? "Indefinida" : this.fechaNacimiento))
                    .append("\n");
        }

        if (this.fechaExpedicion != null && !"".equals(this.fechaExpedicion)) {
            datos.append("Fecha expedición: ")
                    .append(this.fechaExpedicion)
                    .append("\n");
        }

        // Same substitution for the expiry date: a licence stored with "00000000" shows "Fecha
        // vencimiento: Indefinida". The expedition date above gets no such handling and prints its
        // zeros as they are.
        if (("00000000".equals(this.fechaVencimiento) ? "Indefinida" : this.fechaVencimiento) != null
                && !"".equals(("00000000".equals(this.fechaVencimiento) ? "Indefinida" : this.fechaVencimiento))) {
            datos.append("Fecha vencimiento: ")
                    .append(("00000000".equals(this.fechaVencimiento) ? "Indefinida" : this.fechaVencimiento))
                    .append("\n");
        }

        if (this.contactoEmergencia != null && !"".equals(this.contactoEmergencia)) {
            datos.append("Contacto de Emergencia: ")
                    .append(this.contactoEmergencia)
                    .append("\n");
        }

        return datos.toString();
    }

    public void setBarcodeType(int barcodeType) {
        this.barcodeType = 1;
    }

    /**
     * Stores the reference to the given card, so later changes to that card's id show up in this
     * licence's details.
     */
    public void setCedulaPanamaDocument(CedulaPanamaDocument cedulaPanamaDocument) {
        this.cedulaPanamaDocument = cedulaPanamaDocument;
    }

    public void setContactoEmergencia(String contactoEmergencia) {
        this.contactoEmergencia = contactoEmergencia;
    }

    public void setDireccionConductor(String direccionConductor) {
        this.direccionConductor = direccionConductor;
    }

    public void setFechaExpedicion(String fechaExpedicion) {
        this.fechaExpedicion = fechaExpedicion;
    }

    public void setFechaNacimiento(String fechaNacimiento) {
        this.fechaNacimiento = fechaNacimiento;
    }

    public void setFechaVencimiento(String fechaVencimiento) {
        this.fechaVencimiento = fechaVencimiento;
    }

    public void setNacionalidad(String nacionalidad) {
        this.nacionalidad = nacionalidad;
    }

    public void setNumeroControl(String numeroControl) {
        this.numeroControl = numeroControl;
    }

    public void setTipoClase(String tipoClase) {
        this.tipoClase = tipoClase;
    }

    public void setTipoDocumentoConductor(String tipoDocumentoConductor) {
        this.tipoDocumentoConductor = tipoDocumentoConductor;
    }

    public void setUltimoTramite(String ultimoTramite) {
        this.ultimoTramite = ultimoTramite;
    }
}
