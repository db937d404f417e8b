// Stand-in for com.google.firebase.auth.FirebaseUser (Firebase Auth): one account of
// standin.AuthServer as the app sees it: profile, ID token "stub-id-token:<uid>", linking, profile
// change, re-authentication, password change and deletion, each as an already completed real Task.
package com.google.firebase.auth;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import standin.AuthServer;

/**
 * Unlike the real class, which caches the profile until reload(), each getter here reads the
 * AuthServer.Account object directly, so changes to that object show at once.
 */
public class FirebaseUser {

    private final FirebaseAuth auth;
    private final AuthServer.Account account;

    FirebaseUser(FirebaseAuth auth, AuthServer.Account account) {
        this.auth = auth;
        this.account = account;
    }

    public String getUid() {
        return account.uid;
    }

    public String getEmail() {
        return account.email;
    }

    public String getDisplayName() {
        return account.displayName;
    }

    public String getPhoneNumber() {
        return account.phoneNumber;
    }

    @Nullable
    public Uri getPhotoUrl() {
        return account.photoUrl == null ? null : Uri.parse(account.photoUrl);
    }

    /** True until a provider (e-mail, Google, Facebook, phone) is linked. */
    public boolean isAnonymous() {
        return account.isAnonymous();
    }

    public FirebaseUserMetadata getMetadata() {
        return new FirebaseUserMetadata() {
            @Override
            public long getCreationTimestamp() {
                return account.creationTimestamp;
            }

            @Override
            public long getLastSignInTimestamp() {
                return account.lastSignInTimestamp;
            }
        };
    }

    /** The ID token; the stand-in's tokens never expire, so forceRefresh changes nothing. */
    public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        try {
            return Tasks.forResult(new GetTokenResult(AuthServer.get().idToken(account.uid)));
        } catch (FirebaseAuthException e) {
            return Tasks.forException(e);
        }
    }

    public Task<AuthResult> linkWithCredential(AuthCredential credential) {
        try {
            AuthServer.get().link(account.uid, credential.identity());
            return Tasks.forResult(new FirebaseAuth.Result(this));
        } catch (FirebaseAuthException e) {
            return Tasks.forException(e);
        }
    }

    public Task<Void> updateProfile(UserProfileChangeRequest request) {
        synchronized (AuthServer.get()) {
            // Unlike the real request, which can also change the photo, only a non-null display
            // name is written, straight into the account.
            if (request.getDisplayName() != null) account.displayName = request.getDisplayName();
        }
        return Tasks.forResult(null);
    }

    public Task<Void> reauthenticate(AuthCredential credential) {
        try {
            AuthServer.get().reauthenticate(account.uid, credential.identity());
            return Tasks.forResult(null);
        } catch (FirebaseAuthException e) {
            return Tasks.forException(e);
        }
    }

    public Task<Void> updatePassword(String password) {
        try {
            AuthServer.get().updatePassword(account.uid, password);
            return Tasks.forResult(null);
        } catch (FirebaseAuthException e) {
            return Tasks.forException(e);
        }
    }

    /** Deletes the account and signs this user out. */
    public Task<Void> delete() {
        try {
            AuthServer.get().delete(account.uid);
            auth.signedOut(this);
            return Tasks.forResult(null);
        } catch (FirebaseAuthException e) {
            return Tasks.forException(e);
        }
    }
}
