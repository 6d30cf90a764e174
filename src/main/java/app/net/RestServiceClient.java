package app.net;

import android.net.Uri;

import cz.msebera.android.httpclient.NameValuePair;
import cz.msebera.android.httpclient.client.CredentialsProvider;

import java.util.HashMap;
import java.util.List;

import app.lookup.HttpPageFetcher;

/**
 * One-call front for HttpPageFetcher that can also run it in secure mode, where the answer body is
 * saved under dir and its file path is returned.
 */
public final class RestServiceClient {

    private RestServiceClient() {
    }

    /**
     * method 2 sends a POST, anything else a GET. headers go as cookies, formFields as request
     * headers, and body replaces the form params when followRedirects is set (HttpPageFetcher's
     * execute2 rules). Returns the body, the saved file path in secure mode, "ERROR" or "VFQ-TO".
     */
    public static String execute(String url, int method, List<NameValuePair> params, HashMap<String, String> headers,
                                 HashMap<String, String> formFields, CredentialsProvider credentialsProvider,
                                 boolean followRedirects, String body, boolean secure, Uri dir) {
        HttpPageFetcher fetcher = new HttpPageFetcher(url, method, null, headers, formFields, followRedirects, body);
        fetcher.request.params = params;
        fetcher.request.credentialsProvider = credentialsProvider;
        fetcher.request.secure = secure;
        fetcher.request.url = dir == null ? null : dir.getPath();
        return fetcher.execute2();
    }
}
