/*
 * Checks the UAE Pass login flow of UaePassConfig under Robolectric: startLogin should fire an
 * ACTION_VIEW intent at the identity provider's authorize page, and each redirect passed to
 * UAEPassController.resume should reach exactly one callback method. The callback records every
 * call as a string in calls, so one final assertion checks both routing and order across three
 * logins.
 */
package co.norraren.uaepasslib;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import ae.belvatro.libraryuaepass.UAEPassController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class UaePassLoginTest {

    private final List<String> calls = new ArrayList<>();
    private final UaePassConfig.Callback callback = new UaePassConfig.Callback() {
        @Override public void onAuthCodeReceived(String code) { calls.add("code " + code); }
        @Override public void onUaePassError(String message) { calls.add("error " + message); }
        @Override public void onCancel() { calls.add("cancel"); }
    };

    /** startLogin opens the authorize page of the configured identity provider; resume() reports the redirect. */
    @Test
    public void loginOpensAuthorizePageAndRedirectReachesCallback() {
        // Points the identity provider at a local address; it is set before the config is built
        // and used, and the authorize URL asserted below starts with it.
        System.setProperty("seezr.uaepass.url", "http://127.0.0.1:8099/");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UaePassConfig config = new UaePassConfig(activity);

        config.startLogin(activity, callback);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        Uri uri = intent.getData();
        // clearQuery strips the OAuth parameters so the base authorize URL can be compared as a
        // string; the parameters are then checked one by one.
        assertEquals("http://127.0.0.1:8099/trustedx-authserver/oauth/main-as", uri.buildUpon().clearQuery().build().toString());
        assertEquals("code", uri.getQueryParameter("response_type"));
        assertEquals("carshop_app", uri.getQueryParameter("client_id"));
        assertEquals("seez://uaepass/authorization/return", uri.getQueryParameter("redirect_uri"));
        UAEPassController.resume("seez://uaepass?code=abc123");

        config.startLogin(activity, callback);
        // An access_denied error is reported through onCancel, not as an error.
        UAEPassController.resume("seez://uaepass?error=access_denied&error_description=User%20cancelled");

        config.startLogin(activity, callback);
        // Any other error code reaches onUaePassError, with the code as the message.
        UAEPassController.resume("seez://uaepass?error=login_required");

        assertEquals(List.of("code abc123", "cancel", "error login_required"), calls);
        // Cleared so that later tests do not inherit the local identity provider address.
        System.clearProperty("seezr.uaepass.url");
    }
}
