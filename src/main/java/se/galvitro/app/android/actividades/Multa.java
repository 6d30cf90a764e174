package se.galvitro.app.android.actividades;

/**
 * A fine (comparendo) of a SIMIT account, as the account query answers it (gson fills the fields
 * by name).
 */
public final class Multa {
    public String infractor;
    public String placa;
    public String estadoComparendo;
    public String fechaComparendo;
    public String organismoTransito;
    public String numeroComparendo;
    public long valorPagar;

    @Override
    public String toString() {
        return "Multa{infractor=" + infractor + ", placa='" + placa + "', estadoComparendo='" + estadoComparendo + "', fechaComparendo='" + fechaComparendo + "', organismoTransito='" + organismoTransito + "', numeroComparendo='" + numeroComparendo + "', valorPagar=" + valorPagar + "}";
    }
}
