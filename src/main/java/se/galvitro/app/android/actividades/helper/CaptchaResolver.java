package se.galvitro.app.android.actividades.helper;

/**
 * The solver of a source page's captcha, kept in PrefKeys.captchaResolver. No code in the app
 * sets one or calls into it; the dialog listeners only read the reference.
 */
public final class CaptchaResolver {
}
