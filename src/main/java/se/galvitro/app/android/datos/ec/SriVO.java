package se.galvitro.app.android.datos.ec;

import com.google.android.gms.internal.ads.u_2;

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
	 * The output runs contribuyente, then persona, then mensaje. The label before persona is
	 * passed into u_2.c together with the map. StringBuilder writes null fields as "null".
	 */
	@Override
	public final String toString() {
		StringBuilder sb= new StringBuilder();
		
		sb.append("getcontribuyente: ");
		u_2.c(contribuyente, sb, "|getpersona: ");
		sb.append(persona);

		sb.append("|getmensaje: ");
		sb.append(mensaje);
		
		return sb.toString();
	}
}
