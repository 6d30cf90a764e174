package se.galvitro.vo;

//****************************************************************************
//Class: BduaVO
//****************************************************************************
//Descripcion: Cbject de transferencia de datos de la fuente BDUA
//****************************************************************************

public class BduaVO 
{
    //Atributos
    private String fuenteFallo;
    private String fechaConsulta;
    private String estado;
    private String regimen;
    private String fechaAfiliacion;
    private String entidad;
    private String tipoAfiliado;
    private PersonaVO personaVO;
    private String fechaFinalAfiliacion;
    private String departamento;
    private String ciudad; 
    /**
     * Printed as UPC by toString.
     */
    private String ultimoPeriodoCompensado;
	
	/**
     * @return the String
     */
    @Override
    public final String toString()
    { 
        // If personaVO is not set or holds no name under the key "BDUA", only the entity and
        // UPC are printed. The lookup is repeated for each of the four
        // name parts.
        if (this.personaVO == null || this.personaVO.getNombres() == null || this.personaVO.getNombres().get("BDUA") == null)
        {
            return "Entidad: "+this.entidad+" UPC: "+this.ultimoPeriodoCompensado;
        }
        return "Entidad: "+this.entidad+"Primer nombre: "+this.personaVO.getNombres().get("BDUA").getPrimerNombre()+" Segundo nombre: "+
        this.personaVO.getNombres().get("BDUA").getSegundoNombre()+" Primer apellido: "+this.personaVO.getNombres().get("BDUA").getPrimerApellido()+
        " Segundo apellido: "+this.personaVO.getNombres().get("BDUA").getSegundoApellido()+
        " UPC: "+this.ultimoPeriodoCompensado;
    }
}
