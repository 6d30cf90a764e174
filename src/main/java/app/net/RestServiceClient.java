package app.net;

import android.net.Uri;

import cz.msebera.android.httpclient.NameValuePair;
import cz.msebera.android.httpclient.client.CredentialsProvider;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;

import app.lookup.HttpPageFetcher;
import se.galvitro.app.android.services.util.GlobalApplication;

/**
 * One-call front for HttpPageFetcher that can also run it in save-to-file mode, where the answer is
 * written into the document that the user picked (dir).
 */
public final class RestServiceClient {

    private RestServiceClient() {
    }

    /**
     * method 2 sends a POST, anything else a GET. headers go as cookies, formFields as request
     * headers, and body replaces the form params when rawBody is set (HttpPageFetcher's
     * execute2 rules). Returns the body, "OK" when save-to-file mode wrote a PDF answer into dir (any
     * other answer comes back as its text), "ERROR" or "VFQ-TO".
     */
    public static String execute(String url, int method, List<NameValuePair> params, HashMap<String, String> headers,
                                 HashMap<String, String> formFields, CredentialsProvider credentialsProvider,
                                 boolean rawBody, String body, boolean saveToFile, Uri dir) {
        HttpPageFetcher fetcher = new HttpPageFetcher(url, method, null, headers, formFields, rawBody, body);
        fetcher.request.params = params;
        fetcher.request.credentialsProvider = credentialsProvider;
        fetcher.request.saveToFile = saveToFile;
        // The fetcher saves the answer under a directory: the app's cache, until it goes into dir.
        fetcher.request.saveDirectory = dir == null ? null : GlobalApplication.appContext.getCacheDir().getPath();
        String result = fetcher.execute2();
        if (!saveToFile || dir == null || !result.endsWith(".pdf")) {
            return result;
        }
        File saved = new File(result);
        ByteArrayOutputStream answer = new ByteArrayOutputStream();
        try (InputStream in = new FileInputStream(saved)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                answer.write(buffer, 0, n);
            }
        } catch (IOException e) {
            return "ERROR";
        } finally {
            saved.delete();
        }
        byte[] bytes = answer.toByteArray();
        if (!new String(bytes, 0, Math.min(bytes.length, 5), StandardCharsets.ISO_8859_1).equals("%PDF-")) {
            return new String(bytes, StandardCharsets.UTF_8);
        }
        try (OutputStream out = GlobalApplication.appContext.getContentResolver().openOutputStream(dir)) {
            out.write(bytes);
            return "OK";
        } catch (IOException e) {
            return "ERROR";
        }
    }
}
