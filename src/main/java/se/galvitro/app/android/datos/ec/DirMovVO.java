/*
 * Serializable holder of four name parts in upper-case VC_ fields, plus a PersonaVO and
 * fuenteFallo. The name parts can only be read through getters or blanked by the clear methods;
 * nothing here sets them to other values.
 */
package se.galvitro.app.android.datos.ec;

import java.io.Serializable;

import se.galvitro.vo.PersonaVO;

public class DirMovVO implements Serializable {
	
	private String VC_APELLIDOMATERNO;
	private String VC_PRIMERNOMBRE;
	private String VC_SEGUNDONOMBRE;
	private String VC_APELLIDOPATERNO;

	private PersonaVO personaVO;
	private String fuenteFallo;
	public final PersonaVO getPersonaVO() {
		return personaVO;
	}
	public final String getVcApellidoMaterno() {
		return VC_APELLIDOMATERNO;
	}
	public final String getVcPrimerNombre() {
		return VC_PRIMERNOMBRE;
	}
	public final String getVcSegundoNombre() {
		return VC_SEGUNDONOMBRE;
	}
	public final String getVcApellidoPaterno() {
		return VC_APELLIDOPATERNO;
	}
	public final void setPersonaVO(PersonaVO personaVO) {
		this.personaVO = personaVO;
	}
	public final void setFuenteFallo(String fuenteFallo) {
		this.fuenteFallo = fuenteFallo;
	}
	/**
	 * Each clear method stores an empty string rather than null, so the matching getter then
	 * returns "" instead of null.
	 */
	public final void clearApellidoMaterno() {
		this.VC_APELLIDOMATERNO = "";
	}
	public final void clearApellidoPaterno() {
		this.VC_APELLIDOPATERNO = "";
	}
	public final void clearPrimerNombre() {
		this.VC_PRIMERNOMBRE = "";
	}
	public final void clearSegundoNombre() {
		this.VC_SEGUNDONOMBRE = "";
	}
}
