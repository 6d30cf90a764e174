/*
 * Serializable result holder with a PersonaVO and a fuenteFallo string, each with a getter and
 * setter. The cuit field can be set, but nothing here ever reads it back.
 */
package se.galvitro.app.android.datos.ar;

import java.io.Serializable;

import se.galvitro.vo.PersonaVO;

public class DateasVO implements Serializable{
	private String cuit;
	private PersonaVO personaVO;
	private String fuenteFallo;
	
	
	public final PersonaVO getPersonaVO() {
		return personaVO;
	}
	public final void setCuit(String cuit) {
		this.cuit = cuit;
	}
	public final void setPersonaVO(PersonaVO personaVO) {
		this.personaVO = personaVO;
	}
	public final String getFuenteFallo() {
		return fuenteFallo;
	}
	public final void setFuenteFallo(String fuenteFallo) {
		this.fuenteFallo = fuenteFallo;
	}
	
}
