/*
 * Holds one compensated-period row: affiliation date, eps_eoc, affiliate type, norma, days and
 * periods, all as strings.
 */
package se.galvitro.vo;

public class PeriodoCompensadoVO {
	
	private String fechaAfiliacion;
	private String eps_eoc;
	private String tipoAfiliado;
	private String norma;
	private String diasCompensados;
	private String periodosCompensados;

}
