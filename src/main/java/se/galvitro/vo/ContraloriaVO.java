/*
 * Holds a status, the PersonaVO and a list of Reportes, each naming the affected entity, reporter,
 * fallo count, responsibility type, municipality and department.
 */
package se.galvitro.vo;

import java.util.List;

public class ContraloriaVO 
{
    //Atributos
    private String fuenteFallo;
    private String fechaConsulta;
    private String estado;
    private List<Reportes> reportesList;
    private PersonaVO personaVO;
    
    public static class Reportes
    {
        private String entidadAfectada;
        private String reportadoPor;
        private String numeroFallos;
        private String tipoResponsabilidad;
        private String municipio;
        private String departamento;
    }
}
