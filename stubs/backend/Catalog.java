// Part of the stand-in for the app's backend (see BackendServer): the inventory side of the svc API
// behind ApiService (listings, statics, valuation, leasing and loan maths). It reads seed.json and
// computes from it everything the real API derives: names from ids, currencies, image and seller
// URLs, contact options, meta, market estimates from comparable listings, deal categories, hot
// deals, price drops, filters and sorting, lease offers per vendor and loan instalments.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Year;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import static backend.Http.bool;
import static backend.Http.dbl;
import static backend.Http.integer;
import static backend.Http.obj;
import static backend.Http.put;
import static backend.Http.str;
import static backend.Http.strings;

final class Catalog {

    /** One sale listing: the seed entry, the fields filters and sorts read, and its JSON. */
    static final class Listing {
        JsonObject raw;
        String id, country, city, sourceId, makeId, modelId, submodelId, make, model, submodel, created;
        String bodyType, transmission, fuelType, color, regionalSpec;
        Integer year, mileage, price, estimate, dealCategory;
        int effectiveMileage, priceDrop;
        boolean active, online, certified, isNew, hot;
        double hotLikelihood;
        JsonObject json;
    }

    /** A fitted price curve: ln(price in AED) = a + b * age + c * (km / 10,000). */
    static final class Fit {
        double a, b, c;

        double aed(int age, double km) {
            return Math.exp(a + b * age + c * km / 10000.0);
        }
    }

    final JsonObject seed;
    final String webHost, imageHost, stamp;
    final int currentYear = Year.now().getValue();
    final Map<String, JsonObject> countries = new LinkedHashMap<>();
    final Map<String, JsonObject> makes = new LinkedHashMap<>(), models = new LinkedHashMap<>(), submodels = new LinkedHashMap<>();
    final Map<String, JsonObject> sources = new LinkedHashMap<>(), vendors = new LinkedHashMap<>();
    final Map<String, Listing> listings = new LinkedHashMap<>();
    final Map<String, JsonObject> leaseCars = new LinkedHashMap<>();
    final JsonObject valuation, loans;

    /** imageHost: the server's own address, unless -Dbackend.image.host is set. */
    Catalog(JsonObject seed, String imageHost) {
        this.seed = seed;
        webHost = str(seed, "web_host");
        this.imageHost = System.getProperty("backend.image.host", imageHost);
        stamp = str(seed, "static_timestamp");
        valuation = seed.getAsJsonObject("valuation");
        loans = seed.getAsJsonObject("loans");
        index(seed, "countries", countries, "country_code");
        index(seed, "makes", makes, "id");
        index(seed, "models", models, "id");
        index(seed, "submodels", submodels, "id");
        index(seed, "sources", sources, "id");
        index(seed, "lease_vendors", vendors, "id");
        index(seed, "lease_cars", leaseCars, "id");
        for (JsonElement e : seed.getAsJsonArray("listings")) {
            Listing l = read(e.getAsJsonObject());
            listings.put(l.id, l);
        }
        // Estimates need every listing read first; the JSON needs the estimates.
        for (Listing l : listings.values()) rate(l);
        for (Listing l : listings.values()) l.json = listingJson(l);
    }

    private static void index(JsonObject seed, String key, Map<String, JsonObject> into, String idKey) {
        for (JsonElement e : seed.getAsJsonArray(key)) into.put(str(e.getAsJsonObject(), idKey), e.getAsJsonObject());
    }

    // --- countries ---

    /** The country of the Seez-Client-Country header: a country code or a currency; AE when unknown. */
    JsonObject country(String header) {
        if (header != null) {
            JsonObject byCode = countries.get(header.trim().toUpperCase(Locale.US));
            if (byCode != null) return byCode;
            for (JsonObject c : countries.values()) {
                if (header.trim().equalsIgnoreCase(str(c, "currency"))) return c;
            }
        }
        return countries.get("AE");
    }

    double aedRate(String countryCode) {
        return dbl(countries.get(countryCode), "aed_rate");
    }

