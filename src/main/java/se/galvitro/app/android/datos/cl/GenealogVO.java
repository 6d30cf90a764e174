/*
 * Serializable result holder whose content map links string keys to ContentVO records, alongside a
 * PersonaVO and fuenteFallo. The message, matches and regex fields have no accessors.
 */
package se.galvitro.app.android.datos.cl;

import java.io.Serializable;
import java.util.Map;

import se.galvitro.vo.PersonaVO;

public class GenealogVO implements Serializable{
	private Map<String, ContentVO> content ;
	private String message;
	private int matches; 
	private String regex;
	private PersonaVO personaVO;
	private String fuenteFallo;
	
	/**
	 * Returns the stored map itself, so changes made by the caller show up in this object.
	 */
	public final Map<String, ContentVO> getContent() {
		return content;
	}
	public final void setPersonaVO(PersonaVO personaVO) {
		this.personaVO = personaVO;
	}
	public final PersonaVO getPersonaVO() {
		return personaVO;
	}
	public final void setFuenteFallo(String fuenteFallo) {
		this.fuenteFallo = fuenteFallo;
	}
	
}
