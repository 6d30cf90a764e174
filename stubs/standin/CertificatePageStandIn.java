/*
 * Stand-in for the certificate pages of the web sources that the home list opens for a person:
 * the police's judicial records (antecedentes.policia.gov.co, GET /WebJudicial/?cedula=<n>)
 * and the Procuraduría's disciplinary records (apps.procuraduria.gov.co, GET
 * /webcert/?cedula=<n>). The page is built from n and the record held in
 * data/<host>/<n>.txt (first line the holder's name, then the record's lines); a number
 * it doesn't hold gets 404. The records are made up. Every request is noted in asked ("host n").
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class CertificatePageStandIn implements HttpHandler {
    public static final List<String> asked = new CopyOnWriteArrayList<>();
    private final String host;
    private final String path;
    private final String title;

    CertificatePageStandIn(String host, String path, String title) {
        this.host = host;
        this.path = path;
        this.title = title;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String number = StandInServer.form(exchange.getRequestURI().getRawQuery()).get("cedula");
        File record = new File(StandInServer.dataDir(host), number + ".txt");
        asked.add(host + " " + number);
        if (!"GET".equals(exchange.getRequestMethod()) || !path.equals(exchange.getRequestURI().getPath())
                || number == null || !number.matches("[0-9]+") || !record.isFile()) {
            StandInServer.send(exchange, 404, "Not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        List<String> lines = Files.readAllLines(record.toPath(), StandardCharsets.UTF_8);
        StringBuilder page = new StringBuilder("<html><head><title>").append(title).append("</title></head><body><h1>")
                .append(title).append("</h1><p>Cédula de ciudadanía No. ").append(number).append("</p><p>")
                .append(lines.get(0)).append("</p>");
        for (String line : lines.subList(1, lines.size())) {
            page.append("<p>").append(line).append("</p>");
        }
        StandInServer.send(exchange, 200, page.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8));
    }
}
