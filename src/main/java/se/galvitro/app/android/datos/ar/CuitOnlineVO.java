/*
 * Serializable result holder that pairs a PersonaVO with a fuenteFallo string. Each has a getter
 * and setter, and both stay null until their setters run.
 */
package se.galvitro.app.android.datos.ar;

import java.io.Serializable;

import se.galvitro.vo.PersonaVO;

public class CuitOnlineVO implements Serializable{
	private String fuenteFallo;
	private PersonaVO personaVO;
	public final String getFuenteFallo() {
		return fuenteFallo;
	}
	public final PersonaVO getPersonaVO() {
		return personaVO;
	}
	public final void setFuenteFallo(String fuenteFallo) {
		this.fuenteFallo = fuenteFallo;
	}
	public final void setPersonaVO(PersonaVO personaVO) {
		this.personaVO = personaVO;
	}
	
	
}
