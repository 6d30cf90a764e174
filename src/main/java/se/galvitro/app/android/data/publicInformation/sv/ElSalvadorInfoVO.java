/*
 * Fields-only holder for a PersonaVO, fechaConsulta and fuenteFallo, with no accessors.
 */
package se.galvitro.app.android.data.publicInformation.sv;

import se.galvitro.vo.PersonaVO;

public class ElSalvadorInfoVO {

    private PersonaVO personaVO;
    private String fechaConsulta;
    private String fuenteFallo;

}
