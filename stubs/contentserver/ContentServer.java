// Stand-in for the app's content server, which can't be had: a small HTTP server (JDK
// com.sun.net.httpserver) that answers every request the app makes (RemoteApi, AppLuckService,
// RequestManager's cool-font and sticker-group calls, SoundService2's tap sounds) from the data
// files in stubs/contentserver/data. Paging and look-ups by key are computed from those files;
// URLs in them are written "{base}/files/..." and answered with this server's own address;
// files are served with Range support.
// Start: mvn -B -q compile exec:java -Dexec.mainClass=contentserver.ContentServer [-Dcontentserver.port=PORT]
// (data layout: stubs/contentserver/README.md)
package contentserver;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

/**
 * Serves HTTP requests from JSON files under a data directory. The constructor loads each catalog
 * file once into a map keyed by kind and alias, and handle routes each request by path to a
 * handler that either slices those catalogs or reads a data file fresh. Handlers build a JSON
 * value and pass it to ok or error, which wrap it in an errorCode/errorMsg envelope; send then
 * writes it with "{base}" replaced by the address the client used. Paths under files/ go to
 * serveFile, which honours one byte range. The catalogs map is filled before the server starts and
 * is only read afterwards by the pool's threads.
 */
public final class ContentServer {
    /**
     * Used by main when neither an argument nor the contentserver.port property gives a port.
     */
    public static final int DEFAULT_PORT = 8990;
    /**
     * Matches a single range in which either bound may be empty, so "bytes=-500" means the last
     * 500 bytes. A comma-separated list does not match, and the whole file is then sent with 200.
     */
    private static final Pattern RANGE = Pattern.compile("bytes=(\\d*)-(\\d*)");

    private final HttpServer server;
    private final Path dataDir;
    /** Catalog files by kind ("theme", "wallpaper", ...), aliases included. */
    private final Map<String, JsonObject> catalogs = new HashMap<>();

    private ContentServer(int port, Path dataDir) throws IOException {
        this.dataDir = dataDir;
        // Every file in catalog/ is read here, so a file that is not a JSON object throws out of
        // the constructor and start fails.
        try (Stream<Path> files = Files.list(dataDir.resolve("catalog"))) {
            for (Path file : (Iterable<Path>) files::iterator) {
                JsonObject catalog = read(file);
                // The kind is the file name with ".json" removed, so theme.json answers
                // /v1/api/theme/....
                String kind = file.getFileName().toString().replace(".json", "");
                catalogs.put(kind, catalog);
                // Aliases map further kinds onto the same object. A later file with the same kind
                // or alias replaces an earlier one, and the order in which Files.list yields files
                // is not specified.
                if (catalog.has("aliases")) {
                    for (JsonElement alias : catalog.getAsJsonArray("aliases")) {
                        catalogs.put(alias.getAsString(), catalog);
                    }
                }
            }
        }
        // Binds to loopback only, so only clients on this machine can reach it; a backlog of 0
        // leaves the queue length to the system.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        // A cached pool gives concurrent requests their own threads, so a long file download does
        // not hold up JSON calls.
        server.setExecutor(Executors.newCachedThreadPool());
    }

    /** Starts on 127.0.0.1:port (0 picks a free port) with the data of stubs/contentserver/data. */
    public static ContentServer start(int port) throws IOException {
        // The contentserver.data property overrides the directory; a relative path resolves
        // against the working directory.
        Path data = Paths.get(System.getProperty("contentserver.data", "stubs/contentserver/data"));
        ContentServer contentServer = new ContentServer(port, data);
        contentServer.server.start();
        return contentServer;
    }

    public int port() {
        // The port actually bound, which differs from the one requested when 0 was passed.
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        // Stops without waiting for open exchanges, then interrupts the pool's threads. The cast
        // holds because the constructor installed that pool.
        server.stop(0);
        ((java.util.concurrent.ExecutorService) server.getExecutor()).shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        // A first argument beats the contentserver.port property, which beats 8990. A non-numeric
        // argument throws NumberFormatException.
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("contentserver.port", DEFAULT_PORT);
        ContentServer contentServer = start(port);
        System.out.println("Content server on " + contentServer.baseUrl() + " serving " + contentServer.dataDir.toAbsolutePath());
    }

