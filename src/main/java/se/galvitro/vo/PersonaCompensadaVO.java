/*
 * Collects InfoBasicaAfiliadoVO rows in three lists, plus a list of PeriodoCompensadoVO and a
 * failure source.
 */
package se.galvitro.vo;

import java.util.ArrayList;
import java.util.List;

public class PersonaCompensadaVO {
	
	/**
	 * Distinct int selector codes; RESOLUCION2309, DECRETO2280 and DECRETO4023 each equal the
	 * number in their name.
	 */
	public static final int MAS_RECIENTE = 1;
	public static final int RESOLUCION2309 = 2309;
	public static final int DECRETO2280 = 2280;
	public static final int DECRETO4023 = 4023;
	public static final int PERIODOS_COMPENSADOS = 542;
	
	private List<InfoBasicaAfiliadoVO> resolucion2309;
	private List<InfoBasicaAfiliadoVO> decreto2280;
	private List<InfoBasicaAfiliadoVO> decreto4023;
	private List<PeriodoCompensadoVO> periodosCompensados;
	private String fuenteFallo;
	
	/**
	 * Starts all four lists empty rather than null, so callers can add rows without first checking
	 * for null.
	 */
	public PersonaCompensadaVO() {
		resolucion2309 = new ArrayList<InfoBasicaAfiliadoVO>();
		decreto2280 = new ArrayList<InfoBasicaAfiliadoVO>();
		decreto4023 = new ArrayList<InfoBasicaAfiliadoVO>();
		periodosCompensados = new ArrayList<PeriodoCompensadoVO>();
	}

}
