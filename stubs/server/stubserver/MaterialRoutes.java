package stubserver;

import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Part of the stand-in for the app's server: the material labels (data/labels.json).
 */
public class MaterialRoutes {
    public static void register(HttpServer server) {
        server.createContext("/labels", MaterialRoutes::labels);
    }

    /** GET /labels: the labels a material can carry. */
    static void labels(HttpExchange exchange) throws IOException {
        String text = new String(Files.readAllBytes(new File(StubServer.DATA, "labels.json").toPath()), StandardCharsets.UTF_8);
        StubServer.json(exchange, 0, "ok", JsonParser.parseString(text));
    }
}
