package se.galvitro.vo;

import java.io.Serializable;

//****************************************************************************
//Class: OnuVO
//****************************************************************************
//Descripcion: Cbject de transferencia de datos de la fuente ONU
//****************************************************************************
public class OnuVO  implements Serializable 
{
	//Atributos
    private String fuenteFallo;
    private String fechaConsulta;
    /**
     * Text, not boolean, as in OfacVO; this class enforces no value set.
     */
    private String tieneRegistro;
    private String nombreOriginal;
    private String numeroReferencia;
    private String nacionalidad;
    /**
     * Serializable, like this class.
     */
    private PersonaVO personaVO;
}
