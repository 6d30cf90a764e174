/*
 * Groups a list of Proceso records, each made of five strings, with one fuenteFallo string, and
 * declares no methods.
 */
package se.galvitro.vo;

import java.util.List;

public class ProcesosJudicialesVO {

	private String fuenteFallo;
	private List<Proceso> procesosList;

	public static class Proceso {
		private String numeroRadicacion;
		private String partes;
		private String tipo;
		private String ciudad;
		private String detalle;

	}
}
