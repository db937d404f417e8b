// Stand-in for com.google.firebase.auth.PhoneAuthProvider (Firebase Auth): makes credentials from a
// phone verification id and SMS code (used by the stand-in FirebaseUI).
package com.google.firebase.auth;

public class PhoneAuthProvider {

    public static final String PROVIDER_ID = "phone";

    private PhoneAuthProvider() {
    }

    public static PhoneAuthCredential getCredential(String verificationId, String smsCode) {
        return new PhoneAuthCredential(verificationId, smsCode);
    }
}
