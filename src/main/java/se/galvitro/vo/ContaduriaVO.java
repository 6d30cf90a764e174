/*
 * Holds a status and a list of Reporte rows, each with name, obligation number, status and legend.
 */
package se.galvitro.vo;

import java.util.List;

public class ContaduriaVO {
	
	private String fuenteFallo;
	private String fechaConsulta;
	private String estado;
	private List<Reporte> reporteList;
	
	public static class Reporte {
		
		private String nombreReportado;
		private String numObligacion;
		private String estado;
		private String leyenda;
		
	}

}
