package se.galvitro.vo;

//****************************************************************************
//Class: FopepVO
//****************************************************************************
//Descripcion: Cbject de transferencia de datos de la fuente FOPEP
//****************************************************************************

public class FopepVO 
{
    //Atributos
    private String fuenteFallo;
    private String fechaConsulta;
    private String estado;
    /**
     * A date kept as text; no format is parsed or checked here.
     */
    private String fechaIngresoNomina;
    private PersonaVO personaVO;
}
