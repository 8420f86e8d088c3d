/*
 * Reads lives.json once in register and hands the same array to all three handlers, so what the
 * actions change stays in effect for later GETs, purchases and site pages until the server stops.
 * lives splits the path, decodes the form and, under a lock on the array, finds the live and
 * either answers it or lets act change it first. act and mark write straight into the stored
 * object. purchase and page only read. find and form serve every handler: lookup by any field, and
 * decoding of a urlencoded body.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

/**
 * The stub server's lives (data/lives.json, kept in memory while the server runs): a live's
 * detail, the live actions that change the stored live and answer with it, the billing stand-in
 * (it answers unpaid) and the site's pages of lives, users and albums.
 */
public class LiveRoutes {
    /**
     * Each row is the path segment, the field the id is matched against, and the field shown as
     * the heading; /site/users/7 shows the nickname of the first live whose userId is "7".
     */
    private static final String[][] PAGES = {{"lives", "liveId", "name"}, {"users", "userId", "nickname"},
            {"albums", "albumId", "albumName"}};

    public static void register(HttpServer server) throws IOException {
        JsonArray lives;
        try (Reader reader = Files.newBufferedReader(new File(StubServer.DATA, "lives.json").toPath())) {
            lives = StubServer.GSON.fromJson(reader, JsonArray.class);
        }
        // createContext matches by prefix, so every path under /lives/ comes here.
        server.createContext("/lives/", exchange -> lives(exchange, lives));
        server.createContext("/billing/purchase", exchange -> purchase(exchange, lives));
        server.createContext("/site/", exchange -> page(exchange, lives));
    }

    /** GET /lives/ID: the live; POST /lives/ID/ACTION: the action on it, answered with the live. */
    static void lives(HttpExchange exchange, JsonArray lives) throws IOException {
        // The leading "/" gives an empty first piece: "/lives/5/follow" splits to ["", "lives",
        // "5", "follow"], so index 2 is the id and index 3 the action.
        String[] path = exchange.getRequestURI().getPath().split("/");
        Map<String, String> form = form(exchange);
        // The lock keeps the lookup, the change and the copy of one request together.
        synchronized (lives) {
            JsonObject live = path.length > 2 ? find(lives, "liveId", path[2]) : null;
            // With no action segment the request is a plain read: refusal stays null and the live
            // is answered with code 0.
            String refusal = live == null ? "no such live" : path.length > 3 ? act(live, path[3], form) : null;
            // deepCopy hands the JSON writer a snapshot rather than the stored object.
            StubServer.json(exchange, refusal == null ? 0 : 1, refusal == null ? "ok" : refusal,
                    refusal == null ? live.deepCopy() : null);
        }
    }

    /** Changes the live by the action; gives the refusal, or null when done. */
    static String act(JsonObject live, String action, Map<String, String> form) {
        switch (action) {
            case "follow":
                // The form's userId must equal the live's userId as text, so a missing userId is
                // refused.
                if (!live.get("userId").getAsString().equals(form.get("userId"))) {
                    return "no such anchor";
                }
                // Only focusStatus 0 can be followed; a second follow is refused.
                if (live.get("focusStatus").getAsInt() != 0) {
                    return "already followed";
                }
                live.addProperty("focusStatus", 1);
                return null;
            case "collect":
                // Only exactly "0" or "1" passes, so the parseInt below cannot fail.
                if (!"0".equals(form.get("flag")) && !"1".equals(form.get("flag"))) {
                    return "flag must be 0 or 1";
                }
                live.addProperty("flag", Integer.parseInt(form.get("flag")));
                return null;
            case "favourite":
                String refusal = mark(live, "favourite");
                if (refusal == null) {
                    live.addProperty("favouriteId", form.get("selectedId"));
                }
                return refusal;
            case "subscribe":
                return mark(live, "subscribed");
            case "reserve":
                return mark(live, "reserved");
            case "comment":
                String text = form.get("text");
                // Blank text is refused, but the stored text is not trimmed.
                if (text == null || text.trim().isEmpty()) {
                    return "empty comment";
                }
                // The comments array is created on the first comment.
                if (!live.has("comments")) {
                    live.add("comments", new JsonArray());
                }
                live.getAsJsonArray("comments").add(text);
                return null;
            default:
                return "no such action";
        }
    }

    private static String mark(JsonObject live, String key) {
        // An absent or false key counts as unmarked; a second subscribe gives "already
        // subscribed".
        if (live.has(key) && live.get(key).getAsBoolean()) {
            return "already " + key;
        }
        live.addProperty(key, true);
        return null;
    }

    /** POST /billing/purchase (liveId): the billing stand-in; a purchase is never paid here. */
    static void purchase(HttpExchange exchange, JsonArray lives) throws IOException {
        String liveId = form(exchange).get("liveId");
        if (liveId == null || find(lives, "liveId", liveId) == null) {
            StubServer.json(exchange, 1, "no such live", null);
            return;
        }
        Map<String, Object> answer = new HashMap<>();
        answer.put("liveId", Long.parseLong(liveId));
        // Every known live answers code 0, "unpaid", with paid false.
        answer.put("paid", false);
        StubServer.json(exchange, 0, "unpaid", answer);
    }

    /** GET /site/lives|users|albums/ID: a plain page of the live, its anchor or its album. */
    static void page(HttpExchange exchange, JsonArray lives) throws IOException {
        String[] path = exchange.getRequestURI().getPath().split("/");
        for (String[] page : PAGES) {
            // Only four-segment paths such as /site/lives/3 match, and the first row that finds a
            // live wins.
            JsonObject live = path.length == 4 && page[0].equals(path[2]) ? find(lives, page[1], path[3]) : null;
            if (live != null) {
                String html = "<html><body><h1>" + live.get(page[2]).getAsString() + "</h1></body></html>";
                StubServer.send(exchange, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
                return;
            }
        }
        // Any other path, or an id that no live has, gives 404.
        StubServer.send(exchange, 404, "text/plain", "no such page".getBytes(StandardCharsets.UTF_8));
    }

    private static JsonObject find(JsonArray lives, String key, String value) {
        for (JsonElement element : lives) {
            JsonObject live = element.getAsJsonObject();
            // Compares the field's text form, so a numeric 5 matches "5"; null fields are skipped.
            if (live.has(key) && !live.get(key).isJsonNull() && live.get(key).getAsString().equals(value)) {
                return live;
            }
        }
        return null;
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            // An empty body, a piece without "=" or one with an empty key is dropped; a repeated
            // key keeps its last value.
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }
}
