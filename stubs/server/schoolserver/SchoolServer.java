package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the school's web API (its PHP endpoints can't be had here), on the JDK's own HTTP
 * server, listening on loopback only.
 *
 * The data file is a JSON object: "students" lists the known sign-ins (each with its "token"), and
 * each other key is an endpoint path (such as "albumsapi.php") with the rows it serves. A GET of an
 * endpoint answers {"success":1,"list":[...]}: the rows whose fields named like a query parameter
 * (servername, companyid, studentid, accountid) equal it, PAGE_SIZE rows a page, page 1 first. A
 * string value starting with "images/" is answered as an address on this server, which serves the
 * files of the images folder beside the data file. A POST to liveandvideovisitor.php records and
 * prints the attendance. A request whose Authorization token no student has gets {"success":0}.
 *
 * Start: SchoolServer DATAFILE [PORT]
 */
public class SchoolServer {
    public static final int PAGE_SIZE = 10;
    public final List<Map<String, String>> attendance = Collections.synchronizedList(new ArrayList<Map<String, String>>());
    private final JsonObject data;
    private final Path folder;
    private final HttpServer server;

    private SchoolServer(Path datafile, int port) throws IOException {
        try (Reader reader = Files.newBufferedReader(datafile, StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        folder = datafile.toAbsolutePath().getParent();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
    }

    public static SchoolServer start(String datafile, int port) throws IOException {
        SchoolServer school = new SchoolServer(Paths.get(datafile), port);
        school.server.start();
        return school;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        SchoolServer school = start(args[0], args.length > 1 ? Integer.parseInt(args[1]) : 8080);
        System.out.println("School server on http://127.0.0.1:" + school.port() + "/");
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        if (path.startsWith("images/") && !path.contains("..")) {
            Path image = folder.resolve(path);
            if (Files.isRegularFile(image)) {
                send(exchange, 200, Files.readAllBytes(image), "image/png");
            } else {
                send(exchange, 404, new byte[0], "text/plain");
            }
            return;
        }
        Map<String, String> request = form(exchange.getRequestURI().getRawQuery());
        if (!knowntoken(exchange.getRequestHeaders().getFirst("Authorization"))) {
            answer(exchange, "{\"success\":0}");
        } else if (path.equals("liveandvideovisitor.php") && exchange.getRequestMethod().equals("POST")) {
            request.putAll(form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            request.put("Authorization", exchange.getRequestHeaders().getFirst("Authorization"));
            attendance.add(request);
            System.out.println("attendance recorded: " + request);
            answer(exchange, "{\"success\":1}");
        } else if (data.has(path) && !path.equals("students")) {
            answer(exchange, list(data.getAsJsonArray(path), request, "http://" + exchange.getRequestHeaders().getFirst("Host") + "/").toString());
        } else {
            send(exchange, 404, "{\"success\":0}".getBytes(StandardCharsets.UTF_8), "application/json");
        }
    }

    private boolean knowntoken(String token) {
        for (JsonElement student : data.getAsJsonArray("students")) {
            if (student.getAsJsonObject().get("token").getAsString().equals(token)) return true;
        }
        return false;
    }

    private static JsonObject list(JsonArray rows, Map<String, String> request, String base) {
        List<JsonObject> matching = new ArrayList<>();
        for (JsonElement element : rows) {
            JsonObject row = element.getAsJsonObject();
            boolean match = true;
            for (Map.Entry<String, String> parameter : request.entrySet()) {
                if (row.has(parameter.getKey()) && !row.get(parameter.getKey()).getAsString().equals(parameter.getValue())) match = false;
            }
            if (match) matching.add(row);
        }
        int page = Math.max(1, Integer.parseInt(request.getOrDefault("page", "1")));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(page * PAGE_SIZE, matching.size()); i++) {
            JsonObject row = matching.get(i).deepCopy();
            for (Map.Entry<String, JsonElement> field : matching.get(i).entrySet()) {
                if (field.getValue().isJsonPrimitive() && field.getValue().getAsString().startsWith("images/")) {
                    row.add(field.getKey(), new JsonPrimitive(base + field.getValue().getAsString()));
                }
            }
            list.add(row);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("success", 1);
        answer.add("list", list);
        return answer;
    }

    private static Map<String, String> form(String encoded) {
        Map<String, String> fields = new LinkedHashMap<>();
        if (encoded == null || encoded.isEmpty()) return fields;
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            fields.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return fields;
    }

    private static void answer(HttpExchange exchange, String json) throws IOException {
        send(exchange, 200, json.getBytes(StandardCharsets.UTF_8), "application/json");
    }

    private static void send(HttpExchange exchange, int status, byte[] body, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
