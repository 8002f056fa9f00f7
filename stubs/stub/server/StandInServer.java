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
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

/**
 * GET /api/breaches/{account}, /api/weather?city=, /api/news, /api/speedtest?size= on 127.0.0.1.
 * Start: java -cp target/classes:gson.jar stub.server.StandInServer [port] (default 8765).
 */
public class StandInServer {

    public final HttpServer server;
    public final JsonObject data;

    public StandInServer(HttpServer server, JsonObject data) {
        this.server = server;
        this.data = data;
    }

    public static StandInServer start(int port) {
        try (Reader reader = new InputStreamReader(new FileInputStream("stubs/server-data.json"), StandardCharsets.UTF_8)) {
            StandInServer s = new StandInServer(HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0),
                    new Gson().fromJson(reader, JsonObject.class));
            s.server.createContext("/", s::handle);
            s.server.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) {
        StandInServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        System.out.println("StandInServer listening on http://127.0.0.1:" + s.getPort());
    }

    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getRawPath();
        String query = exchange.getRequestURI().getRawQuery();
        try {
            if (path.startsWith("/api/breaches/")) {
                String account = decode(path.substring("/api/breaches/".length())).toLowerCase(Locale.ROOT);
                JsonElement names = data.getAsJsonObject("accounts").get(account);
                JsonArray found = new JsonArray();
                if (names != null) {
                    for (JsonElement breach : data.getAsJsonArray("breaches")) {
                        if (names.getAsJsonArray().contains(breach.getAsJsonObject().get("Name"))) {
                            found.add(breach);
                        }
                    }
                }
                send(exchange, found.size() == 0 ? 404 : 200, found.size() == 0 ? "not found" : found.toString());
            } else if (path.equals("/api/weather")) {
                String city = param(query, "city");
                for (JsonElement weather : data.getAsJsonArray("weather")) {
                    if (weather.getAsJsonObject().get("city").getAsString().equals(city)) {
                        send(exchange, 200, weather.toString());
                        return;
                    }
                }
                send(exchange, 404, "not found");
            } else if (path.equals("/api/news")) {
                send(exchange, 200, data.get("news").toString());
            } else if (path.equals("/api/speedtest")) {
                String size = param(query, "size");
                long length = size == null ? 0 : Math.min(Long.parseLong(size), 64L << 20);
                exchange.sendResponseHeaders(200, length == 0 ? -1 : length);
                try (OutputStream out = exchange.getResponseBody()) {
                    byte[] chunk = new byte[8192];
                    for (long left = length; left > 0; left -= chunk.length) {
                        out.write(chunk, 0, (int) Math.min(left, chunk.length));
                    }
                }
            } else {
                send(exchange, 404, "not found");
            }
        } catch (RuntimeException e) {
            send(exchange, 400, "bad request");
        }
    }

    public static String decode(String s) throws IOException {
        return URLDecoder.decode(s, "UTF-8");
    }

    public static String param(String query, String name) throws IOException {
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.startsWith(name + "=")) {
                    return decode(pair.substring(name.length() + 1));
                }
            }
        }
        return null;
    }

    public static void send(HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type",
                code == 200 ? "application/json; charset=utf-8" : "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
