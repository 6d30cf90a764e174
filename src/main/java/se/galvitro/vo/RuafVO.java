/*
 * Pairs a PersonaVO and a ReportVO with two strings, and declares no methods.
 */
package se.galvitro.vo;

public class RuafVO {

	private String fuenteFallo;
	private String fechaConsulta;
	private PersonaVO personaVO;
	private ReportVO reportVO;

}
