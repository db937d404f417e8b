// Stand-in for com.firebase.ui.auth.KickoffActivity (FirebaseUI Auth, the screen AuthUI's sign-in
// Intent opens): an in-process flow with no Google or phone UI. It signs in with the first provider
// of the Intent, as FirebaseUI would: Google gets an ID token from the stand-in Google for an
// e-mail address, phone gets the SMS code the stand-in phone network sent to a number (see
// standin.IdentityProviders). With anonymous upgrade on and an anonymous user signed in, the new
// credential is linked to that user; if it belongs to another account the flow fails with
// ANONYMOUS_UPGRADE_MERGE_CONFLICT and hands the credential back (getCredentialForLinking).
//
// A test completes the flow without starting this activity: take the Intent the app started
// (Robolectric: shadowOf(activity).getNextStartedActivityForResult().intent), call
// KickoffActivity.answer(intent, "someone@gmail.com" or "+971501234567"), and deliver the returned
// code and data to the app (shadowOf(activity).receiveResult(intent, result.getResultCode(),
// result.getResultData())). A cancelled flow is RESULT_CANCELED with null data; another failure is
// RESULT_CANCELED with IdpResponse.from(new FirebaseUiException(code)).toIntent().
// Started for real (it must then be declared in the manifest, as FirebaseUI's own manifest does),
// it signs in with the account in the extra EXTRA_ACCOUNT, else the device's Google account or
// phone number from IdentityProviders, and otherwise ends cancelled, as if the user backed out.
package com.firebase.ui.auth;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthInvalidUserException;
import com.google.firebase.auth.FirebaseAuthUserCollisionException;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.auth.PhoneAuthProvider;

import standin.IdentityProviders;

public class KickoffActivity extends Activity {

    static final String EXTRA_PROVIDERS = "standin.firebaseui.PROVIDERS";
    static final String EXTRA_SMART_LOCK = "standin.firebaseui.SMART_LOCK";
    static final String EXTRA_ANONYMOUS_UPGRADE = "standin.firebaseui.ANONYMOUS_UPGRADE";
    /** The Google e-mail or phone number to sign in with when the activity itself runs. */
    public static final String EXTRA_ACCOUNT = "standin.firebaseui.ACCOUNT";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String account = getIntent().getStringExtra(EXTRA_ACCOUNT);
        if (account == null) {
            String provider = firstProvider(getIntent());
            IdentityProviders device = IdentityProviders.get();
            if (GoogleAuthProvider.PROVIDER_ID.equals(provider)) account = device.deviceGoogleAccount();
            else if (PhoneAuthProvider.PROVIDER_ID.equals(provider)) account = device.devicePhoneNumber();
        }
        if (account == null) {
            setResult(RESULT_CANCELED);
        } else {
            Instrumentation.ActivityResult result = answer(getIntent(), account);
            setResult(result.getResultCode(), result.getResultData());
        }
        finish();
    }

    /**
     * Runs the sign-in of {@code signInIntent} (from AuthUI) for {@code account}, a Google e-mail
     * address or a phone number, and returns the result the app's onActivityResult gets.
     */
    public static Instrumentation.ActivityResult answer(Intent signInIntent, String account) {
        String provider = firstProvider(signInIntent);
        AuthCredential credential;
        if (GoogleAuthProvider.PROVIDER_ID.equals(provider)) {
            credential = GoogleAuthProvider.getCredential(IdentityProviders.get().googleSignIn(account), null);
        } else if (PhoneAuthProvider.PROVIDER_ID.equals(provider)) {
            String verificationId = IdentityProviders.get().sendSmsCode(account);
            credential = PhoneAuthProvider.getCredential(verificationId, IdentityProviders.get().smsCode(verificationId));
        } else {
            return failed(new FirebaseUiException(ErrorCodes.DEVELOPER_ERROR, "No supported provider in the sign-in Intent"), null, null);
        }

        FirebaseAuth auth = FirebaseAuth.getInstance();
        FirebaseUser current = auth.getCurrentUser();
        boolean upgrade = signInIntent.getBooleanExtra(EXTRA_ANONYMOUS_UPGRADE, false) && current != null && current.isAnonymous();
        Task<AuthResult> task = upgrade ? current.linkWithCredential(credential) : auth.signInWithCredential(credential);
        if (task.isSuccessful()) {
            FirebaseUser user = task.getResult().getUser();
            return new Instrumentation.ActivityResult(RESULT_OK,
                    new IdpResponse(provider, user.getEmail(), user.getPhoneNumber(), null, null).toIntent());
        }
        Exception e = task.getException();
        if (upgrade && e instanceof FirebaseAuthUserCollisionException) {
            return failed(new FirebaseUiException(ErrorCodes.ANONYMOUS_UPGRADE_MERGE_CONFLICT, "User account merge conflict"),
                    provider, credential);
        }
        if (e instanceof FirebaseAuthInvalidUserException
                && "ERROR_USER_DISABLED".equals(((FirebaseAuthInvalidUserException) e).getErrorCode())) {
            return failed(new FirebaseUiException(ErrorCodes.ERROR_USER_DISABLED, e.getMessage()), provider, null);
        }
        return failed(new FirebaseUiException(ErrorCodes.UNKNOWN_ERROR, e.getMessage()), provider, null);
    }

    private static Instrumentation.ActivityResult failed(FirebaseUiException error, String provider, AuthCredential credential) {
        return new Instrumentation.ActivityResult(RESULT_CANCELED,
                new IdpResponse(provider, null, null, error, credential).toIntent());
    }

    private static String firstProvider(Intent signInIntent) {
        String[] providers = signInIntent.getStringArrayExtra(EXTRA_PROVIDERS);
        return providers == null || providers.length == 0 ? null : providers[0];
    }
}
