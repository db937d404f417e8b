// Stands in for the online-buying ERP API behind RtaApiService (/erp/v2/..., the app's
// PurchaseFlowStoreImpl), part of the backend replacement (BackendServer). An order is made from an
// online-buyable listing and the user's registered UAE Pass profile, and moves through the steps
// financing -> deposit (invoice not_paid) -> payment -> loan_application -> insurance_application
// -> delivery -> summary -> completed. Amounts (deposit, insurance, registration) carry the
// country's VAT. Card payments take a Checkout card token: with a token the invoice is paid at once,
// or after a local 3-D Secure page when the token starts with the seed's three_ds_token_prefix;
// without one nothing is paid (the Checkout stand-in never hands out a token, so in runs an order
// stops at its deposit). The UAE Pass code exchange and profile go to the UAE Pass stand-in over HTTP.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import static backend.Http.dbl;
import static backend.Http.integer;
import static backend.Http.obj;
import static backend.Http.str;

final class Erp {

    static final class Order {
        int id, version = 1;
        String uid, listingId, state = "draft", appState = "financing", email, phone, startedAt, financingType;
        JsonObject customer, delivery;
        Integer invoiceId;
        boolean paid;
        final List<JsonObject> loanApplications = new ArrayList<>(), insuranceApplications = new ArrayList<>();
    }

    static final class Transaction {
        int id, invoiceId;
        String uid, state, currency;
        long amount;
    }

    private static final Pattern TIME = Pattern.compile("([01]\\d|2[0-3]):[0-5]\\d");
    private static final String ORDER = "/erp/v2/online-sales/orders/([0-9]+)";

    private final BackendServer backend;
    private final Catalog catalog;
    private final JsonObject erp;
    private final JsonArray insurance;
    private final String uaePassUrl;
    private final JsonObject uaePassClient;
    private final Map<Integer, Order> orders = new LinkedHashMap<>();
    private final Map<Integer, Transaction> transactions = new LinkedHashMap<>();
    private int nextOrder = 1, nextInvoice = 5001, nextTransaction = 9001, nextApplication = 1;

    Erp(BackendServer backend, JsonObject seed, String uaePassUrl) {
        this.backend = backend;
        this.catalog = backend.catalog;
        this.erp = seed.getAsJsonObject("erp");
        this.insurance = seed.getAsJsonArray("insurance");
        this.uaePassUrl = uaePassUrl.endsWith("/") ? uaePassUrl : uaePassUrl + "/";
        JsonObject uaePass = seed.getAsJsonObject("uaepass");
        JsonObject client = null;
        for (JsonElement c : uaePass.getAsJsonArray("clients")) {
            if (str(c.getAsJsonObject(), "client_id").equals(str(uaePass, "backend_client"))) client = c.getAsJsonObject();
        }
        this.uaePassClient = client;
    }

    private static JsonObject wrap(JsonElement value) {
        JsonObject o = new JsonObject();
        o.add("obj", value);
        return o;
    }

