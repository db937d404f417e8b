// Stands in for the app's backend, which can't be had: the "svc" API behind ApiService
// (https://prod-api.carmarket.example/) and, through Erp, the online-buying ERP API behind
// RtaApiService (https://api.carshop-cdn.example/), plus, on the same server unless told otherwise,
// the UAE Pass identity provider stand-in (UaePassServer), and a plain placeholder picture at the
// image paths it hands out. A small working server on 127.0.0.1 over
// the JDK's HttpServer: its data is seed.json (beside this file, on the class path as
// backend/seed.json), and every answer is computed from that data, the request and the per-user
// state it keeps (saved searches, favourites, inspection requests, push tokens, UAE Pass profiles,
// orders). Users are the Firebase stand-in's: "Authorization: Bearer stub-id-token:<uid>".
// JSON is snake_case, as the app's Gson (provideGson) reads it.
//
// Run on its own:  java -cp <classes>:<gson.jar> backend.BackendServer [port]   (port 0 = any free)
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;

import javax.imageio.ImageIO;

import static backend.Http.dbl;
import static backend.Http.integer;
import static backend.Http.obj;
import static backend.Http.str;

public final class BackendServer {

    /** The prefix of the Firebase Auth stand-in's ID tokens (standin.AuthServer.ID_TOKEN_PREFIX). */
    public static final String ID_TOKEN_PREFIX = "stub-id-token:";

    /** The placeholder picture at every image path: a plain grey-blue PNG, 64 x 48, of this colour. */
    public static final int PICTURE_RGB = 0x6a8caf;
    static final byte[] PICTURE = picture(PICTURE_RGB);

    static final DateTimeFormatter MICROS = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'.000000'", Locale.US).withZone(ZoneOffset.UTC);

    /** What the server keeps per user. */
    static final class User {
        final Set<String> favourites = new LinkedHashSet<>();
        final Map<String, Search> searches = new LinkedHashMap<>();
        final Map<String, Long> inspections = new LinkedHashMap<>();
        final Map<String, String> pushTokens = new LinkedHashMap<>();
        /** The registered UAE Pass profile (accepted user types only). */
        JsonObject uaePassProfile;
    }

    static final class Search {
        String id, country, createdAt;
        Catalog.Filter filter;
    }

