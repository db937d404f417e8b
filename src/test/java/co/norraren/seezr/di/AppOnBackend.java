/*
 * Builds the app's network and storage objects by hand for integration tests against a
 * BackendServer on a loopback port. Field initialisers start the server and open preferences,
 * Firebase Auth and an in-memory Room database. The constructor then points the base-URL
 * properties at the server, prepares the host and signs in anonymously, and only after that builds
 * the OkHttp client, the Retrofit ApiService, the Repository and the stores on top of them. Tests
 * use the public fields directly and must call close(), which undoes those steps. The static await
 * drives a Single to its result while pumping the main looper.
 */
package co.norraren.seezr.di;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import androidx.room.Room;

import backend.BackendServer;
import co.norraren.seezr.LaunchApp;
import co.norraren.seezr.domain.TimeProvider;
import co.norraren.seezr.domain.TimeProviderImpl;
import co.norraren.seezr.domain.httpinterceptor.CacheInterceptor;
import co.norraren.seezr.domain.httpinterceptor.RequestHeadersInterceptor;
import co.norraren.seezr.domain.httpinterceptor.TokenRefreshingInterceptor;
import co.norraren.seezr.domain.interactor.auth.SignInAnonymouslyImpl;
import co.norraren.seezr.domain.interactor.common.CarListingMappingStore;
import co.norraren.seezr.domain.interactor.common.FavoritesStore;
import co.norraren.seezr.domain.interactor.common.OperatingCountryStore;
import co.norraren.seezr.domain.interactor.common.PopulateUserPrefs;
import co.norraren.seezr.domain.interactor.common.SearchHistoryStore;
import co.norraren.seezr.domain.interactor.common.TimedCacheFactory;
import co.norraren.seezr.domain.interactor.common.UserLocationStore;
import co.norraren.seezr.domain.interactor.onlinebuying.PurchaseFlowStoreImpl;
import co.norraren.seezr.domain.location.NoOpLocationProvider;
import co.norraren.seezr.domain.logging.LoggerFactoryImpl;
import co.norraren.seezr.domain.models.CarListingDefaultFiltersImpl;
import co.norraren.seezr.domain.models.GsonProviderKt;
import co.norraren.seezr.domain.models.responses.carlistings.CarListing;
import co.norraren.seezr.domain.repository.ApiService;
import co.norraren.seezr.domain.repository.IRepository;
import co.norraren.seezr.domain.repository.Repository;
import co.norraren.seezr.domain.repository.database.AppDatabase;
import co.norraren.seezr.presentation.utils.ContextResourceProvider;
import com.google.firebase.auth.FirebaseAuth;

import io.reactivex.Single;
import io.reactivex.observers.TestObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.koin.core.context.GlobalContextExtKt;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import org.robolectric.RuntimeEnvironment;

/**
 * The app's data layer wired as its di/ definitions wire it (each block names its definition),
 * built directly instead of through Koin, against the backend stand-in on loopback: the base-URL
 * settings point at the server and the user is signed in anonymously through the Firebase Auth
 * stand-in, so the interceptors send its bearer token. Needs Robolectric with AndroidApplication
 * (RequestHeadersInterceptor reads its content resolver). close() after each test; it also stops the Koin that
 * AndroidApplication starts.
 */
public final class AppOnBackend {

    /** HttpLoggingInterceptor logs every body through this logger; only its warnings reach the test output. */
    private static final Logger HTTP_LOG = Logger.getLogger(OkHttpClient.class.getName());

    static {
        // Set once when the class loads, before any client exists, so the first request is already
        // kept quiet.
        HTTP_LOG.setLevel(Level.WARNING);
    }

    /**
     * Port 0 lets the server take a free port; url() then reports the bound address, which is why
     * the properties below are set from it.
     */
    public final BackendServer server = new BackendServer(0).start();
    public final Application app = RuntimeEnvironment.getApplication();
    public final SharedPreferences prefs = app.getSharedPreferences("PREFS", Context.MODE_PRIVATE); // SharedPreferencesFactory
    public final FirebaseAuth auth = FirebaseAuth.getInstance();                                   // FirebaseAuthFactory
    public final TimeProvider time = new TimeProviderImpl();
    public final TimedCacheFactory cacheFactory = new TimedCacheFactory(time);                     // TimedCacheFactoryDefinition
    /**
     * An in-memory database starts empty for each instance and is gone after close, so tests don't
     * see each other's rows.
     */
    public final AppDatabase db = Room.inMemoryDatabaseBuilder(app, AppDatabase.class).build();
    public final OkHttpClient client;
    public final ApiService api;
    public final IRepository repository;
    public final FavoritesStore favoritesStore;
    public final SearchHistoryStore searchHistoryStore;
    public final PurchaseFlowStoreImpl purchaseFlowStore;

