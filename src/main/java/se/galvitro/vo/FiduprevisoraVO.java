/*
 * Holds a status, failure source, query date and the PersonaVO.
 */
package se.galvitro.vo;

public class FiduprevisoraVO 
{
    //Atributos
    private String fuenteFallo;
    private String fechaConsulta;
    private String estado;
    private PersonaVO personaVO;
}
