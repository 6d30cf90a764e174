/*
 * Stand-in for Colpensiones' certificate service (www.colpensiones.gov.co) that
 * app.util.PublicInfoLookup asks for the codes 1035 and 1036: POST
 * /pensiones/loader.php?lServicio=Se&lFuncion=process with the form of the affiliation
 * certificate (idNodo 302, idTramite 64, the number in fieldFrm515) or of the no-pension certificate
 * (idNodo 361, idTramite 71, the number in fieldFrm735). For a number held in
 * data/www.colpensiones.gov.co/<n>.txt (the affiliate's name, then the affiliation's lines)
 * it answers that certificate as a PDF made for the affiliate; for any other number, the page that
 * says the document is not registered. The affiliates are made up.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class ColpensionesStandIn implements HttpHandler {
    static final String HOST = "www.colpensiones.gov.co";

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form;
        try (InputStream in = exchange.getRequestBody()) {
            form = StandInServer.form(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        String title;
        String number;
        if ("302".equals(form.get("idNodo")) && "64".equals(form.get("idTramite"))) {
            title = "CERTIFICADO DE AFILIACION";
            number = form.get("fieldFrm515");
        } else if ("361".equals(form.get("idNodo")) && "71".equals(form.get("idTramite"))) {
            title = "CERTIFICADO DE NO PENSION";
            number = form.get("fieldFrm735");
        } else {
            title = null;
            number = null;
        }
        if (!"POST".equals(exchange.getRequestMethod()) || !"/pensiones/loader.php".equals(exchange.getRequestURI().getPath())
                || !"lServicio=Se&lFuncion=process".equals(exchange.getRequestURI().getRawQuery()) || number == null) {
            StandInServer.send(exchange, 404, "Not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        File affiliate = new File(StandInServer.dataDir(HOST), number + ".txt");
        if (!number.matches("[0-9]+") || !affiliate.isFile()) {
            StandInServer.send(exchange, 200, ("<html><body><p>El documento " + number
                    + " no se encuentra registrado en nuestra base de datos.</p></body></html>").getBytes(StandardCharsets.UTF_8));
            return;
        }
        List<String> lines = new ArrayList<>();
        lines.add("COLPENSIONES - " + title);
        lines.add("Documento: " + form.getOrDefault(title.endsWith("AFILIACION") ? "fieldFrm514" : "fieldFrm734", "") + " " + number);
        lines.addAll(Files.readAllLines(affiliate.toPath(), StandardCharsets.UTF_8));
        byte[] pdf = pdf(lines);
        exchange.getResponseHeaders().set("Content-Type", "application/pdf");
        exchange.sendResponseHeaders(200, pdf.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(pdf);
        }
    }

    /** A one-page PDF that shows the lines in Helvetica. */
    static byte[] pdf(List<String> lines) {
        StringBuilder text = new StringBuilder("BT /F1 12 Tf 72 720 Td");
        for (String line : lines) {
            text.append(" (").append(line.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") Tj 0 -18 Td");
        }
        text.append(" ET");
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.toString().getBytes(StandardCharsets.ISO_8859_1).length + " >>\nstream\n" + text + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", pdf.toString().getBytes(StandardCharsets.ISO_8859_1).length));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = pdf.toString().getBytes(StandardCharsets.ISO_8859_1).length;
        pdf.append(xref).append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(start).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }
}
