package se.galvitro.vo;

//****************************************************************************
//Class: CostaRicaInfoVO
//****************************************************************************
//Descripcion: Cbject de transferencia de datos de la fuente COSTA_RICA_INFO
//****************************************************************************

public class CostaRicaInfoVO 
{
    //Atributos
    private PersonaVO personaVO;
    /**
     * No accessor is declared for this field.
     */
    private String fechaConsulta;
    /**
     * Can be set through setFuenteFallo but has no getter, so it cannot be read back through a
     * method.
     */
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
