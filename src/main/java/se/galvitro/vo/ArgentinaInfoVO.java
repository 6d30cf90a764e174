package se.galvitro.vo;

public class ArgentinaInfoVO 
{
    //Atributos
    private String fuenteFallo;
    /**
     * No getter or setter is declared for this field, unlike fuenteFallo and personaVO.
     */
    private String fechaConsulta;
    /**
     * Held by reference; getPersonaVO returns this same object.
     */
    private PersonaVO personaVO;
	/**
     * @return the fuenteFallo
     */
    public final String getFuenteFallo() { return this.fuenteFallo; }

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
