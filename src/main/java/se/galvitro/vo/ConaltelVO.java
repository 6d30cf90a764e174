/*
 * Holds a CONALTEL result as strings: status, radicado and its date, matricula, request date,
 * requested document, institution, city and profession, plus failure source, query date and the
 * PersonaVO.
 */
package se.galvitro.vo;

//****************************************************************************
//Class: ConaltelVO
//****************************************************************************
//Descripcion: Cbject de transferencia de datos de la fuente CONALTEL
//****************************************************************************

public class ConaltelVO 
{
    //Atributos
	private String fuenteFallo;
	private String fechaConsulta;
	private String estado;
	private String radicado;
	private String fechaRadicacion;
	private String matricula;
	private String fechaSolicitud;
	private String documentoSolicitado;
	private String institucion;
	private String ciudad;
	private String profesion;
	private PersonaVO personaVO;
}
