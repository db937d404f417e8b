// Stand-in for com.firebase.ui.auth.IdpResponse (FirebaseUI Auth): the outcome of a sign-in flow,
// carried in the flow's result Intent (toIntent / fromResultIntent): the provider and, on failure,
// the error and, for an anonymous-upgrade merge conflict, the credential to sign in with instead.
package com.firebase.ui.auth;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.firebase.auth.AuthCredential;

/**
 * Carries the provider, e-mail, phone number, an optional error and an optional linking credential
 * through a result Intent under one extra, so fromResultIntent returns null for a null Intent or
 * one without that extra. isSuccessful is just a null error. Parceling keeps only the error's code
 * and message, so a rebuilt error is a new FirebaseUiException without the original cause or
 * stack.
 */
public class IdpResponse implements Parcelable {

    static final String EXTRA_IDP_RESPONSE = "extra_idp_response";

    private final String providerType;
    private final String email;
    private final String phoneNumber;
    private final FirebaseUiException error;
    private final AuthCredential credentialForLinking;

    IdpResponse(String providerType, String email, String phoneNumber, FirebaseUiException error,
                AuthCredential credentialForLinking) {
        this.providerType = providerType;
        this.email = email;
        this.phoneNumber = phoneNumber;
        this.error = error;
        this.credentialForLinking = credentialForLinking;
    }

    /** The response in a flow's result Intent, or null (as after the user backed out). */
    public static IdpResponse fromResultIntent(Intent resultIntent) {
        return resultIntent == null ? null : resultIntent.<IdpResponse>getParcelableExtra(EXTRA_IDP_RESPONSE);
    }

    /** A failed response; anything but a FirebaseUiException counts as UNKNOWN_ERROR. */
    public static IdpResponse from(Exception e) {
        FirebaseUiException error = e instanceof FirebaseUiException
                ? (FirebaseUiException) e : new FirebaseUiException(ErrorCodes.UNKNOWN_ERROR, e.getMessage());
        return new IdpResponse(null, null, null, error, null);
    }

    public Intent toIntent() {
        return new Intent().putExtra(EXTRA_IDP_RESPONSE, this);
    }

    public String getProviderType() {
        return providerType;
    }

    public String getEmail() {
        return email;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public boolean isSuccessful() {
        return error == null;
    }

    public FirebaseUiException getError() {
        return error;
    }

    public AuthCredential getCredentialForLinking() {
        return credentialForLinking;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(providerType);
        dest.writeString(email);
        dest.writeString(phoneNumber);
        dest.writeInt(error == null ? 0 : 1);
        if (error != null) {
            dest.writeInt(error.getErrorCode());
            dest.writeString(error.getMessage());
        }
        dest.writeParcelable(credentialForLinking, flags);
    }

    public static final Parcelable.Creator<IdpResponse> CREATOR = new Parcelable.Creator<IdpResponse>() {
        @Override
        public IdpResponse createFromParcel(Parcel source) {
            String providerType = source.readString();
            String email = source.readString();
            String phoneNumber = source.readString();
            FirebaseUiException error = source.readInt() == 0 ? null : new FirebaseUiException(source.readInt(), source.readString());
            AuthCredential credential = source.readParcelable(AuthCredential.class.getClassLoader());
            return new IdpResponse(providerType, email, phoneNumber, error, credential);
        }

        @Override
        public IdpResponse[] newArray(int size) {
            return new IdpResponse[size];
        }
    };
}
