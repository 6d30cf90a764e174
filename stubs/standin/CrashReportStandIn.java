/*
 * Stand-in for the crash-report receiver (reports.example:31518, the settings' "urlReport"):
 * POST /halcon/r with the report's JSON (the app's client posts it as a JSON string holding that
 * text) is recorded, and the answer gives the report's number; anything else gets 404. The app
 * ignores the answer; tests read what arrived through reports().
 */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CrashReportStandIn implements HttpHandler {
    static final String HOST = "reports.example";
    private static final List<String> reports = Collections.synchronizedList(new ArrayList<String>());

    /** The reports received so far, each as its JSON text. */
    public static List<String> reports() {
        return new ArrayList<>(reports);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod()) || !"/halcon/r".equals(exchange.getRequestURI().getPath())) {
            StandInServer.send(exchange, 404, "Not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String body;
        try (InputStream in = exchange.getRequestBody()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        try {
            JsonElement report = JsonParser.parseString(body);
            if (report.isJsonPrimitive()) {
                report = JsonParser.parseString(report.getAsString());
            }
            reports.add(report.getAsJsonObject().toString());
        } catch (RuntimeException e) {
            StandInServer.send(exchange, 400, "Not a JSON report".getBytes(StandardCharsets.UTF_8));
            return;
        }
        StandInServer.send(exchange, 200, ("{\"report\":" + reports.size() + "}").getBytes(StandardCharsets.UTF_8));
    }
}
