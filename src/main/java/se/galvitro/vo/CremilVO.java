/*
 * Holds a CREMIL result: failure source, query date, document number and registro.
 */
package se.galvitro.vo;

public class CremilVO {
	
	private String fuenteFallo;
	private String fechaConsulta;
	private String numeroDocumento;
	private String registro;

}
