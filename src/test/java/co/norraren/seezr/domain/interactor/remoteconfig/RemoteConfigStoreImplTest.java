/*
 * Checks that RemoteConfigStoreImpl, once init() completes, exposes ad sets and online-buying
 * country codes parsed from Firebase Remote Config values. The country list is put into
 * RemoteConfigServer before the store is built, and getRemoteConfig() is read only after init()
 * has terminated.
 */
package co.norraren.seezr.domain.interactor.remoteconfig;

import static co.norraren.seezr.domain.models.GsonProviderKt.provideGson;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import co.norraren.seezr.domain.TimeProviderImpl;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import io.reactivex.observers.TestObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.RemoteConfigServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RemoteConfigStoreImplTest {

    @Test
    public void initParsesAdSetsAndOnlineBuyingCountries() {
        // The codes are given in mixed case. The parsed config returns them lower-cased as "ae"
        // and "kw".
        RemoteConfigServer.get().values().put("online_buying_country_active", "[\"AE\",\"Kw\"]");
        // A minimum fetch interval of 86,400 seconds is one day.
        RemoteConfigStoreImpl store = new RemoteConfigStoreImpl(provideGson(), FirebaseRemoteConfig.getInstance(),
                new FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(86_400L).build(),
                new TimeProviderImpl(), 20_000L);

        // init() waits for Task listeners, which run on the main looper: it runs on a worker thread
        // while this thread idles the looper.
        TestObserver<Void> init = store.init().subscribeOn(Schedulers.io()).test();
        while (!init.awaitTerminalEvent(10, TimeUnit.MILLISECONDS)) shadowOf(Looper.getMainLooper()).idle();
        // Reached only after init terminates. assertComplete then rules out an error.
        init.assertComplete();

        // blockingFirst takes the config the store holds at this point, after init.
        RemoteConfig config = store.getRemoteConfig().blockingFirst();
        List<AdSet> adSets = config.getAdSets();
        // Exactly two ad sets are parsed. The first is targeted globally, and the second has a
        // test ad id and an empty set of make ids.
        assertEquals(2, adSets.size());
        assertEquals("car_results", adSets.get(0).getPlacement());
        assertEquals("ca-app-pub-3940256099942544/2247696110", adSets.get(0).getAdId());
        assertTrue(adSets.get(0).getTargeting().getGlobal());
        assertEquals("ca-app-pub-3940256099942544/6300978111", adSets.get(1).getTestAdId());
        assertEquals(Collections.emptySet(), adSets.get(1).getTargeting().getMakeIds());
        // The country codes come back as a lower-cased set, so their order does not matter.
        assertEquals(new HashSet<>(java.util.Arrays.asList("ae", "kw")), config.getLowerCaseOnlineBuyingCountryCodes());
    }
}
