/*
 * Stand-in for the SIMIT account service (consultasimit.fcm.org.co) that SimitQueryClient asks:
 * POST /simit/microservices/estado-cuenta-simit/estadocuenta/consulta with the JSON
 * {"argument":"<n>","reCaptcha":{}} answers the account of n (fines, resolutions, payment
 * agreements) from data/consultasimit.fcm.org.co/<n>.json, and an account with empty lists
 * for a number it doesn't hold. The accounts are made up.
 */
package standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

final class SimitStandIn implements HttpHandler {
    static final String HOST = "consultasimit.fcm.org.co";
    private static final String PATH = "/simit/microservices/estado-cuenta-simit/estadocuenta/consulta";

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod()) || !PATH.equals(exchange.getRequestURI().getPath())) {
            StandInServer.send(exchange, 404, "Not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String number;
        try {
            JsonObject query = JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
            number = query.get("argument").getAsString();
        } catch (RuntimeException e) {
            StandInServer.send(exchange, 400, "Bad request".getBytes(StandardCharsets.UTF_8));
            return;
        }
        File account = new File(StandInServer.dataDir(HOST), number + ".json");
        byte[] body = number.matches("[0-9]+") && account.isFile() ? Files.readAllBytes(account.toPath())
                : "{\"multas\":[],\"cursos\":[],\"acuerdosPago\":[]}".getBytes(StandardCharsets.UTF_8);
        StandInServer.send(exchange, 200, body);
    }
}
