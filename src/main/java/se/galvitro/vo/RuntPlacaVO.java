/*
 * Holds a record of strings, a PersonaVO, two nested single-value groups and four lists of nested
 * records, all Serializable. Every value, including those named as dates or counts, is a String,
 * so nothing here parses or validates it. There are no methods and no serialVersionUID, so the
 * default computed one changes whenever fields change.
 */
package se.galvitro.vo;

import java.io.Serializable;
import java.util.List;

public class RuntPlacaVO implements Serializable {

	private String fuenteFallo;
	private String fechaConsulta;
	private String claseVehiculo;
	private String nroLicenciaTransito;
	private String tipoServicio;
	private String estadoPersona;
	private String estadoVehiculo;
	private String placaVehiculo;
	private PersonaVO personaVO;
	private DatosTecnicosVehiculo datosTecnicosVehiculo;
	private InformacionGeneralVehiculo informacionGeneralVehiculo;
	/**
	 * Each list field stays null until set, since no field here has an initializer.
	 */
	private List<LimitacionesPropiedad> listLimitacionesPropiedad;
	private List<PolizaSoat> listPolizaSoat;
	private List<Solicitudes> listSolicitudes;
	private List<CertificadoTecnicoMecanicoGases> listCertificadoTecnicoMecanicoGases;

	public static class CertificadoTecnicoMecanicoGases implements Serializable {
		private String cdaExpide;
		private String tipoRevision;
		private String fechaExpedicion;
		private String fechaVigencia;
		private String vigente;
	}

	public static class DatosTecnicosVehiculo implements Serializable {
		private String nroEjes;
		private String pesoBrutoVehicular;
		private String capacidadCarga;
		private String capacidadPasajeros;
		private String capacidadPasajerosSentados;
	}

	public static class InformacionGeneralVehiculo implements Serializable {
		private String nroSerie;
		private String clasicoAntiguo;
		private String nroVin;
		private String nroChasis;
		private String gravamenesPropiedad;
		private String modelo;
		private String tipoCarroceria;
		private String color;
		private String tipoCombustible;
		private String cilindraje;
		private String autoridadTransito;
		private String marca;
		/**
		 * The identifier contains a non-ASCII letter, so the compiler must read the source in its
		 * real encoding, and any name-based mapping sees the field name with that letter.
		 */
		private String vehiculoEnseñanza;
		private String nroMotor;
		private String repotenciado;
		private String fechaMatriculaInicial;
		private String linea;
		/**
		 * The nroRegrabacion fields and the regrabacion fields below form four parallel pairs over
		 * chasis, motor, serie and vin.
		 */
		private String nroRegrabacionChasis;
		private String nroRegrabacionMotor;
		private String nroRegrabacionSerie;
		private String nroRegrabacionVin;
		private String regrabacionChasis;
		private String regrabacionMotor;
		private String regrabacionSerie;
		private String regrabacionVin;

	}

	public static class LimitacionesPropiedad implements Serializable {
		private String noDocumento;
		private String entidadJuridica;
		private String fechaExpedicion;
		private String tipoLimitacion;
		private String fechaRadicacion;

	}

	public static class PolizaSoat implements Serializable {
		private String entidadSoat;
		private String numeroPoliza;
		private String fechaExpedicion;
		private String fechaInicioVigencia;
		private String fechaFinVigencia;
		private String estado;
	}

	public static class Solicitudes implements Serializable {
		private String nroSolicitud;
		private String tramites;
		private String estado;
		private String fechaSolicitud;
		private String entidad;

	}
}