    String currency(String countryCode) {
        return str(countries.get(countryCode), "currency");
    }

    double vat(String countryCode) {
        return dbl(countries.get(countryCode), "vat_percent") / 100.0;
    }

    // --- listings ---

    private Listing read(JsonObject r) {
        Listing l = new Listing();
        l.raw = r;
        l.id = str(r, "id");
        l.country = str(r, "country");
        l.city = str(r, "city");
        l.sourceId = str(r, "source");
        l.makeId = str(r, "make_id");
        l.modelId = str(r, "model_id");
        l.submodelId = str(r, "submodel_id");
        l.make = name(makes, l.makeId);
        l.model = name(models, l.modelId);
        l.submodel = name(submodels, l.submodelId);
        l.year = integer(r, "year");
        l.mileage = integer(r, "mileage");
        l.price = integer(r, "price");
        l.created = str(r, "created");
        l.bodyType = str(r, "body_type");
        l.transmission = str(r, "transmission");
        l.fuelType = str(r, "fuel_type");
        l.color = str(r, "exterior_color");
        l.regionalSpec = str(r, "regional_spec");
        l.active = bool(r, "active", true);
        l.online = bool(r, "online", false);
        l.certified = bool(r, "certified", false);
        l.effectiveMileage = l.mileage != null ? l.mileage : estimatedMileage(l.year);
        l.isNew = l.effectiveMileage <= 1000;
        int highest = l.price == null ? 0 : l.price;
        JsonArray history = r.getAsJsonArray("history");
        if (history != null) {
            for (JsonElement h : history) highest = Math.max(highest, h.getAsJsonArray().get(1).getAsInt());
        }
        l.priceDrop = l.price == null ? 0 : highest - l.price;
        return l;
    }

    private int estimatedMileage(Integer year) {
        return year == null ? 0 : Math.max(0, currentYear - year) * integer(valuation, "km_per_year");
    }

    /** Market estimate (from the other listings), deal category and hot-deal score of one listing. */
    private void rate(Listing l) {
        Fit fit = fit(l.makeId, l.modelId, l.submodelId, l.id);
        if (fit == null || l.year == null) return;
        l.estimate = roundPrice(fit.aed(currentYear - l.year, l.effectiveMileage) / aedRate(l.country));
        if (l.price == null) return;
        double ratio = l.price / (double) l.estimate;
        JsonArray limits = seed.getAsJsonArray("deal_category_limits");
        l.dealCategory = limits.size() + 1;
        for (int i = 0; i < limits.size(); i++) {
            if (ratio <= limits.get(i).getAsDouble()) {
                l.dealCategory = i + 1;
                break;
            }
        }
        l.hotLikelihood = Math.round(Math.max(0, Math.min(1, (1 - ratio) / 0.2)) * 100) / 100.0;
        l.hot = ratio <= dbl(seed, "hot_deal_limit");
    }

    Listing listing(String id) {
        return id == null ? null : listings.get(id);
    }

    private static String name(Map<String, JsonObject> table, String id) {
        return id == null || table.get(id) == null ? null : str(table.get(id), "name");
    }

    String listingDeepLink(Listing l) {
        return webHost + "/" + l.country.toLowerCase(Locale.US) + "/listing/" + l.id;
    }

    String originLink(Listing l) {
        return "https://www." + str(sources.get(l.sourceId), "site") + "/cars/" + l.id;
    }

    boolean isLoanApplicable(Listing l) {
        return l.country.equals(str(loans, "country")) && l.price != null && !l.online
                && l.price >= integer(loans, "min_amount") + integer(loans, "min_down");
    }

    boolean isInspectable(Listing l) {
        return "AE".equals(l.country) && !l.isNew && !l.online && l.active;
    }

    boolean isRtaAvailable(Listing l) {
        return l.online && "AE".equals(l.country) && l.active && l.price != null;
    }

