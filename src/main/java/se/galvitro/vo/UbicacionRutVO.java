/*
 * Holds eleven private strings, including nit and digitoVerificacion as separate fields, with no
 * methods and no check between them.
 */
package se.galvitro.vo;

public class UbicacionRutVO {

	private String fuenteFallo;
	private String fechaConsulta;
	private String razonSocial;
	private String camaraComercio;
	private String nit;
	private String digitoVerificacion;
	private String direccion;
	private String municipio;
	private String departamento;
	private String telefono;
	private String email;
}