    public AppOnBackend() {
        // These must be set before Retrofit reads seezr.api.url below; otherwise the fallback
        // production address would be used.
        System.setProperty("seezr.api.url", server.url());
        System.setProperty("seezr.erp.url", server.url());
        LaunchApp.prepareHost();
        // Sign-in completes through await before the client is built, so the anonymous user exists
        // by the first API call.
        await(new SignInAnonymouslyImpl(auth, new PopulateUserPrefs(prefs)).invoke());

        // HttpClientDefinition with TokenRefreshingInterceptorFactory, RequestHeadersInterceptorFactory,
        // UserLocationStoreDefinition (no location services here: LocationProviderDefinition's last branch)
        client = new OkHttpClient.Builder()
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .addInterceptor(new TokenRefreshingInterceptor(prefs, auth))
                .addInterceptor(new RequestHeadersInterceptor(prefs, new UserLocationStore(prefs, new NoOpLocationProvider())))
                .addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY))
                .addInterceptor(new CacheInterceptor())
                .cache(new Cache(app.getCacheDir(), 10 * 1024 * 1024))
                .build();
        // RetrofitDefinition, ApiServiceDefinition
        api = new Retrofit.Builder()
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(GsonProviderKt.provideGson()))
                .client(client)
                .baseUrl(System.getProperty("seezr.api.url", "https://prod-api.carmarket.example/"))
                .build()
                .create(ApiService.class);
        // RepositoryDefinition with CarListingMappingStoreFactory and CarListingDefaultFiltersFactory
        ContextResourceProvider resources = new ContextResourceProvider(app) {
            // Integer lookups go straight to the application's Resources, so the default filters
            // get the app's configured integer values.
            @Override public int getInt(int intRes) { return app.getResources().getInteger(intRes); }
        };
        // The country store shares the api, the database and the clock with the repository, so
        // both work against the same backend and time.
        OperatingCountryStore countries = new OperatingCountryStore(prefs, api, db.operatingCountryDao(), time, new LoggerFactoryImpl(), Schedulers.io());
        // Repository and both stores below share one TimedCacheFactory, so every cache lifetime
        // follows the same TimeProvider.
        repository = new Repository(db, api, cacheFactory,
                new CarListingMappingStore(db.carMakesDao(), db.carModelsDao(), db.carSubModelsDao()),
                new CarListingDefaultFiltersImpl(resources, countries, time));
        favoritesStore = new FavoritesStore(api, cacheFactory);                     // FavoritesStoreDefinition
        searchHistoryStore = new SearchHistoryStore(repository, cacheFactory);      // SearchHistoryStoreDefinition
        // The purchase-flow store gets this same client, so its requests also pass through the
        // token and header interceptors.
        purchaseFlowStore = new PurchaseFlowStoreImpl(client, Schedulers.io());    // PurchaseFlowStoreFactory
    }

    /**
     * The HTTP cache is closed first; an IOException there is rethrown unchecked, which skips the
     * remaining cleanup steps.
     */
    public void close() {
        try {
            client.cache().close();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.stop();
        db.close();
        System.clearProperty("seezr.api.url");
        System.clearProperty("seezr.erp.url");
        // Clears the global Koin context that AndroidApplication started.
        GlobalContextExtKt.stopKoin();
    }

    /**
     * Runs the Single off the main thread, as the app does, while the main looper delivers the
     * Firebase task listeners that TokenRefreshingInterceptor waits for; its value, or its error
     * rethrown.
     */
    public static <T> T await(Single<T> single) {
        // test() subscribes at once, and subscribeOn moves the work onto an io thread, which
        // leaves this thread free to run main-looper tasks.
        TestObserver<T> observer = single.subscribeOn(Schedulers.io()).test();
        long deadline = System.currentTimeMillis() + 20_000;
        // Each pass idles the main looper so queued listeners run, checks the 20-second deadline,
        // then waits at most 2 ms for the Single to end; the loop stops once a value or an error
        // has arrived.
        while (observer.valueCount() == 0 && observer.errorCount() == 0) {
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > deadline) throw new AssertionError("no answer in 20 s");
            observer.awaitTerminalEvent(2, TimeUnit.MILLISECONDS);
        }
        if (observer.errorCount() > 0) {
            Throwable error = observer.errors().get(0);
            // Only the first error is reported, and checked exceptions are wrapped in
            // RuntimeException so callers need no throws clause.
            throw error instanceof RuntimeException ? (RuntimeException) error : new RuntimeException(error);
        }
        // A Single emits exactly one value on success, so the first is the result.
        return observer.values().get(0);
    }

    /**
     * Maps listings to their ids in list order, keeping duplicates, so tests can compare results
     * with a plain list of strings.
     */
    public static List<String> ids(List<? extends CarListing<?>> cars) {
        List<String> ids = new ArrayList<>();
        for (CarListing<?> car : cars) ids.add(car.getId());
        return ids;
    }
}
