// Stand-in for com.facebook.FacebookActivity (Facebook SDK, the login screen LoginManager opens):
// an in-process login with no Facebook UI. It logs in to the stand-in Facebook of
// standin.IdentityProviders and returns the access token it issued for that account.
//
// A test completes the login without starting this activity: take the Intent the app started
// (Robolectric: shadowOf(activity).getNextStartedActivityForResult(), request code
// CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode() = 64206), call
// FacebookActivity.answer(intent, "<facebook user id>") (register a name and e-mail first with
// IdentityProviders.get().addFacebookAccount if the test needs them), and deliver the returned
// code and data to the app (shadowOf(activity).receiveResult(intent, result.getResultCode(),
// result.getResultData())). RESULT_CANCELED makes onCancel; RESULT_OK with the extra EXTRA_ERROR
// makes onError.
// Started for real (it must then be declared in the manifest, as the Facebook SDK's own manifest
// does), it logs in as the user id in the extra EXTRA_ACCOUNT, else the account of the device's
// Facebook app (IdentityProviders), and otherwise ends cancelled, as if the user backed out.
package com.facebook;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Bundle;

import standin.IdentityProviders;

public class FacebookActivity extends Activity {

    /** Request: the permissions asked for; result: the permissions granted (String[]). */
    public static final String EXTRA_PERMISSIONS = "standin.facebook.PERMISSIONS";
    /** The Facebook user id to log in as when the activity itself runs. */
    public static final String EXTRA_ACCOUNT = "standin.facebook.ACCOUNT";
    public static final String EXTRA_ACCESS_TOKEN = "standin.facebook.ACCESS_TOKEN";
    public static final String EXTRA_ERROR = "standin.facebook.ERROR";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String account = getIntent().getStringExtra(EXTRA_ACCOUNT);
        if (account == null) account = IdentityProviders.get().deviceFacebookAccount();
        if (account == null) {
            setResult(RESULT_CANCELED);
        } else {
            Instrumentation.ActivityResult result = answer(getIntent(), account);
            setResult(result.getResultCode(), result.getResultData());
        }
        finish();
    }

    /**
     * Logs in as {@code facebookUserId} for the login Intent LoginManager started, granting the
     * permissions it asked for, and returns the result the app's onActivityResult gets.
     */
    public static Instrumentation.ActivityResult answer(Intent loginIntent, String facebookUserId) {
        String token = IdentityProviders.get().facebookLogIn(facebookUserId);
        Intent data = new Intent()
                .putExtra(EXTRA_ACCESS_TOKEN, token)
                .putExtra(EXTRA_PERMISSIONS, loginIntent.getStringArrayExtra(EXTRA_PERMISSIONS));
        return new Instrumentation.ActivityResult(RESULT_OK, data);
    }
}
