/*
 * Drives the sign-in and sign-up screens under Robolectric with a paused main looper, starting
 * each case either from the splash screen or straight from the entry activity, and asserting which
 * activity each step starts next. Accounts are seeded on AuthServer or IdentityProviders before
 * the screens open. fromOnboarding, tab and answer walk the entry screen and replay a provider's
 * result into it. next and profile follow started intents into real activities. Outcomes are read
 * from dialogs, stored preferences and the profile and settings screens. find, tap, dialog,
 * started, prefs and app are not declared here, so they are inherited from ScreensOnBackend.
 */
package co.norraren.seezr.presentation.entry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import co.norraren.seezr.LaunchApp;
import co.norraren.seezr.R;
import co.norraren.seezr.presentation.ScreensOnBackend;
import co.norraren.seezr.presentation.main.MainActivity;
import co.norraren.seezr.presentation.profile.DismissDialogFragment;
import co.norraren.seezr.presentation.profile.LogoutDialogFragment;
import co.norraren.seezr.presentation.profile.MessageDialogFragment;
import co.norraren.seezr.presentation.profile.ProfileActivity;
import co.norraren.seezr.presentation.profile.SettingsActivity;
import co.norraren.seezr.presentation.splash.SplashActivity;

import com.facebook.FacebookActivity;
import com.firebase.ui.auth.KickoffActivity;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.LooperMode;

import standin.AuthServer;
import standin.IdentityProviders;

