package se.galvitro.vo;

//****************************************************************************
//Class: ChileRutificadorVO
//****************************************************************************
//Descripcion: Cbject de transferencia de datos de la fuente CHILE_RUTIFICADOR
//****************************************************************************

public class ChileRutificadorVO 
{
    //Atributos
    private PersonaVO personaVO;
    /**
     * Only personaVO has a getter; fuenteFallo can be set but not read back through a method, and
     * this field has no accessor at all.
     */
    private String fechaConsulta;
    private String fuenteFallo;
    
    /**
     * @return the personaVO
     */
    public final PersonaVO getPersonaVO() { return this.personaVO; }

    /**
     * @param fuenteFallo the fuenteFallo to set
     */
    public final void setFuenteFallo(final String fuenteFallo) { this.fuenteFallo = fuenteFallo; }

    /**
     * @param personaVO the personaVO to set
     */
    public final void setPersonaVO(final PersonaVO personaVO) { this.personaVO = personaVO; }
}
