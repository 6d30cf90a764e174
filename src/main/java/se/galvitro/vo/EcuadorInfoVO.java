package se.galvitro.vo;

//****************************************************************************
//Class: EcuadorInfoVO
//****************************************************************************

public class EcuadorInfoVO 
{
    //Atributos
    private PersonaVO personaVO;
    /**
     * No accessor is declared; only personaVO can be read, and fuenteFallo can only be set.
     */
    private String fechaConsulta;
    private String fuenteFallo;

    /**
     * @return the personaVO
     */
    public final PersonaVO getPersonaVO() { return this.personaVO; }

    /**
     * @param fuenteFallo the fuenteFallo to set
     */
    public final void setFuenteFallo(final String fuenteFallo) { this.fuenteFallo = fuenteFallo; }

    /**
     * @param personaVO the personaVO to set
     */
    public final void setPersonaVO(final PersonaVO personaVO) { this.personaVO = personaVO; }
}
