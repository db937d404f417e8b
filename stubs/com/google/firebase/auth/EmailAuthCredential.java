// Stand-in for com.google.firebase.auth.EmailAuthCredential (Firebase Auth): an e-mail and password.
package com.google.firebase.auth;

import android.os.Parcel;
import android.os.Parcelable;

import standin.Identity;

public class EmailAuthCredential extends AuthCredential {

    private final String email;
    private final String password;

    EmailAuthCredential(String email, String password) {
        this.email = email;
        this.password = password;
    }

    @Override
    public String getProvider() {
        return EmailAuthProvider.PROVIDER_ID;
    }

    @Override
    Identity identity() {
        return new Identity(EmailAuthProvider.PROVIDER_ID, email, email, password, null, null, null);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(email);
        dest.writeString(password);
    }

    public static final Parcelable.Creator<EmailAuthCredential> CREATOR = new Parcelable.Creator<EmailAuthCredential>() {
        @Override
        public EmailAuthCredential createFromParcel(Parcel source) {
            return new EmailAuthCredential(source.readString(), source.readString());
        }

        @Override
        public EmailAuthCredential[] newArray(int size) {
            return new EmailAuthCredential[size];
        }
    };
}
