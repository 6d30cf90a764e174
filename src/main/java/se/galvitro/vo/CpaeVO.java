package se.galvitro.vo;

//****************************************************************************
//Class: CpaeVO
//****************************************************************************
//Descripcion: Cbject de transferencia de datos de la fuente CPAE
//****************************************************************************

public class CpaeVO 
{
    //Atributos
    private String fuenteFallo;
    /**
     * No accessor is declared for the query date.
     */
    private String fechaConsulta;
    /**
     * registro, estado, fuenteFallo and personaVO have setters, but only personaVO has a getter;
     * the rest cannot be read back through methods.
     */
    private String registro;
    private String estado;
    private PersonaVO personaVO;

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
