/*
 * Serializable SIMIT account-status result holding a license-suspension value and three lists
 * whose elements are LiquidacionVO nested types: Resoluciones, AcuerdosPagos and Comparendos. Each
 * of these extends LiquidacionVO.DatosLiquidacion and so is Serializable too.
 */
package se.galvitro.vo;

import java.io.Serializable;
import java.util.List;

//****************************************************************************
//Class: EstadoCuentaSimitVO
//****************************************************************************
//Descripcion: Object de transferencia de datos de la fuente ESTADO_CUENTA_SIMIT
//****************************************************************************

public class EstadoCuentaSimitVO implements Serializable 
{
    //Atributos
    private String fuenteFallo;
    private String fechaConsulta;
    private String suspensionLicencia;
    private List<LiquidacionVO.Resoluciones> resolucionList;
    private List<LiquidacionVO.AcuerdosPagos> acuerdosPagosList;
    private List<LiquidacionVO.Comparendos> comparendosList;
}
