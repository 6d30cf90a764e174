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
        // Requires personaVO to be set and to hold a name under the key "BDUA"; if either is
        // missing this throws NullPointerException. The lookup is repeated for each of the four
        // name parts.
        return "Entidad: "+this.entidad+"Primer nombre: "+this.personaVO.getNombres().get("BDUA").getPrimerNombre()+" Segundo nombre: "+
        this.personaVO.getNombres().get("BDUA").getSegundoNombre()+" Primer apellido: "+this.personaVO.getNombres().get("BDUA").getPrimerApellido()+
        " Segundo apellido: "+this.personaVO.getNombres().get("BDUA").getSegundoApellido()+
        " UPC: "+this.ultimoPeriodoCompensado;
    }
}
