/*
 * Drives the app end to end under Robolectric against the loopback backend held by the inherited
 * fields. Each test compares what a screen shows with what that backend answers for the same
 * request. The helpers open a main tab, find its car list through the pager's fragment tag and lay
 * the list out tall enough to bind all its rows. Both sides are reduced to the same label form:
 * rows() reads the labels from the views and backendCars() from the JSON, so the two lists can be
 * compared directly. call() sends raw HTTP requests carrying the country header and, when needed,
 * a bearer token. Other tests cover scrolling to a second page, lease details, favourites with
 * their headers, and links handed to the splash screen.
 */
package co.norraren.seezr.listings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import backend.BackendServer;
import co.norraren.seezr.LaunchApp;
import co.norraren.seezr.R;
import co.norraren.seezr.presentation.ScreensOnBackend;
import co.norraren.seezr.contactoptions.ContactOptionsDialogFragment;
import co.norraren.seezr.domain.models.responses.carlistings.LeaseCar;
import co.norraren.seezr.domain.models.responses.carlistings.SaleCar;
import co.norraren.seezr.domain.models.requests.CarsListingParameters;
import co.norraren.seezr.favorites.FavoritesFragment;
import co.norraren.seezr.presentation.mycars.ClearAllDialogFragment;
import co.norraren.seezr.presentation.cardetails.SaleCarDetailsActivity;
import co.norraren.seezr.presentation.carvaluation.SeezCarCameraActivity;
import co.norraren.seezr.presentation.leasecars.LeaseCarsDetailsActivity;
import co.norraren.seezr.presentation.main.MainActivity;
import co.norraren.seezr.presentation.searchcars.searchresults.SearchResultsViewModel;
import co.norraren.seezr.presentation.splash.SplashActivity;

import java.io.File;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import kotlin.jvm.JvmClassMappingKt;

import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

