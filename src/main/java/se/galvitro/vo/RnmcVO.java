/*
 * Holds a PersonaVO, twelve strings and a list of MedidasCorrectivas records in private fields,
 * with no methods.
 */
package se.galvitro.vo;

import java.util.List;

public class RnmcVO {

	private String fuenteFallo;
	private String fechaConsulta;
	private PersonaVO personaVO;
	private String fecha;
	private String departamento;
	private String municipio;
	private String estado;
	private String literal;
	private String articulo;
	private String numeral;
	private String formato;
	private String expediente;
	private String apelacion;
	private List<MedidasCorrectivas> listMedidasCorrectivases;

	/**
	 * Has its own estado, separate from the outer estado, so each entry in
	 * listMedidasCorrectivases carries one.
	 */
	public static class MedidasCorrectivas {
		private String estado;
		private String medida;
		private String valor;
		private String atribucion;

	}
}
