/*
 * Serializable record of name and identifier strings. Only nombre_completo is exposed, and no code
 * here assigns any field.
 */
package se.galvitro.app.android.datos.cl;

import java.io.Serializable;

public class ContentVO implements Serializable {
	private String rut;
	private String nombre;
	private String apellido_paterno;
	private String apellido_materno;
	private String tipo_registro;
	private String code;
	private String dv;
	private String pais;
	private String nombre_completo;
	
	public final String getNombreCompleto() {
		return nombre_completo;
	}
}
