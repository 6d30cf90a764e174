package app.lookup;

import cz.msebera.android.httpclient.cookie.Cookie;

import java.util.List;

/**
 * Receives the cookies a PatternUtil fetch ended with, so the caller can send them on the next
 * request.
 */
public final class CookieHolder {

    public List<Cookie> cookies;
}