    final Catalog catalog;
    final Erp erp;
    final UaePassServer uaePass;
    final Object lock = new Object();
    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "backend-stand-in");
        t.setDaemon(true);
        return t;
    });
    private final Map<String, User> users = new HashMap<>();
    private volatile Function<String, String> tokenVerifier = BackendServer::uidFromIdToken;
    private int nextSearchId = 1;
    /** How long a requested inspection takes before its report (status) is filled in. */
    private final long inspectionMillis;

    /** Binds 127.0.0.1 at the port of -Dbackend.port, or any free port when it is not set. */
    public BackendServer() {
        this(Integer.getInteger("backend.port", 0));
    }

    /** Binds 127.0.0.1:port (0 = any free port); the UAE Pass stand-in is served on the same server. */
    public BackendServer(int port) {
        this(port, null);
    }

    /** As above, but with the UAE Pass stand-in at uaePassUrl (e.g. another UaePassServer) when not null. */
    public BackendServer(int port, String uaePassUrl) {
        JsonObject seed = loadSeed();
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // The image URLs it hands out are its own (routes: pictures) unless -Dbackend.image.host names another host.
        catalog = new Catalog(seed, "http://127.0.0.1:" + port());
        server.setExecutor(executor);
        Http.Router router = new Http.Router();
        uaePass = uaePassUrl == null ? new UaePassServer(seed.getAsJsonObject("uaepass")) : null;
        if (uaePass != null) uaePass.routes(router);
        erp = new Erp(this, seed, uaePassUrl != null ? uaePassUrl : url());
        routes(router);
        erp.routes(router);
        server.createContext("/", router);
        long hours = integer(seed.getAsJsonObject("cesar"), "inspection_hours");
        inspectionMillis = Long.getLong("backend.inspection.seconds", hours * 3600) * 1000;
    }

    public BackendServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The base URL for ApiService and RtaApiService, e.g. http://127.0.0.1:8080/ */
    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** Replaces how a bearer token is checked: token to uid, or null when invalid. */
    public void setTokenVerifier(Function<String, String> verifier) {
        tokenVerifier = verifier;
    }

    /**
     * Any token made of the prefix and a non-empty uid is accepted, and its suffix is taken as the
     * uid; no signature or expiry is checked. A real Firebase ID token, by contrast, is a signed
     * JWT whose signature, expiry and audience a server verifies before it uses the uid.
     */
    static String uidFromIdToken(String token) {
        if (token == null || !token.startsWith(ID_TOKEN_PREFIX)) return null;
        String uid = token.substring(ID_TOKEN_PREFIX.length());
        return uid.isEmpty() ? null : uid;
    }

    /** Runs the server on its own: port from the first argument or -Dbackend.port (default 8080). */
    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("backend.port", 8080);
        BackendServer server = new BackendServer(port).start();
        System.out.println("Backend stand-in listening on " + server.url() + " (UAE Pass stand-in on the same address)");
        Thread.currentThread().join();
    }

    /** -Dbackend.seed=<file>, else backend/seed.json on the class path, else stubs/backend/seed.json. */
    private static JsonObject loadSeed() {
        try {
            String file = System.getProperty("backend.seed");
            InputStream in = file != null ? Files.newInputStream(Paths.get(file)) : BackendServer.class.getResourceAsStream("seed.json");
            if (in == null) {
                Path local = Paths.get("stubs", "backend", "seed.json");
                if (!Files.exists(local)) local = Paths.get("..", "stubs", "backend", "seed.json");
                in = Files.newInputStream(local);
            }
            try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                return JsonParser.parseReader(reader).getAsJsonObject();
            }
        } catch (IOException e) {
            throw new UncheckedIOException("seed.json not found", e);
        }
    }

    // --- users ---

    /** The uid of the request's bearer token, or null. */
    String uid(Http.Req r) {
        String auth = r.header("Authorization");
        if (auth == null || !auth.regionMatches(true, 0, "Bearer ", 0, 7)) return null;
        return tokenVerifier.apply(auth.substring(7).trim());
    }

    User user(Http.Req r, boolean required) throws Http.Error {
        String uid = uid(r);
        if (uid == null) {
            if (required) throw new Http.Error(401, "Authentication credentials were not provided or are invalid");
            return null;
        }
        return users.computeIfAbsent(uid, k -> new User());
    }

    /** Runs the handler holding the server's lock, so the state changes one request at a time. */
    Http.Handler locked(Http.Handler h) {
        return r -> {
            synchronized (lock) {
                return h.handle(r);
            }
        };
    }

    JsonObject countryOf(Http.Req r) {
        return catalog.country(r.header("Seez-Client-Country"));
    }

    JsonObject listingJson(Catalog.Listing l, User user) {
        JsonObject o = l.json.deepCopy();
        o.addProperty("is_favorite", user != null && user.favourites.contains(l.id));
        return o;
    }

    Catalog.Listing listing(String id) throws Http.Error {
        Catalog.Listing l = catalog.listing(id);
        if (l == null) throw new Http.Error(404, "No listing " + id);
        return l;
    }

    private List<JsonObject> jsons(List<Catalog.Listing> list, User user) {
        List<JsonObject> out = new ArrayList<>();
        for (Catalog.Listing l : list) out.add(listingJson(l, user));
        return out;
    }

    private static JsonObject result(Object value) {
        return obj("result", value);
    }

    // --- routes of ApiService ---

    private void routes(Http.Router router) {
        // Every photo, logo and flag path of Catalog gets the one placeholder picture.
        router.add("GET", "/(?:listings|leasing)/[^/]+/[0-9]+\\.jpg|/(?:makes|sellers|vendors|public/flags)/[^/]+\\.png",
                r -> new Http.Res(200, PICTURE, "image/png"));
        router.add("GET", "/v1/listings/hot", locked(r -> {
            List<Catalog.Listing> list = catalog.search(str(countryOf(r), "country_code"), l -> l.hot);
            Catalog.sort(list, r.q("sort"), "hot_deal:desc");
            return Http.Res.ok(Catalog.page(jsons(list, user(r, false)), r.qInt("page"), r.qInt("per_page")));
        }));
        router.add("GET", "/v1/listings", locked(r -> {
            Catalog.Filter f = Catalog.Filter.of(r);
            List<Catalog.Listing> list = catalog.search(str(countryOf(r), "country_code"), f::matches);
            Catalog.sort(list, r.q("sort"), "created_at:desc");
            return Http.Res.ok(Catalog.page(jsons(list, user(r, false)), r.qInt("page"), r.qInt("per_page")));
        }));
        router.add("GET", "/v1/listings/count", r -> {
            Catalog.Filter f = Catalog.Filter.of(r);
            // The count is text: ResultResponse<String>.
            return Http.Res.ok(result(String.valueOf(catalog.search(str(countryOf(r), "country_code"), f::matches).size())));
        });
        router.add("GET", "/v1/listings/favourites/detailed", locked(r -> {
            User user = user(r, true);
            List<Catalog.Listing> list = new ArrayList<>();
            for (String id : user.favourites) list.add(catalog.listing(id));
            // Most recently favourited first unless a sort is asked for.
            Collections.reverse(list);
            if (r.q("sort") != null) Catalog.sort(list, r.q("sort"), null);
            return Http.Res.ok(Catalog.page(jsons(list, user), r.qInt("page"), r.qInt("per_page")));
        }));
        router.add("POST", "/v1/listings/favourites", locked(r -> {
            User user = user(r, true);
            Catalog.Listing l = listing(str(r.json(), "listing_id"));
            user.favourites.remove(l.id);
            user.favourites.add(l.id);
            return Http.Res.json(201, result(listingJson(l, user)));
        }));
        router.add("DELETE", "/v1/listings/favourites", locked(r -> {
            User user = user(r, true);
            String id = str(r.json(), "listing_id");
            if (id == null) throw new Http.Error(400, "listing_id is required");
            user.favourites.remove(id);
            return Http.Res.empty();
        }));
        router.add("DELETE", "/v1/listings/favourites/all", locked(r -> {
            user(r, true).favourites.clear();
            return Http.Res.empty();
        }));
        router.add("GET", "/v1/listings/([^/]+)/link", r -> Http.Res.ok(result(catalog.originLink(listing(r.param(0))))));
        router.add("GET", "/v1/listings/([^/]+)", locked(r -> Http.Res.ok(result(listingJson(listing(r.param(0)), user(r, false))))));

        searchRoutes(router);

        router.add("GET", "/v1/links/listing/([^/]+)/details", r -> Http.Res.ok(result(catalog.listingDeepLink(listing(r.param(0))))));
        router.add("GET", "/v1/links/leasing/([^/]+)/details", r -> Http.Res.ok(result(catalog.leaseDeepLink(leaseCar(r.param(0))))));
        router.add("GET", "/v1/links/valuation", r -> {
            if (r.q("make_id") == null) throw new Http.Error(400, "make_id is required");
            StringBuilder link = new StringBuilder(catalog.webHost).append('/')
                    .append(str(countryOf(r), "id")).append("/valuation/?");
            String sep = "";
            for (String key : new String[]{"make_id", "model_id", "submodel_id", "year", "mileage"}) {
                if (r.q(key) == null) continue;
                link.append(sep).append(key).append('=').append(Http.encode(r.q(key)));
                sep = "&";
            }
            return Http.Res.ok(result(link.toString()));
        });
        router.add("GET", "/v1/garaji/redirect/([^/]+)", r -> {
            Catalog.Listing l = listing(r.param(0));
            return Http.Res.ok(result(str(catalog.seed.getAsJsonObject("cesar"), "garaji_url") + "?listing_id=" + Http.encode(l.id)
                    + "&make=" + Http.encode(l.make) + "&model=" + Http.encode(l.model) + "&year=" + l.year
                    + "&mileage=" + l.effectiveMileage + "&city=" + Http.encode(l.city)));
        });

        valuationRoutes(router);

        router.add("GET", "/static/makes", r -> Http.Res.ok(catalog.staticMakes()));
        router.add("GET", "/static/models", r -> Http.Res.ok(catalog.staticModels()));
        router.add("GET", "/static/submodels", r -> Http.Res.ok(catalog.staticSubmodels()));
        router.add("GET", "/static/filters", r -> Http.Res.ok(catalog.filters()));
        router.add("GET", "/static/countries", r -> Http.Res.ok(catalog.staticCountries()));

        inspectionRoutes(router);

        router.add("POST", "/user/notification-token", locked(r -> {
            User user = user(r, true);
            byte[] token = r.multipart().get("notification_token");
            if (token == null || new String(token, StandardCharsets.UTF_8).trim().isEmpty()) {
                throw new Http.Error(400, "notification_token is required");
            }
            String device = r.header("Client-Device-Token");
            user.pushTokens.put(device == null ? "" : device, new String(token, StandardCharsets.UTF_8).trim());
            return Http.Res.empty();
        }));
        router.add("GET", "/v1/loans/([^/]+)/fab", r -> Http.Res.ok(result(loan(listing(r.param(0)), r))));

        leasingRoutes(router);

        router.add("GET", "/v1/online-sales", locked(r -> {
            List<Catalog.Listing> list = onlineSales(r);
            Catalog.sort(list, r.q("sort"), "created_at:desc");
            return Http.Res.ok(Catalog.page(jsons(list, user(r, false)), r.qInt("page"), r.qInt("per_page")));
        }));
        router.add("GET", "/v1/online-sales/count", r -> Http.Res.ok(result(onlineSales(r).size())));
        router.add("GET", "/v1/online-sales/text", r -> Http.Res.ok(catalog.seed.getAsJsonObject("online_sales_text")));
    }

    /** Online-buyable listings of the country, by condition (new/used) and seller (id, name or site). */
    private List<Catalog.Listing> onlineSales(Http.Req r) {
        List<String> conditions = r.qList("condition");
        List<String> sources = r.qList("sources");
        return catalog.search(str(countryOf(r), "country_code"), l -> {
            if (!l.online) return false;
            if (conditions != null && !containsIgnoreCase(conditions, l.isNew ? "new" : "used")) return false;
            if (sources == null) return true;
            JsonObject s = catalog.sources.get(l.sourceId);
            return containsIgnoreCase(sources, l.sourceId) || containsIgnoreCase(sources, str(s, "name")) || containsIgnoreCase(sources, str(s, "site"));
        });
    }

    static boolean containsIgnoreCase(List<String> list, String value) {
        for (String s : list) if (s.equalsIgnoreCase(value)) return true;
        return false;
    }

    // --- saved searches ---

    private void searchRoutes(Http.Router router) {
        router.add("POST", "/v1/searches", locked(r -> {
            User user = user(r, true);
            Search s = new Search();
            s.id = String.valueOf(nextSearchId++);
            s.country = str(countryOf(r), "country_code");
            s.createdAt = MICROS.format(Instant.now());
            s.filter = Catalog.Filter.of(r.json());
            user.searches.put(s.id, s);
            return Http.Res.json(201, result(searchJson(s)));
        }));
        router.add("GET", "/v1/searches", locked(r -> {
            List<JsonObject> items = new ArrayList<>();
            for (Search s : user(r, true).searches.values()) items.add(searchJson(s));
            Collections.reverse(items);
            return Http.Res.ok(Catalog.page(items, r.qInt("page"), r.qInt("per_page")));
        }));
        router.add("DELETE", "/v1/searches", locked(r -> {
            user(r, true).searches.clear();
            return Http.Res.empty();
        }));
        router.add("GET", "/v1/searches/([^/]+)", locked(r -> {
            User user = user(r, true);
            Search s = search(user, r.param(0));
            List<Catalog.Listing> list = catalog.search(s.country, s.filter::matches);
            Catalog.sort(list, r.q("sort"), "created_at:desc");
            // Each result carries the search's filters too (the app reads them from results[0]).
            JsonObject filters = searchJson(s);
            List<JsonObject> items = new ArrayList<>();
            for (Catalog.Listing l : list) {
                JsonObject o = listingJson(l, user);
                for (String key : new String[]{"price_min", "price_max", "mileage_min", "mileage_max", "year_min", "year_max",
                        "body_types", "exterior_colors", "condition", "fuel_types", "regional_specs", "transmissions", "estimated_count"}) {
                    if (filters.has(key)) o.add(key, filters.get(key));
                }
                items.add(o);
            }
            return Http.Res.ok(Catalog.page(items, r.qInt("page"), r.qInt("per_page")));
        }));
        router.add("PUT", "/v1/searches/([^/]+)", locked(r -> {
            Search s = search(user(r, true), r.param(0));
            s.filter = Catalog.Filter.of(r.json());
            return Http.Res.ok(result(searchJson(s)));
        }));
        router.add("DELETE", "/v1/searches/([^/]+)", locked(r -> {
            User user = user(r, true);
            search(user, r.param(0));
            user.searches.remove(r.param(0));
            return Http.Res.empty();
        }));
    }

    private static Search search(User user, String id) throws Http.Error {
        Search s = user.searches.get(id);
        if (s == null) throw new Http.Error(404, "No saved search " + id);
        return s;
    }

    /** A saved search as the app reads it: a SaleCar-shaped item with the filters, names and current match count. */
    private JsonObject searchJson(Search s) {
        JsonObject o = s.filter.toJson();
        o.addProperty("id", s.id);
        o.addProperty("active", true);
        String makeId = str(o, "make_id"), modelId = str(o, "model_id"), submodelId = str(o, "submodel_id");
        if (makeId != null && catalog.makes.containsKey(makeId)) {
            o.addProperty("make", str(catalog.makes.get(makeId), "name"));
            o.addProperty("make_logo_uri", catalog.imageHost + "/makes/" + makeId + ".png");
        }
        if (modelId != null && catalog.models.containsKey(modelId)) o.addProperty("model", str(catalog.models.get(modelId), "name"));
        if (submodelId != null && catalog.submodels.containsKey(submodelId)) o.addProperty("submodel", str(catalog.submodels.get(submodelId), "name"));
        o.addProperty("estimated_count", catalog.search(s.country, s.filter::matches).size());
        o.addProperty("country_code", s.country);
        o.addProperty("currency", catalog.currency(s.country));
        o.addProperty("created_at", s.createdAt);
        return o;
    }

    // --- valuation ---

    private void valuationRoutes(Http.Router router) {
        router.add("GET", "/v1/predict/price", r -> {
            String country = str(countryOf(r), "country_code");
            Integer value = estimate(r, country, 0);
            return Http.Res.ok(obj("result", value, "currency", catalog.currency(country)));
        });
        router.add("GET", "/v1/predict/depreciation", r -> {
            // years, future and percentage (region, owner count, condition) are accepted and not used.
            String country = str(countryOf(r), "country_code");
            JsonArray years = new JsonArray(), values = new JsonArray();
            for (int k = 0; k <= 5; k++) {
                years.add(catalog.currentYear + k);
                values.add(estimate(r, country, k));
            }
            return Http.Res.ok(obj("year", years, "depreciation", values));
        });
        router.add("POST", "/v1/predict/car", r -> Http.Res.ok(predictCar(r.multipart().get("img"))));
    }

    private Integer estimate(Http.Req r, String country, int yearsAhead) throws Http.Error {
        Integer year = r.qInt("year");
        if (year == null || (r.q("make_id") == null && r.q("model_id") == null && r.q("submodel_id") == null)) {
            throw new Http.Error(400, "year and make_id, model_id or submodel_id are required");
        }
        Integer value = catalog.estimate(r.q("make_id"), r.q("model_id"), r.q("submodel_id"), year, r.qInt("mileage"), country, yearsAhead);
        if (value == null) throw new Http.Error(404, "No comparable listings");
        return value;
    }

    /**
     * Recognises the car in a photo by its average hash (8x8 grey cells, bit set where a cell is
     * brighter than the mean) against the reference images of the seed (car_images): the nearest
     * one within 10 differing bits names the model. No match gives no config.
     */
    private JsonObject predictCar(byte[] image) throws Http.Error {
        if (image == null) throw new Http.Error(400, "An image part named img is required");
        BufferedImage picture;
        try {
            picture = ImageIO.read(new ByteArrayInputStream(image));
        } catch (IOException e) {
            picture = null;
        }
        if (picture == null) throw new Http.Error(400, "img is not a readable image");
        long hash = averageHash(picture);
        JsonObject best = null;
        int bestDistance = 11;
        for (JsonElement e : catalog.seed.getAsJsonArray("car_images")) {
            int distance = Long.bitCount(hash ^ Long.parseUnsignedLong(str(e.getAsJsonObject(), "ahash"), 16));
            if (distance < bestDistance) {
                bestDistance = distance;
                best = e.getAsJsonObject();
            }
        }
        if (best == null) return new JsonObject();
        JsonObject model = catalog.models.get(str(best, "model_id"));
        JsonObject make = catalog.makes.get(str(model, "make_id"));
        String stamp = catalog.stamp;
        return obj("config", obj(
                "make", obj("active", true, "created_at", stamp, "id", str(make, "id"),
                        "logo_uri", catalog.imageHost + "/makes/" + str(make, "id") + ".png", "name", str(make, "name"), "updated_at", stamp),
                "model", obj("active", true, "created_at", stamp, "id", str(model, "id"), "make_id", str(make, "id"),
                        "name", str(model, "name"), "updated_at", stamp)));
    }

    static byte[] picture(int rgb) {
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 48; y++) for (int x = 0; x < 64; x++) image.setRGB(x, y, rgb);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", png);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return png.toByteArray();
    }

    static long averageHash(BufferedImage image) {
        int w = image.getWidth(), h = image.getHeight();
        double[] cells = new double[64];
        double mean = 0;
        for (int cy = 0; cy < 8; cy++) {
            for (int cx = 0; cx < 8; cx++) {
                double sum = 0;
                int n = 0;
                for (int y = cy * h / 8; y < Math.max(cy * h / 8 + 1, (cy + 1) * h / 8); y++) {
                    for (int x = cx * w / 8; x < Math.max(cx * w / 8 + 1, (cx + 1) * w / 8); x++) {
                        int rgb = image.getRGB(Math.min(x, w - 1), Math.min(y, h - 1));
                        sum += 0.299 * (rgb >> 16 & 0xff) + 0.587 * (rgb >> 8 & 0xff) + 0.114 * (rgb & 0xff);
                        n++;
                    }
                }
                cells[cy * 8 + cx] = sum / n;
                mean += sum / n / 64;
            }
        }
        long hash = 0;
        for (int i = 0; i < 64; i++) hash = hash << 1 | (cells[i] > mean + 1e-9 ? 1 : 0);
        return hash;
    }

    // --- inspection requests (Cesar) ---

    private void inspectionRoutes(Http.Router router) {
        router.add("GET", "/v1/cesar", locked(r -> {
            User user = user(r, true);
            JsonArray results = new JsonArray();
            for (Map.Entry<String, Long> e : user.inspections.entrySet()) results.add(inspectionJson(e.getKey(), e.getValue()));
            return Http.Res.ok(obj("results", results));
        }));
        router.add("GET", "/v1/cesar/([^/]+)", locked(r -> {
            User user = user(r, true);
            Long created = user.inspections.get(r.param(0));
            if (created == null) throw new Http.Error(404, "No inspection requested for " + r.param(0));
            return Http.Res.ok(result(inspectionJson(r.param(0), created)));
        }));
        router.add("PUT", "/v1/cesar/([^/]+)", locked(r -> {
            User user = user(r, true);
            Catalog.Listing l = listing(r.param(0));
            if (!catalog.isInspectable(l)) throw new Http.Error(400, "Listing " + l.id + " can't be inspected");
            boolean created = !user.inspections.containsKey(l.id);
            if (created) user.inspections.put(l.id, System.currentTimeMillis());
            // Requesting an inspection also saves the car to the user's favourites.
            user.favourites.add(l.id);
            return Http.Res.json(created ? 201 : 200, result(inspectionJson(l.id, user.inspections.get(l.id))));
        }));
    }

    /** {active, ad_id, created_at, end_date, updated_at, status?}; the report comes once the inspection is done. */
    private JsonObject inspectionJson(String listingId, long created) {
        Catalog.Listing l = catalog.listing(listingId);
        long now = System.currentTimeMillis(), done = created + inspectionMillis;
        long end = created + integer(catalog.seed.getAsJsonObject("cesar"), "valid_days") * 86_400_000L;
        JsonObject o = obj("active", now < end && l.active, "ad_id", listingId, "created_at", MICROS.format(Instant.ofEpochMilli(created)),
                "end_date", MICROS.format(Instant.ofEpochMilli(end)),
                "updated_at", MICROS.format(Instant.ofEpochMilli(now >= done ? done : created)));
        if (now >= done) {
            JsonObject source = catalog.sources.get(l.sourceId);
            List<String> tags = Http.strings(l.raw, "tags");
            List<String> benefits = Http.strings(source, "benefits");
            boolean warranty = catalog.currentYear - l.year <= 3;
            if (benefits != null) for (String b : benefits) warranty |= b.toLowerCase(Locale.US).contains("warranty");
            o.add("status", obj("accident", tags != null && tags.contains("Accident"), "available", l.active,
                    "negotiable", "classified".equals(str(source, "type")), "warranty", warranty));
        }
        return o;
    }

    // --- loans ---

    /** LoanCalculation: eligibility, flat and effective rate, instalment and total interest. */
    private JsonObject loan(Catalog.Listing l, Http.Req r) throws Http.Error {
        JsonObject rules = catalog.loans;
        Boolean salaried = r.qBool("is_salaried"), isNew = r.qBool("new_vehicle"), bankCustomer = r.qBool("is_banking_customer");
        Long salary = r.qLong("monthly_salary");
        Integer service = r.qInt("length_of_service"), amount = r.qInt("amount"), months = r.qInt("duration");
        if (salaried == null || isNew == null || bankCustomer == null || salary == null || amount == null || months == null) {
            throw new Http.Error(400, "is_salaried, new_vehicle, is_banking_customer, monthly_salary, amount and duration are required");
        }
        String currency = catalog.currency(l.country);
        int minDown = integer(rules, bankCustomer ? "min_down_bank_customer" : "min_down");
        boolean applicable = l.country.equals(str(rules, "country")) && l.price != null
                && months >= integer(rules, "min_months") && months <= integer(rules, "max_months")
                && amount >= integer(rules, "min_amount") && amount <= l.price - minDown
                && salary >= integer(rules, "min_salary")
                // length_of_service is the app's band, 1 (under a year) to 5 (over ten years)
                && !(salaried && service != null && service < integer(rules, "min_service_band"));
        double rate = dbl(rules, isNew ? "new_rate" : "used_rate")
                - (bankCustomer ? dbl(rules, "bank_customer_discount") : 0)
                - (salary >= integer(rules, "high_salary") ? dbl(rules, "high_salary_discount") : 0)
                + (salaried ? 0 : dbl(rules, "non_salaried_add"));
        rate = Math.round(rate * 100) / 100.0;
        double monthly = applicable ? Catalog.flatMonthly(amount, rate, months) : 0;
        // The instalment may take at most max_dbr of the salary.
        applicable &= monthly <= dbl(rules, "max_dbr") * salary;
        if (!applicable) return obj("is_applicable", false, "currency", currency);
        monthly = Math.round(monthly * 100) / 100.0;
        return obj("is_applicable", true, "flat_rate", rate, "interest_rate", Catalog.effectiveRate(amount, monthly, months),
                "estimated_monthly_cost", monthly, "total_interest_cost", Math.round((monthly * months - amount) * 100) / 100.0,
                "currency", currency, "redirect_url", str(rules, "apply_url") + "?listing_id=" + Http.encode(l.id)
                        + "&amount=" + amount + "&duration=" + months + "&monthly_salary=" + salary);
    }

    // --- leasing ---

    private JsonObject leaseCar(String id) throws Http.Error {
        JsonObject car = catalog.leaseCars.get(id);
        if (car == null) throw new Http.Error(404, "No lease offer " + id);
        return car;
    }

    /** Offers of the country that have an option for the duration and monthly range, each with that option as lease_details. */
    private List<JsonObject> leaseSearch(Http.Req r) throws Http.Error {
        String country = str(countryOf(r), "country_code");
        List<String> makeIds = r.qList("make_id"), modelIds = r.qList("model_id");
        Integer duration = r.qInt("lease_duration"), min = r.qInt("price_min"), max = r.qInt("price_max");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject car : catalog.leaseCars.values()) {
            if (!country.equals(str(car, "country"))) continue;
            if (makeIds != null && !makeIds.contains(str(car, "make_id"))) continue;
            if (modelIds != null && !modelIds.contains(str(car, "model_id"))) continue;
            JsonObject option = catalog.leaseOption(car, duration, min, max);
            if (option != null) out.add(catalog.leaseJson(car, option));
        }
        return out;
    }

    private void leasingRoutes(Http.Router router) {
        router.add("GET", "/v1/leasing", r -> {
            List<JsonObject> list = leaseSearch(r);
            String sort = r.q("sort") == null ? "monthly_payment:asc" : r.q("sort");
            String[] kv = sort.split(":");
            String key = kv[0].equals("monthly_payment") ? "monthly_payment" : kv[0].equals("lease_duration") ? "duration_months" : null;
            if (key == null) throw new Http.Error(400, "Unknown sort key " + kv[0]);
            boolean desc = kv.length > 1 && kv[1].equalsIgnoreCase("desc");
            list.sort((a, b) -> {
                int c = Double.compare(dbl(a.getAsJsonObject("lease_details"), key), dbl(b.getAsJsonObject("lease_details"), key));
                return c != 0 ? (desc ? -c : c) : str(a, "id").compareTo(str(b, "id"));
            });
            return Http.Res.ok(Catalog.page(list, r.qInt("page"), r.qInt("per_page")));
        });
        router.add("GET", "/v1/leasing/count", r -> Http.Res.ok(result(leaseSearch(r).size())));
        router.add("GET", "/v1/leasing/([^/]+)", r -> {
            JsonArray results = new JsonArray();
            for (JsonObject car : catalog.sameLeaseCar(leaseCar(r.param(0)))) {
                results.add(catalog.leaseJson(car, catalog.leaseOption(car, null, null, null)));
            }
            return Http.Res.ok(obj("results", results));
        });
    }
}
