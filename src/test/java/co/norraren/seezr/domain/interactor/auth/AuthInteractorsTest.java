/*
 * Tests the Firebase Auth interactors on Robolectric against AuthServer, which the tests seed with
 * accounts and read passwords from. Each interactor's result arrives through task listeners on the
 * main looper, so settle and run idle that looper before any assertion. The tests cover anonymous
 * sign-in and the preferences it writes, linking an anonymous user to an email, creating and
 * signing in with email and password, replacing an anonymous user by a credential sign-in, and
 * password updates that reauthenticate first.
 */
package co.norraren.seezr.domain.interactor.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import co.norraren.seezr.domain.interactor.common.PopulateUserPrefs;
import com.google.firebase.auth.EmailAuthProvider;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.google.firebase.auth.FirebaseAuthUserCollisionException;
import com.google.firebase.auth.FirebaseUser;

import io.reactivex.Completable;
import io.reactivex.observers.TestObserver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.AuthServer;

/** The auth interactors over the Firebase Auth stand-in; its task listeners run on the main looper. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AuthInteractorsTest {

    private final FirebaseAuth auth = FirebaseAuth.getInstance();
    /**
     * Named preference file handed to PopulateUserPrefs; the assertions read the token and login
     * provider from it.
     */
    private final SharedPreferences prefs =
            RuntimeEnvironment.getApplication().getSharedPreferences("prefs", Context.MODE_PRIVATE);

    /**
     * Until the main looper is idled the task listeners have not run, and the observer would hold
     * no terminal event.
     */
    private static <T> TestObserver<T> settle(TestObserver<T> observer) {
        shadowOf(Looper.getMainLooper()).idle();
        return observer;
    }

    /**
     * Subscribes and settles in one step for interactors that only complete or fail.
     */
    private static TestObserver<Void> run(Completable completable) {
        return settle(completable.test());
    }

    @Test
    public void anonymousSignInStoresTheSessionAndLinkingKeepsTheUser() throws Exception {
        assertTrue(new IsUserAnonymous(auth).invoke());
        settle(new SignInAnonymouslyImpl(auth, new PopulateUserPrefs(prefs)).invoke().test()).assertValue(true);
        FirebaseUser user = auth.getCurrentUser();
        // Signing in anonymously keeps IsUserAnonymous true; it turns false only after a
        // credential is linked below.
        assertTrue(new IsUserAnonymous(auth).invoke());
        // The stored token is AuthServer's ID token prefix followed by the user's uid.
        assertEquals(AuthServer.ID_TOKEN_PREFIX + user.getUid(), prefs.getString("FIREBASE_ACCESS_TOKEN", null));
        assertEquals("Anonymous", prefs.getString("user_login_provider", null));

        // Registers that email first, so linking with it collides with an existing account.
        AuthServer.get().signUp("taken@mail.example", "secret1");
        run(new FirebaseLinkWithCredential(auth).invoke(EmailAuthProvider.getCredential("taken@mail.example", "secret2")))
                .assertError(FirebaseAuthUserCollisionException.class);
        // A free email links to the current user: it stops being anonymous yet keeps its uid.
        run(new FirebaseLinkWithCredential(auth).invoke(EmailAuthProvider.getCredential("me@mail.example", "secret2")))
                .assertComplete();
        assertFalse(new IsUserAnonymous(auth).invoke());
        assertEquals(user.getUid(), auth.getCurrentUser().getUid());
    }

    @Test
    public void createdUserSignsInWithItsPasswordOnly() {
        run(new FirebaseCreateUser(auth).invoke("new@mail.example", "secret1", "New User")).assertComplete();
        assertEquals("new@mail.example", auth.getCurrentUser().getEmail());
        // Creating the same email again fails even with another password.
        run(new FirebaseCreateUser(auth).invoke("new@mail.example", "secret2", "New User"))
                .assertError(FirebaseAuthUserCollisionException.class);

        auth.signOut();
        // After signOut a wrong password fails with invalid credentials and leaves no current
        // user.
        run(new FirebaseSignInWithEmail(auth).invoke("new@mail.example", "wrong-password"))
                .assertError(FirebaseAuthInvalidCredentialsException.class);
        assertNull(auth.getCurrentUser());
        run(new FirebaseSignInWithEmail(auth).invoke("new@mail.example", "secret1")).assertComplete();
        assertEquals("new@mail.example", auth.getCurrentUser().getEmail());
    }

    @Test
    public void credentialSignInReplacesTheAnonymousUser() throws Exception {
        AuthServer.get().signUp("known@mail.example", "secret1");
        settle(new SignInAnonymouslyImpl(auth, new PopulateUserPrefs(prefs)).invoke().test()).assertValue(true);
        String anonymousUid = auth.getCurrentUser().getUid();

        // As the login screen does when FirebaseUI reports a merge conflict.
        run(new FirebaseDeleteAnonymousUser(auth).invoke()
                .andThen(new FirebaseSignInWithCredential(auth).invoke(
                        EmailAuthProvider.getCredential("known@mail.example", "secret1"))))
                .assertComplete();
        // The anonymous account no longer exists on the server, and the known email is now the
        // signed-in user.
        assertNull(AuthServer.get().account(anonymousUid));
        assertEquals("known@mail.example", auth.getCurrentUser().getEmail());
    }

    @Test
    public void updatePasswordReauthenticatesFirst() {
        run(new FirebaseCreateUser(auth).invoke("me@mail.example", "secret1", "New User")).assertComplete();
        UpdatePassword updatePassword = new UpdatePassword(auth);

        // With the wrong current password the update fails with an error caused by
        // FirebaseAuthInvalidCredentialsException, and the stored password is untouched.
        TestObserver<Void> wrong = run(updatePassword.invoke("me@mail.example", "not-it", "secret2"));
        wrong.assertError(error -> error.getCause() instanceof FirebaseAuthInvalidCredentialsException);
        assertEquals("secret1", AuthServer.get().accountWithEmail("me@mail.example").password);

        // With the right current password reauthentication passes and the stored password changes.
        run(updatePassword.invoke("me@mail.example", "secret1", "secret2")).assertComplete();
        assertEquals("secret2", AuthServer.get().accountWithEmail("me@mail.example").password);
    }
}
