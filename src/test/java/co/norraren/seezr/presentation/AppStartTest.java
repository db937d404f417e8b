package co.norraren.seezr.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.telephony.TelephonyManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import backend.BackendServer;
import co.norraren.seezr.LaunchApp;
import co.norraren.seezr.R;
import co.norraren.seezr.country.CountryDialog;
import co.norraren.seezr.domain.repository.database.AppDatabase;
import co.norraren.seezr.presentation.main.MainActivity;
import co.norraren.seezr.presentation.onboarding.OnboardingActivity;
import co.norraren.seezr.presentation.splash.NoInternetDialogFragment;
import co.norraren.seezr.presentation.splash.SplashActivity;

import kotlin.jvm.JvmClassMappingKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

/**
 * The start (J1, J4, J5) from the manifest's launcher, with the app's own Application, Koin graph and
 * screens, against the backend replacement on loopback.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AppStartTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        LaunchApp.prepareHost();
        backend = LaunchApp.startBackend();
    }

    @After
    public void stop() {
        LaunchApp.stopBackend(backend);
    }

    private static <T> T koin(Class<T> type) {
        return GlobalContext.INSTANCE.get().get(JvmClassMappingKt.getKotlinClass(type), null, null);
    }

    private Activity launch() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        String name = app.getPackageManager().resolveActivity(launcher, 0).activityInfo.name;
        assertEquals(SplashActivity.class.getName(), name);
        return Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
    }

    private void simCountry(String iso) {
        shadowOf(app.getSystemService(TelephonyManager.class)).setSimCountryIso(iso);
    }

    @Test
    public void firstRunGoesThroughOnboardingWithoutAnAccountToMainWithTheSimCountryTheStaticsAndFiveTabs() throws Exception {
        simCountry("kw");
        Activity onboarding = LaunchApp.settle(launch());
        assertTrue(onboarding instanceof OnboardingActivity);

        onboarding.findViewById(R.id.skipHintTV).performClick();
        Activity main = LaunchApp.settle(onboarding);

        assertTrue(main instanceof MainActivity);
        BottomNavigationView tabs = main.findViewById(R.id.bottomNavigationView);
        int[] tabIds = {R.id.menuSearch, R.id.menuLease, R.id.menuHot, R.id.menuValuation, R.id.menuMyCars};
        for (int position : new int[]{1, 2, 3, 4, 0}) { // the first item starts selected
            tabs.setSelectedItemId(tabIds[position]);
            shadowOf(Looper.getMainLooper()).idle();
            Fragment tab = ((FragmentActivity) main).getSupportFragmentManager()
                    .findFragmentByTag("android:switcher:" + R.id.fragment_container + ":" + position);
            assertNotNull(tab.getView());
        }
        SharedPreferences prefs = koin(SharedPreferences.class);
        assertTrue(prefs.getBoolean("prefs_has_selected_country", false));
        assertEquals("KW", prefs.getString("prefs_app_country_code", null));
        AppDatabase db = koin(AppDatabase.class);
        assertFalse(db.carMakesDao().getGetAllCarMakes().blockingFirst().isEmpty());
        assertFalse(db.bodyTypeDao().getAll().blockingFirst().isEmpty());
    }

    @Test
    public void withoutASimMatchMainAsksForTheCountryAndKeepsThePick() throws Exception {
        simCountry("fr");
        FragmentActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LaunchApp.settle(main);
        DialogFragment picker = (DialogFragment) main.getSupportFragmentManager()
                .findFragmentByTag(CountryDialog.class.getSimpleName());
        assertNotNull(picker);
        Dialog dialog = picker.requireDialog();
        RecyclerView countries = dialog.findViewById(R.id.countriesRecycler);
        countries.measure(0, 0);
        countries.layout(0, 0, 1000, 2000);
        countries.findViewHolderForAdapterPosition(2).itemView.performClick(); // sorted by name: Saudi Arabia
        LaunchApp.settle(main);
        dialog.findViewById(R.id.positiveBTN).performClick();
        LaunchApp.settle(main);

        SharedPreferences prefs = koin(SharedPreferences.class);
        assertEquals("SA", prefs.getString("prefs_app_country_code", null));
        assertFalse(picker.isAdded());
    }

    @Test
    public void offlineTheSplashShowsTheNoInternetDialogAndRetryGoesOn() throws Exception {
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        android.net.NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        FragmentActivity splash = (FragmentActivity) launch();
        LaunchApp.settle(splash);
        DialogFragment noInternet = (DialogFragment) splash.getSupportFragmentManager()
                .findFragmentByTag(NoInternetDialogFragment.class.getSimpleName());
        assertNotNull(noInternet);

        shadowOf(connectivity).setActiveNetworkInfo(network);
        noInternet.requireDialog().findViewById(R.id.positiveBTN).performClick();
        assertTrue(LaunchApp.settle(splash) instanceof OnboardingActivity);
    }
}
