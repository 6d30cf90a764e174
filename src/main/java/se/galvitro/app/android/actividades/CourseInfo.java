package se.galvitro.app.android.actividades;

/**
 * A resolution of a fine in a SIMIT account ("cursos" of the account query's answer; gson fills
 * the fields by name).
 */
public final class CourseInfo {
    public String infractor;
    public String estado;
    public String fechaComparendo;
    public String numeroComparendo;
    public String numeroResolucion;
    public String secretaria;
    public long valorPagar;

    @Override
    public String toString() {
        return "Curso{" + "infractor='" + infractor + '\'' + ", estado='" + estado + '\'' + ", fechaComparendo='" + fechaComparendo + '\'' + ", numeroComparendo='" + numeroComparendo + '\'' + ", numeroResolucion='" + numeroResolucion + '\'' + ", secretaria='" + secretaria + '\'' + ", valorPagar=" + valorPagar + '}';
    }
}
