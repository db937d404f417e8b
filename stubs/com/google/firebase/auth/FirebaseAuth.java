// Stand-in for com.google.firebase.auth.FirebaseAuth (Firebase Auth): the signed-in user and the
// sign-in calls the app makes, run against the in-memory account store standin.AuthServer. Every
// call returns an already completed real Task (play-services-tasks); its listeners run as usual on
// the main thread. Wrong input fails the Task with the exception types of the real SDK.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import standin.AppScoped;
import standin.AuthServer;

public class FirebaseAuth {

    private volatile FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return AppScoped.get(FirebaseAuth.class, FirebaseAuth::new);
    }

    /** The signed-in user, or null. */
    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /** Signs in as a new anonymous user, or returns the anonymous user already signed in. */
    public Task<AuthResult> signInAnonymously() {
        FirebaseUser user = currentUser;
        if (user != null && user.isAnonymous()) return Tasks.forResult(new Result(user));
        return Tasks.forResult(signedIn(AuthServer.get().signUpAnonymously()));
    }

    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        return signInWithCredential(EmailAuthProvider.getCredential(email, password));
    }

    /** Makes an e-mail/password account and signs in as it. */
    public Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        if (email == null || email.isEmpty()) throw new IllegalArgumentException("Given String is empty or null");
        if (password == null || password.isEmpty()) throw new IllegalArgumentException("Given String is empty or null");
        try {
            return Tasks.forResult(signedIn(AuthServer.get().signUp(email, password)));
        } catch (FirebaseAuthException e) {
            return Tasks.forException(e);
        }
    }

    /** Signs in with an e-mail, Google, Facebook or phone credential; a new provider account gets a new user. */
    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        try {
            return Tasks.forResult(signedIn(AuthServer.get().signIn(credential.identity())));
        } catch (FirebaseAuthException e) {
            return Tasks.forException(e);
        }
    }

    /** Records a reset e-mail for an address that has an account. */
    public Task<Void> sendPasswordResetEmail(String email) {
        try {
            AuthServer.get().sendPasswordResetEmail(email);
            return Tasks.forResult(null);
        } catch (FirebaseAuthException e) {
            return Tasks.forException(e);
        }
    }

    public void signOut() {
        currentUser = null;
    }

    void signedOut(FirebaseUser user) {
        if (currentUser == user) currentUser = null;
    }

    private AuthResult signedIn(AuthServer.Account account) {
        FirebaseUser user = new FirebaseUser(this, account);
        currentUser = user;
        return new Result(user);
    }

    static final class Result implements AuthResult {

        private final FirebaseUser user;

        Result(FirebaseUser user) {
            this.user = user;
        }

        @Override
        public FirebaseUser getUser() {
            return user;
        }
    }
}
