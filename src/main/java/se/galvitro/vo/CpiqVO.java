package se.galvitro.vo;

//****************************************************************************
//Class: CpiqVO
//****************************************************************************
//Descripcion: Cbject de transferencia de datos de la fuente CPIQ
//****************************************************************************

public class CpiqVO 
{
	//Atributos
	private String fuenteFallo;
	private String fechaConsulta;
	private String matricula;
	/**
	 * Kept as text; this class does not parse or check any date format.
	 */
	private String fechaExpedicion;
	private String estado;
	private PersonaVO personaVO;
}
