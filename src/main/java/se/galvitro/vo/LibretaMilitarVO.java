package se.galvitro.vo;

//****************************************************************************
//Class: LibretaMilitarVO
//****************************************************************************
//Descripcion: Cbject de transferencia de datos de la fuente LIBRETA_MILITAR
//****************************************************************************

public class LibretaMilitarVO 
{
    //Atributos
    private String fuenteFallo;
    private String fechaConsulta;
    private String estado;
    private String categoria;
    private String direccion;
    private String lugar;
    /**
     * remisoDesde and incorporadoDesde are separate text fields; either, both or neither may be
     * set.
     */
    private String remisoDesde;
    private String incorporadoDesde;
    private PersonaVO personaVO;
}
