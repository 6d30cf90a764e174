/*
 * Stand-in for Google Drive (www.googleapis.com) and Google Sheets (sheets.googleapis.com), the
 * calls that app.google.sheets makes: Drive files.list by mimeType, spreadsheets.get (sheet
 * titles), values.get and values.append. Each account's files start from
 * data/sheets.googleapis.com/<account>.json and are kept here as the calls change them; the
 * account is the one of the sign-in stand-in's token ("Authorization: Bearer
 * local-oauth2:<account>"); any other request is answered 401. The books are made up.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

public final class SheetsStandIn implements HttpHandler {
    static final String DRIVE_HOST = "www.googleapis.com";
    static final String SHEETS_HOST = "sheets.googleapis.com";
    private static final String TOKEN_PREFIX = "Bearer local-oauth2:";
    private static final Pattern A1 = Pattern.compile("(?:'((?:[^']|'')+)'|([^!]+))(?:!([A-Z]+)(\\d+)(?::([A-Z]+)(\\d+))?)?");

    /** Per account, its files by id in the order they were made. */
    private static final Map<String, Map<String, Book>> accounts = new HashMap<>();

    /** One Drive file; a spreadsheet has its sheets, each a list of rows. */
    private static final class Book {
        String name;
        String mimeType;
        final Map<String, List<List<String>>> sheets = new LinkedHashMap<>();
    }

    /** The rows of an account's sheet as the stand-in holds them; for the tests. */
    public static synchronized List<List<String>> rows(String account, String spreadsheetId, String sheet) {
        return new ArrayList<>(files(account).get(spreadsheetId).sheets.get(sheet));
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        if (auth == null || !auth.startsWith(TOKEN_PREFIX) || auth.length() == TOKEN_PREFIX.length()) {
            error(exchange, 401, "UNAUTHENTICATED", "Request is missing valid authentication credentials.");
            return;
        }
        String account = auth.substring(TOKEN_PREFIX.length());
        String host = exchange.getRequestHeaders().getFirst("Host").replaceFirst(":\\d+$", "");
        String path = exchange.getRequestURI().getRawPath();
        try {
            synchronized (SheetsStandIn.class) {
                Map<String, Book> files = files(account);
                if (host.equals(DRIVE_HOST) && path.equals("/drive/v3/files") && isGet(exchange)) {
                    listFiles(exchange, files);
                    return;
                }
                String[] parts = path.split("/", -1);
                if (!host.equals(SHEETS_HOST) || parts.length < 4 || !parts[1].equals("v4") || !parts[2].equals("spreadsheets")) {
                    error(exchange, 404, "NOT_FOUND", "Requested entity was not found.");
                    return;
                }
                Book book = files.get(decode(parts[3]));
                if (book == null || book.mimeType != null) {
                    error(exchange, 404, "NOT_FOUND", "Requested entity was not found.");
                } else if (parts.length == 4 && isGet(exchange)) {
                    getSpreadsheet(exchange, decode(parts[3]), book);
                } else if (parts.length == 6 && parts[4].equals("values") && isGet(exchange)) {
                    getValues(exchange, book, decode(parts[5]));
                } else if (parts.length == 6 && parts[4].equals("values") && parts[5].endsWith(":append")
                        && exchange.getRequestMethod().equals("POST")) {
                    append(exchange, decode(parts[3]), book, decode(parts[5].substring(0, parts[5].length() - ":append".length())));
                } else {
                    error(exchange, 404, "NOT_FOUND", "Requested entity was not found.");
                }
            }
        } catch (JSONException e) {
            error(exchange, 400, "INVALID_ARGUMENT", "Invalid JSON payload received. " + e.getMessage());
        }
    }

    /** files.list: the account's files whose mimeType the query names ("mimeType = '...'"). */
    private static void listFiles(HttpExchange exchange, Map<String, Book> files) throws IOException, JSONException {
        Matcher query = Pattern.compile("\\s*mimeType\\s*=\\s*'([^']*)'\\s*").matcher(param(exchange, "q", ""));
        if (!query.matches()) {
            error(exchange, 400, "INVALID_ARGUMENT", "Invalid Value");
            return;
        }
        JSONArray found = new JSONArray();
        for (Map.Entry<String, Book> file : files.entrySet()) {
            if (mimeType(file.getValue()).equals(query.group(1))) {
                found.put(new JSONObject().put("kind", "drive#file").put("id", file.getKey())
                        .put("name", file.getValue().name).put("mimeType", mimeType(file.getValue())));
            }
        }
        json(exchange, 200, new JSONObject().put("kind", "drive#fileList").put("incompleteSearch", false).put("files", found));
    }

    /** spreadsheets.get: the book's title and its sheets' ids and titles. */
    private static void getSpreadsheet(HttpExchange exchange, String id, Book book) throws IOException, JSONException {
        JSONArray sheets = new JSONArray();
        int index = 0;
        for (String title : book.sheets.keySet()) {
            sheets.put(new JSONObject().put("properties", new JSONObject().put("sheetId", index == 0 ? 0 : title.hashCode() & 0x7fffffff)
                    .put("title", title).put("index", index++).put("sheetType", "GRID")));
        }
        json(exchange, 200, new JSONObject().put("spreadsheetId", id)
                .put("properties", new JSONObject().put("title", book.name)).put("sheets", sheets));
    }

    /** values.get: the cells of the range, without trailing empty rows and cells. */
    private static void getValues(HttpExchange exchange, Book book, String range) throws IOException, JSONException {
        int[] area = area(exchange, book, range);
        if (area == null) {
            return;
        }
        List<List<String>> rows = book.sheets.get(sheetOf(range));
        JSONArray values = new JSONArray();
        for (int r = area[1]; r <= Math.min(area[3], rows.size() - 1); r++) {
            List<String> row = rows.get(r);
            JSONArray cells = new JSONArray();
            int last = Math.min(area[2], row.size() - 1);
            while (last >= area[0] && row.get(last).isEmpty()) {
                last--;
            }
            for (int c = area[0]; c <= last; c++) {
                cells.put(row.get(c));
            }
            values.put(cells);
        }
        JSONObject answer = new JSONObject().put("range", range).put("majorDimension", "ROWS");
        while (values.length() > 0 && values.getJSONArray(values.length() - 1).length() == 0) {
            values.remove(values.length() - 1);
        }
        json(exchange, 200, values.length() == 0 ? answer : answer.put("values", values));
    }

    /** values.append: the rows go below the last row of the table that starts in the range. */
    private static void append(HttpExchange exchange, String id, Book book, String range) throws IOException, JSONException {
        String input = param(exchange, "valueInputOption", "");
        if (!input.equals("RAW") && !input.equals("USER_ENTERED")) {
            error(exchange, 400, "INVALID_ARGUMENT", "'valueInputOption' is required but not specified");
            return;
        }
        int[] area = area(exchange, book, range);
        if (area == null) {
            return;
        }
        InputStream body = "gzip".equals(exchange.getRequestHeaders().getFirst("Content-Encoding"))
                ? new GZIPInputStream(exchange.getRequestBody()) : exchange.getRequestBody();
        JSONArray values = new JSONObject(new String(body.readAllBytes(), StandardCharsets.UTF_8)).getJSONArray("values");
        List<List<String>> rows = book.sheets.get(sheetOf(range));
        int first = rows.size() + 1;
        int width = 0;
        for (int r = 0; r < values.length(); r++) {
            List<String> row = new ArrayList<>();
            for (int c = 0; c < area[0]; c++) {
                row.add("");
            }
            for (int c = 0; c < values.getJSONArray(r).length(); c++) {
                row.add(values.getJSONArray(r).isNull(c) ? "" : values.getJSONArray(r).get(c).toString());
            }
            width = Math.max(width, values.getJSONArray(r).length());
            rows.add(row);
        }
        String sheet = "'" + sheetOf(range).replace("'", "''") + "'";
        json(exchange, 200, new JSONObject().put("spreadsheetId", id).put("updates", new JSONObject()
                .put("spreadsheetId", id)
                .put("updatedRange", sheet + "!" + column(area[0]) + first + ":" + column(area[0] + width - 1) + (first + values.length() - 1))
                .put("updatedRows", values.length()).put("updatedColumns", width).put("updatedCells", values.length() * width)));
    }

    /** The range's columns and rows, from 0: {first column, first row, last column, last row}. */
    private static int[] area(HttpExchange exchange, Book book, String range) throws IOException {
        Matcher a1 = A1.matcher(range);
        if (!a1.matches() || !book.sheets.containsKey(sheetOf(range))) {
            error(exchange, 400, "INVALID_ARGUMENT", "Unable to parse range: " + range);
            return null;
        }
        if (a1.group(3) == null) {
            return new int[] {0, 0, Integer.MAX_VALUE - 1, Integer.MAX_VALUE - 1};
        }
        int column = columnIndex(a1.group(3));
        int row = Integer.parseInt(a1.group(4)) - 1;
        return a1.group(5) == null ? new int[] {column, row, column, row}
                : new int[] {column, row, columnIndex(a1.group(5)), Integer.parseInt(a1.group(6)) - 1};
    }

    private static String sheetOf(String range) {
        Matcher a1 = A1.matcher(range);
        return !a1.matches() ? range : a1.group(1) != null ? a1.group(1).replace("''", "'") : a1.group(2);
    }

    private static int columnIndex(String letters) {
        int index = 0;
        for (char letter : letters.toCharArray()) {
            index = index * 26 + (letter - 'A' + 1);
        }
        return index - 1;
    }

    private static String column(int index) {
        return index < 26 ? String.valueOf((char) ('A' + index)) : column(index / 26 - 1) + (char) ('A' + index % 26);
    }

    private static String mimeType(Book book) {
        return book.mimeType != null ? book.mimeType : "application/vnd.google-apps.spreadsheet";
    }

    /** The account's files, read from its data file the first time it is asked for. */
    private static Map<String, Book> files(String account) {
        Map<String, Book> files = accounts.get(account);
        if (files != null) {
            return files;
        }
        files = new LinkedHashMap<>();
        File data = new File(StandInServer.dataDir(SHEETS_HOST), account + ".json");
        try {
            if (!account.contains("/") && data.isFile()) {
                JSONArray list = new JSONArray(new String(Files.readAllBytes(data.toPath()), StandardCharsets.UTF_8));
                for (int i = 0; i < list.length(); i++) {
                    JSONObject item = list.getJSONObject(i);
                    Book book = new Book();
                    book.name = item.getString("name");
                    book.mimeType = item.optString("mimeType", null);
                    JSONObject sheets = item.optJSONObject("sheets");
                    for (Iterator<String> titles = sheets == null ? null : sheets.keys(); titles != null && titles.hasNext(); ) {
                        String title = titles.next();
                        List<List<String>> rows = new ArrayList<>();
                        JSONArray cells = sheets.getJSONArray(title);
                        for (int r = 0; r < cells.length(); r++) {
                            List<String> row = new ArrayList<>();
                            for (int c = 0; c < cells.getJSONArray(r).length(); c++) {
                                row.add(cells.getJSONArray(r).getString(c));
                            }
                            rows.add(row);
                        }
                        book.sheets.put(title, rows);
                    }
                    files.put(item.getString("id"), book);
                }
            }
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("Can't read " + data, e);
        }
        accounts.put(account, files);
        return files;
    }

    private static boolean isGet(HttpExchange exchange) {
        return exchange.getRequestMethod().equals("GET");
    }

    private static String param(HttpExchange exchange, String name, String otherwise) throws IOException {
        return StandInServer.form(exchange.getRequestURI().getRawQuery()).getOrDefault(name, otherwise);
    }

    private static String decode(String segment) throws IOException {
        return URLDecoder.decode(segment.replace("+", "%2B"), "UTF-8");
    }

    private static void error(HttpExchange exchange, int code, String status, String message) throws IOException {
        try {
            json(exchange, code, new JSONObject().put("error", new JSONObject().put("code", code)
                    .put("message", message).put("status", status)));
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    private static void json(HttpExchange exchange, int code, JSONObject body) throws IOException {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(code, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.getResponseBody().close();
    }
}
