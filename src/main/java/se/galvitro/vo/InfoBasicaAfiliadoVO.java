/*
 * Holds one affiliate's identity, names and affiliation data.
 */
package se.galvitro.vo;

public class InfoBasicaAfiliadoVO {
	
	private String tipoID;
	private String numeroDocumento;
	private String primerApellido;
	private String segundoApellido;
	private String primerNombre;
	private String segundoNombre;
	private String tipoAfiliacion;
	private String eps_eoc;		
	private String ultimoPeriodoCompensado;
	
	/**
	 * Shows ultimoPeriodoCompensado under the label Fecha: CC, 123 and 07 give
	 * [TipoID=CC][NumeroDocumento=123][Fecha=07].
	 */
	@Override
	public final String toString(){
		return "[TipoID="+tipoID+"][NumeroDocumento="+numeroDocumento+"][Fecha="+ultimoPeriodoCompensado+"]";
	}
	
}
