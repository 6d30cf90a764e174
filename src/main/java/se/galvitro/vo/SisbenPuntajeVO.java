/*
 * Holds a record of strings and a PersonaVO. Every field has a setter that stores the argument as
 * given, null included, but only fuenteFallo and personaVO can be read back through a method. All
 * methods are final, so subclasses can't change them.
 */
package se.galvitro.vo;

public class SisbenPuntajeVO {

	private String fuenteFallo;
	private String fechaConsulta;
	private String estado;
	private PersonaVO personaVO;
	private String departamento;
	private String municipio;
	private String ficha;
	private String area;
	private String puntaje;
	private String fechaModificacionPersona;
	private String fechaModificacionEncuesta;

	public final String getFuenteFallo() {
		return fuenteFallo;
	}

	public final PersonaVO getPersonaVO() {
		return personaVO;
	}

	public final void setArea(final String area) {
		this.area = area;
	}

	public final void setDepartamento(final String departamento) {
		this.departamento = departamento;
	}

	public final void setEstado(final String estado) {
		this.estado = estado;
	}

	public final void setFechaConsulta(final String fechaConsulta) {
		this.fechaConsulta = fechaConsulta;
	}

	public final void setFechaModificacionEncuesta(final String fechaModificacionEncuesta) {
		this.fechaModificacionEncuesta = fechaModificacionEncuesta;
	}

	public final void setFechaModificacionPersona(final String fechaModificacionPersona) {
		this.fechaModificacionPersona = fechaModificacionPersona;
	}

	public final void setFicha(final String ficha) {
		this.ficha = ficha;
	}

	public final void setFuenteFallo(final String fuenteFallo) {
		this.fuenteFallo = fuenteFallo;
	}

	public final void setMunicipio(final String municipio) {
		this.municipio = municipio;
	}

	/**
	 * Stores the reference, so later changes to the PersonaVO show through getPersonaVO.
	 */
	public final void setPersonaVO(final PersonaVO personaVO) {
		this.personaVO = personaVO;
	}

	/**
	 * Stored as a String, so no numeric parsing or range check happens; any text, empty or null,
	 * is kept.
	 */
	public final void setPuntaje(final String puntaje) {
		this.puntaje = puntaje;
	}


}
