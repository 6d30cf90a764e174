/*
 * Serializable holder of a person's identity fields. Only numeroCedula has a getter and setter,
 * and no code here touches the other fields or the static persona.
 */
package se.galvitro.app.android.datos;

import java.io.Serializable;

public class Persona implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private String mensajeCopnia;
	private String numeroCedula;
	private String nombres;
	private String apellidos;
	
	final public  String getNumeroCedula() {
		return numeroCedula;
	}

	final public void setNumeroCedula(String numeroCedula) {
		this.numeroCedula = numeroCedula;
	}
	

	private  static Persona persona;
}
