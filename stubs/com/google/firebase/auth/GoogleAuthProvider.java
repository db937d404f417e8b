// Stand-in for com.google.firebase.auth.GoogleAuthProvider (Firebase Auth): makes credentials from
// Google ID tokens (used by the stand-in FirebaseUI).
package com.google.firebase.auth;

public class GoogleAuthProvider {

    public static final String PROVIDER_ID = "google.com";

    private GoogleAuthProvider() {
    }

    public static AuthCredential getCredential(String idToken, String accessToken) {
        return new GoogleAuthCredential(idToken, accessToken);
    }
}