    private JsonObject listingJson(Listing l) {
        JsonObject r = l.raw;
        JsonObject source = sources.get(l.sourceId);
        boolean classified = "classified".equals(str(source, "type"));
        JsonArray images = new JsonArray();
        for (int i = 1; i <= integer(r, "images"); i++) images.add(imageHost + "/listings/" + l.id + "/" + i + ".jpg");
        JsonArray history = new JsonArray();
        if (r.getAsJsonArray("history") != null) {
            for (JsonElement h : r.getAsJsonArray("history")) {
                history.add(obj("date", h.getAsJsonArray().get(0).getAsString(), "price", h.getAsJsonArray().get(1).getAsInt()));
            }
        }
        if (l.price != null) history.add(obj("date", l.created.substring(0, 10), "price", l.price));
        JsonObject o = obj(
                "id", l.id, "active", l.active,
                "make", l.make, "model", l.model, "submodel", l.submodel,
                "make_id", l.makeId, "model_id", l.modelId, "submodel_id", l.submodelId,
                "year", l.year, "mileage", l.mileage, "estimated_mileage", l.mileage == null ? l.effectiveMileage : null,
                "price", l.price, "market_estimate", l.estimate,
                "currency", currency(l.country), "country_code", l.country, "city", l.city,
                "body_type", l.bodyType, "image_uris", images, "created_at", l.created,
                "source", obj("origin_link", originLink(l), "scrape_site", str(source, "site"),
                        "source_country_code", str(source, "country"), "source_name", str(source, "name"),
                        "source_type", str(source, "type")),
                "origin_link", originLink(l), "deep_link", listingDeepLink(l), "is_favorite", false,
                "contact_options", contactOptions(str(source, "phone"), bool(source, "cell", false), str(source, "email")),
                "meta", meta(l, source),
                "is_featured", bool(r, "featured", false), "is_certified", l.certified,
                "deal_category", l.dealCategory, "hot_deal_likelihood", l.estimate == null ? null : l.hotLikelihood,
                "hot_deal_show", l.hot, "regional_spec", l.regionalSpec, "transmission", l.transmission,
                "num_doors", integer(r, "num_doors"), "engine_displacement", dbl(r, "engine_displacement"),
                "fuel_type", l.fuelType, "exterior_color", l.color, "tags", r.get("tags"),
                "allow_show_images", !classified, "is_new", l.isNew, "is_online_buying", l.online,
                "is_available_for_rta_flow", isRtaAvailable(l), "is_loan_applicable", isLoanApplicable(l),
                "is_inspectable", isInspectable(l), "allow_visit_source", !l.online,
                "is_leasing", bool(r, "leasable", false), "price_history", history);
        return o;
    }

    static JsonArray contactOptions(String phone, boolean cell, String email) {
        JsonArray options = new JsonArray();
        if (phone != null) {
            JsonArray visible = new JsonArray();
            visible.add("call");
            if (cell) {
                visible.add("sms");
                visible.add("whatsapp");
            }
            options.add(obj("contact_type", "phone", "value", phone, "meta", obj("is_cellphone", cell), "visible_options", visible));
        }
        if (email != null) options.add(obj("contact_type", "email", "value", email, "meta", obj("is_cellphone", false)));
        return options;
    }

    private JsonObject meta(Listing l, JsonObject source) {
        JsonObject meta = obj("is_exclusive_offer", bool(l.raw, "exclusive", false),
                "price_monthly", l.price == null ? null : (double) Math.round(standardMonthly(l.price, l.isNew)),
                "seller_logo_uri", bool(source, "logo", false) ? imageHost + "/sellers/" + l.sourceId + ".png" : null,
                "service_report_uri", bool(l.raw, "report", false) ? imageHost + "/reports/" + l.id + ".pdf" : null);
        if (l.online) {
            List<String> benefits = strings(source, "benefits");
            StringBuilder list = new StringBuilder("<ul>");
            for (String b : benefits) list.append("<li>").append(b).append("</li>");
            meta.addProperty("sales_description", "<p>" + l.year + " " + l.make + " " + l.model + " " + l.submodel + ", "
                    + String.format(Locale.US, "%,d", l.effectiveMileage) + " km, " + l.color + ", " + l.regionalSpec
                    + " specs. Sold online by " + str(source, "name") + ".</p>");
            meta.addProperty("sales_benefits", list.append("</ul>").toString());
            JsonArray collapsables = new JsonArray();
            List<String> specs = new ArrayList<>();
            specs.add("Body: " + l.bodyType);
            if (dbl(l.raw, "engine_displacement") != null) specs.add("Engine: " + dbl(l.raw, "engine_displacement") + " L");
            specs.add("Transmission: " + l.transmission);
            specs.add("Fuel: " + l.fuelType);
            specs.add("Doors: " + integer(l.raw, "num_doors"));
            collapsables.add(obj("key", "Specifications", "values", specs));
            collapsables.add(obj("key", "What's included", "values", benefits));
            meta.add("online_sale_collapsables", collapsables);
        }
        return meta;
    }

