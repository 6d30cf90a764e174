/*
 * Serializable list-match record holding a tieneRegistro flag, the person's birth date and place,
 * title, citizenship and nationality, the vessel's tonnage, flag, type, owner and call sign, the
 * program, list, type and remarks, and the PersonaVO. It also keeps lists of Alias and
 * Identification entries.
 */
package se.galvitro.vo;

import java.io.Serializable;
import java.util.List;

//****************************************************************************
//Class: OfacVO
//****************************************************************************
//Descripcion: Cbject de transferencia de datos de la fuente OFAC
//****************************************************************************
public class OfacVO implements Serializable 
{
	//Atributos
	private String fuenteFallo;
	private String fechaConsulta;
	private String tieneRegistro;
	/**
	 * Holds one Alias per alternate name, each giving a type, name and category.
	 */
	private List<Alias> aliases;
	private String dateOfBirth;
	private String placeOfBirth;
	private List<Identification> identifications;
	private String title;
	private String citizenship;
	private String registeredTonnage;
	private String vesselFlag;
	private String tonnage;
	private String vesselType;
	private String vesselOwner;
	private String program;
	private String list;
	private String type;
	private String nationality;
	private String remarks;
	private String callSign;
	private PersonaVO personaVO;
    
    /**
     * These fields have package access, so only classes in se.galvitro.vo can read them directly;
     * Identification follows the same rule.
     */
    public static class Alias implements Serializable
    {
    	String type;
    	String name;
    	String category;
    }
    
    /**
     * Each entry describes one identity document: id, country, type, and issue and expiry dates.
     */
    public static class Identification implements Serializable
    {
    	String id;
    	String country;
    	String type;
    	String issueDate;
    	String expireDate;
    }
}
