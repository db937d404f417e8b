// Stand-in for com.facebook.login.LoginManager (Facebook SDK): starts the Facebook login screen
// (the stand-in FacebookActivity) for a result with the Login request code, and turns that result,
// routed through a CallbackManager, into the current AccessToken and Profile and a call of the
// registered FacebookCallback: onSuccess with the token the stand-in Facebook issued, onCancel,
// or onError.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookActivity;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.Profile;
import com.facebook.internal.CallbackManagerImpl;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import standin.AppScoped;
import standin.Identity;
import standin.IdentityProviders;

public class LoginManager {

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        return AppScoped.get(LoginManager.class, LoginManager::new);
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<LoginResult> callback) {
        ((CallbackManagerImpl) callbackManager).registerCallback(
                CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode(),
                (resultCode, data) -> onActivityResult(resultCode, data, callback));
    }

    /** Opens the login screen; its result comes back to the activity's onActivityResult. */
    public void logIn(Activity activity, Collection<String> permissions) {
        Intent intent = new Intent(activity, FacebookActivity.class)
                .putExtra(FacebookActivity.EXTRA_PERMISSIONS, permissions.toArray(new String[0]));
        activity.startActivityForResult(intent, CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode());
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
        Profile.setCurrentProfile(null);
    }

    boolean onActivityResult(int resultCode, Intent data, FacebookCallback<LoginResult> callback) {
        if (resultCode == Activity.RESULT_CANCELED) {
            callback.onCancel();
            return true;
        }
        String error = data == null ? "No login result" : data.getStringExtra(FacebookActivity.EXTRA_ERROR);
        String token = data == null ? null : data.getStringExtra(FacebookActivity.EXTRA_ACCESS_TOKEN);
        Identity account = IdentityProviders.get().resolveFacebookToken(token);
        if (error == null && account == null) error = "Unknown access token";
        if (error != null) {
            callback.onError(new FacebookException(error));
            return true;
        }
        String[] granted = data.getStringArrayExtra(FacebookActivity.EXTRA_PERMISSIONS);
        Set<String> permissions = new HashSet<>(granted == null ? Collections.<String>emptyList() : Arrays.asList(granted));
        AccessToken accessToken = new AccessToken(token, account.providerUid, permissions);
        AccessToken.setCurrentAccessToken(accessToken);
        Profile.setCurrentProfile(new Profile(account.providerUid, null, null, null, account.displayName, null));
        callback.onSuccess(new LoginResult(accessToken, permissions, Collections.<String>emptySet()));
        return true;
    }
}
