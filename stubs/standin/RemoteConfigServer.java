// Stand-in support, no real counterpart: the Remote Config template the Firebase backend would
// serve, i.e. the values the stand-in FirebaseRemoteConfig gets from fetchAndActivate(). They are
// kept here as Java constants (stubs/ is a source root, not a resource root) for the keys the app
// reads in RemoteConfigStoreImpl; JSON values use the snake_case field names of the app's Gson.
// Tests may change values() before the app fetches.
package standin;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class RemoteConfigServer {

    /** Google's published sample ad unit ids (native advanced, banner), which serve test ads only. */
    private static final String NATIVE_AD_UNIT = "ca-app-pub-3940256099942544/2247696110";
    private static final String BANNER_AD_UNIT = "ca-app-pub-3940256099942544/6300978111";

    /** The template as shipped. */
    public static final Map<String, String> DEFAULT_VALUES;

    static {
        Map<String, String> values = new LinkedHashMap<>();
        // Ad placements: "car_results" (native ads in the result lists), "car_details" (banner).
        values.put("ad_sets", "["
                + "{\"placement\":\"car_results\",\"ad_id\":\"" + NATIVE_AD_UNIT + "\",\"test_ad_id\":\"" + NATIVE_AD_UNIT + "\","
                + "\"targeting\":{\"global\":true}},"
                + "{\"placement\":\"car_details\",\"ad_id\":\"" + BANNER_AD_UNIT + "\",\"test_ad_id\":\"" + BANNER_AD_UNIT + "\","
                + "\"targeting\":{\"global\":true,\"make_ids\":[],\"model_ids\":[]}}"
                + "]");
        // Country codes (any case) where online buying is offered.
        values.put("online_buying_country_active", "[\"AE\"]");
        // Listing source names (source.source_name) whose cars show no estimated price.
        values.put("hide_estimated_price", "[\"dubizzle\"]");
        // Listing source names whose cars get no web-view contact option.
        values.put("webview_contact_disabled", "[\"dubicars\"]");
        values.put("loanview_title_text", "Finance this car");
        values.put("loanview_button_text", "Calculate your loan");
        values.put("loan_calculator_cta_button_text", "Apply for a loan");
        values.put("loan_calculator_cta_button_color", "#6A3CE0");
        DEFAULT_VALUES = Collections.unmodifiableMap(values);
    }

    private final Map<String, String> values = new LinkedHashMap<>(DEFAULT_VALUES);

    private RemoteConfigServer() {
    }

    public static RemoteConfigServer get() {
        return AppScoped.get(RemoteConfigServer.class, RemoteConfigServer::new);
    }

    /** The live template: key to string value. */
    public synchronized Map<String, String> values() {
        return values;
    }

    /** A copy of the template, as one fetch receives it. */
    public synchronized Map<String, String> fetch() {
        return new LinkedHashMap<>(values);
    }
}
