package se.galvitro.vo;

//****************************************************************************
//Class: ConteVO
//****************************************************************************
//Descripcion: Cbject de transferencia de datos de la fuente CONTE
//****************************************************************************

public class ConteVO 
{
	//Atributos
	private String fuenteFallo;
	/**
	 * Unlike most of these classes, this one holds no PersonaVO; only the document number is kept.
	 */
	private String fechaConsulta;
	private String numeroDocumento;
	private String mensajeRegistro;
}
