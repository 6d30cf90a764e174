/*
 * A mutable holder for one HTTP request's settings: base URL, method, headers, query params,
 * cookies, form fields, body, credentials and the file-save options. The fields are public, so
 * callers can set them directly, and the getters return the stored references as they are.
 */
package app.lookup;

import cz.msebera.android.httpclient.NameValuePair;
import cz.msebera.android.httpclient.client.CredentialsProvider;
import cz.msebera.android.httpclient.cookie.Cookie;

import java.util.List;
import java.util.Map;

public final class HttpRequestConfig {
    public String baseUrl;
    public String body;
    public String saveDirectory;
    public Map<String, String> headers;
    public List<NameValuePair> params;
    public List<Cookie> cookies;
    public boolean rawBody;
    public boolean saveToFile;
    public CredentialsProvider credentialsProvider;
    public Map<String, String> formFields;
    /**
     * Defaults to 1. No other field has a default, so the reference fields start null and the
     * booleans start false.
     */
    public int method = 1;

    public final Map<String, String> getHeaders() {
        return this.headers;
    }

    public final CredentialsProvider getCredentialsProvider() {
        return this.credentialsProvider;
    }

    public final Map<String, String> getFormFields() {
        return this.formFields;
    }

    public final List<Cookie> getCookies() {
        return this.cookies;
    }

    public final List<NameValuePair> getParams() {
        return this.params;
    }

    public final String getSaveDirectory() {
        return this.saveDirectory;
    }

    public final String getBody() {
        return this.body;
    }

    public final int getMethod() {
        return this.method;
    }

    public final String getBaseUrl() {
        return this.baseUrl;
    }

    public final boolean isSaveToFile() {
        return this.saveToFile;
    }

    public final boolean isRawBody() {
        return this.rawBody;
    }

}