    /**
     * The order of the checks matters: the sticker2 and coolfont paths must be tested before the
     * general /v1/api/ prefix, which would otherwise take "sticker2" or "coolfont" as a catalog
     * kind.
     */
    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            // The raw query is parsed here so that query() decodes each name and value exactly
            // once.
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            if (path.startsWith("/files/")) {
                serveFile(exchange, path.substring("/files/".length()));
            } else if (path.equals("/v1/api/sticker2/groups")) {
                stickerGroups(exchange, query);
            } else if (path.equals("/v1/api/sticker2/upload")) {
                upload(exchange);
            } else if (path.equals("/v1/api/coolfont/list")) {
                // coolfont.json and sound.json are read on every request, so edits to them show
                // without a restart, unlike edits to the catalogs.
                ok(exchange, read(dataDir.resolve("coolfont.json")));
            } else if (path.equals("/sounds/tapSounds")) {
                // Only the "sounds" member becomes data; if that member is missing, data is sent
                // as JSON null.
                ok(exchange, read(dataDir.resolve("sound.json")).get("sounds"));
            } else if (path.equals("/api/v1/placement/get")) {
                appLuck(exchange, query);
            } else if (path.startsWith("/v1/api/")) {
                catalog(exchange, path.substring("/v1/api/".length()), query);
            } else {
                error(exchange, 404, "no such endpoint: " + path);
            }
        } catch (RuntimeException e) {
            error(exchange, 500, String.valueOf(e));
        } finally {
            // Runs on every path, ending the exchange even when a handler returned early.
            exchange.close();
        }
    }

    /**
     * {kind}/page/{dataSet}, {kind}/category/{key}/resources, {kind}/resource/{key} and
     * {kind}/{key}/resource; a "new" segment (wallpaper paths) is skipped.
     */
    private void catalog(HttpExchange exchange, String rest, Map<String, String> query) throws IOException {
        // Empty segments and every "new" segment are dropped, so wallpaper/new/page/hot is handled
        // as [wallpaper, page, hot].
        List<String> parts = new ArrayList<>();
        for (String part : rest.split("/")) {
            if (!part.isEmpty() && !part.equals("new")) {
                parts.add(URLDecoder.decode(part, StandardCharsets.UTF_8));
            }
        }
        JsonObject catalog = parts.isEmpty() ? null : catalogs.get(parts.get(0));
        if (catalog == null) {
            error(exchange, 404, "no such data: " + rest);
        } else if (parts.size() == 3 && parts.get(1).equals("page")) {
            page(exchange, catalog, parts.get(2), query);
        } else if (parts.size() == 4 && parts.get(1).equals("category") && parts.get(3).equals("resources")) {
            section(exchange, catalog, parts.get(2), query);
        } else if (parts.size() == 3 && parts.get(1).equals("resource")) {
            // The kind passed on is the first segment exactly as asked. Only the literal kind
            // "theme" gets the {theme, lock} shape; an alias of the theme catalog does not.
            resource(exchange, parts.get(0), catalog, parts.get(2));
        } else if (parts.size() == 3 && parts.get(2).equals("resource")) {
            resource(exchange, parts.get(0), catalog, parts.get(1));
        } else {
            error(exchange, 404, "no such endpoint: " + rest);
        }
    }

    /** A data set's categories, paged by offset and fetch_size, each with its resources. */
    private void page(HttpExchange exchange, JsonObject catalog, String dataSet, Map<String, String> query) throws IOException {
        // pages maps each data set to an ordered array of section keys. A catalog without "pages"
        // throws NullPointerException, which handle turns into a 500.
        JsonArray keys = catalog.getAsJsonObject("pages").getAsJsonArray(dataSet);
        if (keys == null) {
            error(exchange, 404, "no such data set: " + dataSet);
            return;
        }
        // Here offset counts sections, not resources.
        int offset = intParam(query, 0, "offset");
        // The page size is the first non-empty of fetch_size, pageSize and size, defaulting to
        // 100. For example, with 12 keys, offset 10 and fetch_size 5, keys 10 and 11 are shown.
        List<JsonElement> shown = slice(keys.asList(), offset, intParam(query, 100, "fetch_size", "pageSize", "size"));
        JsonArray sections = new JsonArray();
        for (JsonElement key : shown) {
            // Every listed key must exist in sections; a missing one throws, and the whole page
            // becomes a 500.
            JsonObject section = catalog.getAsJsonObject("sections").getAsJsonObject(key.getAsString());
            // Each section in a page carries all of its items, unpaged.
            sections.add(section(key.getAsString(), section, resources(catalog, section.getAsJsonArray("items").asList())));
        }
        // The returned offset is the next one to ask for: offset 10 with 2 shown gives 12. When
        // nothing is shown, it stays at the offset asked.
        ok(exchange, pageOf(offset + shown.size(), sections));
    }

    /** One category's resources, paged by offset and pageSize (or fetch_size). */
    private void section(HttpExchange exchange, JsonObject catalog, String key, Map<String, String> query) throws IOException {
        JsonObject section = catalog.getAsJsonObject("sections").getAsJsonObject(key);
        if (section == null) {
            error(exchange, 404, "no such category: " + key);
            return;
        }
        int offset = intParam(query, 0, "offset");
        // Here offset counts items within one section, and pageSize wins over fetch_size,
        // defaulting to 20. For example, 45 items at offset 40 give items 40 to 44 and a next
        // offset of 45.
        List<JsonElement> shown = slice(section.getAsJsonArray("items").asList(), offset, intParam(query, 20, "pageSize", "fetch_size", "size"));
        JsonArray sections = new JsonArray();
        // The answer has the same sections-array shape as a page but holds only this section.
        sections.add(section(key, section, resources(catalog, shown)));
        ok(exchange, pageOf(offset + shown.size(), sections));
    }

    /** One resource by key; a theme comes as {theme, lock}. */
    private void resource(HttpExchange exchange, String kind, JsonObject catalog, String key) throws IOException {
        JsonObject resource = catalog.getAsJsonObject("resources").getAsJsonObject(key);
        if (resource == null) {
            error(exchange, 404, "no such resource: " + key);
        } else if (kind.equals("theme")) {
            JsonObject data = new JsonObject();
            data.add("theme", resource);
            // lock is copied out of the resource itself, so it appears twice. A resource without a
            // lock gives lock as JSON null.
            data.add("lock", resource.get("lock"));
            ok(exchange, data);
        } else {
            ok(exchange, resource);
        }
    }

    /**
     * Pages the groups in sticker2.json by page number, counted from 0, and size, defaulting to
     * 20; the file is reread on each call.
     */
    private void stickerGroups(HttpExchange exchange, Map<String, String> query) throws IOException {
        List<JsonElement> groups = read(dataDir.resolve("sticker2.json")).getAsJsonArray("groups").asList();
        int page = intParam(query, 0, "page");
        int size = intParam(query, 20, "size");
        // A negative start, from a negative page or an int overflow of page * size, gives an empty
        // list through slice.
        List<JsonElement> shown = slice(groups, page * size, size);
        JsonObject data = new JsonObject();
        data.add("stickers", toArray(shown));
        // pageNum is the next page to ask for, or -1 at the end. With 45 groups and size 20, page
        // 0 gives 1, page 1 gives 2, and page 2 gives -1 because 60 is not below 45.
        data.addProperty("pageNum", (page + 1) * size < groups.size() ? page + 1 : -1);
        ok(exchange, data);
    }

    /** Takes the multipart upload and answers how many "pics" parts it held; nothing is kept. */
    private void upload(HttpExchange exchange) throws IOException {
        String body;
        try (InputStream in = exchange.getRequestBody()) {
            // ISO-8859-1 maps each byte to one char, so binary file parts always decode; the whole
            // body is held in memory.
            body = new String(in.readAllBytes(), StandardCharsets.ISO_8859_1);
        }
        JsonObject data = new JsonObject();
        // split with limit -1 keeps trailing empty pieces, so n occurrences of name="pics" give
        // n+1 pieces. For example, three parts count as 3.
        data.addProperty("uploaded", body.split("name=\"pics\"", -1).length - 1);
        ok(exchange, data);
    }

    /** The partner icon placement for the asking placement key (sk). */
    private void appLuck(HttpExchange exchange, Map<String, String> query) throws IOException {
        // Reread per request, so writing sk into this object does not carry over into later
        // answers.
        JsonObject entry = read(dataDir.resolve("appluck.json"));
        // Echoes the caller's sk into the entry, or "" when sk is absent.
        entry.addProperty("sk", query.getOrDefault("sk", ""));
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 0);
        answer.addProperty("msg", "ok");
        answer.add("data", entry);
        // This endpoint uses a code/msg envelope instead of ok's errorCode/errorMsg, so it calls
        // send directly.
        send(exchange, 200, answer);
    }

    /** A file under data/files, whole or the byte range asked for. */
    private void serveFile(HttpExchange exchange, String name) throws IOException {
        // The base is made absolute and normalized so that the startsWith check compares paths of
        // the same form.
        Path files = dataDir.resolve("files").toAbsolutePath().normalize();
        // normalize folds any ".." segments, and the check below then answers 404 for any name
        // that leaves files/, such as ../catalog/theme.json.
        Path file = files.resolve(URLDecoder.decode(name, StandardCharsets.UTF_8)).normalize();
        if (!file.startsWith(files) || !Files.isRegularFile(file)) {
            error(exchange, 404, "no such file: " + name);
            return;
        }
        // An empty file gives end -1 and so a length of 0; with no range it is sent with no body.
        long total = Files.size(file);
        long start = 0;
        long end = total - 1;
        int status = 200;
        // Only the first Range header is read.
        String range = exchange.getRequestHeaders().getFirst("Range");
        exchange.getResponseHeaders().set("Accept-Ranges", "bytes");
        exchange.getResponseHeaders().set("Content-Type", contentType(name));
        if (range != null) {
            Matcher m = RANGE.matcher(range.trim());
            // A matching range with at least one bound switches the answer to 206. "bytes=-" or a
            // malformed header falls back to the full file with 200.
            if (m.matches() && !(m.group(1).isEmpty() && m.group(2).isEmpty())) {
                if (m.group(1).isEmpty()) {
                    // In the suffix form, bytes=-500 on a 2000-byte file starts at 1500, and a
                    // suffix longer than the file starts at 0.
                    start = Math.max(0, total - Long.parseLong(m.group(2)));
                } else {
                    start = Long.parseLong(m.group(1));
                    if (!m.group(2).isEmpty()) {
                        // An end past the file is clipped to the last byte, so bytes=100-9999 on
                        // 2000 bytes gives 100-1999.
                        end = Math.min(end, Long.parseLong(m.group(2)));
                    }
                }
                // A start at or past the size, or after the end, answers 416 with no body.
                // Examples are bytes=2000- on a 2000-byte file, or any range on an empty file.
                if (start >= total || start > end) {
                    exchange.getResponseHeaders().set("Content-Range", "bytes */" + total);
                    exchange.sendResponseHeaders(416, -1);
                    return;
                }
                status = 206;
                exchange.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + end + "/" + total);
            }
        }
        // The bounds are inclusive, so bytes=-500 on 2000 bytes gives 1999 - 1500 + 1 = 500.
        long length = end - start + 1;
        // HEAD gets the same status and headers, with Content-Length set by hand, because -1 tells
        // HttpExchange to send no body.
        if (exchange.getRequestMethod().equals("HEAD")) {
            exchange.getResponseHeaders().set("Content-Length", String.valueOf(length));
            exchange.sendResponseHeaders(status, -1);
            return;
        }
        // For sendResponseHeaders, 0 would mean chunked and -1 means no body, so an empty range is
        // sent as -1.
        exchange.sendResponseHeaders(status, length == 0 ? -1 : length);
        try (RandomAccessFile in = new RandomAccessFile(file.toFile(), "r"); OutputStream out = exchange.getResponseBody()) {
            in.seek(start);
            byte[] buffer = new byte[8192];
            long left = length;
            int n;
            // Reads at most what remains of the range, in 8 KiB chunks, and stops early if read
            // returns -1.
            while (left > 0 && (n = in.read(buffer, 0, (int) Math.min(buffer.length, left))) > 0) {
                out.write(buffer, 0, n);
                left -= n;
            }
        }
    }

    /**
     * One category's output: its key, the catalog's title as is, and the already-resolved items.
     */
    private static JsonObject section(String key, JsonObject section, JsonArray items) {
        JsonObject out = new JsonObject();
        out.addProperty("key", key);
        out.add("title", section.get("title"));
        out.add("items", items);
        return out;
    }

    private static JsonArray resources(JsonObject catalog, List<JsonElement> keys) {
        JsonArray items = new JsonArray();
        for (JsonElement key : keys) {
            // A key with no resource adds a JSON null item instead of failing.
            items.add(catalog.getAsJsonObject("resources").get(key.getAsString()));
        }
        return items;
    }

    private static JsonObject pageOf(int nextOffset, JsonArray sections) {
        JsonObject data = new JsonObject();
        data.addProperty("offset", nextOffset);
        data.add("sections", sections);
        return data;
    }

    /** The items from offset on, at most size; nothing for a negative offset or one past the end. */
    private static List<JsonElement> slice(List<JsonElement> all, int offset, int size) {
        // A size of 0 or less, such as fetch_size=0, also yields nothing.
        if (offset < 0 || offset >= all.size() || size <= 0) {
            return new ArrayList<>();
        }
        // Returns a view over the source list, not a copy; 12 items with offset 10 and size 5 give
        // items 10 and 11.
        return all.subList(offset, Math.min(all.size(), offset + size));
    }

    private static JsonArray toArray(List<JsonElement> list) {
        JsonArray array = new JsonArray();
        list.forEach(array::add);
        return array;
    }

    /**
     * Names are tried in order and the first non-empty one wins. A non-numeric value throws
     * NumberFormatException, which handle turns into a 500.
     */
    private static int intParam(Map<String, String> query, int fallback, String... names) {
        for (String name : names) {
            String value = query.get(name);
            if (value != null && !value.isEmpty()) {
                return Integer.parseInt(value);
            }
        }
        return fallback;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> out = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                // Pairs without "=" or with an empty name are dropped, a repeated name keeps its
                // last value, and "+" decodes to a space.
                if (eq > 0) {
                    out.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return out;
    }

    private static JsonObject read(Path file) throws IOException {
        // Throws for a file holding anything other than a JSON object.
        return JsonParser.parseString(Files.readString(file)).getAsJsonObject();
    }

    /**
     * Success always answers 200, with errorCode 0 and errorMsg "ok".
     */
    private static void ok(HttpExchange exchange, JsonElement data) throws IOException {
        JsonObject answer = new JsonObject();
        answer.addProperty("errorCode", 0);
        answer.addProperty("errorMsg", "ok");
        answer.add("data", data);
        send(exchange, 200, answer);
    }

    private static void error(HttpExchange exchange, int status, String message) throws IOException {
        JsonObject answer = new JsonObject();
        // The HTTP status doubles as errorCode, so the body alone also shows 404 or 500.
        answer.addProperty("errorCode", status);
        answer.addProperty("errorMsg", message);
        send(exchange, status, answer);
    }

    /** Writes the JSON with "{base}" turned into this server's address as the client reached it. */
    private static void send(HttpExchange exchange, int status, JsonObject answer) throws IOException {
        String host = exchange.getRequestHeaders().getFirst("Host");
        if (host == null) {
            host = "127.0.0.1:" + exchange.getLocalAddress().getPort();
        }
        // HTML escaping is off so that characters such as = and & in URLs stay literal. The
        // replacement is plain text over the whole serialized JSON, so "{base}" in any value is
        // rewritten.
        byte[] body = new GsonBuilder().disableHtmlEscaping().create().toJson(answer).replace("{base}", "http://" + host).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        // The length sent is the UTF-8 byte count, not the character count.
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String contentType(String name) {
        // Suffixes are compared case-sensitively, so "a.PNG" is sent as application/octet-stream.
        if (name.endsWith(".png")) return "image/png";
        if (name.endsWith(".zip")) return "application/zip";
        if (name.endsWith(".mp4")) return "video/mp4";
        if (name.endsWith(".wav")) return "audio/wav";
        if (name.endsWith(".html")) return "text/html; charset=utf-8";
        return "application/octet-stream";
    }
}
