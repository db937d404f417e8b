// Stand-in for com.google.firebase.auth.FirebaseAuthWeakPasswordException (Firebase Auth): a new
// password shorter than six characters. It is an invalid-credentials error, as in the real SDK.
package com.google.firebase.auth;

public class FirebaseAuthWeakPasswordException extends FirebaseAuthInvalidCredentialsException {

    private final String reason;

    public FirebaseAuthWeakPasswordException(String errorCode, String detailMessage, String reason) {
        super(errorCode, detailMessage);
        this.reason = reason;
    }

    public String getReason() {
        return reason;
    }
}
