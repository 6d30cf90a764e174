package se.galvitro.vo;

//****************************************************************************
//Class: CpbiolVO
//****************************************************************************
//Descripcion: Cbject de transferencia de datos de la fuente CPBIOL
//****************************************************************************

public class CpbiolVO 
{
	//Atributos
	private String fuenteFallo;
	/**
	 * No accessor is declared for any field.
	 */
	private String fechaConsulta;
	private String estadoTramite;
	/**
	 * Date kept as text; no format is checked here.
	 */
	private String fechaResolucion;
	private String resolucion;
	private PersonaVO personaVO;
}
