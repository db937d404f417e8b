/*
 * Tests how the hot deals view model pages and sorts, using a fake repository built with a dynamic
 * proxy that writes each hot-deals call into the shared requests list as "sort/page/perPage" and
 * each cache clear as "clear". newViewModel wires the real view model to fixed collaborators.
 * Every scheduler it gets is the trampoline scheduler, so each view-model call finishes its
 * request before the next call starts. The one test then checks the exact order of the recorded
 * requests.
 */
package co.norraren.seezr.hotdeals;

import static java.util.Arrays.asList;
import static java.util.Collections.emptyList;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.room.Room;

import co.norraren.seezr.analytics.AnalyticsTracker;
import co.norraren.seezr.domain.TimeProvider;
import co.norraren.seezr.domain.interactor.carlisting.EnsureCarListingHasDeepLink;
import co.norraren.seezr.domain.interactor.carlisting.LoadAds;
import co.norraren.seezr.domain.interactor.common.FavoritesStore;
import co.norraren.seezr.domain.interactor.common.GetAdId;
import co.norraren.seezr.domain.interactor.common.IncrementPrefs;
import co.norraren.seezr.domain.interactor.common.OperatingCountryStore;
import co.norraren.seezr.domain.interactor.common.TimedCacheFactory;
import co.norraren.seezr.domain.interactor.common.UserLocationStore;
import co.norraren.seezr.domain.interactor.main.GetContactOptions;
import co.norraren.seezr.domain.interactor.remoteconfig.RemoteConfig;
import co.norraren.seezr.domain.interactor.remoteconfig.RemoteConfigStore;
import co.norraren.seezr.domain.location.LocationProvider;
import co.norraren.seezr.domain.logging.LoggerFactoryImpl;
import co.norraren.seezr.domain.models.responses.carlistings.CarListingsPage;
import co.norraren.seezr.domain.repository.ApiService;
import co.norraren.seezr.domain.repository.IRepository;
import co.norraren.seezr.domain.repository.database.AppDatabase;
import co.norraren.seezr.listings.SortingOptionListItem;
import co.norraren.seezr.presentation.base.BaseViewModel;
import co.norraren.seezr.presentation.utils.ContextResourceProvider;

