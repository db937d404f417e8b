// Stand-in support, no real counterpart: the HTTP plumbing shared by the replacement of the app's
// backend (BackendServer) and the UAE Pass identity provider stand-in (UaePassServer), on the JDK's
// com.sun.net.httpserver: a router by method and path pattern, the parsed request (query with
// repeated keys, headers, JSON, form and multipart bodies) and the answer (JSON, HTML, redirect).
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Http {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private Http() {
    }

    /** An answer other than success; the body is {"error": message} (or the given JSON). */
    static final class Error extends Exception {
        final int status;
        final JsonObject body;

        Error(int status, String message) {
            this(status, error(message));
        }

        Error(int status, JsonObject body) {
            super(body.toString());
            this.status = status;
            this.body = body;
        }
    }

    static JsonObject error(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("error", message);
        return o;
    }

    static final class Res {
        final int status;
        final byte[] body;
        final String contentType;
        final Map<String, String> headers = new LinkedHashMap<>();

        Res(int status, byte[] body, String contentType) {
            this.status = status;
            this.body = body;
            this.contentType = contentType;
        }

        static Res json(int status, JsonElement body) {
            return new Res(status, GSON.toJson(body).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
        }

        static Res ok(JsonElement body) {
            return json(200, body);
        }

        static Res empty() {
            return new Res(204, null, null);
        }

        static Res html(String html) {
            return new Res(200, html.getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
        }

        static Res redirect(String location) {
            Res res = new Res(302, null, null);
            res.headers.put("Location", location);
            return res;
        }
    }

    static final class Req {
        final String method;
        final String path;
        final Map<String, List<String>> query;
        final Map<String, String> headers = new LinkedHashMap<>();
        final byte[] body;
        /** The path pattern's groups, URL-decoded. */
        String[] params = new String[0];

        Req(HttpExchange exchange) throws IOException {
            method = exchange.getRequestMethod().toUpperCase(Locale.US);
            path = exchange.getRequestURI().getRawPath();
            query = parseForm(exchange.getRequestURI().getRawQuery());
            for (Map.Entry<String, List<String>> h : exchange.getRequestHeaders().entrySet()) {
                if (!h.getValue().isEmpty()) headers.put(h.getKey().toLowerCase(Locale.US), h.getValue().get(0));
            }
            body = readAll(exchange.getRequestBody());
        }

        String param(int i) {
            return params[i];
        }

        String header(String name) {
            return headers.get(name.toLowerCase(Locale.US));
        }

        /** The first value of a query key, or null when absent or empty. */
        String q(String key) {
            List<String> values = query.get(key);
            if (values == null || values.isEmpty() || values.get(0).isEmpty()) return null;
            return values.get(0);
        }

        /** Every value of a key, whether repeated (a=x&a=y) or comma-joined (a=x,y); null when absent. */
        List<String> qList(String key) {
            List<String> values = query.get(key);
            if (values == null) return null;
            List<String> out = new ArrayList<>();
            for (String v : values) {
                for (String part : v.split(",")) {
                    if (!part.trim().isEmpty()) out.add(part.trim());
                }
            }
            return out.isEmpty() ? null : out;
        }

        Integer qInt(String key) throws Error {
            String v = q(key);
            if (v == null) return null;
            try {
                return (int) Math.round(Double.parseDouble(v));
            } catch (NumberFormatException e) {
                throw new Error(400, key + " must be a number");
            }
        }

        Long qLong(String key) throws Error {
            String v = q(key);
            if (v == null) return null;
            try {
                return Math.round(Double.parseDouble(v));
            } catch (NumberFormatException e) {
                throw new Error(400, key + " must be a number");
            }
        }

        Boolean qBool(String key) throws Error {
            String v = q(key);
            if (v == null) return null;
            if (v.equalsIgnoreCase("true") || v.equals("1")) return true;
            if (v.equalsIgnoreCase("false") || v.equals("0")) return false;
            throw new Error(400, key + " must be true or false");
        }

        String text() {
            return new String(body, StandardCharsets.UTF_8);
        }

        JsonObject json() throws Error {
            try {
                JsonElement e = JsonParser.parseString(text());
                if (!e.isJsonObject()) throw new Error(400, "A JSON object is expected");
                return e.getAsJsonObject();
            } catch (RuntimeException e) {
                throw new Error(400, "Malformed JSON body");
            }
        }

        /** A form-urlencoded body. */
        Map<String, List<String>> form() {
            return parseForm(text());
        }

        /** The parts of a multipart/form-data body by name (file parts too), as raw bytes. */
        Map<String, byte[]> multipart() throws Error {
            String type = header("Content-Type");
            Matcher m = type == null ? null : Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
            if (m == null || !type.toLowerCase(Locale.US).startsWith("multipart/") || !m.find()) {
                throw new Error(400, "A multipart/form-data body is expected");
            }
            // ISO-8859-1 maps every byte to one char and back, so binary parts survive the split.
            String all = new String(body, StandardCharsets.ISO_8859_1);
            Map<String, byte[]> parts = new LinkedHashMap<>();
            for (String part : all.split(Pattern.quote("--" + m.group(1)))) {
                int headerEnd = part.indexOf("\r\n\r\n");
                if (headerEnd < 0) continue;
                Matcher name = Pattern.compile("(?i)content-disposition:[^\r\n]*\\bname=\"([^\"]*)\"").matcher(part.substring(0, headerEnd));
                if (!name.find()) continue;
                String content = part.substring(headerEnd + 4);
                if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
                parts.put(name.group(1), content.getBytes(StandardCharsets.ISO_8859_1));
            }
            return parts;
        }
    }

    interface Handler {
        Res handle(Req req) throws Error;
    }

    /** Routes by method and a regular expression over the raw path (its trailing slash dropped). */
    static final class Router implements HttpHandler {
        private static final class Route {
            final String method;
            final Pattern pattern;
            final Handler handler;

            Route(String method, Pattern pattern, Handler handler) {
                this.method = method;
                this.pattern = pattern;
                this.handler = handler;
            }
        }

        private final List<Route> routes = new ArrayList<>();

        void add(String method, String pathRegex, Handler handler) {
            routes.add(new Route(method, Pattern.compile(pathRegex), handler));
        }

        @Override
        public void handle(HttpExchange exchange) throws IOException {
            Res res;
            try {
                res = dispatch(new Req(exchange));
            } catch (Error e) {
                res = Res.json(e.status, e.body);
            } catch (RuntimeException e) {
                res = Res.json(500, error(String.valueOf(e)));
            }
            send(exchange, res);
        }

        private Res dispatch(Req req) throws Error {
            String path = req.path.length() > 1 && req.path.endsWith("/") ? req.path.substring(0, req.path.length() - 1) : req.path;
            boolean pathKnown = false;
            for (Route route : routes) {
                Matcher m = route.pattern.matcher(path);
                if (!m.matches()) continue;
                pathKnown = true;
                if (!route.method.equals(req.method)) continue;
                req.params = new String[m.groupCount()];
                for (int i = 0; i < m.groupCount(); i++) req.params[i] = decode(m.group(i + 1));
                return route.handler.handle(req);
            }
            throw new Error(pathKnown ? 405 : 404, pathKnown ? "Method not allowed" : "Not found");
        }
    }

    private static void send(HttpExchange exchange, Res res) throws IOException {
        for (Map.Entry<String, String> h : res.headers.entrySet()) exchange.getResponseHeaders().set(h.getKey(), h.getValue());
        if (res.contentType != null) exchange.getResponseHeaders().set("Content-Type", res.contentType);
        if (res.body == null) {
            exchange.sendResponseHeaders(res.status, -1);
        } else {
            exchange.sendResponseHeaders(res.status, res.body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(res.body);
            }
        }
        exchange.close();
    }

    static Map<String, List<String>> parseForm(String raw) {
        if (raw == null || raw.isEmpty()) return Collections.emptyMap();
        Map<String, List<String>> out = new LinkedHashMap<>();
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = decode(eq < 0 ? pair : pair.substring(0, eq));
            String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
            out.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
        }
        return out;
    }

    static String decode(String s) {
        return s == null ? null : URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    static String encode(String s) {
        return java.net.URLEncoder.encode(s, StandardCharsets.UTF_8).replace("+", "%20");
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    // --- small JSON helpers ---

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static Integer integer(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : (int) Math.round(e.getAsDouble());
    }

    static Double dbl(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsDouble();
    }

    static boolean bool(JsonObject o, String key, boolean fallback) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? fallback : e.getAsBoolean();
    }

    static List<String> strings(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || !e.isJsonArray()) return null;
        List<String> out = new ArrayList<>();
        for (JsonElement item : e.getAsJsonArray()) out.add(item.getAsString());
        return out;
    }

    /** Adds the value unless it is null; numbers, strings, booleans and JSON elements. */
    static JsonObject put(JsonObject o, String key, Object value) {
        if (value == null) return o;
        if (value instanceof JsonElement) o.add(key, (JsonElement) value);
        else if (value instanceof Number) o.addProperty(key, (Number) value);
        else if (value instanceof Boolean) o.addProperty(key, (Boolean) value);
        else if (value instanceof List) o.add(key, GSON.toJsonTree(value));
        else o.addProperty(key, value.toString());
        return o;
    }

    static JsonObject obj(Object... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) put(o, (String) keyValues[i], keyValues[i + 1]);
        return o;
    }
}
