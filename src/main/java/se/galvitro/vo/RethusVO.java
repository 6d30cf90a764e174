/*
 * Holds five private strings with no methods to set or read them.
 */
package se.galvitro.vo;

public class RethusVO {

	private String fuenteFallo;
	private String fechaConsulta;
	private String numeroDocumento;
	private String tipoDocumento;
	private String mensajeRegistro;
}
