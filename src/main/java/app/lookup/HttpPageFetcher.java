/*
 * Sends one HTTP GET or POST described by the request config and turns the reply into a single
 * string: the decoded body text, the path of a file the body was written to, "ERROR", or "VFQ-TO".
 * Three execute methods share that flow: executeWithSslOption and executeWithBuilder build a new
 * client per call through HttpClientBuilder and send to the url they are given, while execute2
 * uses the older DefaultHttpClient from createClient and sends to the request's baseUrl. A
 * constructor fills the request first, and each call leaves its outcome in the public fields
 * statusCode, responseHeaders and, for the builder methods, cookies, where it stays until the next
 * call. The execute methods report failures through the return value and statusCode instead of
 * throwing.
 */
package app.lookup;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.HttpEntity;
import cz.msebera.android.httpclient.HttpResponse;
import cz.msebera.android.httpclient.HttpVersion;
import cz.msebera.android.httpclient.NameValuePair;
import cz.msebera.android.httpclient.client.CookieStore;
import cz.msebera.android.httpclient.client.CredentialsProvider;
import cz.msebera.android.httpclient.client.entity.UrlEncodedFormEntity;
import cz.msebera.android.httpclient.client.methods.CloseableHttpResponse;
import cz.msebera.android.httpclient.client.methods.HttpGet;
import cz.msebera.android.httpclient.client.methods.HttpPost;
import cz.msebera.android.httpclient.config.Registry;
import cz.msebera.android.httpclient.config.RegistryBuilder;
import cz.msebera.android.httpclient.conn.scheme.PlainSocketFactory;
import cz.msebera.android.httpclient.conn.scheme.Scheme;
import cz.msebera.android.httpclient.conn.scheme.SchemeRegistry;
import cz.msebera.android.httpclient.conn.socket.ConnectionSocketFactory;
import cz.msebera.android.httpclient.conn.socket.PlainConnectionSocketFactory;
import cz.msebera.android.httpclient.conn.ssl.AllowAllHostnameVerifier;
import cz.msebera.android.httpclient.conn.ssl.SSLConnectionSocketFactory;
import cz.msebera.android.httpclient.conn.ssl.SSLContextBuilder;
import cz.msebera.android.httpclient.conn.ssl.SSLContexts;
import cz.msebera.android.httpclient.conn.ssl.SSLSocketFactory;
import cz.msebera.android.httpclient.cookie.Cookie;
import cz.msebera.android.httpclient.entity.StringEntity;
import cz.msebera.android.httpclient.impl.client.BasicCookieStore;
import cz.msebera.android.httpclient.impl.client.CloseableHttpClient;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;
import cz.msebera.android.httpclient.impl.client.DefaultHttpRequestRetryHandler;
import cz.msebera.android.httpclient.impl.client.HttpClientBuilder;
import cz.msebera.android.httpclient.impl.client.LaxRedirectStrategy;
import cz.msebera.android.httpclient.impl.conn.BasicHttpClientConnectionManager;
import cz.msebera.android.httpclient.impl.conn.tsccm.ThreadSafeClientConnManager;
import cz.msebera.android.httpclient.impl.cookie.BasicClientCookie;
import cz.msebera.android.httpclient.params.BasicHttpParams;
import cz.msebera.android.httpclient.params.HttpParams;
import cz.msebera.android.httpclient.params.HttpProtocolParams;
import cz.msebera.android.httpclient.util.EntityUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.nio.charset.Charset;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLException;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import org.xml.sax.SAXException;

import app.logging.AppLogger;
import cz.msebera.android.httpclient.conn.ssl.TrustAllStrategy;

public final class HttpPageFetcher {
    /**
     * Holds either the HTTP status of the last response or a code set by an error handler: 408
     * after a SocketTimeoutException, 503 after a ConnectException, 107 after an SSLException and
     * 527 after any other IOException during execute. A call that fails before the request is
     * executed leaves the previous value in place.
     */
    public int statusCode;
    /**
     * Set only when a response arrives, so a call that gets no response keeps the array from an
     * earlier call; it is null until the first response.
     */
    public Header[] responseHeaders;
    /**
     * Replaced with the cookie store's contents after each successful execute in
     * executeWithSslOption and executeWithBuilder, which holds the cookies passed in plus any the
     * server set; execute2 never writes this field.
     */
    public List<Cookie> cookies;
    /**
     * Milliseconds used for both the connect and the socket timeout; the default 0 is read through
     * getTimeout as 30000.
     */
    public int timeout = 0;
    /**
     * Describes the request to send. The constructors fill it and the execute methods only read
     * it, apart from execute2, which removes two reserved keys from the headers map for the length
     * of the cookie loop and then puts them back.
     */
    public final HttpRequestConfig request = new HttpRequestConfig();

    /**
     * Keeps the caller's headers map by reference and does not set request.cookies. Only execute2
     * reads the headers map, turning its entries into cookies, while the builder-based methods
     * take their cookies from request.cookies instead.
     */
    public HttpPageFetcher(String baseUrl, int method, ArrayList<NameValuePair> params, HashMap<String, String> headers, HashMap<String, String> form, boolean rawBody, String body) {
        request.headers = headers;
        request.credentialsProvider = null;
        request.saveToFile = false;
        request.formFields = form;
        request.params = params;
        request.rawBody = rawBody;
        request.body = body;
        // method is compared with 2 in every execute method to choose POST over GET.
        request.method = method;
        request.baseUrl = baseUrl;
        // Save-to-file mode returns "ERROR" while saveDirectory is null. saveToFile starts false here.
        request.saveDirectory = null;
    }

    /**
     * Same as the other constructor, except that it takes a cookie list, read by
     * executeWithSslOption and executeWithBuilder, instead of a headers map; execute2 reads only
     * the headers map, so it does not see this list.
     */
    public HttpPageFetcher(String baseUrl, int method, ArrayList<NameValuePair> params, List<Cookie> cookies, HashMap<String, String> form, boolean rawBody, String body) {
        request.cookies = cookies;
        request.credentialsProvider = null;
        request.saveToFile = false;
        request.formFields = form;
        request.params = params;
        request.rawBody = rawBody;
        request.body = body;
        request.method = method;
        request.baseUrl = baseUrl;
        request.saveDirectory = null;
    }


    /**
     * Gives the builder a TLS context initialised with null key and trust managers, which makes
     * the platform's JSSE defaults apply. The same context backs the builder's SSL socket factory
     * and the https entry of the registry given to the connection manager, while http uses the
     * default plain factory. Throws if TLS is not available or the context cannot be initialised.
     */
    public static void configureSsl(HttpClientBuilder httpClientBuilder) throws NoSuchAlgorithmException, KeyManagementException {
        SSLContext sslContext = SSLContext.getInstance("TLS");
        sslContext.init(null, null, new SecureRandom());
        SSLConnectionSocketFactory csf = new SSLConnectionSocketFactory(sslContext);
        SSLConnectionSocketFactory sslSocketFactory = new SSLConnectionSocketFactory(sslContext);
        httpClientBuilder.setSSLSocketFactory(csf);

        // The connection manager set below takes its socket factories from this registry, so https
        // connections go through sslSocketFactory from here.
        Registry<ConnectionSocketFactory> socketFactoryRegistry = RegistryBuilder.<ConnectionSocketFactory>create()
                .register("https", sslSocketFactory)
                .register("http", PlainConnectionSocketFactory.getSocketFactory())
                .build();

        // A basic manager holds one connection at a time; each execute call builds its own client,
        // so this manager is never shared between calls.
        BasicHttpClientConnectionManager connectionManager = new BasicHttpClientConnectionManager(socketFactoryRegistry);
        httpClientBuilder.setConnectionManager(connectionManager);
    }

