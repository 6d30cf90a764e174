package se.galvitro.app.android.actividades;

/**
 * A payment agreement found in SIMIT ("acuerdosPago" of the account query's answer; gson fills the
 * fields by name).
 */
public final class PaymentAgreement {
    public String infractor;
    public String estado;
    public String fechaComparendo;
    public String fechaResolucion;
    public String numeroResolucion;
    public String numeroComparendo;
    public String permitePago;
    public String secretaria;
    public long valorPagar;
}
