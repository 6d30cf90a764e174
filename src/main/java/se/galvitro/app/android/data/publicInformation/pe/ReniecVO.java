/*
 * Gson model for a record with dni, cui, two surnames and nombres; when Gson is built with
 * excludeFieldsWithoutExposeAnnotation, only these annotated fields map to the listed JSON keys,
 * while fechaConsulta, fuenteFallo and personaVO stay local state.
 */
package se.galvitro.app.android.data.publicInformation.pe;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import se.galvitro.vo.PersonaVO;

public class ReniecVO {

    @Expose
    @SerializedName("dni")
    private String dni;
    @Expose
    @SerializedName("cui")
    private String cui;
    @Expose
    @SerializedName("apellido_paterno")
    private String apellidoPaterno;
    @Expose
    @SerializedName("apellido_materno")
    private String apellidoMaterno;
    @Expose
    @SerializedName("nombres")
    private String nombres;
    private String fechaConsulta;
    private String fuenteFallo;
    private PersonaVO personaVO;

    /**
     * Each clear method writes an empty string, not null, so a later getter returns "" and default
     * Gson output keeps the key with an empty value instead of omitting it.
     */
    public final void clearApellidoMaterno() {
        this.apellidoMaterno = "";
    }

    public final void clearApellidoPaterno() {
        this.apellidoPaterno = "";
    }

    public final void clearCui() {
        this.cui = "";
    }

    public final void clearDni() {
        this.dni = "";
    }

    public final void clearNombres() {
        this.nombres = "";
    }

    public final String getApellidoMaterno() {
        return this.apellidoMaterno;
    }

    public final String getApellidoPaterno() {
        return this.apellidoPaterno;
    }

    public final String getNombres() {
        return this.nombres;
    }

    public final PersonaVO getPersonaVO() {
        return personaVO;
    }

    public final void setFuenteFallo(final String fuenteFallo) {
        this.fuenteFallo = fuenteFallo;
    }

    public final void setPersonaVO(final PersonaVO personaVO) {
        this.personaVO = personaVO;
    }
}
