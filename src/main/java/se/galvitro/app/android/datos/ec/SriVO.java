package se.galvitro.app.android.datos.ec;

import java.io.Serializable;
import java.util.HashMap;

import se.galvitro.vo.PersonaVO;

public class SriVO implements Serializable {
	
	private PersonaVO personaVO;
	private HashMap<String,String> contribuyente;
	private String persona;
	private String fuenteFallo;
	private String mensaje;
	
	
	/**
	 * The output runs contribuyente, then persona, then mensaje. The map is written with
	 * HashMap.toString. StringBuilder writes null fields as "null".
	 */
	@Override
	public final String toString() {
		StringBuilder sb= new StringBuilder();
		
		sb.append("getcontribuyente: ");
		sb.append(contribuyente).append("|getpersona: ");
		sb.append(persona);

		sb.append("|getmensaje: ");
		sb.append(mensaje);
		
		return sb.toString();
	}
}
