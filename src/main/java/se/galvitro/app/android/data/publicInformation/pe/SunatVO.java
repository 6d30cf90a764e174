/*
 * Gson model for a record keyed by ruc: annotated fields map to snake_case JSON keys, three list
 * fields hold nested arrays, and fechaConsulta, fuenteFallo and personaVO carry no annotations.
 * Each clear method overwrites one string field with "" and leaves the lists untouched.
 */
package se.galvitro.app.android.data.publicInformation.pe;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import se.galvitro.vo.PersonaVO;

public class SunatVO {

    @Expose
    @SerializedName("ruc")
    private String ruc;
    @Expose
    @SerializedName("razon_social")
    private String razonSocial;
    @Expose
    @SerializedName("nombre_comercial")
    private String nombreComercial;
    @Expose
    @SerializedName("domicilio_fiscal")
    private String domicilioFiscal;
    @Expose
    @SerializedName("contribuyente_condicion")
    private String contribuyenteCondicion;
    @Expose
    @SerializedName("contribuyente_tipo")
    private String contribuyenteTipo;
    @Expose
    @SerializedName("contribuyente_estado")
    private String contribuyenteEstado;
    @Expose
    @SerializedName("fecha_inscripcion")
    private String fechaInscripcion;
    @Expose
    @SerializedName("fecha_inscripcion_ple")
    private String fechaInscripcionPle;
    @Expose
    @SerializedName("fecha_actividad")
    private String fechaActividad;
    @Expose
    @SerializedName("fecha_baja")
    private String fechaBaja;
    @Expose
    @SerializedName("sistema_emision")
    private String sistemaEmision;
    @Expose
    @SerializedName("sistema_contabilidad")
    private String sistemaContabilidad;
    @Expose
    @SerializedName("actividad_exterior")
    private String actividadExterior;
    @Expose
    @SerializedName("ciiu")
    private String ciiu;
    @Expose
    @SerializedName("emision_electronica")
    private String emisionElectronica;
    /**
     * Elements are typed Object, so Gson fills them with its generic forms, maps for JSON objects
     * and Double for numbers, and callers must cast.
     */
    @Expose
    @SerializedName("representante_legal")
    private List<Object> representanteLegal = null;
    @Expose
    @SerializedName("empleados")
    private List<Object> empleados = null;
    /**
     * Typed with the nested Locale class below, not java.util.Locale or the app's data.vo.Locale;
     * a payload without this key leaves the list null, as with the other lists.
     */
    @Expose
    @SerializedName("locales")
    private List<Locale> locales = null;
    private String fechaConsulta;
    private String fuenteFallo;
    private PersonaVO personaVO;

    /**
     * Clearing writes "" rather than null, so a later getter or Gson serialisation sees an empty
     * value instead of an absent key.
     */
    public final void clearActividadExterior() {
        this.actividadExterior = "";
    }

    public final void clearCiiu() {
        this.ciiu = "";
    }

    public final void clearContribuyenteCondicion() {
        this.contribuyenteCondicion = "";
    }

    public final void clearContribuyenteEstado() {
        this.contribuyenteEstado = "";
    }

    public final void clearContribuyenteTipo() {
        this.contribuyenteTipo = "";
    }

    public final void clearDomicilioFiscal() {
        this.domicilioFiscal = "";
    }

    public final void clearEmisionElectronica() {
        this.emisionElectronica = "";
    }

    public final void clearFechaActividad() {
        this.fechaActividad = "";
    }

    public final void clearFechaBaja() {
        this.fechaBaja = "";
    }

    public final void clearFechaInscripcion() {
        this.fechaInscripcion = "";
    }

    public final void clearFechaInscripcionPle() {
        this.fechaInscripcionPle = "";
    }

    public final void clearNombreComercial() {
        this.nombreComercial = "";
    }

    public final void clearRazonSocial() {
        this.razonSocial = "";
    }

    public final void clearRuc() {
        this.ruc = "";
    }

    public final void clearSistemaContabilidad() {
        this.sistemaContabilidad = "";
    }

    public final void clearSistemaEmision() {
        this.sistemaEmision = "";
    }

    public final PersonaVO getPersonaVO() {
        return personaVO;
    }

    public final String getRazonSocial() {
        return this.razonSocial;
    }

    /**
     * Returns the live list, not a copy, so caller changes show up in this object; it is null when
     * the JSON had no such key.
     */
    public final List<Object> getRepresentanteLegal() {
        return this.representanteLegal;
    }

    public final void setFuenteFallo(final String fuenteFallo) {
        this.fuenteFallo = fuenteFallo;
    }

    public final void setPersonaVO(final PersonaVO personaVO) {
        this.personaVO = personaVO;
    }

    /**
     * Shadows java.util.Locale inside SunatVO; Gson maps each element of the locales array onto
     * tipo, actividad and direccion.
     */
    public static class Locale {

        @Expose
        @SerializedName("tipo")
        private String tipo;
        @Expose
        @SerializedName("actividad")
        private String actividad;
        @Expose
        @SerializedName("direccion")
        private String direccion;

    }

}
