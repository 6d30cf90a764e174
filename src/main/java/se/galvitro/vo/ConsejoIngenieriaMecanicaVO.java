package se.galvitro.vo;

//****************************************************************************
//Class: ConsejoIngenieriaMecanicaVO
//****************************************************************************
//Descripcion: Cbject de transferencia de datos de la fuente CONSEJOINGMECANICA
//****************************************************************************

public class ConsejoIngenieriaMecanicaVO 
{
    //Atributos
    private String fuenteFallo;
    private String fechaConsulta;
    private String estado;
    private String matricula;
    private String especialidad;
    private String fechaExpedicion;
    /**
     * Held as a single String, not a list, so several sanctions would have to share one text
     * value.
     */
    private String sanciones;
    private PersonaVO personaVO;
}
