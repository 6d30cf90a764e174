/*
 * Serializable holder of eleven private strings and a PersonaVO. It declares no methods, so only
 * serialization or reflection can reach these fields.
 */
package se.galvitro.app.android.datos.ec;

import java.io.Serializable;

import se.galvitro.vo.PersonaVO;

public class SriRegistroCivilVO implements Serializable {
	private String identificacion;
	private String nombreCompleto;
	private String nacionalidad;
	private String genero;
	private String fechaNacimiento;
	private String nombreCompletoConyuge;
	private String fechaDefuncion;
	private String numeroCedulaMadre;
	private String numeroCedulaPadre;
	private String estadoCivil;
	private String fuenteFallo;
	private PersonaVO personaVO;
}
