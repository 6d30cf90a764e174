/*
 * Has no fields of its own and serves as a serializable container for nested liquidation types.
 * DatosLiquidacion holds the shared fields (comparendo date, total, status, number, secretaria id
 * and name, PersonaVO). Comparendos adds nothing, Resoluciones adds a resoluciones string, and
 * AcuerdosPagos adds a payment flag, resoluciones and a resolution date. EstadoCuentaSimitVO keeps
 * one list of each subtype.
 */
package se.galvitro.vo;

import java.io.Serializable;

//****************************************************************************
//Class: LiquidacionVO
//****************************************************************************
//Descripcion: Cbject de transferencia de datos de la fuente LIQUIDACION
//****************************************************************************
public class LiquidacionVO implements Serializable 
{
	public static class AcuerdosPagos extends DatosLiquidacion
	{
		private String permitePago;
	    private String resoluciones;
	    private String fechaResolucion;
	    
	    public AcuerdosPagos(){}
	}
	
	public static class Comparendos extends DatosLiquidacion
	{
		public Comparendos(){}
	}
	
	public static class Resoluciones extends DatosLiquidacion
	{
		private String resoluciones;
	    
	    public Resoluciones(){}
	}
	
	/**
	 * The three subclasses inherit Serializable from this base.
	 */
	public static class DatosLiquidacion implements Serializable 
	{
		private String fechaComparendo;
	    private String total;
	    private String estado;
	    private String numeroComparendo;
	    private String idSecretaria;
	    private PersonaVO personaVO;
	    private String secretaria;
		
		public DatosLiquidacion(){}
		
	}

}
