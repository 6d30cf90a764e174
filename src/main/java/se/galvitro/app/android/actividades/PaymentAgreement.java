package se.galvitro.app.android.actividades;

/**
 * A payment agreement found in SIMIT. Like Multa and CourseInfo it carries no data.
 */
public final class PaymentAgreement {
}
