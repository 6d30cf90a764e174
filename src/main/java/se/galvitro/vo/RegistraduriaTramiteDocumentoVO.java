/*
 * Holds nine private strings, those named as dates or numbers included, as unparsed text with no
 * accessors.
 */
package se.galvitro.vo;

public class RegistraduriaTramiteDocumentoVO {

	private String fuenteFallo;
	private String fechaConsulta;
	private String text;
	private String estado;
	private String municipio;
	private String departamento;
	private String numeroPreparacion;
	private String numeroDocumento;
	private String fechaTramite;
}
