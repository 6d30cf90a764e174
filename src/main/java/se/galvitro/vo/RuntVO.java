/*
 * Holds a record of strings and a PersonaVO with three lists of nested records. LicenciaConduccion
 * nests a further list of DetalleLicencia, giving two levels of lists. All types implement
 * Serializable without a serialVersionUID and declare no methods, so fields are set only within
 * the class or by reflection.
 */
package se.galvitro.vo;

import java.io.Serializable;
import java.util.List;

public class RuntVO implements Serializable {

	private String fuenteFallo;
	private String fechaConsulta;
	private String nroInscripcion;
	private String fechaInscripcion;
	private String estadoPersona;
	private String nroPazYSalvo;
	private String estadoConductor;
	/**
	 * Stored as a String, not a boolean, so its value is whatever text was assigned.
	 */
	private String tieneMultas;
	private PersonaVO personaVO;
	private List<SolicitudesConductor> solicitudesConductor;
	private List<CertificadoAptitudConduccion> certificadosAptitudConduccion;
	private List<LicenciaConduccion> licenciasConduccion;

	public static class SolicitudesConductor implements Serializable {
		private String identificador;
		private String numeroSolicitud;
		private String tramitesRealizados;
		private String fechaSolicitud;
		private String estado;
		private String entidad;

	}

	public static class CertificadoAptitudConduccion implements Serializable {
		private String numeroCertificado;
		private String nombreCea;
		private String nroSolicitud;
		private String fechaSolicitud;
		private String fechaExpedicion;
		private String estado;
		private String tipoCertificado;
		private String categoria;
		private String nroFupa;
		private String tramiteSolicitado;

	}

	public static class LicenciaConduccion implements Serializable {
		private String numeroLicencia;
		private String fechaExpedicion;
		private String estadoLicencia;
		private String otExpide;
		private String restricciones;
		/**
		 * Null until assigned, like every list field here, since no field has an initializer.
		 */
		private List<DetalleLicencia> detalleLicencias;

		public static class DetalleLicencia implements Serializable {
			private String categoria;
			private String fechaExpedicion;
			private String fechaVencimiento;
			private String categoriaAntigua;
			private String fechaVencimientoExamen;

		}

	}

}
