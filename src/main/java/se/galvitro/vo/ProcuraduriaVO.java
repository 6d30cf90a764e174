/*
 * Holds one record as strings plus a PersonaVO and five lists of nested record types. Three of
 * those types also carry lists of the shared Instancias and of their own Sanciones. Only estado,
 * fuenteFallo and personaVO have setters, and only personaVO can be read back through a method.
 * All other fields are reachable only from inside the class or by reflection.
 */
package se.galvitro.vo;

import java.util.List;

public class ProcuraduriaVO {

	private String fuenteFallo;
	private String fechaConsulta;
	private String estado;
	private PersonaVO personaVO;
	private List<Cumplimientos> listCumplimientos;
	private List<Inhabilidades> listInhabilidades;
	private List<AntecedentesDisciplinarios> listAntecedentesDisciplinarios;
	private List<AntecedentesPenales> listAntecedentesPenales;
	private List<InhabilidadesFiscales> listInhabilidadesFiscales;

	public static class Cumplimientos {
		private String tipoActo;
		private String nroActo;
		private String fechaActo;
		private String autoridad;
		private String departamento;
		private String municipio;
		private String sancion;
		private String valor;
		private String formaPago;
		private String pagoTotal;
		private String nroSiri;

	}

	public static class Inhabilidades {
		private String inhabilidadLegal;
		private String fechaInicio;
		private String fechaFin;
		private String modulo;
		private String nroSiri;

	}
	
	/**
	 * Shared by AntecedentesDisciplinarios, AntecedentesPenales and InhabilidadesFiscales, so a
	 * field change here reaches all three.
	 */
	public static class Instancias{
		private String autoridad;
		private String fechaProvidencia;
		private String fechaEfectoJuridico;
		private String nombre;
	}

	public static class AntecedentesDisciplinarios {
		private String nroSiri;
		private List<Instancias> listInstancias;
		private List<Sanciones> listSanciones;

		/**
		 * Three outer types each declare their own Sanciones with different fields; inside each,
		 * an unqualified Sanciones resolves to its own, while outside code must qualify it, e.g.
		 * AntecedentesPenales.Sanciones.
		 */
		public static class Sanciones {
			private String claseSancion;
			private String entidad;
			private String sancion;
			private String termino;
		}

	}

	public static class AntecedentesPenales {
		private String nroSiri;
		private List<Instancias> listInstancias;
		private List<Sanciones> listSanciones;
		private List<Delitos> listDelitos;
		
		public static class Sanciones{
			private String sancion;
			private String suspendida;
			private String clase;
			private String termino;
		}
		
		public static class Delitos{
			private String descDelito;
		}

	}

	public static class InhabilidadesFiscales {
		private String nroSiri;
		private List<Instancias> listInstancias;
		private List<Sanciones> listSanciones;
		
		public static class Sanciones{
			private String fechaInicio;
			private String fechaFin;
			private String inhabilidad;
		}

	}

	public final PersonaVO getPersonaVO() {
		return personaVO;
	}

	public final void setEstado(final String estado) {
		this.estado = estado;

	}

	public final void setFuenteFallo(final String fuenteFallo) {
		this.fuenteFallo = fuenteFallo;

	}

	/**
	 * Stores the reference as given, null included, so later changes to that PersonaVO show
	 * through getPersonaVO.
	 */
	public final void setPersonaVO(final PersonaVO personaVO) {
		this.personaVO = personaVO;

	}

}
