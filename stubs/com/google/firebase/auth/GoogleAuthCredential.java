// Stand-in for com.google.firebase.auth.GoogleAuthCredential (Firebase Auth): a Google ID token,
// checked with the stand-in Google of standin.IdentityProviders.
package com.google.firebase.auth;

import android.os.Parcel;
import android.os.Parcelable;

import standin.Identity;
import standin.IdentityProviders;

/**
 * Unlike the real class, whose ID token Firebase checks with Google on its servers, identity()
 * looks it up in standin.IdentityProviders; the access token is only parcelled.
 */
public class GoogleAuthCredential extends AuthCredential {

    private final String idToken;
    private final String accessToken;

    GoogleAuthCredential(String idToken, String accessToken) {
        this.idToken = idToken;
        this.accessToken = accessToken;
    }

    @Override
    public String getProvider() {
        return GoogleAuthProvider.PROVIDER_ID;
    }

    @Override
    Identity identity() throws FirebaseAuthException {
        Identity identity = IdentityProviders.get().resolveGoogleIdToken(idToken);
        if (identity == null) {
            throw new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_CREDENTIAL",
                    "The supplied auth credential is malformed or has expired.");
        }
        return identity;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(idToken);
        dest.writeString(accessToken);
    }

    public static final Parcelable.Creator<GoogleAuthCredential> CREATOR = new Parcelable.Creator<GoogleAuthCredential>() {
        @Override
        public GoogleAuthCredential createFromParcel(Parcel source) {
            return new GoogleAuthCredential(source.readString(), source.readString());
        }

        @Override
        public GoogleAuthCredential[] newArray(int size) {
            return new GoogleAuthCredential[size];
        }
    };
}
