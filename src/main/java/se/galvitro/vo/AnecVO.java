package se.galvitro.vo;

//****************************************************************************
//Class: AnecVO
//****************************************************************************
//Descripcion: Cbject de transferencia de datos de la fuente ANEC
//****************************************************************************

public class AnecVO 
{
    //Atributos
    private String fuenteFallo;
    private String fechaConsulta;
    private String registro;
    /**
     * clearSeccional sets this to an empty string rather than null, so a cleared value reads as
     * blank, not absent.
     */
    private String seccional;
    /**
     * Likewise reset to an empty string by clearUltimaActualizacion.
     */
    private String ultimaActualizacion;
    private String estado;
    /**
     * Stored by reference from setPersonaVO, and the getter returns the same object, so changes
     * made through either affect both.
     */
    private PersonaVO personaVO;
	
	/**
     * Se limpia el atributo seccional
     */
    public final void clearSeccional() { this.seccional = ""; }
	
	/**
     * Se limpia el atributo ultimaActualizacion
     */
    public final void clearUltimaActualizacion() { this.ultimaActualizacion = ""; }

    /**
    * @return the personaVO
    */
    public final PersonaVO getPersonaVO() { return this.personaVO; }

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

    /**
    * @param registro the registro to set
    */
    public final void setRegistro(final String registro) { this.registro = registro; }
}