    /** The monthly instalment shown with a price: standard down payment, duration and flat rate. */
    double standardMonthly(int price, boolean isNew) {
        double amount = price * (1 - integer(loans, "down_payment_percent") / 100.0);
        return flatMonthly(amount, isNew ? dbl(loans, "new_rate") : dbl(loans, "used_rate"), integer(loans, "standard_months"));
    }

    static double flatMonthly(double amount, double flatRatePercent, int months) {
        return amount * (1 + flatRatePercent / 100.0 * months / 12.0) / months;
    }

    /** The reducing-balance yearly rate (percent) whose annuity equals the flat-rate instalment. */
    static double effectiveRate(double amount, double monthly, int months) {
        double lo = 0, hi = 1;
        for (int i = 0; i < 100; i++) {
            double mid = (lo + hi) / 2, r = mid / 12;
            double annuity = r == 0 ? amount / months : amount * r / (1 - Math.pow(1 + r, -months));
            if (annuity < monthly) lo = mid;
            else hi = mid;
        }
        return Math.round(lo * 10000) / 100.0;
    }

    static int roundPrice(double value) {
        double step = value >= 100000 ? 1000 : value >= 10000 ? 100 : 10;
        return (int) (Math.round(value / step) * step);
    }

    // --- valuation ---

    /**
     * The price curve of cars like this one, fitted on the priced listings of the same submodel
     * (two or more), else of the same model, else (when no model is named) of the same make; null
     * when nothing compares. The mileage slope is fixed; the age slope is fitted when there are
     * enough listings of different years.
     */
    Fit fit(String makeId, String modelId, String submodelId, String excludeId) {
        List<Listing> pool = null;
        if (submodelId != null) pool = comparables(l -> submodelId.equals(l.submodelId), 2, excludeId);
        if (pool == null && modelId != null) pool = comparables(l -> modelId.equals(l.modelId), 1, excludeId);
        if (pool == null && modelId == null && makeId != null) pool = comparables(l -> makeId.equals(l.makeId), 1, excludeId);
        if (pool == null) return null;
        Fit fit = new Fit();
        fit.c = dbl(valuation, "default_km_slope");
        fit.b = dbl(valuation, "default_year_slope");
        int n = pool.size();
        double[] age = new double[n], y = new double[n];
        double meanAge = 0, meanY = 0;
        for (int i = 0; i < n; i++) {
            Listing l = pool.get(i);
            age[i] = currentYear - l.year;
            y[i] = Math.log(l.price * aedRate(l.country)) - fit.c * l.effectiveMileage / 10000.0;
            meanAge += age[i] / n;
            meanY += y[i] / n;
        }
        double cov = 0, var = 0;
        for (int i = 0; i < n; i++) {
            cov += (age[i] - meanAge) * (y[i] - meanY);
            var += (age[i] - meanAge) * (age[i] - meanAge);
        }
        if (n >= integer(valuation, "min_fit_points") && var > 0) fit.b = Math.max(-0.3, Math.min(-0.02, cov / var));
        fit.a = meanY - fit.b * meanAge;
        return fit;
    }