    void routes(Http.Router router) {
        router.add("GET", "/erp/v2/online-sales/orders", backend.locked(r -> {
            String uid = backend.uid(r);
            backend.user(r, true);
            JsonArray list = new JsonArray();
            for (Order o : orders.values()) if (o.uid.equals(uid)) list.add(json(o));
            return Http.Res.ok(wrap(list));
        }));
        router.add("POST", "/erp/v2/online-sales/orders", backend.locked(this::createOrder));
        router.add("GET", ORDER, backend.locked(r -> Http.Res.ok(wrap(json(order(r))))));
        router.add("PUT", ORDER + "/financing", backend.locked(r -> {
            Order o = order(r);
            String type = str(r.json(), "financing_type");
            if (o.paid || !(o.appState.equals("financing") || o.appState.equals("deposit"))) throw step(o);
            if (!"dealership".equals(type)) throw new Http.Error(400, "Financing option " + type + " is not available");
            o.financingType = type;
            return changed(o);
        }));
        router.add("POST", ORDER + "/confirm", backend.locked(r -> {
            Order o = order(r);
            if (o.financingType == null) throw new Http.Error(400, "Choose a financing option first");
            if (o.invoiceId == null) {
                o.invoiceId = nextInvoice++;
                o.appState = "deposit";
            }
            return changed(o);
        }));
        router.add("POST", ORDER + "/financing/dealership/loan/applications", backend.locked(this::loanApplication));
        router.add("POST", ORDER + "/insurance/applications", backend.locked(this::insuranceApplication));
        router.add("PUT", ORDER + "/delivery", backend.locked(this::delivery));
        router.add("POST", ORDER + "/finalize", backend.locked(r -> {
            Order o = order(r);
            if (!o.appState.equals("summary")) throw step(o);
            o.state = "done";
            o.appState = "completed";
            return changed(o);
        }));

        router.add("POST", "/erp/v2/payments/checkout/pay", backend.locked(this::pay));
        router.add("GET", "/erp/v2/payments/checkout/transactions/([0-9]+)", backend.locked(r -> {
            String uid = backend.uid(r);
            backend.user(r, true);
            Transaction t = transactions.get(Integer.valueOf(r.param(0)));
            if (t == null || !t.uid.equals(uid)) throw new Http.Error(404, "No transaction " + r.param(0));
            return Http.Res.ok(wrap(obj("id", t.id, "state", t.state, "amount", t.amount, "currency", t.currency, "invoice_id", t.invoiceId)));
        }));
        // The 3-D Secure page a card needing it is sent to, and the two pages it ends on.
        router.add("GET", "/erp/v2/payments/checkout/3ds/([0-9]+)", backend.locked(r -> {
            Transaction t = pending(r.param(0));
            return Http.Res.html("<html><body><h1>3-D Secure</h1><p>Confirm the payment of " + t.amount + " " + t.currency
                    + "</p><a id=\"success\" href=\"" + t.id + "/success\">Confirm</a> <a id=\"failure\" href=\"" + t.id
                    + "/failure\">Cancel</a></body></html>");
        }));
        router.add("GET", "/erp/v2/payments/checkout/3ds/([0-9]+)/(success|failure)", backend.locked(r -> {
            Transaction t = pending(r.param(0));
            boolean success = r.param(1).equals("success");
            t.state = success ? "authorized" : "error";
            if (success) paid(t);
            return Http.Res.html("<html><body><p>Payment " + (success ? "authorized" : "failed") + "</p></body></html>");
        }));
        // A debugging aid of the real API; it is off here, as in production.
        router.add("GET", "/erp/v2/checkout_com/card-token", r -> {
            throw new Http.Error(403, "Debug card tokens are not available");
        });

        router.add("POST", "/erp/v2/uaepass/exchange-code", this::exchangeCode);
        router.add("POST", "/erp/v2/uaepass/user/register", this::register);
    }

    private Order order(Http.Req r) throws Http.Error {
        String uid = backend.uid(r);
        backend.user(r, true);
        Order o = orders.get(Integer.valueOf(r.param(0)));
        if (o == null || !o.uid.equals(uid)) throw new Http.Error(404, "No order " + r.param(0));
        return o;
    }

    private static Http.Error step(Order o) {
        return new Http.Error(400, "Order " + o.id + " is at step " + o.appState);
    }

    private Http.Res changed(Order o) {
        o.version++;
        return Http.Res.ok(wrap(json(o)));
    }

