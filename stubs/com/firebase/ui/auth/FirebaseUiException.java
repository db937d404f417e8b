// Stand-in for com.firebase.ui.auth.FirebaseUiException (FirebaseUI Auth): why a sign-in flow
// failed, as one of the ErrorCodes.
package com.firebase.ui.auth;

public class FirebaseUiException extends Exception {

    private final int errorCode;

    public FirebaseUiException(int errorCode) {
        this(errorCode, "FirebaseUI error " + errorCode);
    }

    public FirebaseUiException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
