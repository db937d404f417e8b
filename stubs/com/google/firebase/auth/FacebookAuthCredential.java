// Stand-in for com.google.firebase.auth.FacebookAuthCredential (Firebase Auth): a Facebook access
// token, checked with the stand-in Facebook of standin.IdentityProviders.
package com.google.firebase.auth;

import android.os.Parcel;
import android.os.Parcelable;

import standin.Identity;
import standin.IdentityProviders;

/**
 * Unlike the real class, whose token Firebase checks with Facebook on its servers, identity()
 * looks it up in standin.IdentityProviders and fails at once if unknown.
 */
public class FacebookAuthCredential extends AuthCredential {

    private final String accessToken;

    FacebookAuthCredential(String accessToken) {
        this.accessToken = accessToken;
    }

    @Override
    public String getProvider() {
        return FacebookAuthProvider.PROVIDER_ID;
    }

    @Override
    Identity identity() throws FirebaseAuthException {
        Identity identity = IdentityProviders.get().resolveFacebookToken(accessToken);
        if (identity == null) {
            throw new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_CREDENTIAL",
                    "The supplied auth credential is malformed or has expired.");
        }
        return identity;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(accessToken);
    }

    public static final Parcelable.Creator<FacebookAuthCredential> CREATOR = new Parcelable.Creator<FacebookAuthCredential>() {
        @Override
        public FacebookAuthCredential createFromParcel(Parcel source) {
            return new FacebookAuthCredential(source.readString());
        }

        @Override
        public FacebookAuthCredential[] newArray(int size) {
            return new FacebookAuthCredential[size];
        }
    };
}
