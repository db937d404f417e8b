// Stand-in for com.google.firebase.auth.FacebookAuthProvider (Firebase Auth): makes credentials from
// Facebook access tokens.
package com.google.firebase.auth;

public class FacebookAuthProvider {

    public static final String PROVIDER_ID = "facebook.com";

    private FacebookAuthProvider() {
    }

    public static AuthCredential getCredential(String accessToken) {
        return new FacebookAuthCredential(accessToken);
    }
}
