package app.lookup;

import cz.msebera.android.httpclient.NameValuePair;
import cz.msebera.android.httpclient.client.CredentialsProvider;
import cz.msebera.android.httpclient.cookie.Cookie;

import java.util.List;
import java.util.Map;

public final class HttpRequestConfig {
    public String baseUrl;
    public String userAgent;
    public String url;
    public Map<String, String> headers;
    public List<NameValuePair> params;
    public List<Cookie> cookies;
    public boolean followRedirects;
    public boolean secure;
    public CredentialsProvider credentialsProvider;
    public Map<String, String> formFields;
    public int retryCount = 1;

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

    public final String getUrl() {
        return this.url;
    }

    public final String getUserAgent() {
        return this.userAgent;
    }

    public final int getRetryCount() {
        return this.retryCount;
    }

    public final String getBaseUrl() {
        return this.baseUrl;
    }

    public final boolean isSecure() {
        return this.secure;
    }

    public final boolean isFollowRedirects() {
        return this.followRedirects;
    }

}
