package se.galvitro.app.android.actividades;

/**
 * The reCAPTCHA part of a SIMIT account query body (SimitQueryClient); sent as gson gives it.
 */
public final class ReCaptchaModel {
}
