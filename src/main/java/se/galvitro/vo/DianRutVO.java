package se.galvitro.vo;

public class DianRutVO 
{
    //Atributos
    private String fuenteFallo;
    private String fechaConsulta;
    /**
     * Held as text and stored unchanged by its setter; no range or digit check is made here.
     */
    private String digitoVerificacion;
    /**
     * Write-only through methods, as is digitoVerificacion.
     */
    private String estado;
    private PersonaVO personaVO;

    /**
     * @return the personaVO
     */
    public final PersonaVO getPersonaVO() { return this.personaVO; }

    /**
     * @param digitoVerificacion the digitoVerificacion to set
     */
    public final void setDigitoVerificacion(final String digitoVerificacion) { this.digitoVerificacion = digitoVerificacion; }

    /**
     * @param estado the estado to set
     */
    public final void setEstado(final String estado) { this.estado = estado; }

    /**
     * @param fuenteFallo the fuenteFallo to set
     */
    public final void setFuenteFallo(final String fuenteFallo) { this.fuenteFallo = fuenteFallo; }

    /**
     * @param personaVO the personaVO to set
     */
    public final void setPersonaVO(final PersonaVO personaVO) { this.personaVO = personaVO; }
}
