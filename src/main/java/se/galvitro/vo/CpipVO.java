package se.galvitro.vo;

//****************************************************************************
//Class: CpipVO
//****************************************************************************
//Descripcion: Cbject de transferencia de datos de la fuente CPIP
//****************************************************************************

public class CpipVO 
{
	//Atributos	
	private String fuenteFallo;
	private String fechaConsulta;
	/**
	 * Unlike most of these classes, this one keeps the identification directly and holds no
	 * PersonaVO.
	 */
	private String identificacion;
	private String tipoMatricula;
	private String registro;
	private String numeroMatricula;
	private String estado;
}
