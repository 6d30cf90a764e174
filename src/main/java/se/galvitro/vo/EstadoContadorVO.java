package se.galvitro.vo;

import java.io.Serializable;

//****************************************************************************
//Class: EstadoContadorVO
//****************************************************************************
//Descripcion: Cbject de transferencia de datos de la fuente ESTADO_CONTADOR
//****************************************************************************

public class EstadoContadorVO implements Serializable 
{
    //Atributos
    private String fuenteFallo;
    private String fechaConsulta;
    /**
     * Held as text, so any formatting of the card number is kept unchanged.
     */
    private String tarjetaProfesional;
    private String estado;
    private PersonaVO personaVO;
}