    private List<Listing> comparables(Predicate<Listing> same, int min, String excludeId) {
        List<Listing> pool = new ArrayList<>();
        for (Listing l : listings.values()) {
            if (l.price != null && l.year != null && !l.id.equals(excludeId) && same.test(l)) pool.add(l);
        }
        return pool.size() >= min ? pool : null;
    }

    /** Estimated value, in the country's currency, of the car {@code yearsAhead} years from now. */
    Integer estimate(String makeId, String modelId, String submodelId, int year, Integer mileage, String countryCode, int yearsAhead) {
        Fit fit = fit(makeId, modelId, submodelId, null);
        if (fit == null) return null;
        int age = currentYear - year;
        double km = mileage != null ? mileage : Math.max(0, age) * integer(valuation, "km_per_year");
        km += yearsAhead * integer(valuation, "km_per_year");
        return roundPrice(fit.aed(age + yearsAhead, km) / aedRate(countryCode));
    }

    // --- search ---

    /** The listing filters of ApiService (query) and of CarsListingParameters (saved searches). */
    static final class Filter {
        List<String> makeIds, modelIds, submodelIds, bodyTypes, colors, fuelTypes, regionalSpecs, transmissions, conditions;
        Integer priceMin, priceMax, mileageMin, mileageMax, yearMin, yearMax, dealCategory;
        Boolean certified;

        static Filter of(Http.Req r) throws Http.Error {
            Filter f = new Filter();
            f.makeIds = r.qList("make_id");
            f.modelIds = r.qList("model_id");
            f.submodelIds = r.qList("submodel_id");
            f.priceMin = r.qInt("price_min");
            f.priceMax = r.qInt("price_max");
            f.mileageMin = r.qInt("mileage_min");
            f.mileageMax = r.qInt("mileage_max");
            f.yearMin = r.qInt("year_min");
            f.yearMax = r.qInt("year_max");
            f.bodyTypes = r.qList("body_types");
            f.colors = r.qList("exterior_colors");
            f.fuelTypes = r.qList("fuel_types");
            f.regionalSpecs = r.qList("regional_specs");
            f.transmissions = r.qList("transmissions");
            f.conditions = r.qList("condition");
            f.dealCategory = r.qInt("deal_category");
            f.certified = r.qBool("is_certified");
            return f;
        }

        /** From a CarsListingParameters body (snake_case). */
        static Filter of(JsonObject b) throws Http.Error {
            try {
                Filter f = new Filter();
                f.makeIds = one(str(b, "make_id"));
                f.modelIds = one(str(b, "model_id"));
                f.submodelIds = one(str(b, "submodel_id"));
                f.priceMin = integer(b, "price_min");
                f.priceMax = integer(b, "price_max");
                f.mileageMin = integer(b, "mileage_min");
                f.mileageMax = integer(b, "mileage_max");
                f.yearMin = integer(b, "year_min");
                f.yearMax = integer(b, "year_max");
                f.bodyTypes = strings(b, "body_types");
                f.colors = strings(b, "exterior_colors");
                f.fuelTypes = strings(b, "fuel_types");
                f.regionalSpecs = strings(b, "regional_specs");
                f.transmissions = strings(b, "transmissions");
                f.conditions = one(str(b, "condition"));
                f.dealCategory = integer(b, "deal_category");
                f.certified = b.has("is_certified") && !b.get("is_certified").isJsonNull() ? b.get("is_certified").getAsBoolean() : null;
                return f;
            } catch (RuntimeException e) {
                throw new Http.Error(400, "Malformed search parameters");
            }
        }

        private static List<String> one(String value) {
            if (value == null || value.isEmpty()) return null;
            List<String> out = new ArrayList<>();
            for (String part : value.split(",")) if (!part.trim().isEmpty()) out.add(part.trim());
            return out;
        }

