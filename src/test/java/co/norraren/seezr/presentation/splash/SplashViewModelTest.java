/*
 * Drives SplashViewModel through a full app launch in Robolectric and checks which navigation
 * command it emits and what it leaves in Firebase auth, shared preferences and an in-memory Room
 * database. newViewModel wires the real interactors around a reflective IRepository proxy, with
 * every scheduler set to trampoline so each Rx step runs synchronously on the test thread. launch
 * builds a fresh view model, subscribes a TestObserver to its commands before handing over the
 * launch Uri, then idles the main looper so posted work finishes before the assertions. The auth,
 * prefs and database fields are shared by both launches in a test, so a second launch sees the
 * first one's state.
 */
package co.norraren.seezr.presentation.splash;

import static java.util.Arrays.asList;
import static java.util.Collections.emptyList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;

import androidx.room.Room;

import co.norraren.seezr.analytics.AnalyticsTracker;
import co.norraren.seezr.domain.TimeProvider;
import co.norraren.seezr.domain.interactor.auth.SignInAnonymouslyImpl;
import co.norraren.seezr.domain.interactor.common.OperatingCountryStore;
import co.norraren.seezr.domain.interactor.common.PopulateUserPrefs;
import co.norraren.seezr.domain.interactor.common.UserLocationStore;
import co.norraren.seezr.domain.interactor.main.DeepLinkMainUriStore;
import co.norraren.seezr.domain.interactor.splash.DetermineLoginStatus;
import co.norraren.seezr.domain.interactor.splash.DownloadStatics;
import co.norraren.seezr.domain.interactor.splash.GetFirebaseRegistrationTokenImpl;
import co.norraren.seezr.domain.interactor.splash.IdentifyLoggedInUser;
import co.norraren.seezr.domain.interactor.splash.SavePushNotificationToken;
import co.norraren.seezr.domain.location.LocationProvider;
import co.norraren.seezr.domain.logging.LoggerFactoryImpl;
import co.norraren.seezr.domain.models.responses.filters.FiltersResponse;
import co.norraren.seezr.domain.repository.ApiService;
import co.norraren.seezr.domain.repository.IRepository;
import co.norraren.seezr.domain.repository.database.AppDatabase;
import co.norraren.seezr.domain.repository.database.entities.BodyType;
import co.norraren.seezr.presentation.base.BaseViewModel;
import co.norraren.seezr.presentation.base.Command;
import co.norraren.seezr.presentation.base.OpenMain;
import co.norraren.seezr.presentation.base.OpenOnboarding;
import co.norraren.seezr.presentation.utils.ContextResourceProvider;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.iid.FirebaseInstanceId;
import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.segment.analytics.Analytics;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.observers.TestObserver;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Proxy;
import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The launch chain (J1) with the real auth, token, prefs and Room collaborators over the Firebase
 * stand-ins; only the backend behind IRepository is a fake that serves one body type.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // these parts need none of the app's start-up (Koin)