/**
 * J5-J11 from the start: the onboarding's Sign in and Register open the entry screen's tabs, each
 * control of the login tab reaches its flow, and a sign-in or sign-up lands on the main screen; log out
 * and Settings after it (J13, J14).
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SignInTest extends ScreensOnBackend {

    /** A device with Google Play services (Robolectric has none). */
    @Implements(GoogleApiAvailability.class)
    public static class GoogleServicesPresent {
        @Implementation
        protected int isGooglePlayServicesAvailable(Context context) {
            return ConnectionResult.SUCCESS;
        }
    }

    /** From the launcher through the first onboarding slide's button to the entry screen. */
    private FragmentActivity fromOnboarding(int button) throws Exception {
        // The SIM country is set before the app launches so that country detection sees "ae". The
        // log-out test later expects Settings to show the United Arab Emirates, and that
        // expectation depends on this line.
        shadowOf(app.getSystemService(TelephonyManager.class)).setSimCountryIso("ae");
        // settle returns the activity the app has reached from the one passed in. Here that is the
        // onboarding screen, whose button is clicked next.
        Activity onboarding = LaunchApp.settle(Robolectric.buildActivity(SplashActivity.class).setup().get());
        onboarding.findViewById(button).performClick();
        // The cast is needed because tab() reads the support fragment manager.
        return (FragmentActivity) LaunchApp.settle(onboarding);
    }

    /**
     * The pager position is asserted first, so a button that opens the wrong tab fails here
     * instead of returning the other page. "f" plus the position is the tag that ViewPager2's
     * fragment adapter gives its pages, so a page that has not been created yet returns null.
     */
    private static Fragment tab(FragmentActivity entry, int position) {
        assertEquals(position, ((ViewPager2) entry.findViewById(R.id.pager)).getCurrentItem());
        return entry.getSupportFragmentManager().findFragmentByTag("f" + position);
    }

    /**
     * Sets the text directly without key events. Any text watchers on the field still run.
     */
    private static void type(View form, int field, String text) {
        ((TextView) form.findViewById(field)).setText(text);
    }

    /**
     * A fresh ProfileActivity is built, so the name comes from whatever the profile screen loads
     * for the signed-in user, not from the entry screen's fields.
     */
    private static String profileName() {
        Activity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        return ((TextView) profile.findViewById(R.id.userFullNameTV)).getText().toString();
    }

    private static void answer(Activity entry, String account) throws Exception {
        // Idling lets the tap's pending work post the provider request before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity consumes the recorded intent. If nothing was started it returns
        // null, and the next line fails on it.
        Intent request = shadowOf(entry).getNextStartedActivity();
        // The started class decides which answer builds the result: Facebook's activity gets its
        // own, and any other activity is answered as the FirebaseUI kickoff screen.
        Instrumentation.ActivityResult result = request.getComponent().getClassName().equals(FacebookActivity.class.getName())
                ? FacebookActivity.answer(request, account) : KickoffActivity.answer(request, account);
        // Hands the result to the entry screen as onActivityResult would. The screen must then
        // start MainActivity, which is checked on the following line.
        shadowOf(entry).receiveResult(request, result.getResultCode(), result.getResultData());
        assertEquals(MainActivity.class.getName(), started(entry).getComponent().getClassName());
    }

    @Test
    public void emailLoginShowsTheErrorForAWrongPasswordAndLandsOnMainWithTheRightOne() throws Exception {
        // The account exists on the server before the app opens. Its display name is what the
        // profile must show at the end.
        AuthServer.get().signUp("mona@mail.example", "secret1").displayName = "Mona Haddad";
        FragmentActivity entry = fromOnboarding(R.id.signInBtn);
        View login = tab(entry, 0).requireView();
        assertTrue(login.findViewById(R.id.emailET).isShown());
        // This test has no GoogleServicesPresent shadow, and it expects neither the Google button
        // nor the phone button on the login tab.
        assertNull(find(login, "Sign in with Google"));
        assertNull(find(login, "Sign in with phone number"));

        type(login, R.id.emailET, "mona@mail.example");
        type(login, R.id.passwordET, "wrong-password");
        login.findViewById(R.id.loginBTN).performClick();
        // Settling lets the sign-in call finish. The failure must then appear as a
        // MessageDialogFragment that carries the wrong-credentials string.
        LaunchApp.settle(entry);
        assertNotNull(find(dialog(entry.getSupportFragmentManager(), MessageDialogFragment.class).getWindow().getDecorView(),
                app.getString(R.string.error_wrong_credentials)));

        // The same form is reused, and only the password changes, so the email typed earlier still
        // applies.
        type(login, R.id.passwordET, "secret1");
        login.findViewById(R.id.loginBTN).performClick();
        assertTrue(LaunchApp.settle(entry) instanceof MainActivity);
        assertEquals("Mona Haddad", profileName());
    }

    @Test
    @Config(shadows = GoogleServicesPresent.class)
    public void withGoogleServicesGoogleAndPhoneSignInLandOnMain() throws Exception {
        FragmentActivity entry = fromOnboarding(R.id.signInBtn);
        tap(tab(entry, 0).requireView(), "Sign in with Google");
        answer(entry, "driver@gmail.com");
        // A Google sign-in stores the account's address under the user_user_email preference.
        assertEquals("driver@gmail.com", prefs().getString("user_user_email", null));

        // The first entry screen has already moved on to main, so a new EntryActivity is built
        // directly for the phone case.
        entry = Robolectric.buildActivity(EntryActivity.class).setup().get();
        tap(tab(entry, 0).requireView(), "Sign in with phone number");
        answer(entry, "+971501234567");
        // A phone sign-in records "phone" as the provider and stores the number under the same
        // email key.
        assertEquals("phone", prefs().getString("user_login_provider", null));
        assertEquals("+971501234567", prefs().getString("user_user_email", null));
    }

    @Test
    public void facebookLoginLandsOnMainWithAndWithoutAPhoto() throws Exception {
        // This account has no picture URL.
        IdentityProviders.get().addFacebookAccount("1001", "Sami Nour", "sami@mail.example");
        FragmentActivity entry = fromOnboarding(R.id.signInBtn);
        tap(tab(entry, 0).requireView(), "Continue with Facebook");
        answer(entry, "1001");
        // An account without a picture leaves the literal text "null" in the preference, not a
        // missing key.
        assertEquals("null", prefs().getString("user_profile_picture", null));

        // The second account carries a picture URL, and it must be stored unchanged.
        IdentityProviders.get().addFacebookAccount("1002", "Lea Karam", "lea@mail.example", "https://graph.facebook.example/1002/picture");
        entry = Robolectric.buildActivity(EntryActivity.class).setup().get();
        tap(tab(entry, 0).requireView(), "Continue with Facebook");
        answer(entry, "1002");
        assertEquals("https://graph.facebook.example/1002/picture", prefs().getString("user_profile_picture", null));
    }

    @Test
    public void forgotPasswordRefusesAnEmptyAddressAndConfirmsAKnownOne() throws Exception {
        AuthServer.get().signUp("mona@mail.example", "secret1");
        FragmentActivity entry = fromOnboarding(R.id.signInBtn);
        tap(tab(entry, 0).requireView(), "Forgot password?");
        // Idling lets the dialog fragment's transaction run so its dialog can be looked up.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = dialog(entry.getSupportFragmentManager(), ForgotPasswordDialogFragment.class);
        // Submitting the empty field must set the invalid_input error on it and keep the dialog
        // open.
        dialog.findViewById(R.id.positiveBTN).performClick();
        assertEquals(app.getString(R.string.invalid_input), ((TextView) dialog.findViewById(R.id.forgotEmailET)).getError().toString());
        assertTrue(dialog.isShowing());

        // The dialog's content view serves as the root that type() searches for the field.
        type(dialog.findViewById(android.R.id.content), R.id.forgotEmailET, "mona@mail.example");
        dialog.findViewById(R.id.positiveBTN).performClick();
        // Settling lets the reset request reach the server. The server must then have recorded
        // exactly one reset mail, to this address.
        LaunchApp.settle(entry);
        assertFalse(dialog.isShowing());
        assertEquals(Collections.singletonList("mona@mail.example"), AuthServer.get().sentPasswordResetEmails());
        // After the form dialog closes, an InfoDialogFragment confirms that the mail was sent.
        assertNotNull(find(dialog(entry.getSupportFragmentManager(), InfoDialogFragment.class).getWindow().getDecorView(),
                "We have sent you an e-mail with a link to reset your password."));
    }

    /** The screen that the activity starts next. */
    private static Activity next(Activity activity) throws Exception {
        // Building from the started intent passes its extras to the new activity. Class.forName
        // throws if the class is not found, and asSubclass throws if it is not an Activity.
        Intent intent = started(activity);
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    /** Main's My cars tab, then its Profile control. */
    private static Activity profile(MainActivity main) throws Exception {
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.menuMyCars);
        // Idling runs the tab switch before the screenshot and the tap.
        shadowOf(Looper.getMainLooper()).idle();
        LaunchApp.screenshot(main, "target/screenshots/my-cars.png");
        // The tap on "Profile" records a started intent, which next() turns into the profile
        // activity.
        tap(main.getWindow().getDecorView(), "Profile");
        return next(main);
    }

    /**
     * Native graphics and a fixed screen size give the screenshots real pixels and let the terms
     * box be tapped by coordinates.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void signUpAsksForTheTermsThenLandsOnMainTheProfileShowsTheNameAndLogOutLeavesNoneOfIt() throws Exception {
        FragmentActivity entry = fromOnboarding(R.id.registerBtn);
        Fragment signUp = tab(entry, 1);
        View form = signUp.requireView();
        type(form, R.id.fullNameET, "Rania Aziz");
        type(form, R.id.emailET, "rania@mail.example");
        type(form, R.id.passwordET, "secret1");
        // Creating an account with the terms unchecked is refused. The refusal shows as a
        // DismissDialogFragment in the sign-up fragment's child manager, not in the activity's
        // manager.
        form.findViewById(R.id.createAccountBTN).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(find(dialog(signUp.getChildFragmentManager(), DismissDialogFragment.class).getWindow().getDecorView(),
                "Please accept the terms of service to continue."));

        LaunchApp.screenshot(entry, "target/screenshots/sign-up.png");
        CheckBox terms = form.findViewById(R.id.TOSAgreementCheckbox);           // the consent reads as such; its box is tapped
        assertEquals("I agree to the Terms of Service and the Privacy Policy", terms.getText().toString());
        // The tap lands at half the left compound padding, where the check box drawable sits, and
        // at half the view's height. A tap on the label text could follow a terms link instead of
        // checking the box.
        LaunchApp.tap(terms, terms.getCompoundPaddingLeft() / 2f, terms.getHeight() / 2f);
        assertTrue(terms.isChecked());
        form.findViewById(R.id.createAccountBTN).performClick();
        // The second create succeeds, settle reaches MainActivity, and profile() opens the profile
        // from the My cars tab.
        Activity profile = profile((MainActivity) LaunchApp.settle(entry));
        assertEquals("Rania Aziz", ((TextView) profile.findViewById(R.id.userFullNameTV)).getText().toString());

        // Log out closes the old screens for the entry screen; main starts afresh from there and picks the country again.
        ((ViewGroup) profile.findViewById(android.R.id.content)).getChildAt(0).scrollTo(0, 10_000); // the user scrolls down
        shadowOf(Looper.getMainLooper()).idle();
        LaunchApp.screenshot(profile, "target/screenshots/profile.png");
        // "Log out" appears both on the profile screen and in its confirmation dialog. This first
        // tap opens the dialog, and the second tap is limited to the dialog's own views.
        tap(profile.getWindow().getDecorView(), "Log out");
        shadowOf(Looper.getMainLooper()).idle();
        Dialog confirm = dialog(((FragmentActivity) profile).getSupportFragmentManager(), LogoutDialogFragment.class);
        LaunchApp.screenshot(confirm.getWindow().getDecorView(), "target/screenshots/logout.png");
        tap(confirm.getWindow().getDecorView(), "Log out");
        // Confirming starts the entry screen and finishes the profile activity.
        Activity signedOut = next(profile);
        assertTrue(signedOut instanceof EntryActivity);
        assertTrue(profile.isFinishing());
        LaunchApp.screenshot(signedOut, "target/screenshots/entry-after-logout.png");
        // Cancel on the entry screen leads on to main without signing in.
        tap(signedOut.getWindow().getDecorView(), "Cancel");
        profile = profile((MainActivity) LaunchApp.settle(signedOut));
        // The signed-out profile must no longer show the earlier user's name.
        assertNull(find(profile.getWindow().getDecorView(), "Rania Aziz"));
        tap(profile.getWindow().getDecorView(), "My settings");
        Activity settings = next(profile);
        assertTrue(settings instanceof SettingsActivity);
        // The country is detected again from the SIM set in fromOnboarding.
        assertEquals("United Arab Emirates", ((TextView) settings.findViewById(R.id.userCountryTV)).getText().toString());
        LaunchApp.screenshot(settings, "target/screenshots/settings-after-logout.png");
    }
}