        /** The body of a saved search, as CarsListingParameters names its fields. */
        JsonObject toJson() {
            return obj("make_id", first(makeIds), "model_id", first(modelIds), "submodel_id", first(submodelIds),
                    "price_min", priceMin, "price_max", priceMax, "mileage_min", mileageMin, "mileage_max", mileageMax,
                    "year_min", yearMin, "year_max", yearMax, "body_types", bodyTypes, "exterior_colors", colors,
                    "condition", conditions == null ? null : String.join(",", conditions), "fuel_types", fuelTypes,
                    "regional_specs", regionalSpecs, "transmissions", transmissions, "deal_category", dealCategory,
                    "is_certified", certified);
        }

        private static String first(List<String> values) {
            return values == null ? null : String.join(",", values);
        }

        boolean matches(Listing l) {
            return in(makeIds, l.makeId) && in(modelIds, l.modelId) && in(submodelIds, l.submodelId)
                    && range(l.price, priceMin, priceMax) && range(l.effectiveMileage, mileageMin, mileageMax)
                    && range(l.year, yearMin, yearMax) && in(bodyTypes, l.bodyType) && in(colors, l.color)
                    && in(fuelTypes, l.fuelType) && in(regionalSpecs, l.regionalSpec) && in(transmissions, l.transmission)
                    && in(conditions, l.isNew ? "new" : "used")
                    && (dealCategory == null || dealCategory.equals(l.dealCategory))
                    && (certified == null || !certified || l.certified);
        }

        /** No list, or an empty one (what the app sends for a category left untouched), filters nothing. */
        private static boolean in(List<String> wanted, String value) {
            if (wanted == null || wanted.isEmpty()) return true;
            for (String w : wanted) if (w.equalsIgnoreCase(value)) return true;
            return false;
        }

        private static boolean range(Integer value, Integer min, Integer max) {
            if (min == null && max == null) return true;
            return value != null && (min == null || value >= min) && (max == null || value <= max);
        }
    }

    /** The active listings of a country that pass the filter. */
    List<Listing> search(String countryCode, Predicate<Listing> filter) {
        List<Listing> out = new ArrayList<>();
        for (Listing l : listings.values()) {
            if (l.active && l.country.equals(countryCode) && filter.test(l)) out.add(l);
        }
        return out;
    }

    int activeCount(String countryCode) {
        return search(countryCode, l -> true).size();
    }

    /** Sorts by "key:asc|desc[,key:dir...]"; unknown keys are refused. Missing values go last. */
    static void sort(List<Listing> list, String sort, String fallback) throws Http.Error {
        Comparator<Listing> order = null;
        for (String part : (sort == null || sort.isEmpty() ? fallback : sort).split(",")) {
            String[] kv = part.trim().split(":");
            boolean desc = kv.length > 1 && kv[1].trim().equalsIgnoreCase("desc");
            Comparator<Listing> c = byKey(kv[0].trim(), desc);
            order = order == null ? c : order.thenComparing(c);
        }
        list.sort(order.thenComparing(l -> l.id));
    }

