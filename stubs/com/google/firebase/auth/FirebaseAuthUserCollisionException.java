// Stand-in for com.google.firebase.auth.FirebaseAuthUserCollisionException (Firebase Auth): the
// e-mail or the provider account already belongs to another user.
package com.google.firebase.auth;

public class FirebaseAuthUserCollisionException extends FirebaseAuthException {

    public FirebaseAuthUserCollisionException(String errorCode, String detailMessage) {
        super(errorCode, detailMessage);
    }
}
