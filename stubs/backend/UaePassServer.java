// Stands in for the UAE Pass identity provider (OAuth2 / OpenID), which can't be had, at the paths
// the ae.belvatro.libraryuaepass interfaces name: authorize GET trustedx-authserver/oauth/main-as,
// token POST trustedx-authserver/oauth/main-as/token (UAEPassAuthenticationInterface) and user info
// GET trustedx-resources/openid/v1/users/me (UAEPassProfileInterface). Its people and clients come
// from the "uaepass" part of seed.json. The user's choices on the real login page are query
// parameters of authorize: login_hint picks the person (e-mail, mobile, Emirates ID or uuid; the
// first person when absent) and action=cancel makes the user refuse (error=access_denied).
// BackendServer serves it on its own address; main() runs it alone.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import static backend.Http.obj;
import static backend.Http.str;

public final class UaePassServer {

    private static final long CODE_LIFETIME_MS = 10 * 60 * 1000L, TOKEN_LIFETIME_S = 3600;

    private static final class Grant {
        JsonObject person, client;
        String redirectUri, scope;
        long expires;
    }

    private final JsonObject config;
    private final Map<String, Grant> codes = new HashMap<>(), tokens = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private HttpServer server;

    /** config: the seed's "uaepass" object {clients[], people[]}. */
    UaePassServer(JsonObject config) {
        this.config = config;
    }

    /** Runs it on its own at 127.0.0.1:port (first argument, default 8081), with the seed as BackendServer finds it. */
    public static void main(String[] args) throws IOException, InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8081;
        InputStream in = BackendServer.class.getResourceAsStream("seed.json");
        if (in == null) in = java.nio.file.Files.newInputStream(java.nio.file.Paths.get("stubs", "backend", "seed.json"));
        JsonObject seed;
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            seed = JsonParser.parseReader(reader).getAsJsonObject();
        }
        UaePassServer idp = new UaePassServer(seed.getAsJsonObject("uaepass")).start(port);
        System.out.println("UAE Pass stand-in listening on http://127.0.0.1:" + idp.server.getAddress().getPort() + "/");
        Thread.currentThread().join();
    }

    UaePassServer start(int port) {
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        Http.Router router = new Http.Router();
        routes(router);
        server.createContext("/", router);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        return this;
    }

    void routes(Http.Router router) {
        router.add("GET", "/trustedx-authserver/oauth/main-as", this::authorize);
        router.add("POST", "/trustedx-authserver/oauth/main-as/token", this::token);
        router.add("GET", "/trustedx-resources/openid/v1/users/me", this::profile);
    }

    /**
     * Unlike the real provider, which shows its login page before it redirects, this answers the
     * authorize request at once with a redirect that carries either a code or an error, and the
     * code can be exchanged at the token path only once, within ten minutes.
     */
    private synchronized Http.Res authorize(Http.Req r) throws Http.Error {
        JsonObject client = client(r.q("client_id"));
        String redirect = r.q("redirect_uri");
        List<String> allowed = Http.strings(client, "redirect_uris");
        if (client == null) throw new Http.Error(400, obj("error", "invalid_client", "error_description", "Unknown client_id"));
        if (redirect == null || !allowed.contains(redirect)) {
            throw new Http.Error(400, obj("error", "invalid_request", "error_description", "redirect_uri is not registered for this client"));
        }
        String state = r.q("state") == null ? "" : "&state=" + Http.encode(r.q("state"));
        String sep = redirect.contains("?") ? "&" : "?";
        if (!"code".equals(r.q("response_type"))) {
            return Http.Res.redirect(redirect + sep + "error=unsupported_response_type" + state);
        }
        if ("cancel".equals(r.q("action"))) {
            return Http.Res.redirect(redirect + sep + "error=access_denied&error_description=" + Http.encode("User cancelled the login") + state);
        }
        JsonObject person = person(r.q("login_hint"));
        if (person == null) {
            return Http.Res.redirect(redirect + sep + "error=login_required&error_description=" + Http.encode("Unknown UAE Pass account") + state);
        }
        Grant grant = new Grant();
        grant.person = person;
        grant.client = client;
        grant.redirectUri = redirect;
        grant.scope = r.q("scope") == null ? "urn:uae:digitalid:profile" : r.q("scope");
        grant.expires = System.currentTimeMillis() + CODE_LIFETIME_MS;
        String code = secret();
        codes.put(code, grant);
        return Http.Res.redirect(redirect + sep + "code=" + code + state);
    }

    private synchronized Http.Res token(Http.Req r) throws Http.Error {
        Map<String, List<String>> form = r.form();
        String clientId = first(form, "client_id"), secret = first(form, "client_secret");
        String basic = r.header("Authorization");
        if (basic != null && basic.regionMatches(true, 0, "Basic ", 0, 6)) {
            String[] pair = new String(Base64.getDecoder().decode(basic.substring(6).trim()), StandardCharsets.UTF_8).split(":", 2);
            clientId = pair[0];
            secret = pair.length > 1 ? pair[1] : null;
        }
        JsonObject client = client(clientId);
        if (client == null || !str(client, "client_secret").equals(secret)) throw new Http.Error(401, obj("error", "invalid_client"));
        if (!"authorization_code".equals(first(form, "grant_type"))) throw new Http.Error(400, obj("error", "unsupported_grant_type"));
        Grant grant = codes.remove(String.valueOf(first(form, "code")));
        if (grant == null || grant.expires < System.currentTimeMillis() || grant.client != client
                || !grant.redirectUri.equals(first(form, "redirect_uri"))) {
            throw new Http.Error(400, obj("error", "invalid_grant", "error_description", "The code is invalid, used or expired"));
        }
        String token = secret();
        grant.expires = System.currentTimeMillis() + TOKEN_LIFETIME_S * 1000;
        tokens.put(token, grant);
        return Http.Res.ok(obj("access_token", token, "token_type", "Bearer", "expires_in", TOKEN_LIFETIME_S, "scope", grant.scope));
    }

    private synchronized Http.Res profile(Http.Req r) throws Http.Error {
        String auth = r.header("Authorization");
        Grant grant = auth == null || !auth.regionMatches(true, 0, "Bearer ", 0, 7) ? null : tokens.get(auth.substring(7).trim());
        if (grant == null || grant.expires < System.currentTimeMillis()) throw new Http.Error(401, obj("error", "invalid_token"));
        JsonObject p = grant.person.deepCopy();
        p.addProperty("sub", str(p, "uuid"));
        p.addProperty("fullnameEN", str(p, "firstnameEN") + " " + str(p, "lastnameEN"));
        p.addProperty("fullnameAR", str(p, "firstnameAR") + " " + str(p, "lastnameAR"));
        p.addProperty("idType", "SOP1".equals(str(p, "userType")) ? "" : "ID");
        return Http.Res.ok(p);
    }

    private JsonObject client(String id) {
        for (JsonElement c : config.getAsJsonArray("clients")) {
            if (str(c.getAsJsonObject(), "client_id").equals(id)) return c.getAsJsonObject();
        }
        return null;
    }

    private JsonObject person(String hint) {
        for (JsonElement e : config.getAsJsonArray("people")) {
            JsonObject p = e.getAsJsonObject();
            if (hint == null) return p;
            for (String key : new String[]{"email", "mobile", "idn", "uuid"}) {
                if (hint.equalsIgnoreCase(str(p, key))) return p;
            }
        }
        return null;
    }

    private static String first(Map<String, List<String>> form, String key) {
        List<String> values = form.get(key);
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    private String secret() {
        byte[] bytes = new byte[18];
        random.nextBytes(bytes);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }
}