/**
 * The car lists (J19, J42, J26) and links (J2) from the start, through the main screen's tabs, against the backend
 * replacement on loopback: each list shows what the backend answers for the user's country.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CarListsTest extends ScreensOnBackend {

    /** Opens a main tab and returns its car list, laid out tall enough to bind every row. */
    public static RecyclerView openTab(MainActivity main, int menuId, int position) throws Exception {
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigationView)).setSelectedItemId(menuId);
        // The tab's fragment is looked up only after the activity has settled on the newly
        // selected item.
        LaunchApp.settle(main);
        return list(main, position);
    }

    private static RecyclerView list(FragmentActivity main, int position) {
        return layOut(tab(main, position).findViewById(R.id.rvCars));
    }

    private static View tab(FragmentActivity main, int position) {
        // "android:switcher:<container id>:<position>" is the tag FragmentPagerAdapter gives its
        // pages. If no page has that tag, findFragmentByTag returns null and this line throws.
        // requireView also throws if the fragment has no view yet.
        return main.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.fragment_container + ":" + position).requireView();
    }

    private static RecyclerView layOut(RecyclerView cars) {
        // Both dimensions are EXACTLY: 1080 pixels wide and 100,000 pixels tall. The height lets
        // the RecyclerView create a child for every adapter item that fits, so getChildCount()
        // covers the whole list and child indices match adapter positions. Rows beyond 100,000
        // pixels would not be bound.
        cars.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100_000, View.MeasureSpec.EXACTLY));
        cars.layout(0, 0, 1080, 100_000);
        return cars;
    }

    /** Each row as "make model submodel [note] year" (car rows) or its text (headers). */
    public static List<String> rows(RecyclerView cars) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < cars.getChildCount(); i++) {
            View row = cars.getChildAt(i);
            // A row with no year view is treated as a header, and the header row view itself is
            // cast to TextView.
            if (row.findViewById(R.id.carYearTV) == null) {
                rows.add(((TextView) row).getText().toString());
                continue;
            }
            StringBuilder label = new StringBuilder();
            // The parts are read in the order make, model, submodel, title, year, and missing or
            // empty views are skipped. Each kept part is prefixed with a space, and substring(1)
            // drops the first one. Example: "A", "B", "", "", "2020" becomes " A B 2020" and then
            // "A B 2020". A car row with every part empty would make substring(1) throw on the
            // empty builder.
            for (int id : new int[]{R.id.carMakeTV, R.id.carModelTV, R.id.carSubmodelTV, R.id.carTitleTV, R.id.carYearTV}) {
                TextView part = row.findViewById(id);
                if (part != null && part.getText().length() > 0) label.append(' ').append(part.getText());
            }
            rows.add(label.substring(1));
        }
        return rows;
    }

    /** Sends a request to the backend as the app does (country header, the user's token when uid is set). */
    public static JsonObject call(BackendServer backend, String method, String path, String country, String uid, String body) throws Exception {
        HttpURLConnection request = (HttpURLConnection) new URL(backend.url() + path).openConnection();
        request.setRequestMethod(method);
        request.setRequestProperty("Seez-Client-Country", country);
        // The bearer token is the backend's ID_TOKEN_PREFIX followed by the uid, so requests are
        // made as that user.
        if (uid != null) request.setRequestProperty("Authorization", "Bearer " + BackendServer.ID_TOKEN_PREFIX + uid);
        if (body != null) {
            // setDoOutput must be set before getOutputStream. The body is written as UTF-8 JSON.
            request.setDoOutput(true);
            request.setRequestProperty("Content-Type", "application/json");
            request.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws an IOException on an HTTP error status, so a failing backend call
        // fails the test. The response must be a JSON object, or getAsJsonObject throws.
        try (InputStreamReader in = new InputStreamReader(request.getInputStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject();
        }
    }

    /** The cars of the backend's answer, each as "make model submodel [note] year". */
    public static List<String> backendCars(BackendServer backend, String path, String country, String uid) throws Exception {
        List<String> cars = new ArrayList<>();
        for (JsonElement car : call(backend, "GET", path, country, uid, null).getAsJsonArray("results")) {
            StringBuilder label = new StringBuilder();
            // The keys mirror the view order used by rows(), with "note" matching the title view.
            // JSON nulls and empty strings are skipped, just as empty TextViews are, so a backend
            // label and a row label for the same car come out equal.
            for (String key : new String[]{"make", "model", "submodel", "note", "year"}) {
                JsonElement value = car.getAsJsonObject().get(key);
                if (value != null && !value.isJsonNull() && !value.getAsString().isEmpty()) label.append(' ').append(value.getAsString());
            }
            cars.add(label.substring(1));
        }
        return cars;
    }

    /** The ids of the AE cars of the backend's answer. */
    static List<String> ids(BackendServer backend, String path) throws Exception {
        List<String> ids = new ArrayList<>();
        // Always asks as the AE country and without a user, whatever path is given.
        for (JsonElement car : call(backend, "GET", path, "AE", null, null).getAsJsonArray("results")) {
            ids.add(car.getAsJsonObject().get("id").getAsString());
        }
        return ids;
    }

    public static void screenshot(Activity activity, String name) throws Exception {
        // Writes a PNG named after the test step into target/screenshots.
        LaunchApp.screenshot(activity, "target/screenshots/" + name + ".png");
    }

    @Test
    public void hotDealsListTheCountrysDealsReloadInTheSortedOrderAndARowOpensItsDetails() throws Exception {
        MainActivity main = LaunchApp.startToMain("ae", null);
        // Starting the app must have registered the notification channel "default_channel".
        assertNotNull(app.getSystemService(NotificationManager.class).getNotificationChannel("default_channel"));
        RecyclerView cars = openTab(main, R.id.menuHot, 2);
        // The unsorted first page of 50 is what the screen should show before any sort is chosen.
        List<String> expected = backendCars(backend, "v1/listings/hot/?page=1&per_page=50", "AE", null);
        assertFalse(expected.isEmpty());
        assertEquals(expected, rows(cars));
        // The count label is the number of backend cars followed by " cars".
        assertEquals(expected.size() + " cars", ((TextView) tab(main, 2).findViewById(R.id.carCountTV)).getText().toString());
        assertTrue(LaunchApp.showsPicture(cars.getChildAt(0).findViewById(R.id.carIMG)));
        screenshot(main, "hot-deals-ae");

        main.findViewById(R.id.tv_sort_cars_icon).performClick();
        LaunchApp.settle(main);
        RecyclerView sorts = main.findViewById(R.id.rv_sorting_types);
        // measure(0, 0) passes UNSPECIFIED specs, so each sorting row takes its natural size
        // before the 1080 by 2000 layout binds position 0.
        sorts.measure(0, 0);
        sorts.layout(0, 0, 1080, 2000);
        sorts.findViewHolderForAdapterPosition(0).itemView.performClick(); // price, lowest first
        LaunchApp.settle(main);
        // The list is fetched and laid out again after the sort, so rows() reads the reloaded
        // rows.
        cars = list(main, 2);
        assertEquals(backendCars(backend, "v1/listings/hot/?sort=price:asc&page=1&per_page=50", "AE", null), rows(cars));
        cars.getChildAt(0).findViewById(R.id.contactSellerBTN).performClick(); // a row's Contact seller offers the options
        LaunchApp.settle(main);
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag(ContactOptionsDialogFragment.class.getSimpleName()));

        cars.getChildAt(1).performClick();
        // Idling the main looper runs the work the click posted, so Robolectric has recorded the
        // started activity before getNextStartedActivity reads it.
        shadowOf(Looper.getMainLooper()).idle();
        Intent details = shadowOf(main).getNextStartedActivity();
        SaleCar car = details.getParcelableExtra("SaleCar");
        assertEquals(SaleCarDetailsActivity.class.getName(), details.getComponent().getClassName());
        // Child index 1 matches result index 1 because the laid-out list follows the backend order
        // asserted above.
        assertEquals(ids(backend, "v1/listings/hot/?sort=price:asc&page=1&per_page=50").get(1), car.getId());
    }

    @Test
    public void scrollingToTheEndOfTheHotDealsAddsTheNextPage() throws Exception {
        // A seed with every listing three times and every listing a hot deal: more than 50 AE hot deals, two pages.
        JsonObject seed;
        try (InputStreamReader in = new InputStreamReader(BackendServer.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)) {
            seed = JsonParser.parseReader(in).getAsJsonObject();
        }
        seed.addProperty("hot_deal_limit", 100);
        JsonArray listings = seed.getAsJsonArray("listings");
        // The loop iterates over a deep copy, so adding to listings during the loop does not
        // change what is iterated. Each original gets copies with ids ending in "-2" and "-3",
        // which triples the list.
        for (JsonElement listing : listings.deepCopy()) {
            for (int copy = 2; copy <= 3; copy++) {
                JsonObject car = listing.getAsJsonObject().deepCopy();
                car.addProperty("id", car.get("id").getAsString() + "-" + copy);
                listings.add(car);
            }
        }
        // The changed seed goes to a temporary file whose path is handed over through the
        // "backend.seed" system property.
        File file = File.createTempFile("seed", ".json");
        Files.write(file.toPath(), seed.toString().getBytes(StandardCharsets.UTF_8));
        // The running backend is stopped before restarting. The property is cleared in finally
        // even if the start fails, because system properties are shared by the whole JVM and would
        // otherwise reach later tests.
        backend.stop();
        System.setProperty("backend.seed", file.getPath());
        try {
            startBackend();
        } finally {
            System.clearProperty("backend.seed");
        }
        MainActivity main = LaunchApp.startToMain("ae", null);
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.menuHot);
        LaunchApp.settle(main);
        // This list is not passed through layOut(), so only the rows the window itself lays out
        // exist, and reaching the end takes real scrolling.
        RecyclerView cars = tab(main, 2).findViewById(R.id.rvCars);                   // as the window lays it out
        assertEquals(50, cars.getAdapter().getItemCount());
        // Swipes until the adapter count moves past 50, and gives up after 60 swipes; the count
        // assertion below then fails.
        for (int swipe = 0; swipe < 60 && cars.getAdapter().getItemCount() == 50; swipe++) swipeUp(cars); // the user scrolls down
        LaunchApp.screenshot(main, "target/screenshots/hot-deals-scrolled.png");
        LaunchApp.settle(main);
        // The expected list is page 1 followed by page 2, which the assertion requires to be
        // longer than 50.
        List<String> expected = backendCars(backend, "v1/listings/hot/?page=1&per_page=50", "AE", null);
        expected.addAll(backendCars(backend, "v1/listings/hot/?page=2&per_page=50", "AE", null));
        assertTrue(expected.size() > 50);
        // list() lays the list out tall, so every row of both pages is bound before comparing.
        assertEquals(expected, rows(list(main, 2)));
    }

    /** Drags the list up by most of its height, as a finger does. */
    private static void swipeUp(View list) {
        int[] at = new int[2];
        list.getLocationInWindow(at);
        // The drag runs at the list's horizontal centre, from 90% to 10% of its height, in window
        // coordinates. Example: at[1] = 0 and height 1000 give from = 900 and to = 100.
        float x = at[0] + list.getWidth() / 2f, from = at[1] + list.getHeight() * 0.9f, to = at[1] + list.getHeight() * 0.1f;
        long down = SystemClock.uptimeMillis();
        // Twelve events in total: step 0 is DOWN, steps 1 to 10 are MOVE, and step 11 is UP, 20 ms
        // apart. The y value is linear in min(step, 10), so the MOVE at step 5 is at 500 and the
        // UP repeats the final y of 100.
        for (int step = 0; step <= 11; step++) {
            int action = step == 0 ? MotionEvent.ACTION_DOWN : step == 11 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent touch = MotionEvent.obtain(down, down + step * 20L, action, x, from + (to - from) * Math.min(step, 10) / 10f, 0);
            // Sending the events to the root view routes them through the normal touch dispatch,
            // with coordinates taken from getLocationInWindow. Each event is recycled after use.
            list.getRootView().dispatchTouchEvent(touch);
            touch.recycle();
        }
        // Idling runs the scrolling work the gesture posted before the next count check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aSearchsResultsListTheCarsThatMatchIt() throws Exception {
        MainActivity main = LaunchApp.startToMain("ae", null);
        // Gets the SearchResultsViewModel from the app's Koin container, with no qualifier and no
        // parameters.
        SearchResultsViewModel results = GlobalContext.INSTANCE.get()
                .get(JvmClassMappingKt.getKotlinClass(SearchResultsViewModel.class), null, null);
        // The first parameter "1" corresponds to make_id=1 in the backend path compared below, and
        // every other filter is null.
        results.loadSearch(null, false, new CarsListingParameters("1", null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null)); // Toyota
        LaunchApp.settle(main);
        List<String> shown = new ArrayList<>();
        // Every item is cast to ListingCarListingListItem, so a header or any other item type
        // would throw a ClassCastException.
        for (ListItem item : results.getCarsList().getValue()) shown.add(((ListingCarListingListItem<?>) item).getId());
        List<String> expected = ids(backend, "v1/listings/?make_id=1&page=1&per_page=50");
        assertFalse(expected.isEmpty());
        assertEquals(expected, shown);
    }

    @Test
    public void theLeaseTabListsTheOffersAndARowOpensItsDetails() throws Exception {
        MainActivity main = LaunchApp.startToMain("ae", null);
        RecyclerView cars = openTab(main, R.id.menuLease, 1);
        screenshot(main, "lease-ae");
        List<String> expected = backendCars(backend, "v1/leasing/?page=1&per_page=50", "AE", null);
        assertFalse(expected.isEmpty());
        assertEquals(expected, rows(cars));

        JsonArray offers = call(backend, "GET", "v1/leasing/?page=1&per_page=50", "AE", null, null).getAsJsonArray("results");
        // Walks to the first offer whose is_official is true. With no official offer, offers.get
        // runs past the end and throws.
        int official = 0; // an official dealer's offer
        while (!offers.get(official).getAsJsonObject().get("is_official").getAsBoolean()) official++;
        // The child index equals the offer index because the rows were just asserted to follow the
        // backend order.
        cars.getChildAt(official).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(LeaseCarsDetailsActivity.class.getName(), details.getComponent().getClassName());
        LeaseCar car = details.getParcelableExtra("LeaseCar");
        assertEquals(offers.get(official).getAsJsonObject().get("id").getAsString(), car.getId());

        // Another vendor's package of the same car: its vendor, and the dealer badge only if the backend calls it official.
        Activity shown = LaunchApp.settle(Robolectric.buildActivity(LeaseCarsDetailsActivity.class, details).setup().get());
        assertEquals(View.VISIBLE, shown.findViewById(R.id.officialDealerLayout).getVisibility());
        shown.findViewById(R.id.packagesDropDown).performClick();
        RecyclerView packages = layOut(shown.findViewById(R.id.packageSelectorRecycler));
        int row = 0;
        while (!((TextView) packages.getChildAt(row).findViewById(R.id.packageNameTV)).getText().toString().startsWith("EasyLease,")) row++;
        packages.getChildAt(row).performClick();
        Activity picked = LaunchApp.settle(shown);
        screenshot(picked, "lease-other-vendor");
        JsonObject easyLease = null;
        // Reads that car's offers from the backend. If several share the vendor name, the last one
        // wins.
        for (JsonElement offer : call(backend, "GET", "v1/leasing/" + car.getId() + "/", "AE", null, null).getAsJsonArray("results")) {
            if (offer.getAsJsonObject().get("vendor_name").getAsString().equals("EasyLease")) easyLease = offer.getAsJsonObject();
        }
        assertEquals("Offered by EasyLease", ((TextView) picked.findViewById(R.id.vendorNameTV)).getText().toString());
        // The badge is expected to be VISIBLE for an official offer and INVISIBLE otherwise, not
        // GONE.
        assertEquals(easyLease.get("is_official").getAsBoolean() ? View.VISIBLE : View.INVISIBLE,
                picked.findViewById(R.id.officialDealerLayout).getVisibility());
    }

    @Test
    public void aSignedInUsersFavouritesListTheirCarsWithTheInspectedOnesUnderTheirHeader() throws Exception {
        // Creates the signed-in user whose uid is used both for the backend calls and, through
        // FirebaseAuth, by the app.
        String uid = FirebaseAuth.getInstance().createUserWithEmailAndPassword("fav@example.com", "secret1").getResult().getUser().getUid();
        call(backend, "POST", "v1/listings/favourites/", "AE", uid, "{\"listing_id\":\"ae-1002\"}");
        call(backend, "POST", "v1/listings/favourites/", "AE", uid, "{\"listing_id\":\"ae-1003\"}");
        call(backend, "PUT", "v1/cesar/ae-1004/", "AE", uid, "{}"); // an inspection request, which favourites the car too
        // A returning user: onboarding seen before, signed in.
        app.getSharedPreferences("PREFS", Context.MODE_PRIVATE).edit().putBoolean("onboarding_slider_seen", true).commit();
        MainActivity main = LaunchApp.startToMain("ae", null);
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.menuMyCars);
        LaunchApp.settle(main);
        screenshot(main, "favourites");
        Fragment myCars = main.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.fragment_container + ":" + 4);
        RecyclerView cars = null;
        for (Fragment page : myCars.getChildFragmentManager().getFragments()) {
            if (page instanceof FavoritesFragment) cars = layOut(page.requireView().findViewById(R.id.rvCars));
        }

        List<String> favourites = backendCars(backend, "v1/listings/favourites/detailed/?page=1&per_page=99999", "AE", uid);
        assertEquals(3, favourites.size()); // the latest first: ae-1004, ae-1003, ae-1002
        // Expected order: the inspection header, then the inspected car (the newest), then the
        // user's header and the two cars favourited directly.
        assertEquals(Arrays.asList(app.getString(R.string.favorites_header_by_cesar), favourites.get(0),
                app.getString(R.string.favorites_header_by_you), favourites.get(1), favourites.get(2)), rows(cars));

        // Taps "clear all", then the yes button of the ClearAllDialogFragment, and finally checks
        // that the page shows its empty message.
        LaunchApp.tap(find(main.getWindow().getDecorView(), app.getString(R.string.my_cars_clear_all)));   // emptied, the page says so
        LaunchApp.settle(main);
        LaunchApp.tap(find(dialog(main.getSupportFragmentManager(), ClearAllDialogFragment.class).getWindow().getDecorView(),
                app.getString(R.string.dialog_yes)));
        LaunchApp.settle(main);
        screenshot(main, "favourites-emptied");
        assertNotNull(find(main.getWindow().getDecorView(), app.getString(R.string.favorites_empty_message)));
    }

    @Test
    public void theHotDealsSearchOverviewAndValuationCameraLinksOpenTheirScreens() throws Exception {
        // Starting with a KW country and a hot deals link lands on the hot deals tab, which lists
        // KW's deals.
        MainActivity main = LaunchApp.startToMain("kw", "seez://hot-deals");
        assertEquals(R.id.menuHot, ((BottomNavigationView) main.findViewById(R.id.bottomNavigationView)).getSelectedItemId());
        assertEquals(backendCars(backend, "v1/listings/hot/?page=1&per_page=50", "KW", null), rows(list(main, 2)));

        main = (MainActivity) openLink("seez://search/overview");
        assertEquals(R.id.menuSearch, ((BottomNavigationView) main.findViewById(R.id.bottomNavigationView)).getSelectedItemId());
        screenshot(main, "search-overview-link");
        // The camera permission is granted before the valuation camera link is opened.
        shadowOf((Application) app).grantPermissions(Manifest.permission.CAMERA);
        Activity camera = openLink("seez://valuation/camera");
        assertTrue(camera instanceof SeezCarCameraActivity);
        screenshot(camera, "valuation-camera-link");
    }

    /** Hands a link to the running app as a tap on it outside the app does (to the splash screen's filter). */
    private Activity openLink(String link) throws Exception {
        // setPackage limits resolution to this app, and the intent is delivered to SplashActivity
        // as a link from outside the app would be.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(app.getPackageName());
        return LaunchApp.settle(Robolectric.buildActivity(SplashActivity.class, view).setup().get());
    }
}
