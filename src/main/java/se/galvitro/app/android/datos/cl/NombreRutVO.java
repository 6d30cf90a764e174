/*
 * Serializable holder of a PersonaVO and a fuenteFallo string. personaVO can be set and read, but
 * fuenteFallo has only a setter.
 */
package se.galvitro.app.android.datos.cl;

import java.io.Serializable;

import se.galvitro.vo.PersonaVO;

public class NombreRutVO implements Serializable{
	private PersonaVO personaVO;
	private String fuenteFallo;
	
	public final PersonaVO getPersonaVO() {
		return personaVO;
	}
	public final void setPersonaVO(PersonaVO personaVO) {
		this.personaVO = personaVO;
	}
	public final void setFuenteFallo(String fuenteFallo) {
		this.fuenteFallo = fuenteFallo;
	}


}
