package se.galvitro.app.android.actividades;

import se.galvitro.app.android.actividades.helper.CaptchaResolver;

/**
 * Shared state of the source screens: the captcha solver in use (none unless set).
 */
public final class PrefKeys {
    public static CaptchaResolver captchaResolver;

    private PrefKeys() {
    }
}