    /**
     * Builds the client that execute2 uses: HTTP/1.1 with a UTF-8 content charset, plain sockets
     * on port 80 and the library's default SSL socket factory on 443, pooled by a thread-safe
     * connection manager. If any step throws, it logs and returns a DefaultHttpClient with the
     * library's own defaults instead, so a caller gets a client either way.
     */
    public static DefaultHttpClient createClient() {
        try {
            SSLSocketFactory sf = SSLSocketFactory.getSocketFactory();

            HttpParams params = new BasicHttpParams();
            HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
            HttpProtocolParams.setContentCharset(params, "UTF-8");

            SchemeRegistry registry = new SchemeRegistry();
            registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
            registry.register(new Scheme("https", sf, 443));

            ThreadSafeClientConnManager con = new ThreadSafeClientConnManager(params, registry);
            return new DefaultHttpClient(con, params);
        } catch (Exception e) {
            AppLogger logger = AppLogger.getLogger(HttpPageFetcher.class);
            e.getMessage();
            logger.log();
            return new DefaultHttpClient();
        }
    }

    /**
     * Sends one GET or POST to url. It returns the body text, a saved file path in save-to-file mode,
     * "ERROR", or "VFQ-TO", and updates statusCode, responseHeaders and cookies as side effects.
     * When ssl is false the system default SSL context is used, which reads the javax.net.ssl
     * system properties. When ssl is true, configureSsl builds a TLS context.
     */
    public final String executeWithSslOption(String url, boolean ssl) {
        // Collects the text to return. Each branch either returns early or leaves its result here,
        // and the outer catch blocks decide whether it ends up as "ERROR".
        StringBuilder builder = new StringBuilder();
        // Declared outside the try so that the finally block can close it; it stays null when the
        // failure happens before build() is called.
        CloseableHttpClient client = null;
        try {
            // A new builder and client per call means no connection, cookie store or redirect
            // setting is shared with other calls.
            HttpClientBuilder builder2 = HttpClientBuilder.create();
            if (!ssl) {
                SSLContext sslcontext = SSLContexts.createSystemDefault();
                SSLConnectionSocketFactory sslSocketFactory = new SSLConnectionSocketFactory(sslcontext);
                builder2.setSSLSocketFactory(sslSocketFactory);
                Registry<ConnectionSocketFactory> socketFactoryRegistry = RegistryBuilder.<ConnectionSocketFactory>create().register("https", sslSocketFactory).register("http", PlainConnectionSocketFactory.getSocketFactory()).build();
                BasicHttpClientConnectionManager connectionManager = new BasicHttpClientConnectionManager(socketFactoryRegistry);
                builder2.setConnectionManager(connectionManager);
            } else {
                HttpPageFetcher.configureSsl(builder2);
            }

            // The request's cookies are copied into a new store that the client uses, so cookies
            // set by the server are added to it; after a successful execute its contents become
            // the cookies field.
            CookieStore cookieStore = new BasicCookieStore();
            if (request.getCookies() != null && !request.getCookies().isEmpty()) {
                Calendar cal = Calendar.getInstance();
                cal.add(Calendar.DAY_OF_YEAR, 100);
                for (Cookie hc : request.getCookies()) {
                    BasicClientCookie bClientCookie = new BasicClientCookie(hc.getName(), hc.getValue());
                    bClientCookie.setDomain(hc.getDomain());
                    bClientCookie.setExpiryDate(hc.getExpiryDate());
                    bClientCookie.setPath(hc.getPath());
                    bClientCookie.getName();
                    bClientCookie.getValue();
                    cookieStore.addCookie(hc);
                }
            }
            // The store is set even when it is empty, so the cookies field can still pick up
            // cookies the server sets.
            builder2.setDefaultCookieStore(cookieStore);
            // Credentials are attached only when the request carries a provider; otherwise the
            // builder keeps its default.
            if (request.getCredentialsProvider() != null) {
                builder2.setDefaultCredentialsProvider(request.getCredentialsProvider());
            }

            HttpResponse response = null;

            // A value of 2 selects a POST request, anything else a GET.
            if (request.getMethod() == 2) {
                // The target is the url argument, not baseUrl; baseUrl matters only further down,
                // when a saved file is named.
                HttpPost httpPost = new HttpPost(url);
                HttpParams httpParams = httpPost.getParams();
                // Both timeouts come from getTimeout in milliseconds, so an unset timeout allows
                // 30000 ms to connect and 30000 ms of waiting between data on the socket.
                httpParams.setParameter("http.connection.timeout", getTimeout());
                httpParams.setParameter("http.socket.timeout", getTimeout());
                httpParams.setParameter("http.protocol.version", HttpVersion.HTTP_1_1);
                httpParams.setParameter("http.protocol.content-charset", "UTF-8");

                // With rawBody set, the POST body is the body string as UTF-8 text
                // and params are ignored. A null body leaves the POST without a body. With
                // the flag off, params go in a URL-encoded form body.
                if (request.isRawBody()) {
                    String body = request.getBody();
                    if (body != null) {
                        httpPost.setEntity(new StringEntity(body, "UTF-8"));
                    }
                } else if (request.getParams() != null) {
                    try {
                        // Without an explicit charset, UrlEncodedFormEntity encodes the pairs as
                        // ISO-8859-1 and labels the body application/x-www-form-urlencoded.
                        httpPost.setEntity(new UrlEncodedFormEntity(request.getParams()));
                    } catch (UnsupportedEncodingException encodingFail) {
                        // A failure to encode is logged and the POST goes out without a body,
                        // instead of the call being stopped.
                        Logger.getLogger(HttpPageFetcher.class.getName()).log(Level.SEVERE, null, encodingFail);
                    }
                }

                // Entries of formFields become request headers, except one reserved key that
                // chooses the redirect handling and is never sent. Example: {Referer=x,
                // HANDLE_REDIRECTS_VERIFIQUESE=SI} sends one Referer header and installs
                // LaxRedirectStrategy, which follows redirects for POST as well; any other value,
                // even "si", turns redirect handling off, and without the key the builder's
                // default strategy applies.
                if (request.getFormFields() != null) {
                    for (String key : request.getFormFields().keySet()) {
                        if ("HANDLE_REDIRECTS_VERIFIQUESE".equals(key)) {
                            if ("SI".equals(request.getFormFields().get(key))) {
                                builder2.setRedirectStrategy(new LaxRedirectStrategy());
                                continue;
                            }
                            builder2.disableRedirectHandling();
                            continue;
                        }

                        // setHeader replaces any earlier header with the same name, so each key
                        // yields exactly one header.
                        httpPost.setHeader(key, request.getFormFields().get(key));
                    }
                }

                Header[] arrayOfHeader1;
                int j = (arrayOfHeader1 = httpPost.getAllHeaders()).length;

                for (int i = 0; i < j; i++) {
                    Header h1 = arrayOfHeader1[i];
                    h1.getName();
                    h1.getValue();
                }

                response = null;
                try {
                    // The client is built only here, after the redirect choice above has been
                    // applied to the builder; a client built before the loop would not see that
                    // choice.
                    client = builder2.build();
                    response = client.execute(httpPost);
                    cookies = cookieStore.getCookies();
                } catch (SocketTimeoutException e3) {
                    statusCode = 408;
                    // The SAXException is caught by the outer catch (Exception) block of this
                    // method, so a timeout ends with statusCode 408 and the result "ERROR" instead
                    // of an exception reaching the caller.
                    throw new SAXException("reintento");
                } catch (ConnectException e4) {
                    AppLogger logger = AppLogger.getLogger(HttpPageFetcher.class);
                    e4.getMessage();
                    logger.log();
                    statusCode = 503;
                    throw new SAXException("reintento");
                } catch (SSLException e6) {
                    statusCode = 107;
                    AppLogger logger = AppLogger.getLogger(HttpPageFetcher.class);
                    e6.getMessage();
                    logger.log();
                } catch (IOException e7) {
                    statusCode = 527;
                    AppLogger logger = AppLogger.getLogger(HttpPageFetcher.class);
                    e7.getMessage();
                    logger.log();
                    return "VFQ-TO";
                }
            } else {
                // The GET branch gets the same timeouts and header and redirect handling as the
                // POST branch but never carries a body, so params, rawBody and body have no effect
                // here.
                HttpGet httpGet = new HttpGet(url);
                HttpParams httpParams2 = httpGet.getParams();
                httpParams2.setParameter("http.connection.timeout", getTimeout());
                httpParams2.setParameter("http.socket.timeout", getTimeout());
                httpParams2.setParameter("http.protocol.version", HttpVersion.HTTP_1_1);
                httpParams2.setParameter("http.protocol.content-charset", "UTF-8");
                if (request.getFormFields() != null) {
                    for (String key : request.getFormFields().keySet()) {
                        if ("HANDLE_REDIRECTS_VERIFIQUESE".equals(key)) {
                            if ("SI".equals(request.getFormFields().get(key))) {
                                builder2.setRedirectStrategy(new LaxRedirectStrategy());
                            } else {
                                builder2.disableRedirectHandling();
                            }
                        } else {
                            httpGet.setHeader(key, request.getFormFields().get(key));
                        }
                    }
                }
                response = null;
                try {
                    // Built after the header loop for the same reason as in the POST branch.
                    client = builder2.build();
                    response = client.execute(httpGet);
                    cookies = cookieStore.getCookies();
                } catch (SocketTimeoutException e) {
                    statusCode = 408;
                    throw new SAXException("reintento");
                } catch (ConnectException e2) {
                    AppLogger logger = AppLogger.getLogger(HttpPageFetcher.class);
                    e2.getMessage();
                    logger.log();
                    statusCode = 503;
                    throw new SAXException("reintento");
                } catch (SSLException e4) {
                    statusCode = 107;
                    AppLogger logger = AppLogger.getLogger(HttpPageFetcher.class);
                    e4.getMessage();
                    logger.log();
                } catch (IOException e5) {
                    statusCode = 527;
                    AppLogger logger = AppLogger.getLogger(HttpPageFetcher.class);
                    e5.getMessage();
                    logger.log();
                    return "VFQ-TO";
                }
            }

            // Only the SSLException handler can leave response null at this point, since every
            // other handler returns or throws.
            if (response == null) {
                builder = new StringBuilder("ERROR");
                return builder.toString();
            }

            Objects.toString(response.getStatusLine());
            // Headers and status are recorded before the body is read, so they reflect this
            // response even if reading the body fails later.
            setResponseHeaders(response.getAllHeaders());
            statusCode = response.getStatusLine().getStatusCode();

            // The saveToFile flag stores the response body in a file and returns its path.
            if (request.isSaveToFile()) {
                // Starting from "ERROR" means every failure below that is swallowed, including an
                // empty body, still yields "ERROR".
                builder = new StringBuilder("ERROR");
                if (request.getSaveDirectory() == null) {
                    return builder.toString();
                }
                // Random.nextInt can return a negative number, giving names such as
                // Documento_-1234.jpg; no check is made for an existing file, and FileOutputStream
                // truncates one it opens.
                Random random = new Random();
                File directory = new File(request.getSaveDirectory() + "/Verifiquese/");

                // The response stream is opened before the directory is checked and is closed when
                // this try block ends, after the copy.
                try (BufferedInputStream bis = new BufferedInputStream(response.getEntity().getContent())) {
                    if (!directory.exists()) {
                        // mkdir creates only the last directory level. If the parent taken from
                        // getSaveDirectory() is missing, exists() stays false and the result is "ERROR".
                        directory.mkdir();
                    }

                    if (directory.exists()) {
                        String imagePath = "";
                        // The marker is looked for in the request's baseUrl, not in the url
                        // argument, and this method tests for only this one marker.
                        if (request.getBaseUrl().contains("https://antecedentes.policia.gov.co")) {
                            imagePath = request.getSaveDirectory() + "/Verifiquese/Documento_" + random.nextInt() + ".jpg";
                        }

                        // The body is copied one byte at a time, with buffering on both sides to
                        // keep the underlying reads and writes block-sized. An empty body still
                        // creates an empty file but returns "ERROR", because saveImage stays
                        // false.
                        try (BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(new File(imagePath)))) {
                            boolean saveImage = false;
                            int i;
                            while ((i = bis.read()) != -1) {
                                bos.write(i);
                                saveImage = true;
                            }

                            if (saveImage) {
                                builder = new StringBuilder(imagePath);
                            } else {
                                builder = new StringBuilder("ERROR");
                            }
                        } catch (Exception e) {
                            e.getMessage();
                        }
                    }
                } catch (Exception e) {
                    e.getMessage();
                    builder = new StringBuilder("ERROR");
                }
                return builder.toString();
            }

            response.getEntity().getContentEncoding();
            // Each branch below consumes the entity once, either through EntityUtils.toString or
            // through the reader built on this stream, never both.
            InputStream in = response.getEntity().getContent();

            BufferedReader reader = null;
            try {
                Header encoding = response.getEntity().getContentEncoding();
                // Only the first element of the Content-Encoding header is checked; when it is
                // gzip the stream is unzipped. Neither InputStreamReader is given a charset, so
                // both decode with the platform default.
                if (encoding != null && "gzip".equals(response.getEntity().getContentEncoding().getElements()[0].getName())) {
                    GZIPInputStream gzis = new GZIPInputStream(in);
                    InputStreamReader reader2 = new InputStreamReader(gzis);
                    reader = new BufferedReader(reader2);
                } else {
                    reader = new BufferedReader(new InputStreamReader(in));
                }

                String rawResponse = null;
                // One decoding table applies when the VM name does not contain Dalvik and another
                // when it does. Here text/html; charset=ISO-8859-1 must match exactly, case
                // included, while the utf-8 types are compared after lowercasing, so text/html;
                // charset=UTF-8 matches but text/html;charset=utf-8 without the space does not.
                if (!System.getProperty("java.vm.name").contains("Dalvik")) {
                    HttpEntity entity = response.getEntity();
                    if (entity != null) {
                        NameValuePair contentType = entity.getContentType();
                        if (contentType != null) {
                            String contentTypeValue = contentType.getValue();
                            // With a declared Content-Encoding the body always goes through the
                            // line reader, which holds the GZIP wrapper when the encoding is gzip.
                            if (entity.getContentEncoding() == null) {
                                if ("text/html; charset=ISO-8859-1".equals(contentTypeValue)) {
                                    builder = new StringBuilder(EntityUtils.toString(entity, "ISO-8859-1"));
                                } else if (("text/html; charset=utf-8").equals(contentTypeValue.toLowerCase())) {
                                    builder = new StringBuilder(EntityUtils.toString(entity, "UTF-8"));
                                } else if (("text/xml; charset=utf-8").equals(contentTypeValue.toLowerCase())) {
                                    builder = new StringBuilder(EntityUtils.toString(entity, "UTF-8"));
                                } else if ("text/xml; charset=ISO-8859-1".toLowerCase().equals(contentTypeValue.toLowerCase())) {
                                    builder = new StringBuilder(EntityUtils.toString(entity, "ISO-8859-1"));
                                } else {
                                    // The line reader drops line terminators, so a body "a\nb"
                                    // comes back as "ab", decoded with the platform charset.
                                    while ((rawResponse = reader.readLine()) != null) {
                                        builder.append(rawResponse);
                                    }
                                }
                            } else {
                                while ((rawResponse = reader.readLine()) != null) {
                                    builder.append(rawResponse);
                                }
                            }
                        } else {
                            // With no Content-Type header at all, the body is also read line by
                            // line.
                            while ((rawResponse = reader.readLine()) != null) {
                                builder.append(rawResponse);
                            }
                        }
                    } else {
                        while ((rawResponse = reader.readLine()) != null) {
                            builder.append(rawResponse);
                        }
                    }
                } else {
                    // On Dalvik only the two ISO-8859-1 types go through EntityUtils; UTF-8 types
                    // fall back to the line reader with the platform charset, and a null entity
                    // leaves the result empty.
                    HttpEntity entity = response.getEntity();
                    if (entity != null) {
                        NameValuePair contentType = entity.getContentType();
                        if (contentType == null) {
                            while ((rawResponse = reader.readLine()) != null) {
                                builder.append(rawResponse);
                            }
                        } else {
                            String contentTypeValue = contentType.getValue();
                            if (entity.getContentEncoding() == null) {
                                if ("text/html; charset=ISO-8859-1".equals(contentTypeValue)) {
                                    builder = new StringBuilder(EntityUtils.toString(entity, "ISO-8859-1"));
                                } else if ("text/xml; charset=ISO-8859-1".toLowerCase().equals(contentTypeValue.toLowerCase())) {
                                    builder = new StringBuilder(EntityUtils.toString(entity, "ISO-8859-1"));
                                } else {
                                    while ((rawResponse = reader.readLine()) != null) {
                                        builder.append(rawResponse);
                                    }
                                }
                            } else {
                                while ((rawResponse = reader.readLine()) != null) {
                                    builder.append(rawResponse);
                                }
                            }
                        }
                    }
                }

                if (response.getEntity().getContentEncoding() != null
                        && "gzip".equals(response.getEntity().getContentEncoding().getElements()[0].getName())) {
                    Charset charset = Charset.forName("UTF-8");
                    builder = new StringBuilder(new String(builder.toString().getBytes(charset), charset));
                }
            } catch (Exception ex) {
                AppLogger logger = AppLogger.getLogger(HttpPageFetcher.class);
                ex.getMessage();
                logger.log();
            } finally {
                // Closing the reader closes the entity stream under it; an IOException from close
                // goes to the outer IOException handler, which returns the text already read.
                if (reader != null) {
                    reader.close();
                }
            }
            return builder.toString();
        } catch (IOException ex) {
            ex.getMessage();
        } catch (Exception ex) {
            ex.getMessage();
            builder = new StringBuilder("ERROR");
        } finally {
            // Runs after the return value has been worked out, on every path including "VFQ-TO",
            // and closes the client built for this call.
            closeQuietly(client);
        }
        return builder.toString();
    }

    /**
     * Same flow as executeWithSslOption, but always with the system default SSL context. In
     * save-to-file mode the saved file's name and extension depend on which marker the base URL contains.
     */
    public final String executeWithBuilder(String url) {
        StringBuilder builder = new StringBuilder();
        CloseableHttpClient client = null;
        try {
            // Unlike executeWithSslOption, the SSL setup here is fixed to the system default
            // context; it is passed to the builder through setSslcontext, and the registry below
            // gives the connection manager the matching https socket factory.
            HttpClientBuilder builder2 = HttpClientBuilder.create();
            SSLContext sslcontext = SSLContexts.createSystemDefault();
            builder2.setSslcontext(sslcontext);
            SSLConnectionSocketFactory sslSocketFactory = new SSLConnectionSocketFactory(sslcontext);
            Registry<ConnectionSocketFactory> socketFactoryRegistry = RegistryBuilder.<ConnectionSocketFactory>create().register("http", PlainConnectionSocketFactory.getSocketFactory()).register("https", sslSocketFactory).build();
            BasicHttpClientConnectionManager connectionManager = new BasicHttpClientConnectionManager(socketFactoryRegistry);
            builder2.setConnectionManager(connectionManager);

            // Cookie handling matches executeWithSslOption: the request's cookies go into a new
            // store given to the client, and after a successful execute the store's contents
            // become the cookies field.
            CookieStore cookieStore = new BasicCookieStore();
            if (request.getCookies() != null && !request.getCookies().isEmpty()) {
                Calendar cal = Calendar.getInstance();
                cal.add(Calendar.DAY_OF_YEAR, 100);
                for (Cookie hc : request.getCookies()) {
                    BasicClientCookie bClientCookie = new BasicClientCookie(hc.getName(), hc.getValue());
                    bClientCookie.setDomain(hc.getDomain());
                    bClientCookie.setExpiryDate(hc.getExpiryDate());
                    bClientCookie.setPath(hc.getPath());
                    bClientCookie.getName();
                    bClientCookie.getValue();
                    cookieStore.addCookie(hc);
                }
            }
            builder2.setDefaultCookieStore(cookieStore);
            // Credentials are attached only when the request carries a provider.
            if (request.getCredentialsProvider() != null) {
                builder2.setDefaultCredentialsProvider(request.getCredentialsProvider());
            }

            HttpResponse response = null;

            // A value of 2 selects a POST request, anything else a GET.
            if (request.getMethod() == 2) {
                // The target is the url argument; baseUrl is used only to name a saved file.
                HttpPost httpPost = new HttpPost(url);
                HttpParams httpParams = httpPost.getParams();
                // Timeouts come from getTimeout, so an unset timeout means 30000 ms for connecting
                // and for reading.
                httpParams.setParameter("http.connection.timeout", getTimeout());
                httpParams.setParameter("http.socket.timeout", getTimeout());
                httpParams.setParameter("http.protocol.version", HttpVersion.HTTP_1_1);
                httpParams.setParameter("http.protocol.content-charset", "UTF-8");

                boolean rawBody = request.isRawBody();

                // With rawBody set, this POST carries no body at all. params are sent only
                // when the flag is false.
                if (!rawBody && request.getParams() != null) {
                    try {
                        // The pairs are sent as an application/x-www-form-urlencoded body encoded
                        // as ISO-8859-1, which UrlEncodedFormEntity uses when no charset is given.
                        httpPost.setEntity(new UrlEncodedFormEntity(request.getParams()));
                    } catch (UnsupportedEncodingException encodingFail) {
                        Logger.getLogger(HttpPageFetcher.class.getName()).log(Level.SEVERE, null, encodingFail);
                    }
                }

                // Same header and redirect handling as in executeWithSslOption: each entry becomes
                // a header, except the reserved key, whose value "SI" installs LaxRedirectStrategy
                // and whose other values turn redirect handling off.
                if (request.getFormFields() != null) {
                    for (String key : request.getFormFields().keySet()) {
                        if ("HANDLE_REDIRECTS_VERIFIQUESE".equals(key)) {
                            if ("SI".equals(request.getFormFields().get(key))) {
                                builder2.setRedirectStrategy(new LaxRedirectStrategy());
                            } else {
                                builder2.disableRedirectHandling();
                            }
                            continue;
                        }
                        httpPost.setHeader(key, request.getFormFields().get(key));
                    }
                }


                Header[] arrayOfHeader1;
                int j = (arrayOfHeader1 = httpPost.getAllHeaders()).length;

                for (int i = 0; i < j; i++) {
                    Header h1 = arrayOfHeader1[i];
                    h1.getName();
                    h1.getValue();
                }

                response = null;
                try {
                    // Built after the header loop so that the redirect choice is part of the
                    // client.
                    client = builder2.build();
                    response = client.execute(httpPost);
                    cookies = cookieStore.getCookies();
                } catch (SocketTimeoutException e3) {
                    statusCode = 408;
                    throw new SAXException("reintento");
                } catch (ConnectException e4) {
                    AppLogger logger = AppLogger.getLogger(HttpPageFetcher.class);
                    e4.getMessage();
                    logger.log();
                    statusCode = 503;
                    throw new SAXException("reintento");
                } catch (SSLException e6) {
                    statusCode = 107;
                    AppLogger logger = AppLogger.getLogger(HttpPageFetcher.class);
                    e6.getMessage();
                    logger.log();
                } catch (IOException e7) {
                    statusCode = 527;
                    AppLogger logger = AppLogger.getLogger(HttpPageFetcher.class);
                    e7.getMessage();
                    logger.log();
                    return "VFQ-TO";
                }
            } else {
                // The GET branch never sends a body, so params and the rawBody setting are ignored
                // here.
                HttpGet httpGet = new HttpGet(url);
                HttpParams httpParams = httpGet.getParams();
                httpParams.setParameter("http.connection.timeout", getTimeout());
                httpParams.setParameter("http.socket.timeout", getTimeout());
                httpParams.setParameter("http.protocol.version", HttpVersion.HTTP_1_1);
                httpParams.setParameter("http.protocol.content-charset", "UTF-8");

                // The reserved redirect key is handled the same way as in the POST branch.
                if (request.getFormFields() != null) {
                    for (String key : request.getFormFields().keySet()) {
                        if ("HANDLE_REDIRECTS_VERIFIQUESE".equals(key)) {
                            if ("SI".equals(request.getFormFields().get(key))) {
                                builder2.setRedirectStrategy(new LaxRedirectStrategy());
                            } else {
                                builder2.disableRedirectHandling();
                            }
                        } else {
                            httpGet.setHeader(key, request.getFormFields().get(key));
                        }
                    }
                }

                try {
                    response = null;
                    // Built after the loop so that the redirect choice above is applied.
                    client = builder2.build();
                    response = client.execute(httpGet);
                    cookies = cookieStore.getCookies();
                } catch (SocketTimeoutException e3) {
                    statusCode = 408;
                    throw new SAXException("reintento");
                } catch (ConnectException e4) {
                    AppLogger logger = AppLogger.getLogger(HttpPageFetcher.class);
                    e4.getMessage();
                    logger.log();
                    statusCode = 503;
                    throw new SAXException("reintento");
                } catch (SSLException e6) {
                    statusCode = 107;
                    AppLogger logger = AppLogger.getLogger(HttpPageFetcher.class);
                    e6.getMessage();
                    logger.log();
                } catch (IOException e7) {
                    statusCode = 527;
                    AppLogger logger = AppLogger.getLogger(HttpPageFetcher.class);
                    e7.getMessage();
                    logger.log();
                    return "VFQ-TO";
                }
            }

            // Only the SSLException handler can leave response null at this point.
            if (response == null) {
                builder = new StringBuilder("ERROR");
                return builder.toString();
            }

            Objects.toString(response.getStatusLine());
            // Recorded before the body is read, so headers and status reflect this response even
            // if reading it fails.
            setResponseHeaders(response.getAllHeaders());
            statusCode = response.getStatusLine().getStatusCode();

            // The saveToFile flag stores the response body in a file and returns its path.
            if (request.isSaveToFile()) {
                // Starting from "ERROR" means any swallowed failure below, or an empty body,
                // returns "ERROR".
                builder = new StringBuilder("ERROR");
                if (request.getSaveDirectory() == null) {
                    return builder.toString();
                }
                Random random = new Random();
                File directory = new File(request.getSaveDirectory() + "/Verifiquese/");

                // The response stream is closed when this try block ends, after the copy.
                try (BufferedInputStream bis = new BufferedInputStream(response.getEntity().getContent())) {
                    if (!directory.exists()) {
                        // mkdir creates only the last directory level; if the save directory
                        // itself is missing, exists() stays false and the result stays "ERROR".
                        directory.mkdir();
                    }

                    if (directory.exists()) {
                        String imagePath;
                        // The first marker found in the baseUrl picks the file name; three markers
                        // each have their own prefix and extension, and anything else gets a
                        // Default_ name with .pdf. Example: an unmatched base URL with nextInt()
                        // returning 42 gives <saveDirectory>/Verifiquese/Default_42.pdf. The
                        // certificate name uses currentTimeMillis instead of a random number.
                        if (request.getBaseUrl().contains("https://antecedentes.policia.gov.co")) {
                            imagePath = String.valueOf(request.getSaveDirectory()) + "/Verifiquese/Documento_" + random.nextInt() + ".jpg";
                        } else if (request.getBaseUrl().contains("www3.registraduria.gov.co/certificado/LanapCaptcha.aspx")) {
                            imagePath = String.valueOf(request.getSaveDirectory()) + "/Verifiquese/regCapcha" + random.nextInt() + ".jpg";
                        } else if (request.getBaseUrl().contains("www3.registraduria.gov.co/certificado/Respuesta.aspx")) {
                            imagePath = String.valueOf(request.getSaveDirectory()) + "/Verifiquese/certificado" + System.currentTimeMillis() + ".pdf";
                        } else {
                            imagePath = String.valueOf(request.getSaveDirectory()) + "/Verifiquese/Default_" + random.nextInt() + ".pdf";
                        }

                        // Copied byte by byte through buffered streams; an empty body leaves an
                        // empty file and returns "ERROR" because saveImage stays false.
                        try (BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(new File(imagePath)))) {
                            boolean saveImage = false;
                            int i;
                            while ((i = bis.read()) != -1) {
                                bos.write(i);
                                saveImage = true;
                            }

                            if (saveImage) {
                                builder = new StringBuilder(imagePath);
                            } else {
                                builder = new StringBuilder("ERROR");
                            }
                        } catch (Exception e) {
                            e.getMessage();
                        }
                    }
                } catch (Exception e) {
                    e.getMessage();
                    builder = new StringBuilder("ERROR");
                }
                return builder.toString();
            }

            // The entity is consumed once below, either through EntityUtils.toString or through
            // the reader built on this stream.
            InputStream in = response.getEntity().getContent();

            BufferedReader reader = null;
            try {
                Header encoding = response.getEntity().getContentEncoding();
                // Only the first Content-Encoding element is checked; gzip gets an unzipping
                // stream, and both readers decode with the platform default charset.
                if (encoding != null && "gzip".equals(response.getEntity().getContentEncoding().getElements()[0].getName())) {
                    GZIPInputStream gzis = new GZIPInputStream(in);
                    InputStreamReader reader2 = new InputStreamReader(gzis);
                    reader = new BufferedReader(reader2);
                } else {
                    reader = new BufferedReader(new InputStreamReader(in));
                }

                String rawResponse = null;
                // Compared with executeWithSslOption, this non-Dalvik table has no text/xml
                // ISO-8859-1 entry, so such bodies go to the line reader, and a null entity leaves
                // the result empty.
                if (!System.getProperty("java.vm.name").contains("Dalvik")) {
                    HttpEntity entity = response.getEntity();
                    if (entity != null) {
                        NameValuePair contentType = entity.getContentType();
                        if (contentType != null) {
                            String contentTypeValue = contentType.getValue();
                            if (entity.getContentEncoding() == null) {
                                if ("text/html; charset=ISO-8859-1".equals(contentTypeValue)) {
                                    builder = new StringBuilder(EntityUtils.toString(entity, "ISO-8859-1"));
                                } else if (("text/html; charset=utf-8").equals(contentTypeValue.toLowerCase())) {
                                    builder = new StringBuilder(EntityUtils.toString(entity, "UTF-8"));
                                } else if (("text/xml; charset=utf-8").equals(contentTypeValue.toLowerCase())) {
                                    builder = new StringBuilder(EntityUtils.toString(entity, "UTF-8"));
                                } else {
                                    // The line reader joins lines without their terminators, so
                                    // "a\nb" becomes "ab".
                                    while ((rawResponse = reader.readLine()) != null) {
                                        builder.append(rawResponse);
                                    }
                                }
                            } else {
                                while ((rawResponse = reader.readLine()) != null) {
                                    builder.append(rawResponse);
                                }
                            }
                        } else {
                            while ((rawResponse = reader.readLine()) != null) {
                                builder.append(rawResponse);
                            }
                        }
                    }
                } else {
                    // On Dalvik this method sends more types through EntityUtils than its
                    // non-Dalvik branch, adding text/plain; charset=utf-8; the utf-8 entries are
                    // compared after lowercasing the header value.
                    HttpEntity entity = response.getEntity();
                    if (entity != null) {
                        NameValuePair contentType = entity.getContentType();
                        if (contentType != null) {
                            String contentTypeValue = contentType.getValue();
                            if (entity.getContentEncoding() == null) {
                                if ("text/html; charset=ISO-8859-1".equals(contentTypeValue)) {
                                    builder = new StringBuilder(EntityUtils.toString(entity, "ISO-8859-1"));
                                } else if (("text/html; charset=utf-8").equals(contentTypeValue.toLowerCase())) {
                                    builder = new StringBuilder(EntityUtils.toString(entity, "UTF-8"));
                                } else if (("text/xml; charset=utf-8").equals(contentTypeValue.toLowerCase())) {
                                    builder = new StringBuilder(EntityUtils.toString(entity, "UTF-8"));
                                } else if (("text/plain; charset=utf-8").equals(contentTypeValue.toLowerCase())) {
                                    builder = new StringBuilder(EntityUtils.toString(entity, "UTF-8"));
                                } else {
                                    while ((rawResponse = reader.readLine()) != null) {
                                        builder.append(rawResponse);
                                    }
                                }
                            } else {
                                while ((rawResponse = reader.readLine()) != null) {
                                    builder.append(rawResponse);
                                }
                            }
                        } else {
                            while ((rawResponse = reader.readLine()) != null) {
                                builder.append(rawResponse);
                            }
                        }
                    }
                }

                if (response.getEntity().getContentEncoding() != null
                        && "gzip".equals(response.getEntity().getContentEncoding().getElements()[0].getName())) {
                    Charset charset = Charset.forName("UTF-8");
                    builder = new StringBuilder(new String(builder.toString().getBytes(charset), charset));
                }
            } catch (Exception ex) {
                AppLogger logger = AppLogger.getLogger(HttpPageFetcher.class);
                ex.getMessage();
                logger.log();
            } finally {
                // Closing the reader closes the entity stream; an IOException from close goes to
                // the outer IOException handler.
                if (reader != null) {
                    reader.close();
                }
            }
            return builder.toString();
        } catch (IOException ex) {
            // An IOException here returns builder as it stands, while other exceptions, including
            // the SAXException from the timeout and connect handlers, give "ERROR".
            ex.getMessage();
        } catch (Exception ex) {
            ex.getMessage();
            builder = new StringBuilder("ERROR");
        } finally {
            // Closes the client built for this call on every path, after the result is worked out.
            closeQuietly(client);
        }
        return builder.toString();
    }

    /**
     * Runs the same flow on the DefaultHttpClient from createClient: it sends to the request's
     * baseUrl, builds cookies from the headers map, sets redirects through request parameters and
     * retries once. It never updates the cookies field. Its save-to-file naming knows more baseUrl
     * markers than the other methods, and on Dalvik every body is read line by line.
     */
    @Deprecated
    public final String execute2() {
        StringBuilder builder = new StringBuilder();
        // Declared outside the try so that the finally block can close it.
        DefaultHttpClient httpClient = null;
        try {
            httpClient = createClient();
            // DefaultHttpRequestRetryHandler(1, false) retries a failed request at most once and
            // does not retry one that was already fully sent.
            DefaultHttpRequestRetryHandler retry = new DefaultHttpRequestRetryHandler(1, false);
            Map<String, String> mapHeaders = request.getHeaders();
            // Cookies are built only when the headers map is non-null and non-empty; otherwise the
            // client keeps its own cookie store and policy.
            if (mapHeaders != null) {
                if (!request.getHeaders().isEmpty()) {
                    // The cookie domain and path travel as two reserved entries of the map.
                    String cookieDomain = request.getHeaders().get("VerifiqueseDominio");
                    // Both reserved keys are removed from the caller's own map before the loop, so
                    // every remaining entry becomes a cookie. They are put back after the loop, so
                    // a second call with the same map finds them again.
                    request.getHeaders().remove("VerifiqueseDominio");
                    String cookiePath = request.getHeaders().get("VerifiquesePath");
                    request.getHeaders().remove("VerifiquesePath");
                    // Example: {VerifiqueseDominio=example.org, VerifiquesePath=/, SID=abc} yields
                    // one cookie SID=abc for domain example.org and path /, while a map holding
                    // only the two reserved keys yields an empty store.
                    CookieStore cookieStore = new BasicCookieStore();
                    Calendar cal = Calendar.getInstance();
                    cal.add(Calendar.DAY_OF_YEAR, 100);
                    // Every cookie gets the same expiry, 100 days after the moment of the call.
                    Date cookieExpiry = cal.getTime();
                    for (String key : request.getHeaders().keySet()) {
                        BasicClientCookie bClientCookie = new BasicClientCookie(key, request.getHeaders().get(key));
                        bClientCookie.setDomain(cookieDomain);
                        bClientCookie.setExpiryDate(cookieExpiry);
                        bClientCookie.setPath(cookiePath);
                        cookieStore.addCookie(bClientCookie);
                    }
                    // Put back only when present, so a map that lacked a key does not gain one
                    // with a null value.
                    if (cookieDomain != null) request.getHeaders().put("VerifiqueseDominio", cookieDomain);
                    if (cookiePath != null) request.getHeaders().put("VerifiquesePath", cookiePath);
                    HttpParams params = httpClient.getParams();
                    // The netscape policy is set on the client's parameters, so it applies to
                    // whichever request this client sends.
                    params.setParameter("http.protocol.cookie-policy", "netscape");
                    httpClient.setCookieStore(cookieStore);
                }
            }
            // The provider is attached only when present; it also decides the raw body's content
            // type below.
            CredentialsProvider credentialsProvider = request.getCredentialsProvider();
            if (credentialsProvider != null)
                httpClient.setCredentialsProvider(request.getCredentialsProvider());
            CloseableHttpResponse response = null;
            // A value of 2 selects a POST request, anything else a GET.
            if (request.getMethod() == 2) {
                // The target is the request's baseUrl; execute2 takes no url argument.
                HttpPost httpPost = new HttpPost(request.getBaseUrl());
                HttpParams httpParams = httpPost.getParams();
                httpParams.setParameter("http.connection.timeout", getTimeout());
                httpParams.setParameter("http.socket.timeout", getTimeout());
                // The retry handler is set on the client in both branches before the request is
                // executed.
                httpClient.setHttpRequestRetryHandler(retry);
                if (request.isRawBody()) {
                    // The body string becomes the body. A null value throws here, and the
                    // call returns "ERROR".
                    StringEntity s = new StringEntity(request.getBody(), "UTF-8");
                    // With a credentials provider present the raw body is labelled
                    // application/json; charset=UTF-8, and without one it keeps StringEntity's
                    // default text/plain type with UTF-8.
                    credentialsProvider = request.getCredentialsProvider();
                    if (credentialsProvider != null) {
                        if (request.isRawBody()) {
                            s.setContentType("application/json; charset=UTF-8");
                        }
                    }
                    httpPost.setEntity(s);
                } else if (request.getParams() != null) {
                    // Sent as an ISO-8859-1 form body, the default when UrlEncodedFormEntity is
                    // given no charset.
                    httpPost.setEntity(new UrlEncodedFormEntity(request.getParams()));
                }
                // Entries become headers as in the other methods, but the reserved key sets
                // http.protocol.handle-redirects on this request's parameters: "SI" turns redirect
                // following on and any other value turns it off.
                Map<String, String> mapFields = request.getFormFields();
                if (mapFields != null)
                    for (String key : request.getFormFields().keySet()) {
                        if ("HANDLE_REDIRECTS_VERIFIQUESE".equals(key)) {
                            if ("SI".equals(request.getFormFields().get(key))) {
                                httpParams.setParameter("http.protocol.handle-redirects", Boolean.TRUE);
                                continue;
                            }
                            httpParams.setParameter("http.protocol.handle-redirects", Boolean.FALSE);
                            continue;
                        }
                        httpPost.setHeader(key, request.getFormFields().get(key));
                    }
                Header[] arrayOfHeader1;
                int i = (arrayOfHeader1 = httpPost.getAllHeaders()).length;
                for (int j = 0; j < i; j++) {
                    Header h1 = arrayOfHeader1[j];
                    h1.getName();
                    h1.getValue();
                }
                // Same handler order and status mapping as the other methods; the SSL handler sets
                // response to null so the check below returns "ERROR".
                try {
                    response = httpClient.execute(httpPost);
                } catch (SocketTimeoutException timeoutError) {
                    statusCode = 408;
                    throw new SAXException("reintento");
                } catch (ConnectException connectError) {
                    AppLogger logger = AppLogger.getLogger(HttpPageFetcher.class);
                    connectError.getMessage();
                    logger.log();
                    statusCode = 503;
                    throw new SAXException("reintento");
                } catch (SSLException sslError) {
                    statusCode = 107;
                    AppLogger logger = AppLogger.getLogger(HttpPageFetcher.class);
                    sslError.getMessage();
                    logger.log();
                    response = null;
                } catch (IOException ioError) {
                    statusCode = 527;
                    AppLogger logger = AppLogger.getLogger(HttpPageFetcher.class);
                    ioError.getMessage();
                    logger.log();
                    return "VFQ-TO";
                }
            } else {
                // The GET branch sends no body, so params, rawBody and body are ignored.
                HttpGet httpGet = new HttpGet(request.getBaseUrl());
                HttpParams httpParams2 = httpGet.getParams();
                httpParams2.setParameter("http.connection.timeout", getTimeout());
                httpParams2.setParameter("http.socket.timeout", getTimeout());
                httpClient.setHttpRequestRetryHandler(retry);
                // The reserved key sets the redirect parameter on the GET's own parameters,
                // exactly as in the POST branch.
                if (request.getFormFields() != null)
                    for (String key : request.getFormFields().keySet()) {
                        if ("HANDLE_REDIRECTS_VERIFIQUESE".equals(key)) {
                            if ("SI".equals(request.getFormFields().get(key))) {
                                httpParams2.setParameter("http.protocol.handle-redirects", Boolean.TRUE);
                                continue;
                            }
                            httpParams2.setParameter("http.protocol.handle-redirects", Boolean.FALSE);
                            continue;
                        }
                        httpGet.setHeader(key, request.getFormFields().get(key));
                    }
                try {
                    // A timeout or refused connection throws SAXException, which the outer catch
                    // (Exception) turns into "ERROR" after statusCode is set.
                    response = httpClient.execute(httpGet);
                } catch (SocketTimeoutException e) {
                    statusCode = 408;
                    throw new SAXException("reintento");
                } catch (ConnectException e2) {
                    AppLogger logger = AppLogger.getLogger(HttpPageFetcher.class);
                    e2.getMessage();
                    logger.log();
                    statusCode = 503;
                    throw new SAXException("reintento");
                } catch (SSLException e4) {
                    statusCode = 107;
                    AppLogger logger = AppLogger.getLogger(HttpPageFetcher.class);
                    e4.getMessage();
                    logger.log();
                    response = null;
                } catch (IOException e5) {
                    statusCode = 527;
                    AppLogger logger = AppLogger.getLogger(HttpPageFetcher.class);
                    e5.getMessage();
                    logger.log();
                    return "VFQ-TO";
                }
            }
            // Only the SSLException handler can leave response null here.
            if (response == null) {
                builder = new StringBuilder("ERROR");
                return builder.toString();
            }
            Objects.toString(response.getStatusLine());
            // Headers and status are recorded before the body is read.
            setResponseHeaders(response.getAllHeaders());
            this.statusCode = response.getStatusLine().getStatusCode();
            // The saveToFile flag stores the response body in a file and returns its path.
            if (request.isSaveToFile()) {
                // Starting from "ERROR" means a null save directory, an empty body or any failure
                // below returns "ERROR".
                builder = new StringBuilder("ERROR");
                if (request.getSaveDirectory() == null)
                    return builder.toString();
                Random random = new Random();
                File directory = new File(request.getSaveDirectory() + "/Verifiquese/");
                try {
                    boolean saveImage = false;
                    String imagePath = "";
                    if (!directory.exists())
                        directory.mkdir();
                    if (directory.exists()) {
                        // Five baseUrl markers are tried in order, each choosing a prefix and a
                        // .jpg or .gif extension; anything else is saved as
                        // Documento_<random>.pdf. Example: an unmatched URL with nextInt()
                        // returning -7 gives <saveDirectory>/Verifiquese/Documento_-7.pdf.
                        if (request.getBaseUrl().contains("www.fosyga.gov.co")) {
                            imagePath = String.valueOf(request.getSaveDirectory()) + "/Verifiquese/Documento_" + random.nextInt() + ".jpg";
                        } else if (request.getBaseUrl().contains("rues.org.co")) {
                            imagePath = String.valueOf(request.getSaveDirectory()) + "/Verifiquese/ruesImg_" + random.nextInt() + ".gif";
                        } else if (request.getBaseUrl().contains("www.runt.com.co")) {
                            imagePath = String.valueOf(request.getSaveDirectory()) + "/Verifiquese/Documento_" + random.nextInt() + ".gif";
                        } else if (request.getBaseUrl().contains("https://antecedentes.policia.gov.co")) {
                            imagePath = String.valueOf(request.getSaveDirectory()) + "/Verifiquese/Documento_" + random.nextInt() + ".jpg";
                        } else if (request.getBaseUrl().contains("www3.registraduria.gov.co/certificado/LanapCaptcha.aspx")) {
                            imagePath = String.valueOf(request.getSaveDirectory()) + "/Verifiquese/captcha" + random.nextInt() + ".jpg";
                        } else {
                            imagePath = String.valueOf(request.getSaveDirectory()) + "/Verifiquese/Documento_" + random.nextInt() + ".pdf";
                        }
                        // Both streams open in one try-with-resources and are closed before
                        // saveImage is checked, so the file is fully written before its path is
                        // returned.
                        try (BufferedInputStream bis = new BufferedInputStream(response.getEntity().getContent());
                             BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(new File(imagePath)))) {
                            int k;
                            while ((k = bis.read()) != -1) {
                                bos.write(k);
                                saveImage = true;
                            }
                        }
                        if (saveImage == true) {
                            builder = new StringBuilder(imagePath);
                        } else {
                            builder = new StringBuilder("ERROR");
                        }
                    }
                } catch (Exception e) {
                    builder = new StringBuilder("ERROR");
                }
                return builder.toString();
            }
            response.getEntity().getContentEncoding();
            // The entity is consumed once below, either by EntityUtils.toString or by the reader
            // on this stream.
            InputStream in = response.getEntity().getContent();
            BufferedReader reader = null;
            try {
                Header encoding = response.getEntity().getContentEncoding();
                // Only the first Content-Encoding element is checked; gzip gets an unzipping
                // stream, and the readers decode with the platform charset.
                if (encoding != null && "gzip".equals(response.getEntity().getContentEncoding().getElements()[0].getName())) {
                    GZIPInputStream gzis = new GZIPInputStream(in);
                    InputStreamReader reader2 = new InputStreamReader(gzis);
                    reader = new BufferedReader(reader2);
                } else {
                    reader = new BufferedReader(new InputStreamReader(in));
                }
                String rawResponse = null;
                // Outside Dalvik, a body with no Content-Encoding always goes through EntityUtils:
                // the two exact HTML types use their charsets and every other or missing type uses
                // ISO-8859-1. Nothing is lowercased here, so text/html; charset=UTF-8 with
                // capitals is decoded as ISO-8859-1.
                if (!System.getProperty("java.vm.name").contains("Dalvik")) {
                    HttpEntity entity = response.getEntity();
                    if (entity != null) {
                        Header contentType = entity.getContentType();
                        String contentTypeValue = contentType != null ? contentType.getValue() : null;
                        if (entity.getContentEncoding() == null) {
                            if ("text/html; charset=ISO-8859-1".equals(contentTypeValue)) {
                                builder = new StringBuilder(EntityUtils.toString(entity, "ISO-8859-1"));
                            } else if ("text/html; charset=utf-8".equals(contentTypeValue)) {
                                builder = new StringBuilder(EntityUtils.toString(entity, "UTF-8"));
                            } else {
                                builder = new StringBuilder(EntityUtils.toString(entity, "ISO-8859-1"));
                            }
                        } else {
                            // A body with a Content-Encoding is read line by line, through the
                            // GZIP wrapper when the encoding is gzip, and joined without line
                            // terminators.
                            while ((rawResponse = reader.readLine()) != null) {
                                builder.append(rawResponse);
                            }
                        }
                    } else {
                        while ((rawResponse = reader.readLine()) != null) {
                            builder.append(rawResponse);
                        }
                    }
                } else {
                    // On Dalvik every body goes through the line reader whatever its type, so
                    // "a\nb" comes back as "ab".
                    while ((rawResponse = reader.readLine()) != null) {
                        builder.append(rawResponse);
                    }
                }
                if (response.getEntity().getContentEncoding() != null
                        && "gzip".equals(response.getEntity().getContentEncoding().getElements()[0].getName())) {
                    Charset charset = Charset.forName("UTF-8");
                    builder = new StringBuilder(new String(builder.toString().getBytes(charset), charset));
                }
            } catch (Exception e) {
                AppLogger logger = AppLogger.getLogger(HttpPageFetcher.class);
                e.getMessage();
                logger.log();
            } finally {
                // Closing the reader closes the entity stream; an IOException from close reaches
                // the outer IOException handler.
                if (reader != null)
                    reader.close();
            }
            return builder.toString();
        } catch (IOException exception) {
            exception.getMessage();
        } catch (Exception e) {
            e.getMessage();
            builder = new StringBuilder("ERROR");
        } finally {
            // Closes the client created for this call on every path, after the result is worked
            // out.
            closeQuietly(httpClient);
        }
        return builder.toString();
    }

    /**
     * Closes a client in a finally block, skipping null and ignoring an IOException from close, so
     * cleanup never replaces the caller's result with that exception.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }

    /**
     * Returns the timeout in milliseconds, with 0 standing for 30000: a timeout of 0 gives 30000
     * and a timeout of 5000 gives 5000. Any other value, a negative one included, is returned
     * unchanged.
     */
    public final int getTimeout() {
        int timeout = this.timeout;
        return (timeout == 0) ? 30000 : timeout;
    }

    /**
     * Stores the array reference as given, so later changes to that array show through
     * responseHeaders.
     */
    public final void setResponseHeaders(Header[] headers) {
        this.responseHeaders = headers;
    }

    public static final int ZERO = 0;
}
