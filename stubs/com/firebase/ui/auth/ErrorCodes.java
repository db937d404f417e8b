// Stand-in for com.firebase.ui.auth.ErrorCodes (FirebaseUI Auth): the codes of
// FirebaseUiException.getErrorCode() that the app and the stand-in flow use, with the real values.
package com.firebase.ui.auth;

public final class ErrorCodes {

    public static final int UNKNOWN_ERROR = 0;
    public static final int NO_NETWORK = 1;
    public static final int DEVELOPER_ERROR = 3;
    public static final int PROVIDER_ERROR = 4;
    public static final int ANONYMOUS_UPGRADE_MERGE_CONFLICT = 5;
    public static final int ERROR_USER_DISABLED = 12;

    private ErrorCodes() {
    }
}