    private Http.Res createOrder(Http.Req r) throws Http.Error {
        BackendServer.User user = backend.user(r, true);
        String uid = backend.uid(r);
        JsonObject body = r.json();
        Catalog.Listing l = backend.listing(str(body, "listing_id"));
        if (!catalog.isRtaAvailable(l)) throw new Http.Error(400, "Listing " + l.id + " can't be bought online");
        if (user.uaePassProfile == null) throw new Http.Error(403, "Register with UAE Pass first");
        for (Order existing : orders.values()) {
            if (existing.uid.equals(uid) && existing.listingId.equals(l.id) && !existing.state.equals("done")) {
                return Http.Res.ok(wrap(json(existing)));
            }
        }
        JsonObject p = user.uaePassProfile;
        Order o = new Order();
        o.id = nextOrder++;
        o.uid = uid;
        o.listingId = l.id;
        o.email = str(body, "email") != null ? str(body, "email") : str(p, "email");
        o.phone = str(body, "mobile_number") != null ? str(body, "mobile_number") : str(p, "mobile");
        o.startedAt = BackendServer.MICROS.format(Instant.now());
        o.customer = obj("first_name", str(p, "firstnameEN"), "last_name", str(p, "lastnameEN"), "full_name_ar", str(p, "fullnameAR"),
                "idn", str(p, "idn"), "nationality", str(p, "nationalityEN"), "gender", str(p, "gender"));
        orders.put(o.id, o);
        return Http.Res.json(201, wrap(json(o)));
    }

    private Http.Res loanApplication(Http.Req r) throws Http.Error {
        Order o = order(r);
        if (!o.appState.equals("loan_application")) throw step(o);
        JsonObject b = r.json();
        Integer income = integer(b, "monthly_income"), cards = integer(b, "total_credit_card_limit"), loans = integer(b, "monthly_payment_loans");
        // The app's loan form has no document row: document_1 comes empty and isn't required.
        if (income == null || income <= 0 || cards == null || loans == null || str(b, "employment_type") == null
                || str(b, "location") == null) {
            throw new Http.Error(400, "location, employment_type, monthly_income, total_credit_card_limit and monthly_payment_loans are required");
        }
        Catalog.Listing l = catalog.listing(o.listingId);
        // Debt burden: existing loans, 5 % of the card limits and this car's instalment, against the income.
        double burden = (loans + 0.05 * cards + catalog.standardMonthly(l.price, l.isNew)) / income;
        boolean approved = income >= integer(catalog.loans, "min_salary") && burden <= dbl(catalog.loans, "max_dbr");
        int id = nextApplication++;
        o.loanApplications.add(obj("id", id, "ref", String.format("LA/%05d", id), "state", approved ? "approved" : "rejected"));
        if (approved) o.appState = "insurance_application";
        return changed(o);
    }

    private Http.Res insuranceApplication(Http.Req r) throws Http.Error {
        Order o = order(r);
        if (!o.appState.equals("insurance_application")) throw step(o);
        JsonObject b = r.json();
        Integer plan = integer(b, "insurance_option_id");
        boolean known = false;
        for (JsonElement e : insurance) known |= plan != null && plan.equals(integer(e.getAsJsonObject(), "id"));
        if (!known) throw new Http.Error(400, "Unknown insurance_option_id " + plan);
        for (String key : new String[]{"driving_license_country_of_issue", "location", "ncd_status"}) {
            if (str(b, key) == null || str(b, key).trim().isEmpty()) throw new Http.Error(400, key + " is required");
        }
        int id = nextApplication++;
        o.insuranceApplications.add(obj("id", id, "ref", String.format("INS/%05d", id), "state", "submitted", "plan_id", plan));
        o.appState = "delivery";
        return changed(o);
    }

    private Http.Res delivery(Http.Req r) throws Http.Error {
        Order o = order(r);
        if (!(o.appState.equals("delivery") || o.appState.equals("summary"))) throw step(o);
        JsonObject b = r.json();
        String type = str(b, "delivery_type"), address = str(b, "address");
        if (!"showroom_pickup".equals(type) && !"home_delivery".equals(type)) throw new Http.Error(400, "Unknown delivery_type " + type);
        if (type.equals("home_delivery") && (address == null || address.trim().isEmpty())) throw new Http.Error(400, "address is required for home delivery");
        JsonArray slots = b.getAsJsonArray("delivery_time_slots");
        if (slots == null || slots.size() == 0) throw new Http.Error(400, "delivery_time_slots is required");
        JsonArray timeSlots = new JsonArray();
        for (JsonElement e : slots) {
            String from = str(e.getAsJsonObject(), "from"), to = str(e.getAsJsonObject(), "to");
            if (from == null || to == null || !TIME.matcher(from).matches() || !TIME.matcher(to).matches() || from.compareTo(to) >= 0) {
                throw new Http.Error(400, "A time slot runs from HH:mm to a later HH:mm");
            }
            timeSlots.add(obj("delivery_from", from + ":00", "delivery_to", to + ":00"));
        }
        o.delivery = obj("type", type, "address", type.equals("home_delivery") ? address : null, "time_slots", timeSlots);
        o.appState = "summary";
        return changed(o);
    }

