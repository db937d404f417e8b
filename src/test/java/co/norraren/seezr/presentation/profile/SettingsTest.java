/*
 * Drives the settings screen under Robolectric with a paused main looper, so each step is followed
 * by an idle or `LaunchApp.settle` call before anything is checked. `signIn` sets the SIM country
 * to "ae" and launches from the splash screen through onboarding to main. It then registers and
 * signs in an e-mail account and writes the e-mail login keys into preferences. The password test
 * submits the change-password dialog twice and confirms the new password signs in. The country
 * test picks Saudi Arabia and checks the stored code, the settings label and that main's hot deals
 * and lease lists switch to the backend's SA cars.
 */
package co.norraren.seezr.presentation.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import co.norraren.seezr.LaunchApp;
import co.norraren.seezr.R;
import co.norraren.seezr.country.CountryDialog;
import co.norraren.seezr.listings.CarListsTest;
import co.norraren.seezr.presentation.ScreensOnBackend;
import co.norraren.seezr.presentation.main.MainActivity;
import co.norraren.seezr.presentation.splash.SplashActivity;

import com.google.firebase.auth.FirebaseAuth;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import standin.AuthServer;

/** J15, J16: the settings screen of a user signed in with e-mail changes the password and the app country. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SettingsTest extends ScreensOnBackend {

    /**
     * Backend paths for the first page of 50 hot deals and lease cars; `backendCars` combines them
     * with a country code to build the expected lists.
     */
    private static final String HOT_DEALS = "v1/listings/hot/?page=1&per_page=50";
    private static final String LEASE = "v1/leasing/?page=1&per_page=50";
    /**
     * The same instance is signed in by `signIn` and then signed out and in again by the password
     * test.
     */
    private final FirebaseAuth auth = FirebaseAuth.getInstance();

    /**
     * Set by `signIn`; the country test reuses it after settings finishes, to see its lists
     * reload.
     */
    private MainActivity main;

    /** Settings after an e-mail login, over main. */
    private FragmentActivity settings() throws Exception {
        // The preferences that mark the e-mail login are written before `SettingsActivity` is
        // created.
        signIn();
        return Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    /** Main after an e-mail login (the session LoginViewModel stores), reached from the start with the SIM's country. */
    private void signIn() throws Exception {
        // Set before the splash screen starts, so the start flow sees the UAE; the country test
        // expects "United Arab Emirates" on the lease rows because of this.
        shadowOf(app.getSystemService(TelephonyManager.class)).setSimCountryIso("ae");
        Activity onboarding = LaunchApp.settle(Robolectric.buildActivity(SplashActivity.class).setup().get());
        // Skipping the hint moves onboarding on; `settle` then follows it to main, and the cast
        // assumes main is where it ends.
        onboarding.findViewById(R.id.skipHintTV).performClick();
        main = (MainActivity) LaunchApp.settle(onboarding);
        // The account must exist before signing in; "secret1" is the current password that the
        // password test later gives as the right one.
        AuthServer.get().signUp("mona@mail.example", "secret1");
        auth.signInWithEmailAndPassword("mona@mail.example", "secret1");
        prefs().edit().putString("user_login_provider", "email").putString("user_user_email", "mona@mail.example").apply();
    }

    /**
     * Fills and submits the change-password dialog on the given settings screen, leaving the
     * outcome showing for the caller.
     */
    private static void changePassword(FragmentActivity settings, String current, String next) throws Exception {
        settings.findViewById(R.id.changePasswordLayout).performClick();
        // With the looper paused, the dialog fragment is not shown until the pending work runs, so
        // `dialog` would not find it.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = dialog(settings.getSupportFragmentManager(), ChangePasswordDialogFragment.class);
        ((TextView) dialog.findViewById(R.id.currentPasswordET)).setText(current);
        ((TextView) dialog.findViewById(R.id.newPasswordET)).setText(next);
        dialog.findViewById(R.id.positiveBTN).performClick();
        // Lets the password request finish and show its toast or acknowledge dialog before the
        // caller asserts.
        LaunchApp.settle(settings);
    }

    @Test
    public void changePasswordRefusesAWrongCurrentOneAndAcknowledgesTheRightOne() throws Exception {
        FragmentActivity settings = settings();
        changePassword(settings, "wrong-password", "secret2");
        assertEquals(app.getString(R.string.authentication_tamely), ShadowToast.getTextOfLatestToast());

        // The first attempt was refused, so "secret1" is still the current password on the same
        // screen.
        changePassword(settings, "secret1", "secret2");
        assertNotNull(find(dialog(settings.getSupportFragmentManager(), AcknowledgeDialogFragment.class).getWindow().getDecorView(),
                "Your password has been changed."));
        // Signing in again with "secret2" after sign-out shows the change reached the auth server,
        // not just the dialog.
        auth.signOut();
        assertTrue(auth.signInWithEmailAndPassword("mona@mail.example", "secret2").isSuccessful());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theCountryRowOpensTheCountryDialogAndSaudiArabiaTurnsTheListsToItsCars() throws Exception {
        signIn();
        RecyclerView lease = CarListsTest.openTab(main, R.id.menuLease, 1); // the Lease rows, seen before the change
        assertEquals("United Arab Emirates", ((TextView) lease.getChildAt(0).findViewById(R.id.carLocationTV)).getText().toString());
        FragmentActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.changeCountryLayout).performClick();
        LaunchApp.settle(settings);
        Dialog dialog = dialog(settings.getSupportFragmentManager(), CountryDialog.class);
        RecyclerView countries = dialog.findViewById(R.id.countriesRecycler);
        // `measure(0, 0)` passes UNSPECIFIED specs; measuring and laying out at 1000×2000 makes
        // the list create its rows, so `tap` has a "Saudi Arabia" row to find.
        countries.measure(0, 0);
        countries.layout(0, 0, 1000, 2000);
        tap(countries, "Saudi Arabia");
        LaunchApp.settle(settings);
        // The stored code and label are checked only after this confirm button.
        dialog.findViewById(R.id.positiveBTN).performClick();
        LaunchApp.settle(settings);

        // Stored upper-case "SA", while the SIM gave "ae".
        assertEquals("SA", prefs().getString("prefs_app_country_code", null));
        assertEquals("Saudi Arabia", ((TextView) settings.findViewById(R.id.userCountryTV)).getText().toString());
        settings.finish();
        // The hot deals and lease lists loaded for AE reload with Saudi Arabia's cars, the lease rows placed there.
        LaunchApp.settle(main);
        List<String> saudiCars = CarListsTest.backendCars(backend, HOT_DEALS, "SA", null);
        // Guards the next check: if SA and AE returned the same cars, matching SA would prove
        // nothing.
        assertNotEquals(CarListsTest.backendCars(backend, HOT_DEALS, "AE", null), saudiCars);
        assertEquals(saudiCars, CarListsTest.rows(CarListsTest.openTab(main, R.id.menuHot, 2)));
        lease = CarListsTest.openTab(main, R.id.menuLease, 1);
        // The screenshot is taken after the lease tab has reloaded for SA.
        CarListsTest.screenshot(main, "lease-sa");
        assertEquals(CarListsTest.backendCars(backend, LEASE, "SA", null), CarListsTest.rows(lease));
        assertEquals("Saudi Arabia", ((TextView) lease.getChildAt(0).findViewById(R.id.carLocationTV)).getText().toString());
    }
}
