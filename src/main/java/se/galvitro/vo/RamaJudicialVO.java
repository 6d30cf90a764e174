/*
 * Holds five strings and a PersonaVO in private fields, with no methods.
 */
package se.galvitro.vo;

public class RamaJudicialVO {

	private String fuenteFallo;
	private String fechaConsulta;
	private String estado;
	private PersonaVO personaVO;
	private String numeroTarjeta;
	private String numeroCertificado;
}
