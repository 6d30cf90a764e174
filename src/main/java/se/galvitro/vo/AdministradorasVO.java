/*
 * Holds one administradora's query date, name, code, nit, type and days as strings.
 */
package se.galvitro.vo;

public class AdministradorasVO {
	
	private String fechaConsulta;
	private String nombre; 
	private String codigo;
	private String nit;
	private String tipo;
	private String dias;
	
}
