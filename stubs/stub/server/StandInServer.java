// Stand-in for the app's remote server (account-breach look-up, weather, news, speed test): answers from stubs/server-data.json.
package stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

/**
 * GET /api/breaches/{account}, /api/weather?city=, /api/news, /api/speedtest?size= on 127.0.0.1;
 * main takes the port (default 8765).
 */
public class StandInServer {

    public HttpServer server;
    public JsonObject data;

    public static StandInServer start(int port) {
        StandInServer s = new StandInServer();
        try (InputStreamReader reader = new InputStreamReader(new FileInputStream("stubs/server-data.json"), StandardCharsets.UTF_8)) {
            s.data = new Gson().fromJson(reader, JsonObject.class);
            s.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        s.server.createContext("/", s::handle);
        s.server.start();
        return s;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) {
        System.out.println("http://127.0.0.1:" + start(args.length > 0 ? Integer.parseInt(args[0]) : 8765).getPort());
    }

    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        // each query here has one parameter: its value is what follows '='
        String value = query == null ? null : URLDecoder.decode(query.substring(query.indexOf('=') + 1), "UTF-8");
        String body = null;
        if (path.startsWith("/api/breaches/")) {
            JsonElement names = data.getAsJsonObject("accounts").get(path.substring(14).toLowerCase());
            JsonArray found = new JsonArray();
            for (JsonElement breach : data.getAsJsonArray("breaches")) {
                if (names != null && names.getAsJsonArray().contains(breach.getAsJsonObject().get("Name"))) {
                    found.add(breach);
                }
            }
            body = found.size() == 0 ? null : found.toString();
        } else if (path.equals("/api/weather")) {
            for (JsonElement weather : data.getAsJsonArray("weather")) {
                if (weather.getAsJsonObject().get("city").getAsString().equals(value)) {
                    body = weather.toString();
                }
            }
        } else if (path.equals("/api/news")) {
            body = data.get("news").toString();
        } else if (path.equals("/api/speedtest")) {
            body = new String(new byte[Integer.parseInt(value)]);
        }
        byte[] bytes = (body == null ? "not found" : body).getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
