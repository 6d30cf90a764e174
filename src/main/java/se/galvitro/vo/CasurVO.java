/*
 * Serializable CASUR result holding birth date, grado, email, user type, query date, failure
 * source, message and the PersonaVO.
 */
package se.galvitro.vo;

import java.io.Serializable;

//****************************************************************************
//Class: CasurVO
//****************************************************************************
//Descripcion: Cbject de transferencia de datos de la fuente CASUR
//****************************************************************************

public class CasurVO implements Serializable
{
	private String fechaNacimiento;	
	private String grado;
	private String email;
	private String tipoUsuario;
	private String fechaConsulta;	
	private String fuenteFallo;
	private PersonaVO personaVO;
    private String mensaje;
	
	/**
	 * The empty constructor leaves every field null.
	 */
	public CasurVO(){}
}
