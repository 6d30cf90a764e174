/*
 * Holds a page of result rows plus error and source strings. Getters and setters use camel-case
 * names over underscore fields, e.g. getCodigoError reads codigo_error. It is Serializable without
 * a serialVersionUID, so the default one follows the class shape.
 */
package se.galvitro.vo;

import java.io.Serializable;
import java.util.List;

public class RuesVO implements Serializable {

	private String fuenteFallo;
	private String fechaConsulta;
	private String records;
	private String page;
	private String mensaje_error;
	private String codigo_error;
	private List<rows> rows;

	public final String getCodigoError() {
		return codigo_error;
	}

	public final String getFuenteFallo() {
		return fuenteFallo;
	}

	public final String getMensajeError() {
		return mensaje_error;
	}

	/**
	 * Returns the stored list itself, not a copy, so edits through it change this object; it is
	 * null after clearRows.
	 */
	public final List<rows> getRows() {
		return rows;
	}

	public final void setFuenteFallo(final String fuenteFallo) {
		this.fuenteFallo = fuenteFallo;
	}

	public final void setMensajeError(final String mensaje_error) {
		this.mensaje_error = mensaje_error;
	}

	/**
	 * Sets rows to null rather than emptying it, so callers of getRows must check for null.
	 */
	public final void clearRows() {
		rows = null;
	}

	/**
	 * Of its twelve fields only enlaceVer has a setter, and identificacion, clase_identificacion,
	 * tipo and codigo_estado have no getter.
	 */
	public static class rows implements Serializable {
		private String enlaceVer;
		private String codigo_camara;
		private String categoria_matricula;
		private String nombre_camara;
		private String identificacion;
		private String clase_identificacion;
		private String razon_social;
		private String matricula;
		private String estado;
		private String organizacion_juridica;
		private String tipo;
		private String codigo_estado;

		public final String getCategoriaMatricula() {
			return categoria_matricula;
		}

		public final String getCodigoCamara() {
			return codigo_camara;
		}

		public final String getEnlaceVer() {
			return enlaceVer;
		}

		public final String getEstado() {
			return estado;
		}

		public final String getMatricula() {
			return matricula;
		}

		public final String getNombreCamara() {
			return nombre_camara;
		}

		public final String getOrganizacionJuridica() {
			return organizacion_juridica;
		}

		public final String getRazonSocial() {
			return razon_social;
		}

		public final void setEnlaceVer(final String enlaceVer) {
			this.enlaceVer = enlaceVer;
		}
	}
}
