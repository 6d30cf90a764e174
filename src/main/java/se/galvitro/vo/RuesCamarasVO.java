/*
 * Holds a list of RegistroMercantil records, each with a PersonaVO and a DetalleCamara whose
 * relPropEstList holds further RegistroMercantil records, so the data forms a tree of any depth.
 * Every class here implements Serializable without a serialVersionUID, so the default one is
 * computed from the class shape and changes with it.
 */
package se.galvitro.vo;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class RuesCamarasVO implements Serializable {

	private String fuenteFallo;
	private String fechaConsulta;
	private String codigoMensaje;
	private String mensaje;
	private List<RegistroMercantil> rmList;

	public static class RegistroMercantil implements Serializable {
		private PersonaVO personaVO;
		private String categoria;
		private String camaraComercio;
		private DetalleCamara detalleCamara;

		public static class DetalleCamara implements Serializable {

			private String identificacion;
			private String afiliado;
			private String camaraComercio;
			private String categoriaMatricula;
			private String empleados;
			private String estadoMatricula;
			private String fechaCancelacion;
			private String fechaMatricula;
			private List<ActividadEconomica> listActividadEconomica;
			private String numeroMatricula;
			private String razonSocial;
			/**
			 * Nests RegistroMercantil inside its own DetalleCamara; Java serialization follows
			 * this recursively and writes a repeated reference only once.
			 */
			private List<RegistroMercantil> relPropEstList;
			private RepresentateLegal representanteLegal;
			private String sigla;
			private String tipoOrganizacion;
			private String tipoSociedad;
			private String ultimoRenovado;

			public static class RepresentateLegal implements Serializable {
				private String textoCompleto;
				private HashMap<String, String> suplentes;
			}

			public static class ActividadEconomica implements Serializable {
				private String codigoCiuu;
				private String descripcion;
			}

		}

	}

}
