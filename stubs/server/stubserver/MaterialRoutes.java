package stubserver;

import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Part of the stand-in for the app's server: the material labels (data/labels.json) and the
 * material upload. An upload is multipart form data; the server keeps what it gets in UPLOADS (in
 * memory) and refuses one that lacks a field.
 */
public class MaterialRoutes {
    /** The uploads accepted since the server class was loaded, in order. */
    public static final List<Upload> UPLOADS = new CopyOnWriteArrayList<>();
    private static final Pattern NAME = Pattern.compile("[; ]name=\"([^\"]*)\"");

    public static class Upload {
        public final Map<String, List<String>> fields = new LinkedHashMap<>();
        public final Map<String, byte[]> files = new LinkedHashMap<>();

        public String field(String name) {
            List<String> values = fields.get(name);
            return values == null || values.isEmpty() ? null : values.get(0);
        }
    }

    public static void register(HttpServer server) {
        server.createContext("/labels", MaterialRoutes::labels);
        server.createContext("/materials", MaterialRoutes::materials);
    }

    /** GET /labels: the labels a material can carry. */
    static void labels(HttpExchange exchange) throws IOException {
        String text = new String(Files.readAllBytes(new File(StubServer.DATA, "labels.json").toPath()), StandardCharsets.UTF_8);
        StubServer.json(exchange, 0, "ok", JsonParser.parseString(text));
    }

    /** POST /materials: title, tagIds, url or content, and the files thumb and audio. */
    static void materials(HttpExchange exchange) throws IOException {
        Upload upload = new Upload();
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        int at = type.indexOf("boundary=");
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
        for (String part : at < 0 ? new String[0] : body.split(Pattern.quote("--" + type.substring(at + 9)))) {
            int split = part.indexOf("\r\n\r\n");
            Matcher name = NAME.matcher(split < 0 ? "" : part.substring(0, split));
            if (!name.find()) {
                continue;
            }
            byte[] value = part.substring(split + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            if (part.substring(0, split).contains("filename=")) {
                upload.files.put(name.group(1), value);
            } else {
                upload.fields.computeIfAbsent(name.group(1), k -> new ArrayList<>()).add(new String(value, StandardCharsets.UTF_8));
            }
        }
        String missing = upload.field("title") == null || upload.field("title").isEmpty() ? "title"
                : upload.field("tagIds") == null ? "tagIds"
                : upload.field("url") == null && upload.field("content") == null ? "url/content"
                : !upload.files.containsKey("thumb") ? "thumb"
                : !upload.files.containsKey("audio") ? "audio" : null;
        if (missing != null) {
            StubServer.json(exchange, 1, "素材缺少字段：" + missing, null);
            return;
        }
        UPLOADS.add(upload);
        StubServer.json(exchange, 0, "ok", null);
    }
}
