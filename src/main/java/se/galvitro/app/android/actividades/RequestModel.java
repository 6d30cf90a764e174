package se.galvitro.app.android.actividades;

/**
 * Body of a SIMIT account query (SimitQueryClient): the queried value and its reCAPTCHA part,
 * turned into JSON by gson.
 */
public final class RequestModel {
    public final String argument;
    public final ReCaptchaModel reCaptcha;

    public RequestModel(String argument, ReCaptchaModel reCaptcha) {
        this.argument = argument;
        this.reCaptcha = reCaptcha;
    }
}
