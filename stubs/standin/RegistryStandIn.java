package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Stand-in for the registry service that app.lookup.CountryChecks asks (registry.example, the
 * app's "registry.url"): GET /&lt;source&gt;?documentNumber=&lt;n&gt;[&amp;...] answers the JSON record
 * data/registry.example/&lt;source&gt;/&lt;n&gt;.json with 200, and 404 for a number it doesn't hold.
 * The records are made-up people.
 */
final class RegistryStandIn implements HttpHandler {
    static final String HOST = "registry.example";

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String source = exchange.getRequestURI().getPath().replaceFirst("^/", "");
        String number = null;
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.startsWith("documentNumber=")) {
                    number = URLDecoder.decode(pair.substring("documentNumber=".length()), "UTF-8");
                }
            }
        }
        File root = new File(System.getProperty("standin.data", "stubs/standin/data"), HOST);
        File record = new File(new File(root, source), number + ".json");
        if ("GET".equals(exchange.getRequestMethod()) && source.matches("[a-z_]+") && number != null
                && number.matches("[A-Za-z0-9.-]+") && record.isFile()) {
            StandInServer.send(exchange, 200, Files.readAllBytes(record.toPath()));
        } else {
            StandInServer.send(exchange, 404, "Not found".getBytes(StandardCharsets.UTF_8));
        }
    }
}
