/*
 * Exercises the Search tab end to end under Robolectric with a paused looper and native graphics.
 * Each test starts a loopback backend, launches to main for "ae" and selects the search tab, then
 * reads the tab fragment's data binding to reach its tiles. Screens started for a result only
 * report back when `answer` pulls the recorded request and feeds the finished screen's result to
 * main. The expected cars come from querying the same backend for AE, and they are compared with
 * the rows a results screen lays out. Analytics capture and popup menu picks reach private fields
 * through reflection.
 */
package co.norraren.seezr.presentation.searchcars;

import static co.norraren.seezr.listings.CarListsTest.backendCars;
import static co.norraren.seezr.listings.CarListsTest.rows;
import static co.norraren.seezr.listings.CarListsTest.screenshot;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;
import com.segment.analytics.Analytics;
import com.segment.analytics.Middleware;
import com.segment.analytics.integrations.TrackPayload;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import backend.BackendServer;
import co.norraren.seezr.LaunchApp;
import co.norraren.seezr.R;
import co.norraren.seezr.databinding.SearchByMakeBinding;
import co.norraren.seezr.databinding.SearchCarsBaseBinding;
import co.norraren.seezr.databinding.SearchCategoriesBaseBinding;
import co.norraren.seezr.databinding.SearchFiltersBinding;
import co.norraren.seezr.presentation.listacar.ListACarActivity;
import co.norraren.seezr.presentation.searchcars.category.SearchCategoryButton;
import co.norraren.seezr.presentation.searchcars.searchresults.LoginPromptDialogFragment;
import co.norraren.seezr.presentation.searchcars.searchresults.SearchResultsActivity;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.jvm.JvmClassMappingKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * Searching from the Search tab (J20 to J25, J41, J59) as a new user in the UAE, from the launcher,
 * against the backend replacement on loopback.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SearchTabTest {

    /**
     * Started before each test and stopped after it.
     */
    private BackendServer backend;
    private FragmentActivity main;
    /**
     * Binding of the search fragment's layout; the tiles and the "List your car" label are read
     * from it.
     */
    private SearchCategoriesBaseBinding tab;

    @Before
    public void startOnTheSearchTab() throws Exception {
        LaunchApp.prepareHost();
        backend = LaunchApp.startBackend();
        main = LaunchApp.startToMain("ae", null);
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.menuSearch);
        shadowOf(Looper.getMainLooper()).idle();
        // Looks the search fragment up by the tag a `FragmentPagerAdapter` gives page 0 in that
        // container.
        Fragment search = main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.fragment_container + ":0");
        tab = (SearchCategoriesBaseBinding) binding(search.requireView());
    }

    @After
    public void stop() {
        // `@After` runs even when a test fails, so the server is stopped either way.
        LaunchApp.stopBackend(backend);
    }

    /** Clicks a view of the main screen and follows the screens it starts until they settle. */
    private Activity open(View view) throws Exception {
        view.performClick();
        // Tests treat the activity returned after settling as the screen the click opened.
        return LaunchApp.settle(main);
    }

    /** Hands a finished screen's result back to the main screen, which started it for a result. */
    private Activity answer(Intent request, Activity finished) throws Exception {
        // Settles the finished screen so it has set its result and called finish before the check
        // and the hand-off.
        LaunchApp.settle(finished);
        assertTrue(finished.isFinishing());
        // Delivers RESULT_OK with the finished screen's result intent, as if the system returned
        // it for `request`; main then settles into the screen it starts next.
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, shadowOf(finished).getResultIntent());
        return LaunchApp.settle(main);
    }

    /** The events the app's Segment client takes from now on (a source middleware), as "event list_car_url". */
    private static List<String> trackedEvents() throws Exception {
        // Copy-on-write because the middleware may run off the test thread while the test polls
        // the list.
        List<String> tracked = new CopyOnWriteArrayList<>();
        Middleware recorder = chain -> {
            // Only track events are recorded, each as the event name, a space and its
            // "list_car_url" property.
            if (chain.payload() instanceof TrackPayload) {
                TrackPayload track = (TrackPayload) chain.payload();
                tracked.add(track.event() + " " + track.properties().getString("list_car_url"));
            }
            // Every payload is passed on, so recording does not stop the chain.
            chain.proceed(chain.payload());
        };
        // Replaces the private `sourceMiddleware` of the Analytics instance registered in Koin's
        // global context with a list holding only the recorder; the two nulls are the qualifier
        // and parameters.
        Field middleware = Analytics.class.getDeclaredField("sourceMiddleware");
        middleware.setAccessible(true);
        middleware.set(GlobalContext.INSTANCE.get().get(JvmClassMappingKt.getKotlinClass(Analytics.class), null, null), List.of(recorder));
        return tracked;
    }

    /** The rows a results screen lists, as "make model submodel year". */
    private static List<String> listed(Activity results) {
        // The click must have led to the results screen, or the row read below is meaningless.
        assertTrue(results instanceof SearchResultsActivity);
        RecyclerView cars = results.findViewById(R.id.rvCars);
        // A 100,000-pixel exact height lets the RecyclerView bind every row at once instead of one
        // screenful, so the rows read cover the whole result.
        cars.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100_000, View.MeasureSpec.EXACTLY));
        cars.layout(0, 0, 1080, 100_000);
        return rows(cars);
    }

    private List<String> backend(String query) throws Exception {
        // For example "is_certified=true" becomes
        // "v1/listings/?is_certified=true&page=1&per_page=50", asked for AE like the app's UAE
        // session.
        return backendCars(backend, "v1/listings/?" + query + "&page=1&per_page=50", "AE", null);
    }

    /** Lays the list out and clicks the row that shows the text (or, outside a list, the text itself). */
    private static View clickText(View list, String text) {
        // Lays the view out at 1000×8000 first so a RecyclerView has bound its rows before the
        // text is searched.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 8000);
        // Climbs from the matching text view to the child directly under a RecyclerView. Example:
        // a title inside a row layout inside the list climbs to that row layout. With no
        // RecyclerView above, the climb ends at the top and the text view itself is clicked.
        View shown = find(list, text), row = shown;
        if (shown == null) throw new AssertionError("nothing shows " + text);
        while (row.getParent() instanceof View && !(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row = row.getParent() instanceof RecyclerView ? row : shown;
        row.performClick();
        // Returned so callers can reach views inside the clicked row, such as its overflow menu.
        return row;
    }

    /**
     * Depth-first in child order, returning the first view whose text equals `text`;
     * `contentEquals` also matches styled text; null when nothing matches.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Same walk by type; `view` itself is returned when it already is a `V`.
     */
    private static <V extends View> V find(View view, Class<V> type) {
        if (type.isInstance(view)) return type.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            V found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    /** The data binding bound to a layout's root. */
    private static Object binding(View root) {
        // Data binding keeps a layout's binding as a tag on its root; null when the layout was not
        // inflated through data binding.
        return root.getTag(androidx.databinding.library.R.id.dataBinding);
    }

    private static Object binding(Activity activity) {
        // The first child of the content frame is the root of the activity's own layout.
        return binding(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
    }

    private static String title(SearchCategoryButton tile) {
        // Each tile must show an icon as well as its title.
        assertNotNull(((ImageView) tile.findViewById(R.id.search_category_button_image)).getDrawable());
        return ((TextView) tile.findViewById(R.id.search_category_button_title)).getText().toString();
    }

    @Test
    public void theTilesShowTheirWordsAndTheQuickSearchesListWhatTheBackendHolds() throws Exception {
        screenshot(main, "search-tab");
        assertEquals("Car model", title(tab.firstCategoryButton));
        assertEquals("Body type", title(tab.secondCategoryButton));
        assertEquals("Great deals", title(tab.thirdCategoryButton));
        assertEquals("Classic cars", title(tab.fourthCategoryButton));
        assertEquals("Trusted cars", title(tab.fifthCategoryButton));
        assertEquals("Search history", title(tab.sixthCategoryButton));
        assertEquals(View.VISIBLE, tab.fourthLabel.getVisibility());
        assertEquals("List your car", tab.fourthLabel.getText().toString());

        Activity greatDeals = open(tab.thirdCategoryButton);
        screenshot(greatDeals, "great-deals");
        // Non-empty first, so the equality below is not two empty lists agreeing.
        assertFalse(listed(greatDeals).isEmpty());
        assertEquals(backend("deal_category=1"), listed(greatDeals));

        Activity classic = open(tab.fourthCategoryButton);
        screenshot(classic, "classic-cars");
        // The backend holds no classic cars, so the list is empty and the count reads "0 cars".
        assertTrue(listed(classic).isEmpty());
        assertEquals("0 cars", ((TextView) classic.findViewById(R.id.carCountTV)).getText().toString());

        Activity trusted = open(tab.fifthCategoryButton);
        assertEquals(backend("is_certified=true"), listed(trusted));
        RecyclerView cars = trusted.findViewById(R.id.rvCars);           // a row with a service report shows it with its word
        for (int i = 0; i < cars.getChildCount(); i++) {
            TextView report = cars.getChildAt(i).findViewById(R.id.serviceReportButton);
            // `isShown` also needs every ancestor visible; a zero size would mean a collapsed
            // button.
            if (report.isShown() && report.getWidth() > 0 && report.getHeight() > 0) {
                assertEquals(trusted.getString(R.string.listing_service_report), report.getText().toString());
                // One row showing its report is enough to pass.
                return;
            }
        }
        // Reached only when no row passed the check above.
        throw new AssertionError("no row shows its service report");
    }

    @Test
    public void aBodyTypeListsTheBackendsCarsOfThatType() throws Exception {
        // Each type starts again from the tab, opening a new picker.
        for (String type : new String[]{"SUV", "Coupe"}) {
            Activity picker = open(tab.secondCategoryButton);
            // Takes the request the picker was started with, which `answer` needs to return its
            // result to main.
            Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
            clickText(picker.findViewById(R.id.recyclerView), type);
            ((SearchCarsBaseBinding) binding(picker)).titleView.performClick();
            assertEquals(backend("body_types=" + type), listed(answer(request, picker)));
        }
    }

    @Test
    public void aCustomSearchListsExactlyTheMatchingCarsAndTheInlineFiltersChangeTheList() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        Activity specs = open(tab.firstCategoryButton);
        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
        TextView count = specs.findViewById(R.id.carListingsValueTV);
        // After settling, the count label shows 8 Toyotas, then 4 once "Land Cruiser" is picked.
        clickText(specs.findViewById(R.id.carSpecsRecycler), "Toyota");
        LaunchApp.settle(specs);
        assertEquals("8", count.getText().toString());
        clickText(specs.findViewById(R.id.carSpecsRecycler), "Land Cruiser");
        LaunchApp.settle(specs);
        assertEquals("4", count.getText().toString());
        specs.findViewById(R.id.donePickingSpecsLayout).performClick();

        // `answer` returns the filter screen that main opens with the picked make and model; its
        // own request is taken next.
        Activity create = answer(request, specs);
        request = shadowOf(main).getNextStartedActivityForResult().intent;
        ((CrystalRangeSeekbar) create.findViewById(R.id.priceRangeSeekbar)).setMaxStartValue(250_000).apply();
        ((CrystalRangeSeekbar) create.findViewById(R.id.yearRangeSeekbar)).setMinStartValue(2020).apply();
        // Opens the fuel-type filter items; the idle lets the items list fill before "Petrol" is
        // searched for.
        clickText(create.findViewById(R.id.filterCategoriesRecyler), "Fuel Type");
        shadowOf(Looper.getMainLooper()).idle();
        // The switch in the returned row is what turns Petrol on.
        clickText(create.findViewById(R.id.filterItemsRecycler), "Petrol").findViewById(R.id.filterSwitch).performClick();
        create.findViewById(R.id.closeFiltersSheetBTN).performClick();
        ((SearchByMakeBinding) binding(create)).button.performClick();

        Activity results = answer(request, create);
        screenshot(results, "custom-search");
        // Max price 250,000, year from 2020 and Petrol leave one Land Cruiser.
        assertEquals(List.of("Toyota Land Cruiser VXR 2021"), listed(results));

        // The filters binding is read from the fragment shown in `R.id.contentFL` on the results
        // screen.
        SearchFiltersBinding filters = (SearchFiltersBinding) binding(((FragmentActivity) results)
                .getSupportFragmentManager().findFragmentById(R.id.contentFL).requireView());
        filters.emptyStateLabel.performClick(); // the header's filters toggle
        // Raising the price cap to 1,000,000 grows the list from one car to three: the 2024 and
        // 2023 Land Cruisers join the 2021.
        filters.yearSeekBar.setMaxStartValue(1_000_000).apply(); // the binding's second bar: the price
        // The apply control is found by its text, so the string comes from the app's resources.
        clickText(filters.getRoot(), main.getString(R.string.search_results_apply));
        LaunchApp.settle(results);
        screenshot(results, "custom-search-filtered");
        assertEquals(List.of("Toyota Land Cruiser VXR 2024", "Toyota Land Cruiser GXR 2023", "Toyota Land Cruiser VXR 2021"), listed(results));
    }

    /** Picks the item with the title from the popup menu shown last. */
    @SuppressWarnings("unchecked")
    private static void pickFromPopup(String title) throws Exception {
        // Runs pending work so the popup's window is already added.
        shadowOf(Looper.getMainLooper()).idle();
        // Reads the private `mViews` list of `WindowManagerGlobal`; its last root is the window
        // added most recently, here the popup.
        Object windows = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
        Field views = windows.getClass().getDeclaredField("mViews");
        views.setAccessible(true);
        List<View> roots = (List<View>) views.get(windows);
        ListView menu = find(roots.get(roots.size() - 1), ListView.class);
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            // Matches by each item's `toString` and clicks every match, not only the first.
            if (title.equals(menu.getAdapter().getItem(i).toString())) shadowOf(menu).performItemClick(i);
        }
    }

    @Test
    public void aSavedSearchOpensEditsAndDeletesFromMyCars() throws Exception {
        // Runs an SUV body-type search first, so a saved search exists for My cars.
        Activity picker = open(tab.secondCategoryButton);
        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
        clickText(picker.findViewById(R.id.recyclerView), "SUV");
        ((SearchCarsBaseBinding) binding(picker)).titleView.performClick();
        answer(request, picker);

        open(tab.sixthCategoryButton); // the history tile opens My cars at the saved searches
        RecyclerView saved = main.findViewById(R.id.searchHistoryRecycler);
        screenshot(main, "saved-searches");
        // The SUV search picked no make, so its row shows "All makes"; clicking it reruns the
        // search.
        View row = clickText(saved, "All makes");
        assertNotNull(((ImageView) row.findViewById(R.id.overflowMenu)).getDrawable());
        assertEquals(backend("body_types=SUV"), listed(LaunchApp.settle(main)));

        row.findViewById(R.id.overflowMenu).performClick();
        pickFromPopup("Edit");
        Activity edit = LaunchApp.settle(main);
        ((CrystalRangeSeekbar) edit.findViewById(R.id.priceRangeSeekbar)).setMaxStartValue(100_000).apply();
        ((SearchByMakeBinding) binding(edit)).button.performClick();
        // Expected cars for the edited search, whose price cap of 100,000 matches the bar set
        // above.
        List<String> cheaper = backend("body_types=SUV&price_max=100000");
        assertEquals(2, cheaper.size()); // the Explorer and the Tucson
        // Settling the edit screen follows it to the results it opens.
        assertEquals(cheaper, listed(LaunchApp.settle(edit)));

        LaunchApp.settle(main);
        // The row is clicked and found again, since its overflow menu is used next.
        row = clickText(saved, "All makes");
        LaunchApp.settle(main);
        row.findViewById(R.id.overflowMenu).performClick();
        pickFromPopup("Edit"); // opened again, it shows the edited search and counts its cars
        edit = LaunchApp.settle(main);
        screenshot(edit, "saved-search-edit");
        // "Max 100K" shows the edited price cap of 100,000.
        assertNotNull(find(edit.findViewById(android.R.id.content), "Max 100K"));
        // The button counts the edited search's cars, 2 here, as "Show 2 cars".
        assertEquals("Show " + cheaper.size() + " cars", ((SearchByMakeBinding) binding(edit)).button.getText().toString());
        edit.finish();

        LaunchApp.settle(main);
        clickText(saved, "All makes").findViewById(R.id.overflowMenu).performClick();
        pickFromPopup("Delete");
        shadowOf(Looper.getMainLooper()).idle();
        // Confirms the delete in the dialog shown last.
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveBTN).performClick();
        LaunchApp.settle(main);
        // The only saved search is gone, so the list is empty.
        assertEquals(0, saved.getAdapter().getItemCount());
    }

    @Test
    public void theThirdSearchFromTheSearchScreenShowsTheRatePrompt() throws Exception {
        open(tab.thirdCategoryButton);
        FragmentActivity second = (FragmentActivity) open(tab.fifthCategoryButton);
        // The second search shows the login prompt fragment and no rate dialog.
        assertNotNull(second.getSupportFragmentManager().findFragmentByTag(LoginPromptDialogFragment.class.getSimpleName()));
        String rate = main.getString(R.string.rate_dialog_message);
        assertNotEquals(rate, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        open(tab.thirdCategoryButton);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prompt.isShowing());
        // The third search's latest alert dialog is the rate prompt.
        assertEquals(rate, shadowOf(prompt).getMessage());
    }

    @Test
    public void listACarOpensItsScreenWhoseButtonOpensTheListingPageAndIsTrackedAndWhichCloses() throws Exception {
        // Installed before the screen opens so its event is recorded.
        List<String> tracked = trackedEvents();
        Activity listACar = open(tab.fourthLabel);
        assertTrue(listACar instanceof ListACarActivity);
        screenshot(listACar, "list-a-car");
        assertEquals("List your car", listACar.getTitle().toString());
        TextView list = listACar.findViewById(R.id.listCarButton);
        assertTrue(list.isShown());
        assertEquals("List your car", list.getText().toString());
        list.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String page = listACar.getString(R.string.list_car_url);
        // The button starts a VIEW intent for the listing page URL.
        Intent started = shadowOf(listACar).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(page, started.getDataString());
        // Waits up to 50 × 100 ms = 5 s, since the event may be recorded on another thread.
        for (int i = 0; i < 50 && tracked.isEmpty(); i++) Thread.sleep(100);
        // Exactly one event: "list_car_external" with the page URL as its "list_car_url".
        assertEquals(List.of("list_car_external " + page), tracked);
        listACar.findViewById(R.id.closeButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The close button finishes the screen once the looper runs.
        assertTrue(listACar.isFinishing());
    }
}
