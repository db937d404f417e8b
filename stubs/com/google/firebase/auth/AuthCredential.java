// Stand-in for com.google.firebase.auth.AuthCredential (Firebase Auth): a credential to sign in,
// link or re-authenticate with. Parcelable, as the real one, so FirebaseUI can hand it back in a
// result Intent (IdpResponse.getCredentialForLinking).
package com.google.firebase.auth;

import android.os.Parcelable;

import standin.Identity;

public abstract class AuthCredential implements Parcelable {

    AuthCredential() {
    }

    /** The provider id: "password", "google.com", "facebook.com" or "phone". */
    public abstract String getProvider();

    /** Checks the credential with its identity provider and says whose account it proves. */
    abstract Identity identity() throws FirebaseAuthException;

    @Override
    public int describeContents() {
        return 0;
    }
}
