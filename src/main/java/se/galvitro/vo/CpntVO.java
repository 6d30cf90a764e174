package se.galvitro.vo;

//****************************************************************************
//Class: CpntVO
//****************************************************************************
//Descripcion: Cbject de transferencia de datos de la fuente CPNT
//****************************************************************************

public class CpntVO 
{
	//Atributos
	private String fuenteFallo;
	private String fechaConsulta;
	/**
	 * Plain text; like every field here, it has no accessor and starts null.
	 */
	private String expedidoPor;
	private String titulo;
	private String estado;
	private String matricula;
	private PersonaVO personaVO;
}
