package se.galvitro.app.android.actividades;

/**
 * Multa holds no fields here. Its text form is fixed: every listed property shows its default
 * value.
 */
public final class Multa {

    @Override
    public String toString() {
        // This always returns the same literal, so the output never reflects any instance state.
        return "Multa{infractor=null, valor=0, placa='null', infracciones=null, proyeccion=null, comparendo=false, impreso=false, valorPagar=0, porcentajeDescuentoIntereses=0, porcentajeDescuentoCapital=0, idDepartamento=0, departamento='null', idResolucion=0, numeroResolucion='null', organismoTransito='null', idOrganismoTransito='null', estadoCartera='null', idEstadoCartera=0, comparendosElectronicos='null', polca='null', valorIntereses=0.0, idTipoResolucion=0, valorDescuentoIntereses=0.0, valorDescuentoCapital=0, valorGestion=0, liquidacionCoactivoParam18=false, liquidarIncumpApParam135=false, fechaComparendo='null', fechaResolucion='null', cisa='null', numeroComparendo='null', nroCoactivo='null', fechaCoactivo='null', fechaHasta='null', consecutivoComparendo=0, estadoComparendo='null', comparendoElectronico=false, poseeCurso='null', idEstadoComparendo=0, valorDescuentoProntoPago=0, renuencia=false, contieneInfraccionesEmbriaguez=false, contieneInfraccionesHG=false, tutor='null'}";
    }
}
