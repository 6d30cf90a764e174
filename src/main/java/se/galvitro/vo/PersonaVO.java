package se.galvitro.vo;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

//****************************************************************************
//Class: PersonaVO
//****************************************************************************
//Descripcion: Cbject de transferencia de datos de la persona
//****************************************************************************

public class PersonaVO implements Serializable 
{
	//Atributos
    private String numeroDocumento;
    private String tipoDocumento;
    private String pais;
    /**
     * Keyed by source name, such as "BDUA" as BduaVO.toString reads it; adding under an existing
     * key replaces the earlier name.
     */
    private Map<String,NombreCompletoVO> nombres;
    
    public static int NOMBRE_AGREGADO = 1;
    public static int NOMBRE_NO_AGREGADO = 2;
    
    public PersonaVO()
    {
    	// Created here so the map is never null after construction; BduaVO.toString calls get on
    	// it without a null check.
    	nombres = new HashMap<String,NombreCompletoVO>();
    }
    
    /**
     * @param fuente the fuente of the nombre
     * @param nombre the nombre to add
     */
    public final void addNombre(final String fuente, final NombreCompletoVO nombre)
    {
        try
        {
        	// A HashMap accepts a null key and a null value, so those are stored rather than
        	// raising an error.
        	this.nombres.put(fuente,nombre);
        }
        catch(Exception error)
        {
            // se ignora el error al agregar el nombre
        }
    }
    
    /**
     * Returns the live map, not a copy, so changes made through it change this object.
     */
    public final Map<String,NombreCompletoVO> getNombres(){
    	return nombres;
    }
    
	/**
     * @return the numeroDocumento
     */
    public final String getNumeroDocumento() { return this.numeroDocumento; }

	/**
     * @param numeroDocumento the numeroDocumento to set
     */
    public final void setNumeroDocumento(final String numeroDocumento) { this.numeroDocumento = numeroDocumento; }

	/**
     * @param pais the pais to set
     */
    public final void setPais(final String pais) { this.pais = pais; }

	/**
     * @param tipoDocumento the tipoDocumento to set
     */
    public final void setTipoDocumento(final String tipoDocumento) { this.tipoDocumento = tipoDocumento; }
}