    // --- payments ---

    private Http.Res pay(Http.Req r) throws Http.Error {
        String uid = backend.uid(r);
        backend.user(r, true);
        JsonObject b = r.json();
        String token = str(b, "card_token");
        if (token == null || token.trim().isEmpty()) throw new Http.Error(400, "card_token is required");
        Integer invoice = integer(b, "invoice_id");
        Order o = null;
        for (Order each : orders.values()) if (each.uid.equals(uid) && invoice != null && invoice.equals(each.invoiceId)) o = each;
        if (o == null) throw new Http.Error(404, "No invoice " + invoice);
        if (o.paid) throw new Http.Error(400, "Invoice " + invoice + " is already paid");
        double[] deposit = deposit(catalog.listing(o.listingId));
        Long amount = b.has("amount") ? b.get("amount").getAsLong() : null;
        String currency = catalog.currency(catalog.listing(o.listingId).country);
        if (amount == null || amount != (long) deposit[2]) throw new Http.Error(400, "amount must be the invoice total " + (long) deposit[2]);
        if (!currency.equalsIgnoreCase(str(b, "currency"))) throw new Http.Error(400, "currency must be " + currency);
        Transaction t = new Transaction();
        t.id = nextTransaction++;
        t.uid = uid;
        t.invoiceId = invoice;
        t.amount = amount;
        t.currency = currency;
        transactions.put(t.id, t);
        String base = "http://" + r.header("Host") + "/erp/v2/payments/checkout/3ds/" + t.id;
        boolean threeDs = token.startsWith(str(erp, "three_ds_token_prefix"));
        if (threeDs) {
            t.state = "pending";
        } else {
            t.state = "authorized";
            paid(t);
        }
        return Http.Res.ok(wrap(obj("transaction_id", t.id, "state", t.state, "amount", t.amount, "currency", t.currency,
                "redirect_url", threeDs ? base : "", "success_url", base + "/success", "failure_url", base + "/failure")));
    }

    private Transaction pending(String id) throws Http.Error {
        Transaction t = transactions.get(Integer.valueOf(id));
        if (t == null || !t.state.equals("pending")) throw new Http.Error(404, "No pending payment " + id);
        return t;
    }

    private void paid(Transaction t) {
        for (Order o : orders.values()) {
            if (t.invoiceId == (o.invoiceId == null ? -1 : o.invoiceId) && !o.paid) {
                o.paid = true;
                o.state = "sale";
                o.appState = "loan_application";
                o.version++;
            }
        }
    }

    // --- amounts ---

    private static double round2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    /** {subtotal, tax, total} of an amount given in AED, in the listing's currency with its VAT. */
    private double[] withVat(double aed, Catalog.Listing l) {
        double subtotal = round2(aed / catalog.aedRate(l.country)), tax = round2(subtotal * catalog.vat(l.country));
        return new double[]{subtotal, tax, round2(subtotal + tax)};
    }

    private double[] deposit(Catalog.Listing l) {
        return withVat(dbl(erp, "deposit"), l);
    }

