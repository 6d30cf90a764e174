/*
 * Stores a person's four name parts plus a tipoNombre code, and builds a display name from them.
 * Setters trim their input and ignore null, so a part that was set once keeps its value when it is
 * later given null. getNombreCompleto picks which parts to join from tipoNombre and then
 * normalizes the spacing. setTipoNombre must be called first, because with the default 0 the
 * method returns an empty string. PersonaVO keeps one instance per source key.
 */
package se.galvitro.vo;

import java.io.Serializable;
import java.util.StringTokenizer;

//****************************************************************************
//Class: NombreCompletoVO
//****************************************************************************
//Descripcion: Cbject de transferencia de datos de la los nombres de la persona
//****************************************************************************
public class NombreCompletoVO implements Serializable
{
    //Atributos
	public static final int VFQ_TIPO_NOMBRE_SEPARADO = 1;
	/**
	 * These are the four tipoNombre codes; any other value yields an empty name.
	 */
	public static final int VFQ_TIPO_NOMBRE_JUNTOS = 2;
	public static final int VFQ_TIPO_NOMBRE_APELLIDOS_JUNTOS = 3;
	public static final int VFQ_TIPO_NOMBRE_ERROR = 4;	
	
    private String primerApellido;
    private String segundoApellido;
    private String primerNombre;
    private String segundoNombre;
    /**
     * Defaults to 0, which matches none of the codes.
     */
    private int tipoNombre;
    
    /**
     * @return The complete name
     */
    public final String getNombreCompleto()
    {
        String nombreCompleto = "";
        
        switch(this.tipoNombre)
        {
            // Only primerNombre is used.
            case VFQ_TIPO_NOMBRE_APELLIDOS_JUNTOS:
                nombreCompleto = this.primerNombre;
                break;

            // Joins primerNombre and primerApellido only; both second parts are ignored.
            case VFQ_TIPO_NOMBRE_JUNTOS:
                nombreCompleto = this.primerNombre + " " + this.primerApellido;
                break;

            // The second name and second surname are added only when they are non-empty; for
            // example, Ana, empty, Gomez and Ruiz give Ana Gomez Ruiz.
            case VFQ_TIPO_NOMBRE_SEPARADO:
            	String nombre=this.primerNombre;
            	if(this.segundoNombre!=null && !this.segundoNombre.isEmpty()){
            		nombre+=" "+this.segundoNombre;
            	}
                nombreCompleto = nombre + " " + this.primerApellido;
                if(this.segundoApellido != null && !this.segundoApellido.isEmpty()) 
                {
                    nombreCompleto += " " + this.segundoApellido;
                }
                break;
            // Returns the fixed marker **ERROR** whatever parts are stored.
            case VFQ_TIPO_NOMBRE_ERROR:
                nombreCompleto = "**ERROR**";
                break;

            // Unknown codes, including the default 0, leave the name empty.
            default:
                break;
        }

        // Splitting on spaces and rejoining with single spaces collapses runs of spaces, so Ana
        // Maria  Gomez becomes Ana Maria Gomez.
        StringTokenizer tokenizer = new StringTokenizer(nombreCompleto.trim()," ");
        nombreCompleto = "";
        while(tokenizer.hasMoreTokens())
        {
            nombreCompleto += tokenizer.nextToken() + " ";
        }
        try
        {
            // Drops the space added after the last token. When the result is empty, length-1 is
            // -1, so substring throws and the catch returns the empty string.
            nombreCompleto = nombreCompleto.substring(0,nombreCompleto.length()-1);//borrar ultimo espacio
        }
        catch(Exception err)
        {
            // nombre vacio: se devuelve tal cual
        }
        
        return nombreCompleto;
    }

    /**
     * @return the primerApellido
     */
    public final String getPrimerApellido() { return this.primerApellido; }

    /**
     * @return the primerNombre
     */
    public final String getPrimerNombre() { return this.primerNombre; }

    /**
     * @return the segundoApellido
     */
    public final String getSegundoApellido() { return this.segundoApellido; }

    /**
     * @return the segundoNombre
     */
    public final String getSegundoNombre() { return this.segundoNombre; }
        /**
     * @param primerApellido the primerApellido to set
     */
    public final void setPrimerApellido(final String primerApellido)
    {
        // Null is ignored and leaves the previous value; any other value is stored trimmed, and
        // the other three setters follow the same rule.
        if(primerApellido != null)
        {
            this.primerApellido = primerApellido.trim();
        }
    }
	
	/**
     * @param primerNombre the primerNombre to set
     */
    public final void setPrimerNombre(final String primerNombre)
    {
        if(primerNombre != null)
        {
            this.primerNombre = primerNombre.trim();
        }
    }
	
	/**
     * @param segundoApellido the segundoApellido to set
     */
    public final void setSegundoApellido(final String segundoApellido)
    {
        if(segundoApellido != null)
        {
            this.segundoApellido = segundoApellido.trim();
        }
    }

	/**
     * @param segundoNombre the segundoNombre to set
     */
    public final void setSegundoNombre(final String segundoNombre)
    {
        if(segundoNombre != null)
        {
            this.segundoNombre = segundoNombre.trim();
        }
    }

	/**
     * @param tipoNombre the tipoNombre to set
     */
    public final void setTipoNombre(final int tipoNombre) { this.tipoNombre = tipoNombre; }
}
