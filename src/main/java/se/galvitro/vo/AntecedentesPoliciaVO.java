/*
 * Serializable holder for a person's antecedentes text, failure source and query date.
 */
package se.galvitro.vo;

import java.io.Serializable;

public class AntecedentesPoliciaVO implements Serializable {
	
	private String antecedentes;
	private PersonaVO personaVO;
	private String fuenteFallo;
	private String fechaConsulta;

}
