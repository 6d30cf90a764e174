/*
 * Carries one ASOPAGOS result as strings: planilla number, status, payment date, planilla type,
 * risk rate, failure source and query date, together with the PersonaVO.
 */
package se.galvitro.vo;

import java.util.List;

//****************************************************************************
//Class: AsopagosVO
//****************************************************************************
//Descripcion: Cbject de transferencia de datos de la fuente ASOPAGOS
//****************************************************************************

public class AsopagosVO 
{
    //Atributos
    private String fechaConsulta;
    private String numeroPlanilla;
    private String estado;
    private String fechaPago;
    private String tipoPlanilla;
    private String tarifaRiesgos;
    private String fuenteFallo;
    private PersonaVO personaVO;
    /**
     * Holds one AdministradorasVO per administradora entry in the result.
     */
    private List<AdministradorasVO> administradorasList;
}
