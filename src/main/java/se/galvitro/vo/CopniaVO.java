package se.galvitro.vo;

//****************************************************************************
//Class: CopniaVO
//****************************************************************************
//Descripcion: Cbject de transferencia de datos de la fuente CPNIA
//****************************************************************************

public class CopniaVO 
{
	//Atributos
	private String fuenteFallo;
	private String fechaConsulta;
	private String registro;
	/**
	 * clearMatricula and clearRegistro set these to an empty string, not null, so a cleared value
	 * is blank rather than absent.
	 */
	private String matricula;
	private String estado;
	/**
	 * setPersonaVO keeps the given reference and getPersonaVO returns it unchanged; no copy is
	 * made.
	 */
	private PersonaVO personaVO;
	
	/**
     * Se limpia el atributo matricula
     */
    public final void clearMatricula() { this.matricula = ""; }
	
	/**
     * Se limpia el atributo registro
     */
    public final void clearRegistro() { this.registro = ""; }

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
}