    /** OrderResponse, snake_case. */
    private JsonObject json(Order o) {
        Catalog.Listing l = catalog.listing(o.listingId);
        JsonObject source = catalog.sources.get(l.sourceId);
        String currency = catalog.currency(l.country);
        double[] dep = deposit(l), reg = withVat(dbl(erp, "registration_fee"), l);
        JsonArray lines = new JsonArray();
        if (o.invoiceId != null) {
            lines.add(obj("name", "Reservation deposit: " + l.year + " " + l.make + " " + l.model + " " + l.submodel,
                    "price_subtotal", dep[0], "price_tax", dep[1], "price_total", dep[2]));
        }
        boolean invoiced = o.invoiceId != null;
        JsonObject deposit = obj("amount_subtotal", dep[0], "amount_tax", dep[1], "amount_total", dep[2],
                "invoice_id", o.invoiceId, "invoice_payment_state", invoiced ? (o.paid ? "paid" : "not_paid") : null,
                "invoice_amount_subtotal", invoiced ? dep[0] : 0, "invoice_amount_tax", invoiced ? dep[1] : 0,
                "invoice_amount_total", invoiced ? dep[2] : 0, "invoice_amount_due", invoiced && !o.paid ? dep[2] : 0,
                "invoice_lines", lines);
        JsonArray options = new JsonArray();
        options.add(obj("key", "bank", "name_en", "Bank Loan", "name_ar", "قرض بنكي", "is_enabled", false));
        options.add(obj("key", "dealership", "name_en", "Dealer Financing", "name_ar", "تمويل الوكيل", "is_enabled", true));
        options.add(obj("key", "nofinancing", "name_en", "No Financing", "name_ar", "بدون تمويل", "is_enabled", false));
        JsonObject financing = obj("financing_type", o.financingType, "dealership_loan_applications", list(o.loanApplications),
                "financing_options", options, "loan_form_fields", new JsonArray());
        JsonArray insuranceOptions = new JsonArray();
        for (JsonElement e : insurance) {
            JsonObject i = e.getAsJsonObject();
            double aed = Math.max(dbl(i, "min"), l.price * catalog.aedRate(l.country) * dbl(i, "rate") / 100);
            double[] price = withVat(aed, l);
            // As the app reads an option: price_tax is the insurance amount, price_subtotal its VAT.
            insuranceOptions.add(obj("id", integer(i, "id"), "url", catalog.webHost + "/insurance/" + integer(i, "id"),
                    "name", str(i, "name"), "description", str(i, "description"), "price_subtotal", price[1],
                    "price_tax", price[0], "price_total", price[2], "documents", i.get("documents")));
        }
        JsonObject delivery = o.delivery == null ? obj("time_slots", new JsonArray()) : o.delivery.deepCopy();
        delivery.addProperty("showroom_address", str(source, "showroom"));
        JsonArray images = l.json.getAsJsonArray("image_uris");
        return obj("version", o.version, "id", o.id, "reference", String.format("SO%05d", o.id), "state", o.state,
                "app_state", o.appState, "currency", currency, "need_support", false,
                "support_email", str(erp, "support_email"), "support_phone", str(erp, "support_phone"),
                "started_at", o.startedAt, "contact_email", o.email, "contact_phone", o.phone, "listing_id", l.id,
                "dealership_id", integer(source, "erp_id"), "customer", o.customer,
                "vehicle", obj("chassis_no", code(l.id + "/chassis", 17), "engine_no", code(l.id + "/engine", 10),
                        "num_seats", integer(l.raw, "num_doors") != null && integer(l.raw, "num_doors") <= 2 ? 4 : integer(erp, "num_seats"),
                        "num_doors", integer(l.raw, "num_doors"), "year", l.year, "mileage", l.effectiveMileage,
                        "make", l.make, "model", l.model, "variant", l.submodel, "exterior_color", l.color),
                "listing", obj("image_urls", images),
                "cost_structure", obj("price_selling", (double) l.price,
                        "price_monthly_estimated", (double) Math.round(catalog.standardMonthly(l.price, l.isNew)),
                        "price_monthly_duration", integer(catalog.loans, "standard_months")),
                "deposit", deposit, "financing", financing,
                "insurance", obj("options", insuranceOptions, "applications", list(o.insuranceApplications), "form_fields", new JsonArray()),
                "purchase_agreement", o.state.equals("done") ? catalog.webHost + "/orders/" + String.format("SO%05d", o.id) + "/agreement.pdf" : null,
                // The app adds price_tax to the registration's price_total: that is the fee before tax.
                "registration", obj("price_subtotal", reg[0], "price_tax", reg[1], "price_total", reg[0]),
                "delivery", delivery);
    }

