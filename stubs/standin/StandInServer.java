/*
 * Stand-in for the app's outside servers, which can't be reached here: one HTTPS server on port
 * 443 of the hosts file's address, and on :31518 (the crash-report URL's port), that answers every
 * host name of stubs/standin/hosts (the JVM resolves them to this machine through -Djdk.net.hosts.file and
 * trusts the certificate that make-cert.sh made). A host with a handler of its own gets it; any
 * other host serves the files it holds under stubs/standin/data/<host>/ (the config host:
 * settings, menu, terms, FAQ).
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StandInServer {
    private static HttpsServer server;
    /** The same routes on the port that the crash-report URL names (reports.example:31518). */
    private static HttpsServer reportServer;
    private static final Map<String, HttpHandler> handlers = new HashMap<>();

    private StandInServer() {
    }

    /**
     * Starts the server once per JVM and routes it to the handlers of the caller's class loader.
     * Robolectric may load test classes in class loaders of their own, so the running servers, and
     * which loader's handlers they answer with, are kept in the system properties, which every loader
     * sees; a test class thus talks to, and reads the state of, the stand-ins of its own loader. The
     * server listens on the address that the hosts file gives the stand-in's hosts.
     */
    public static synchronized void start() throws Exception {
        Properties system = System.getProperties();
        String key = StandInServer.class.getName();
        server = (HttpsServer) system.get(key);
        reportServer = (HttpsServer) system.get(key + ".report");
        if (server == null) {
            char[] password = "changeit".toCharArray();
            KeyStore keyStore = KeyStore.getInstance("PKCS12");
            try (FileInputStream in = new FileInputStream(System.getProperty("standin.keystore", "target/standin.p12"))) {
                keyStore.load(in, password);
            }
            KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keys.init(keyStore, password);
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(keys.getKeyManagers(), null, null);
            server = HttpsServer.create(new InetSocketAddress(InetAddress.getByName(RegistryStandIn.HOST),
                    Integer.getInteger("standin.port", 443)), 50);
            server.setHttpsConfigurator(new HttpsConfigurator(ssl));
            reportServer = HttpsServer.create(new InetSocketAddress(InetAddress.getByName(RegistryStandIn.HOST), 31518), 50);
            reportServer.setHttpsConfigurator(new HttpsConfigurator(ssl));
            server.start();
            reportServer.start();
            system.put(key, server);
            system.put(key + ".report", reportServer);
        } else if (system.get(key + ".routes") == StandInServer.class) {
            return;
        } else {
            server.removeContext("/");
            reportServer.removeContext("/");
        }
        route();
        system.put(key + ".routes", StandInServer.class);
    }

    private static void route() {
        HttpHandler router = new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                try {
                    String host = exchange.getRequestHeaders().getFirst("Host");
                    host = host == null ? "" : host.replaceFirst(":\\d+$", "");
                    HttpHandler handler = handlers.get(host);
                    if (handler != null) {
                        handler.handle(exchange);
                    } else {
                        serveFile(exchange, host);
                    }
                } finally {
                    exchange.close();
                }
            }
        };
        server.createContext("/", router);
        reportServer.createContext("/", router);
        register(RegistryStandIn.HOST, new RegistryStandIn());
        for (String host : PremiumStandIn.HOSTS) register(host, new PremiumStandIn());
        register(SimitStandIn.HOST, new SimitStandIn());
        register("antecedentes.policia.gov.co", new CertificatePageStandIn("antecedentes.policia.gov.co", "/WebJudicial/", "Certificado de antecedentes judiciales"));
        register("apps.procuraduria.gov.co", new CertificatePageStandIn("apps.procuraduria.gov.co", "/webcert/", "Certificado de antecedentes disciplinarios"));
        register(ColpensionesStandIn.HOST, new ColpensionesStandIn());
        register(PepStandIn.HOST, new PepStandIn());
        register(SheetsStandIn.DRIVE_HOST, new SheetsStandIn());
        register(SheetsStandIn.SHEETS_HOST, new SheetsStandIn());
        register(CrashReportStandIn.HOST, new CrashReportStandIn());
    }

    /** Puts a handler of its own in front of a host's files; answers the one it replaces. */
    public static synchronized HttpHandler register(String host, HttpHandler handler) {
        return handlers.put(host, handler);
    }

    /** The fields of a query string or URL-encoded form body (null: none), decoded. */
    static Map<String, String> form(String raw) throws IOException {
        Map<String, String> fields = new HashMap<>();
        for (String pair : raw == null || raw.isEmpty() ? new String[0] : raw.split("&")) {
            String[] field = pair.split("=", 2);
            fields.put(URLDecoder.decode(field[0], "UTF-8"), field.length > 1 ? URLDecoder.decode(field[1], "UTF-8") : "");
        }
        return fields;
    }

    /** The folder of the data that the stand-in of host holds: stubs/standin/data/&lt;host&gt;/. */
    static File dataDir(String host) {
        return new File(System.getProperty("standin.data", "stubs/standin/data"), host);
    }

    static void serveFile(HttpExchange exchange, String host) throws IOException {
        File root = dataDir(host);
        File file = new File(root, exchange.getRequestURI().getPath());
        if (!host.isEmpty() && file.isFile() && file.getCanonicalPath().startsWith(root.getCanonicalPath() + File.separator)) {
            send(exchange, 200, Files.readAllBytes(file.toPath()));
        } else {
            send(exchange, 404, "Not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Answers as the app's HTTP client reads UTF-8: with exactly "text/html; charset=utf-8". */
    public static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
