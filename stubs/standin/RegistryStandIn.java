/*
 * Stand-in for the registry service that app.lookup.CountryChecks asks (registry.example, the
 * app's "registry.url"): GET /<source>?documentNumber=<n>[&secondaryId=<type>]
 * answers the JSON record data/registry.example/<source>[/<type>]/<n>.json with 200,
 * stamped with the time of the request (fechaConsulta), and 404 for a number it doesn't hold.
 * As a registry does, it reads the number without dots and dash (a Chilean RUN typed as
 * 165432878 is 16.543.287-8), files a person under the document type asked for (secondaryId),
 * answers the Chilean cédula status only for the serial number and nationality on the card, or
 * for the RUN and serial number of the card's QR validation URL (urlValidacion), and answers a
 * RUES search that finds nothing with its own error code. The records are made-up people.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class RegistryStandIn implements HttpHandler {
    static final String HOST = "registry.example";

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String source = exchange.getRequestURI().getPath().replaceFirst("^/", "");
        Map<String, String> params = StandInServer.form(exchange.getRequestURI().getRawQuery());
        String url = params.get("urlValidacion");
        if (url != null) {
            params.put("documentNumber", group(url, "RUN=([^&]*)"));
            params.put("numeroSerie", group(url, "serial=([^&]*)"));
        }
        String number = params.get("documentNumber");
        number = number == null ? "" : number.replaceAll("[.-]", "").toUpperCase();
        String type = params.get("secondaryId");
        File folder = new File(StandInServer.dataDir(HOST), source);
        if (type != null && !type.isEmpty()) {
            folder = new File(folder, type);
        }
        File record = new File(folder, number + ".json");
        JsonObject answer = null;
        if ("GET".equals(exchange.getRequestMethod()) && source.matches("[a-z_]+") && number.matches("[A-Z0-9]+")
                && (type == null || type.matches("[0-9]*")) && record.isFile()) {
            answer = JsonParser.parseString(new String(Files.readAllBytes(record.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
            JsonElement nationality = answer.remove("nacionalidad");
            if (!matches(params.get("numeroSerie"), answer.get("numeroSerie")) || !matches(params.get("nacionalidad"), nationality)) {
                answer = null;
            }
        } else if ("co_rues".equals(source) && !number.isEmpty()) {
            answer = new JsonObject();
            answer.addProperty("codigo_error", "0001");
            answer.addProperty("mensaje_error", "No hay registros para la identificación " + number);
            answer.addProperty("records", "0");
            answer.addProperty("page", "1");
            answer.add("rows", new JsonArray());
        }
        if (answer != null) {
            answer.addProperty("fechaConsulta", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            StandInServer.send(exchange, 200, answer.toString().getBytes(StandardCharsets.UTF_8));
        } else {
            StandInServer.send(exchange, 404, "Not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    /** A value the request carries must be the record's; a value it doesn't carry selects nothing. */
    private static boolean matches(String asked, JsonElement held) {
        return asked == null || held == null || asked.equalsIgnoreCase(held.getAsString());
    }

    private static String group(String text, String regex) {
        Matcher matcher = Pattern.compile(regex).matcher(text);
        return matcher.find() ? matcher.group(1) : null;
    }
}
