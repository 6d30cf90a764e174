/*
 * Holds an INFORMA_COLOMBIA company profile: business name, founding date, legal form,
 * establishment count, export and import flags, phone, financial information, risk value and
 * status, plus failure source, query date and the PersonaVO. Counts and amounts are kept as
 * strings, so callers must parse them before using them as numbers.
 */
package se.galvitro.vo;

//****************************************************************************
//Class: InformaColombiaVO
//****************************************************************************
//Descripcion: Cbject de transferencia de datos de la fuente INFORMA_COLOMBIA
//****************************************************************************

public class InformaColombiaVO 
{
    //Atributos
    private String fuenteFallo;
    private String fechaConsulta;
    private String razonSocial;
    private String fechaConstitucion;
    private String formaJuridica;
    private String numeroEstablecimientos;
    private String realizaExportaciones;
    private String realizaImportaciones;
    private String telefono;
    private String informacionFinanciera;
    private String valorRiesgo;
    private String estado;
    private PersonaVO personaVO;
}
