package se.galvitro.app.android.actividades;

/**
 * Text form lists the course field names with null values and a document type id of 0.
 */
public final class CourseInfo {
    @Override
    public String toString() {
        return "Curso{" + "numeroMulta='" + null + '\'' + ", fechaCurso='" + null + '\'' + ", numeroCurso='" + null + '\'' + ", ciudadRealizacion='" + null + '\'' + ", centroInstruccion='" + null + '\'' + ", fechaReporte='" + null + '\'' + ", estado='" + null + '\'' + ", certificado='" + null + '\'' + ", secretaria='" + null + '\'' + ", idTipoDocumento=" + 0 + ", numeroDoc='" + null + '\'' + '}';
    }
}
