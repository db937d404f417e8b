// Stand-in for com.google.firebase.auth.FirebaseAuthInvalidUserException (Firebase Auth): no account
// for the e-mail, a deleted or disabled account, or a credential of another user.
package com.google.firebase.auth;

public class FirebaseAuthInvalidUserException extends FirebaseAuthException {

    public FirebaseAuthInvalidUserException(String errorCode, String detailMessage) {
        super(errorCode, detailMessage);
    }
}
