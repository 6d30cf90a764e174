/*
 * Serializable Colombian cedula status result: status, issue date and place, resolution and its
 * date, failure source, query date and the PersonaVO, which is itself Serializable.
 */
package se.galvitro.vo;

import java.io.Serializable;

//****************************************************************************
//Class: EstadoCedulaColombiaVO
//****************************************************************************
//Descripcion: Object de transferencia de datos de la fuente ESTADO_CEDULA_COLOMBIA
//****************************************************************************

public class EstadoCedulaColombiaVO implements Serializable 
{
    //Atributos
    private String fuenteFallo;
    private String fechaConsulta;
    private String estado;
    private String fechaExpedicion;
    private String lugarExpedicion;
    private String fechaResolucion;
    private String resolucion;
    private PersonaVO personaVO;
}