public class SplashViewModelTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
    private final FirebaseAuth auth = FirebaseAuth.getInstance();
    /**
     * In-memory, so each test instance starts with empty tables; main-thread queries must be
     * allowed because the trampoline schedulers run the DAO work on the test thread.
     */
    private final AppDatabase db = Room.inMemoryDatabaseBuilder(app, AppDatabase.class).allowMainThreadQueries().build();

    /**
     * Answers calls by method name alone: the three static lists come back empty, getFilters
     * yields the single body type "SUV" and the push token upload completes; any other backend
     * call throws with its name, so a launch that strays off the expected path fails.
     */
    private final IRepository backend = (IRepository) Proxy.newProxyInstance(IRepository.class.getClassLoader(),
            new Class<?>[]{IRepository.class}, (proxy, method, args) -> {
                switch (method.getName()) {
                    case "getStaticMakes": case "getStaticModels": case "getStaticSubmodels":
                        return Single.just(emptyList());
                    case "getFilters":
                        return Single.just(new FiltersResponse(asList("SUV"), emptyList(), emptyList(), emptyList(), emptyList(), emptyList()));
                    case "sendUserPushToken":
                        return Completable.complete();
                    default:
                        throw new UnsupportedOperationException(method.getName());
                }
            });

    @After
    public void close() {
        // Closes the in-memory database after each test; JUnit makes a new instance for every
        // test, so the next one builds its own.
        db.close();
    }

    /**
     * Segment is only reached for signed-in users, never on these paths; its Builder needs
     * androidx.lifecycle's ProcessLifecycleOwner, which the build lacks, so an unbuilt instance stands in.
     */
    private static Analytics unusedSegment() throws Exception {
        // Unsafe.allocateInstance creates the Analytics object without running any constructor, so
        // none of its fields are set; Unsafe is reached by reflection through its theUnsafe field.
        Field unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
        unsafe.setAccessible(true);
        Object instance = unsafe.getType().getMethod("allocateInstance", Class.class).invoke(unsafe.get(null), Analytics.class);
        return (Analytics) instance;
    }

    private SplashViewModel newViewModel() throws Exception {
        // Every LocationProvider call throws, so UserLocationStore can be built, but reading a
        // device location would fail the test.
        LocationProvider noLocation = (LocationProvider) Proxy.newProxyInstance(LocationProvider.class.getClassLoader(),
                new Class<?>[]{LocationProvider.class}, (proxy, method, args) -> { throw new UnsupportedOperationException(); });
        AnalyticsTracker tracker = new AnalyticsTracker(app, MixpanelAPI.getInstance(app, "test-token"),
                unusedSegment(),
                new UserLocationStore(prefs, noLocation), new LoggerFactoryImpl());
        // Fixed values, so anything the launch derives from the year or the current time is the
        // same on every run.
        TimeProvider clock = new TimeProvider() {
            @Override public int currentYear() { return 2026; }
            @Override public long nowUtcMs() { return 1_700_000_000_000L; }
        };
        // OperatingCountryStore needs an ApiService; like noLocation, each of its calls throws.
        ApiService noApi = (ApiService) Proxy.newProxyInstance(ApiService.class.getClassLoader(),
                new Class<?>[]{ApiService.class}, (proxy, method, args) -> { throw new UnsupportedOperationException(); });
        // All three schedulers are trampoline, so work the view model schedules on them runs at
        // once on the calling thread instead of on another thread.
        BaseViewModel.Dependencies dependencies = new BaseViewModel.Dependencies(new ContextResourceProvider(app), backend,
                tracker, Schedulers.trampoline(), Schedulers.trampoline(), Schedulers.trampoline(), new LoggerFactoryImpl(),
                new OperatingCountryStore(prefs, noApi, db.operatingCountryDao(), clock, new LoggerFactoryImpl(), Schedulers.trampoline()),
                clock, 0L);
        // The interactors are the real classes over the shared auth, prefs, backend proxy and
        // database, so their side effects can be read back through those same objects after a
        // launch.
        return new SplashViewModel(dependencies,
                new DownloadStatics(backend, db, Schedulers.trampoline()),
                new GetFirebaseRegistrationTokenImpl(FirebaseInstanceId.getInstance()),
                new SavePushNotificationToken(backend, prefs, Schedulers.trampoline()),
                new DetermineLoginStatus(auth, prefs),
                new SignInAnonymouslyImpl(auth, new PopulateUserPrefs(prefs)),
                new IdentifyLoggedInUser(tracker, auth),
                () -> true,
                new DeepLinkMainUriStore(prefs),
                prefs);
    }

    /** Launches as SplashActivity does (resumed, so commands flow) and returns the commands sent. */
    private TestObserver<Command> launch(Uri data) throws Exception {
        SplashViewModel viewModel = newViewModel();
        // Subscribing before handleLaunchUri ensures every command sent during the launch is
        // captured.
        TestObserver<Command> commands = viewModel.getCommands().test();
        viewModel.pause();
        viewModel.handleLaunchUri(data);
        // Runs whatever was posted to the main looper during the launch; the trampoline work has
        // already finished by this point.
        shadowOf(Looper.getMainLooper()).idle();
        return commands;
    }

    @Test
    public void firstRunSignsInAnonymouslyDownloadsStaticsAndOpensOnboardingThenMainOnceSeen() throws Exception {
        // First launch with no Uri: assertValues requires OpenOnboarding to be the only command,
        // so any extra command fails here.
        launch(null).assertValues(OpenOnboarding.INSTANCE);
        String uid = auth.getCurrentUser().getUid();
        assertTrue(auth.getCurrentUser().isAnonymous());
        // Sign-in stored an id token tied to this uid under FIREBASE_ACCESS_TOKEN.
        assertEquals("stub-id-token:" + uid, prefs.getString("FIREBASE_ACCESS_TOKEN", null));
        // DownloadStatics stored exactly the one body type the backend proxy returned from
        // getFilters.
        assertEquals(asList(new BodyType("SUV")), db.bodyTypeDao().getAll().blockingFirst());
        // The registration token read from FirebaseInstanceId ended up in prefs_user_push_token.
        assertEquals(FirebaseInstanceId.getInstance().getInstanceId().getResult().getToken(),
                prefs.getString("prefs_user_push_token", null));

        // apply() updates the in-memory preferences at once, so the next launch reads the flag as
        // set.
        prefs.edit().putBoolean("onboarding_slider_seen", true).apply();
        launch(null).assertValues(OpenMain.INSTANCE);
        // Same uid: the second launch kept the existing anonymous user rather than signing in
        // again.
        assertEquals(uid, auth.getCurrentUser().getUid());
    }

    @Test
    public void anAppLinkOnTheFirstRunSkipsOnboardingAndIsKeptForMain() throws Exception {
        // An app link on a fresh install goes straight to OpenMain, and the full Uri string is
        // kept in DeepLinkMainUriStore for main to read.
        launch(Uri.parse("seez://car/details?car_id=7")).assertValues(OpenMain.INSTANCE);
        assertEquals("seez://car/details?car_id=7", new DeepLinkMainUriStore(prefs).get());
    }
}