    private static JsonArray list(List<JsonObject> items) {
        JsonArray a = new JsonArray();
        for (JsonObject i : items) a.add(i);
        return a;
    }

    /** A fixed-looking identifier (chassis or engine number) derived from the text. */
    private static String code(String text, int length) {
        String alphabet = "ABCDEFGHJKLMNPRSTUVWXYZ0123456789";
        long h = text.hashCode() * 0x9E3779B97F4A7C15L;
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < length; i++) {
            h = h * 6364136223846793005L + 1442695040888963407L;
            out.append(alphabet.charAt((int) ((h >>> 33) % alphabet.length())));
        }
        return out.toString();
    }

    // --- UAE Pass ---

    /** Exchanges the app's UAE Pass code at the identity provider's token endpoint: {obj: {token, scope}}. */
    private Http.Res exchangeCode(Http.Req r) throws Http.Error {
        synchronized (backend.lock) {
            backend.user(r, true);
        }
        JsonObject b = r.json();
        String code = str(b, "code"), redirect = str(b, "redirect_uri");
        if (code == null || redirect == null) throw new Http.Error(400, "code and redirect_uri are required");
        String form = "grant_type=authorization_code&code=" + Http.encode(code) + "&redirect_uri=" + Http.encode(redirect)
                + "&client_id=" + Http.encode(str(uaePassClient, "client_id")) + "&client_secret=" + Http.encode(str(uaePassClient, "client_secret"));
        JsonObject answer = call("POST", uaePassUrl + "trustedx-authserver/oauth/main-as/token", form, null);
        if (answer == null || str(answer, "access_token") == null) throw new Http.Error(400, "UAE Pass code exchange failed");
        return Http.Res.ok(wrap(obj("token", str(answer, "access_token"), "scope", str(answer, "scope"))));
    }

    /** Reads the UAE Pass profile with the token and registers it to the user when its type is accepted (SOP2, SOP3). */
    private Http.Res register(Http.Req r) throws Http.Error {
        synchronized (backend.lock) {
            backend.user(r, true);
        }
        String token = str(r.json(), "token");
        if (token == null) throw new Http.Error(400, "token is required");
        JsonObject p = call("GET", uaePassUrl + "trustedx-resources/openid/v1/users/me", null, token);
        if (p == null) throw new Http.Error(400, "UAE Pass token is invalid or expired");
        String type = str(p, "userType");
        if ("SOP2".equals(type) || "SOP3".equals(type)) {
            synchronized (backend.lock) {
                backend.user(r, true).uaePassProfile = p;
            }
        }
        return Http.Res.ok(wrap(obj("user_type", type, "fullname_en", str(p, "fullnameEN"), "fullname_ar", str(p, "fullnameAR"),
                "gender", str(p, "gender"), "nationality_en", str(p, "nationalityEN"), "nationality_ar", str(p, "nationalityAR"),
                "idn", str(p, "idn"), "email", str(p, "email"), "mobile", str(p, "mobile"))));
    }

    /** A JSON object from the identity provider, or null when it answers other than 200. */
    private static JsonObject call(String method, String url, String form, String bearer) throws Http.Error {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            c.setRequestMethod(method);
            c.setConnectTimeout(5000);
            c.setReadTimeout(10000);
            if (bearer != null) c.setRequestProperty("Authorization", "Bearer " + bearer);
            if (form != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(form.getBytes(StandardCharsets.UTF_8));
                }
            }
            if (c.getResponseCode() != 200) return null;
            try (InputStream in = c.getInputStream()) {
                return JsonParser.parseString(new String(Http.readAll(in), StandardCharsets.UTF_8)).getAsJsonObject();
            }
        } catch (IOException | RuntimeException e) {
            throw new Http.Error(502, "UAE Pass is unreachable: " + e);
        }
    }
}
