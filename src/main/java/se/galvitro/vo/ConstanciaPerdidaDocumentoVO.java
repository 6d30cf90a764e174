/*
 * Holds a document-loss result in which each Reportes entry pairs a message with its list of
 * DocumentosReportados, and each of those describes one reported item by type, number, brand,
 * model, serial and description.
 */
package se.galvitro.vo;

import java.util.List;

public class ConstanciaPerdidaDocumentoVO {
	
	private String fuenteFallo;
	private String fechaConsulta;
	private PersonaVO personaVO;
	private List<Reportes> listReportes;
	private String mensaje;
	
	public static class Reportes{
		private String mensajeReporte;
		private List<DocumentosReportados> listDocumentosReportados;
	}
	public static class DocumentosReportados{
		private String tipo;
		private String numero;
		private String marca;
		private String modelo;
		private String numeroSerie;
		private String descripcion;
	}

}
