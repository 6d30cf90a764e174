package se.galvitro.vo;

//****************************************************************************
//Class: ConalpeVO
//****************************************************************************
//Descripcion: Cbject de transferencia de datos de la fuente CONALPE
//****************************************************************************

public class ConalpeVO 
{
	//Atributos
	private String fuenteFallo;
	private String fechaConsulta;
	/**
	 * Like every field here, it has no accessor and starts null.
	 */
	private String estadoSolicitud;
	private PersonaVO personaVO;
}
