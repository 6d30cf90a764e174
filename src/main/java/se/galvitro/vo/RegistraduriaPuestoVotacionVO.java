/*
 * Holds nine private string fields, with no methods, so nothing here parses or checks their
 * format.
 */
package se.galvitro.vo;

public class RegistraduriaPuestoVotacionVO {

	private String fuenteFallo;
	private String fechaConsulta;
	private String departamento;
	private String estado;
	private String fechaInscripcion;
	private String municipio;
	private String puestoVotacion;
	private String direccionPuesto;
	private String mesa;
}
