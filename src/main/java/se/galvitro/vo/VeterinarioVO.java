/*
 * Holds seven private strings and a PersonaVO, with no methods to set or read them.
 */
package se.galvitro.vo;

public class VeterinarioVO {

	private String fuenteFallo;
	private String fechaConsulta;
	private String estado;
	private PersonaVO personaVO;
	private String tituloObtenido;
	private String matricula;
	private String universidad;
	private String actaGrado;
}
