package se.galvitro.vo;

//****************************************************************************
//Class: ColsicVO
//****************************************************************************
//Descripcion: Cbject de transferencia de datos de la fuente COLSIC
//****************************************************************************

public class ColsicVO 
{
	//Atributos
	private String fuenteFallo;
	private String fechaConsulta;
	/**
	 * Held as text rather than boolean, so this class does not check its allowed values.
	 */
	private String tieneTarjetaProfesional;
	private String resolucion;
	private PersonaVO personaVO;
}