import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.segment.analytics.Analytics;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Hot deals paging and sorting (CarListingViewModel2's rule) against a fake repository that
 * records each hot-deals request as "sort/page/perPage".
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // until the app's own Application class is in the build
public class HotDealsViewModelTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
    /**
     * An in-memory Room database, with queries allowed on the test thread, backs the operating
     * country store; close() releases it after each test.
     */
    private final AppDatabase db = Room.inMemoryDatabaseBuilder(app, AppDatabase.class).allowMainThreadQueries().build();
    /**
     * Filled by the proxy below in call order, so the single assertion can check the ordering and
     * the values together.
     */
    private final List<String> requests = new ArrayList<>();

    private final IRepository backend = (IRepository) Proxy.newProxyInstance(IRepository.class.getClassLoader(),
            new Class<?>[]{IRepository.class}, (proxy, method, args) -> {
                // The proxy dispatches on the method name only. Any repository method other than
                // these two throws UnsupportedOperationException, so the test fails if the view
                // model starts calling anything else.
                switch (method.getName()) {
                    case "getHotDeals":
                        requests.add(args[0] + "/" + args[1] + "/" + args[2]);
                        // The returned page echoes the requested page number (args[1]) as its
                        // first constructor argument and carries no cars. The later loadMore calls
                        // then rely on that echoed number to ask for page 2 and page 3.
                        return Single.just(new CarListingsPage<>((Integer) args[1], 5, 50, emptyList(), 250));
                    case "clearHotDealsCache":
                        requests.add("clear");
                        return null;
                    default:
                        throw new UnsupportedOperationException(method.getName());
                }
            });

    @After
    public void close() {
        db.close();
    }

    private HotDealsViewModel newViewModel() throws Exception {
        // The reflective call to allocateInstance creates an Analytics object without running any
        // of its constructors. This lets the analytics tracker be built without a configured
        // Segment client.
        Field unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
        unsafe.setAccessible(true);
        Analytics unusedSegment = (Analytics) unsafe.getType().getMethod("allocateInstance", Class.class)
                .invoke(unsafe.get(null), Analytics.class);
        // The location provider and API service proxies throw on every call, so the test fails
        // loudly if the view model reaches them.
        LocationProvider noLocation = (LocationProvider) Proxy.newProxyInstance(LocationProvider.class.getClassLoader(),
                new Class<?>[]{LocationProvider.class}, (proxy, method, args) -> { throw new UnsupportedOperationException(); });
        ApiService noApi = (ApiService) Proxy.newProxyInstance(ApiService.class.getClassLoader(),
                new Class<?>[]{ApiService.class}, (proxy, method, args) -> { throw new UnsupportedOperationException(); });
        // A fixed clock keeps the time-based stores and caches deterministic.
        TimeProvider clock = new TimeProvider() {
            @Override public int currentYear() { return 2026; }
            @Override public long nowUtcMs() { return 1_700_000_000_000L; }
        };
        UserLocationStore location = new UserLocationStore(prefs, noLocation);
        // The remote config initialises at once and emits a single default RemoteConfig.
        RemoteConfigStore remoteConfig = new RemoteConfigStore() {
            @Override public Completable init() { return Completable.complete(); }
            @Override public Observable<RemoteConfig> getRemoteConfig() { return Observable.just(new RemoteConfig()); }
        };
        // All three scheduler slots get Schedulers.trampoline(), which runs each Rx chain
        // synchronously on the calling thread.
        BaseViewModel.Dependencies dependencies = new BaseViewModel.Dependencies(new ContextResourceProvider(app), backend,
                new AnalyticsTracker(app, MixpanelAPI.getInstance(app, "test-token"), unusedSegment, location, new LoggerFactoryImpl()),
                Schedulers.trampoline(), Schedulers.trampoline(), Schedulers.trampoline(), new LoggerFactoryImpl(),
                new OperatingCountryStore(prefs, noApi, db.operatingCountryDao(), clock, new LoggerFactoryImpl(), Schedulers.trampoline()),
                clock, 0L);
        return new HotDealsViewModel(dependencies, location, new GetContactOptions(new ContextResourceProvider(app)),
                new EnsureCarListingHasDeepLink(backend), new FavoritesStore(noApi, new TimedCacheFactory(clock)),
                new LoadAds(app, new GetAdId(remoteConfig, true), new LoggerFactoryImpl()), remoteConfig,
                new IncrementPrefs(prefs));
    }

    @Test
    public void pagesFromOneInFiftiesAndASortChoiceRestartsFromPageOneUntilUnselected() throws Exception {
        // Expected trace: loadFirstPage records "clear" and then "null/1/50". The two loadMore
        // calls record "null/2/50" and "null/3/50". Choosing the first sorting option records
        // "clear" and "price:asc/1/50", and the next loadMore records "price:asc/2/50". Choosing
        // the same option again deselects it, recording "clear" and a fresh "null/1/50".
        HotDealsViewModel viewModel = newViewModel();
        viewModel.loadFirstPage();
        viewModel.loadMore();
        viewModel.loadMore();
        // Reads the first sorting option from the view model's LiveData. The assertion shows that
        // this option is sent as "price:asc".
        SortingOptionListItem priceAscending = viewModel.getSortingOptions().getValue().get(0);
        viewModel.onSortOptionSelected(priceAscending);
        viewModel.loadMore();
        viewModel.onSortOptionSelected(priceAscending);

        assertEquals(asList("clear", "null/1/50", "null/2/50", "null/3/50",
                "clear", "price:asc/1/50", "price:asc/2/50",
                "clear", "null/1/50"), requests);
    }
}
