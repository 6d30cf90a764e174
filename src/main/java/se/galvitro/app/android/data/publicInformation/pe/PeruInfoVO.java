/*
 * Holder with the same three fields and accessors as GuatemalaInfoVO: a PersonaVO, fechaConsulta
 * and fuenteFallo, kept by reference with no validation.
 */
package se.galvitro.app.android.data.publicInformation.pe;

import se.galvitro.vo.PersonaVO;

public class PeruInfoVO {
    private PersonaVO personaVO;
    private String fechaConsulta;
    private String fuenteFallo;

    public final PersonaVO getPersonaVO() {
        return personaVO;
    }

    public final void setFuenteFallo(final String fuenteFallo) {
        this.fuenteFallo = fuenteFallo;
    }

    public final void setPersonaVO(final PersonaVO personaVO) {
        this.personaVO = personaVO;
    }
}
