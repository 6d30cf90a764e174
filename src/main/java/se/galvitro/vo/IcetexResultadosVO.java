/*
 * Groups a failure source, query date and a list of CreditosIcetexVO rows.
 */
package se.galvitro.vo;

import java.util.List;

public class IcetexResultadosVO
{
	
	private String fuenteFallo;
	private String fechaConsulta;
	private List<CreditosIcetexVO> creditosList;
	
	public IcetexResultadosVO(){	}

}
