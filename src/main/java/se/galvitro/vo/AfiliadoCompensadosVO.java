/*
 * Bundles one person's compensated-period results: failure source, query date, PersonaVO, a list
 * of PeridosCompensados rows and a map of ReporteAfiliado arrays. Both nested classes have only
 * string fields and a no-arg constructor.
 */
package se.galvitro.vo;

import java.util.List;
import java.util.Map;

public class AfiliadoCompensadosVO {
	
	private String fuenteFallo;
	private String fechaConsulta;
	private PersonaVO personaVO;
	private List<PeridosCompensados> periodosCompensadosList;
	/**
	 * Each key maps to a whole array, so one key can carry several affiliate rows.
	 */
	private Map<String, ReporteAfiliado[]> reporteAfiliado;
	
	public static class ReporteAfiliado{
		private String tipoIdentificacion;
		private String numeroDocumento;
		private String primerApellido;
		private String segundoApellido;
		private String primerNombre;
		private String segundoNombre;
		private String tipoAfiliacion;
		private String eps_eoc;		
		private String ultimoPeriodoCompensado;
		
		public ReporteAfiliado() {}
		
	}
	
	public static class PeridosCompensados{
		
		private String fechaAfiliacion;
		private String eps_eoc;
		private String tipoAfiliado;
		private String norma;
		private String diasCompensados;
		private String periodosCompensados;
		
		public PeridosCompensados() {}
		
	}

}
