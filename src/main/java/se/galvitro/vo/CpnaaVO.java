package se.galvitro.vo;

//****************************************************************************
//Class: CpnaaVO
//****************************************************************************
//Descripcion: Cbject de transferencia de datos de la fuente CPNAA
//****************************************************************************

public class CpnaaVO 
{
	//Atributos
	private String fuenteFallo;
	private String fechaConsulta;
	/**
	 * The only result field besides the failure source and the query date.
	 */
	private String estado;
	private PersonaVO personaVO;
}
