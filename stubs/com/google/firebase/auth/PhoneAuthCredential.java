// Stand-in for com.google.firebase.auth.PhoneAuthCredential (Firebase Auth): a phone verification id
// and the SMS code, checked with the stand-in phone network of standin.IdentityProviders.
package com.google.firebase.auth;

import android.os.Parcel;
import android.os.Parcelable;

import standin.Identity;
import standin.IdentityProviders;

/**
 * Unlike the real class, whose SMS code Firebase checks on its servers, identity() checks the id
 * and code through standin.IdentityProviders and fails on null.
 */
public class PhoneAuthCredential extends AuthCredential {

    private final String verificationId;
    private final String smsCode;

    PhoneAuthCredential(String verificationId, String smsCode) {
        this.verificationId = verificationId;
        this.smsCode = smsCode;
    }

    @Override
    public String getProvider() {
        return PhoneAuthProvider.PROVIDER_ID;
    }

    @Override
    Identity identity() throws FirebaseAuthException {
        Identity identity = IdentityProviders.get().verifyPhone(verificationId, smsCode);
        if (identity == null) {
            throw new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_VERIFICATION_CODE",
                    "The sms verification code used to create the phone auth credential is invalid.");
        }
        return identity;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(verificationId);
        dest.writeString(smsCode);
    }

    public static final Parcelable.Creator<PhoneAuthCredential> CREATOR = new Parcelable.Creator<PhoneAuthCredential>() {
        @Override
        public PhoneAuthCredential createFromParcel(Parcel source) {
            return new PhoneAuthCredential(source.readString(), source.readString());
        }

        @Override
        public PhoneAuthCredential[] newArray(int size) {
            return new PhoneAuthCredential[size];
        }
    };
}
