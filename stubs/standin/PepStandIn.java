/*
 * Stand-in for the migration office's page that verifies a Venezuelan special permit (PEP), which
 * app.document.parser.VenezuelaSpecialPermitParser reads (the settings' urlQueryCoPEP):
 * GET /certificadosVEN/public/verificacion.jsf?np=<n> builds the verification page from the
 * permit's record data/apps.migracioncolombia.gov.co/<n>.properties, its fields in the page's
 * table cells in the page's order; a number it doesn't hold gets the page with the error notice
 * under its title. The records are made-up people. GET / is the site's home page (the home list's
 * source 1037 opens it, after checking that it answers), with a link to the verification.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

final class PepStandIn implements HttpHandler {
    static final String HOST = "apps.migracioncolombia.gov.co";
    private static final String PATH = "/certificadosVEN/public/verificacion.jsf";
    /** The table's cells, in order: permit number, first name, surname, CI, sex, nationality, birth, expedition, state. */
    private static final String[] FIELDS = {"numero", "nombre", "apellido", "ci", "sexo", "nacionalidad",
            "nacimiento", "expedicion", "estado"};

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        if ("GET".equals(exchange.getRequestMethod()) && "/".equals(exchange.getRequestURI().getPath())) {
            StandInServer.send(exchange, 200, ("<html><body><a href=\"" + PATH + "\">Verificación PEP</a></body></html>")
                    .getBytes(StandardCharsets.UTF_8));
            return;
        }
        if (!"GET".equals(exchange.getRequestMethod()) || !PATH.equals(exchange.getRequestURI().getPath())
                || query == null || !query.matches("np=[0-9]+")) {
            StandInServer.send(exchange, 404, "Not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        File record = new File(StandInServer.dataDir(HOST), query.substring(3) + ".properties");
        StringBuilder page = new StringBuilder("<html><body><span class=\"etiquetaTitulo\">Verificación PEP</span>");
        if (record.isFile()) {
            Properties fields = new Properties();
            try (Reader in = new InputStreamReader(new FileInputStream(record), StandardCharsets.UTF_8)) {
                fields.load(in);
            }
            page.append("<table><tr>");
            for (String field : FIELDS) {
                page.append("<td><span class=\"textoOut\">").append(fields.getProperty(field, "")).append("</span></td>");
            }
            page.append("</tr></table>");
        } else {
            page.append("<span class=\"etiquetaTitulo\">El número de PEP ").append(query.substring(3))
                    .append(" no se encuentra registrado</span>");
        }
        StandInServer.send(exchange, 200, page.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8));
    }
}
