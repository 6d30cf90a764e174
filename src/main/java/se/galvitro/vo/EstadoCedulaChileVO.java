/*
 * Serializable Chilean ID card status result holding failure source, status, serial number, run
 * and document type. fuenteFallo and estado have both getters and setters, while the other three
 * fields have setters only.
 */
package se.galvitro.vo;

import java.io.Serializable;

public class EstadoCedulaChileVO implements Serializable{
	
	private String fuenteFallo;
	private String estado;
	private String numeroSerie;
	private String run;
	private String tipoDocumento;
	
	public EstadoCedulaChileVO(){	}

	public final String getFuenteFallo() {
		return fuenteFallo;
	}

	public final void setFuenteFallo(final String fuenteFallo) {
		this.fuenteFallo = fuenteFallo;
	}

	public final String getEstado() {
		return estado;
	}

	public final void setEstado(final String estado) {
		this.estado = estado;
	}

	public final void setNumeroSerie(final String numeroSerie) {
		this.numeroSerie = numeroSerie;
	}

	public final void setRun(final String run) {
		this.run = run;
	}

	public final void setTipoDocumento(final String tipoDocumento) {
		this.tipoDocumento = tipoDocumento;
	}

}