    private static Comparator<Listing> byKey(String key, boolean desc) throws Http.Error {
        switch (key) {
            case "price": return nullsLast(l -> l.price, desc);
            case "price_drop": return nullsLast(l -> l.priceDrop, desc);
            case "created_at": return nullsLast(l -> l.created, desc);
            case "year": return nullsLast(l -> l.year, desc);
            case "mileage": return nullsLast(l -> l.effectiveMileage, desc);
            case "make_name": return nullsLast(l -> l.make, desc);
            case "model_name": return nullsLast(l -> l.model, desc);
            case "submodel_name": return nullsLast(l -> l.submodel, desc);
            case "best_deal": return nullsLast(l -> l.price == null || l.estimate == null ? null : 1 - l.price / (double) l.estimate, desc);
            case "hot_deal": return nullsLast(l -> l.hotLikelihood, desc);
            default: throw new Http.Error(400, "Unknown sort key " + key);
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Comparator<Listing> nullsLast(java.util.function.Function<Listing, Comparable> key, boolean desc) {
        return (x, y) -> {
            Comparable a = key.apply(x), b = key.apply(y);
            if (a == null || b == null) return a == b ? 0 : a == null ? 1 : -1;
            return desc ? b.compareTo(a) : a.compareTo(b);
        };
    }

    /** A CarListingsPage: {page, pages, per_page, results, total}. */
    static JsonObject page(List<JsonObject> items, Integer page, Integer perPage) throws Http.Error {
        int p = page == null ? 1 : page, n = perPage == null ? 20 : perPage;
        if (p < 1 || n < 1) throw new Http.Error(400, "page and per_page must be positive");
        JsonArray results = new JsonArray();
        for (int i = (p - 1) * n; i < Math.min(items.size(), p * n); i++) results.add(items.get(i));
        return obj("page", p, "pages", (items.size() + n - 1) / n, "per_page", n, "results", results, "total", items.size());
    }

    // --- statics ---

    JsonArray staticMakes() {
        JsonArray out = new JsonArray();
        for (JsonObject m : makes.values()) {
            out.add(obj("id", str(m, "id"), "name", str(m, "name"), "logo_uri", imageHost + "/makes/" + str(m, "id") + ".png",
                    "active", bool(m, "active", true), "created_at", stamp, "updated_at", stamp));
        }
        return out;
    }

    JsonArray staticModels() {
        JsonArray out = new JsonArray();
        for (JsonObject m : models.values()) {
            out.add(obj("id", str(m, "id"), "make_id", str(m, "make_id"), "name", str(m, "name"),
                    "active", bool(m, "active", true), "created_at", stamp, "updated_at", stamp));
        }
        return out;
    }

    JsonArray staticSubmodels() {
        JsonArray out = new JsonArray();
        for (JsonObject s : submodels.values()) {
            List<String> modelIds = strings(s, "model_ids");
            if (modelIds == null) modelIds = List.of(str(s, "model_id"));
            boolean active = bool(s, "active", true) && bool(models.get(str(s, "model_id")), "active", true);
            out.add(obj("id", str(s, "id"), "model_id", str(s, "model_id"), "model_ids", modelIds,
                    "engine_ids", s.get("engine_ids"), "name", str(s, "name"), "active", active,
                    "created_at", stamp, "updated_at", stamp));
        }
        return out;
    }

    /** The seed's filter values, then any other value the inventory holds. */
    JsonObject filters() {
        JsonObject seeded = seed.getAsJsonObject("filters");
        JsonObject out = new JsonObject();
        String[][] keys = {{"body_types", "body"}, {"conditions", "condition"}, {"regional_specs", "spec"},
                {"transmissions", "transmission"}, {"colors", "color"}, {"fuel_types", "fuel"}};
        for (String[] key : keys) {
            Set<String> seen = new LinkedHashSet<>();
            List<String> values = new ArrayList<>();
            for (String v : strings(seeded, key[0])) if (seen.add(v.toLowerCase(Locale.US))) values.add(v);
            for (Listing l : listings.values()) {
                String v = key[1].equals("body") ? l.bodyType : key[1].equals("condition") ? (l.isNew ? "new" : "used")
                        : key[1].equals("spec") ? l.regionalSpec : key[1].equals("transmission") ? l.transmission
                        : key[1].equals("color") ? l.color : l.fuelType;
                if (v != null && seen.add(v.toLowerCase(Locale.US))) values.add(v);
            }
            put(out, key[0], values);
        }
        return out;
    }

    JsonArray staticCountries() {
        JsonArray out = new JsonArray();
        for (JsonObject c : countries.values()) {
            String code = str(c, "country_code");
            out.add(obj("active", bool(c, "active", true), "car_count", activeCount(code), "cities", c.get("cities"),
                    "country_code", code, "created_at", str(c, "created_at"), "currency", str(c, "currency"),
                    "flag_uri", imageHost + "/public/flags/" + str(c, "id") + ".png", "id", str(c, "id"),
                    "name", str(c, "name"), "updated_at", str(c, "updated_at")));
        }
        return out;
    }

    // --- leasing ---

    /** The vendor's options of a lease offer, as LeaseDetails: {monthly_payment, down_payment, duration_months, vendor_id, vendor_name}. */
    List<JsonObject> leaseOptions(JsonObject car) {
        JsonObject vendor = vendors.get(str(car, "vendor"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : car.getAsJsonArray("options")) {
            JsonArray o = e.getAsJsonArray();
            out.add(obj("monthly_payment", o.get(1).getAsDouble(), "down_payment", o.get(2).getAsLong(),
                    "duration_months", o.get(0).getAsInt(), "vendor_id", integer(vendor, "id"), "vendor_name", str(vendor, "name")));
        }
        return out;
    }

    /** The cheapest option with the given duration (any when null) within the monthly range, or null. */
    JsonObject leaseOption(JsonObject car, Integer duration, Integer min, Integer max) {
        JsonObject best = null;
        for (JsonObject o : leaseOptions(car)) {
            double monthly = dbl(o, "monthly_payment");
            if (duration != null && duration.intValue() != integer(o, "duration_months")) continue;
            if ((min != null && monthly < min) || (max != null && monthly > max)) continue;
            if (best == null || monthly < dbl(best, "monthly_payment")) best = o;
        }
        return best;
    }

    /** The same car (make, model, submodel, year, country) offered by every vendor, this offer first. */
    List<JsonObject> sameLeaseCar(JsonObject car) {
        List<JsonObject> out = new ArrayList<>();
        out.add(car);
        for (JsonObject other : leaseCars.values()) {
            if (other != car && sameKeys(car, other, "make_id", "model_id", "submodel_id", "year", "country")) out.add(other);
        }
        return out;
    }

    private static boolean sameKeys(JsonObject a, JsonObject b, String... keys) {
        for (String k : keys) if (!String.valueOf(str(a, k)).equals(str(b, k))) return false;
        return true;
    }

    String leaseDeepLink(JsonObject car) {
        return webHost + "/" + str(car, "country").toLowerCase(Locale.US) + "/lease/details?lease_id=" + Http.encode(str(car, "id"));
    }

    /** A LeaseCar with the given headline option as lease_details. */
    JsonObject leaseJson(JsonObject car, JsonObject details) {
        JsonObject vendor = vendors.get(str(car, "vendor"));
        String id = str(car, "id");
        JsonArray images = new JsonArray();
        for (int i = 1; i <= integer(car, "images"); i++) images.add(imageHost + "/leasing/" + id + "/" + i + ".jpg");
        JsonArray options = new JsonArray();
        for (JsonObject o : leaseOptions(car)) options.add(o);
        JsonArray info = new JsonArray();
        info.add(obj("key", "Mileage allowance", "value", String.format(Locale.US, "%,d km per year", integer(vendor, "km_per_year"))));
        info.add(obj("key", "Leased by", "value", str(vendor, "name")));
        JsonArray extra = new JsonArray();
        extra.add(obj("key", "Included", "values", strings(vendor, "includes")));
        JsonArray requirements = new JsonArray();
        requirements.add(obj("key", "Documents", "values", strings(vendor, "documents")));
        String country = str(car, "country");
        return obj("id", id, "active", true, "body_type", str(car, "body_type"),
                "contact_options", contactOptions(str(vendor, "phone"), bool(vendor, "cell", false), str(vendor, "email")),
                "country_code", country, "created_at", str(car, "created"), "currency", currency(country),
                "image_uris", images, "is_official", bool(vendor, "official", false), "lease_details", details,
                "extra_info", extra, "info", info, "lease_options", options, "requirements", requirements,
                "vendor_id", integer(vendor, "id"), "vendor_name", str(vendor, "name"),
                "logo_uri", imageHost + "/vendors/" + integer(vendor, "id") + ".png",
                "make_id", str(car, "make_id"), "make", name(makes, str(car, "make_id")), "mileage", integer(car, "mileage"),
                "model_id", str(car, "model_id"), "model", name(models, str(car, "model_id")), "note", str(car, "note"),
                "submodel_id", str(car, "submodel_id"), "submodel", name(submodels, str(car, "submodel_id")),
                "updated_at", str(car, "created"), "year", integer(car, "year"), "deep_link", leaseDeepLink(car));
    }
}
