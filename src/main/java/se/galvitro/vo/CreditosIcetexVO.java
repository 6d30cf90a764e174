/*
 * Holds one ICETEX credit row as strings; IcetexResultadosVO keeps a list of these.
 */
package se.galvitro.vo;

public class CreditosIcetexVO{
	
	private String numeroRadicacion;
	private String estado;
	private String fechaSolicitud;
	private String resultado;
	private String fechaPublicacion;
	private String observacion;
	
	public CreditosIcetexVO(){}
}
