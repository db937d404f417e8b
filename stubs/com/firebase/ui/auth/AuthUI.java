// Stand-in for com.firebase.ui.auth.AuthUI (FirebaseUI Auth): builds the sign-in Intent for the
// chosen providers (Google, phone). The Intent opens the stand-in flow KickoffActivity, which
// signs in without any Google or phone screens; see KickoffActivity for how a test completes it.
package com.firebase.ui.auth;

import android.content.Context;
import android.content.Intent;

import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.auth.PhoneAuthProvider;

import java.util.ArrayList;
import java.util.List;

import standin.AppScoped;

public final class AuthUI {

    private AuthUI() {
    }

    public static AuthUI getInstance() {
        return AppScoped.get(AuthUI.class, AuthUI::new);
    }

    public SignInIntentBuilder createSignInIntentBuilder() {
        return new SignInIntentBuilder();
    }

    /** One sign-in provider offered in the flow. */
    public static final class IdpConfig {

        private final String providerId;

        IdpConfig(String providerId) {
            this.providerId = providerId;
        }

        public String getProviderId() {
            return providerId;
        }

        public static final class GoogleBuilder {

            public IdpConfig build() {
                return new IdpConfig(GoogleAuthProvider.PROVIDER_ID);
            }
        }

        public static final class PhoneBuilder {

            public IdpConfig build() {
                return new IdpConfig(PhoneAuthProvider.PROVIDER_ID);
            }
        }
    }

    public final class SignInIntentBuilder {

        private final List<IdpConfig> providers = new ArrayList<>();
        private boolean smartLockEnabled = true;
        private boolean anonymousUpgrade;

        SignInIntentBuilder() {
        }

        public SignInIntentBuilder setAvailableProviders(List<IdpConfig> idpConfigs) {
            providers.clear();
            providers.addAll(idpConfigs);
            return this;
        }

        /** Kept in the Intent only; the stand-in flow has no Smart Lock. */
        public SignInIntentBuilder setIsSmartLockEnabled(boolean enabled) {
            smartLockEnabled = enabled;
            return this;
        }

        /** The flow links the new provider to a signed-in anonymous user instead of replacing it. */
        public SignInIntentBuilder enableAnonymousUsersAutoUpgrade() {
            anonymousUpgrade = true;
            return this;
        }

        public Intent build() {
            String[] providerIds = new String[providers.size()];
            for (int i = 0; i < providerIds.length; i++) providerIds[i] = providers.get(i).getProviderId();
            Context context = FirebaseApp.getInstance().getApplicationContext();
            Intent intent = context != null ? new Intent(context, KickoffActivity.class) : new Intent();
            return intent
                    .putExtra(KickoffActivity.EXTRA_PROVIDERS, providerIds)
                    .putExtra(KickoffActivity.EXTRA_SMART_LOCK, smartLockEnabled)
                    .putExtra(KickoffActivity.EXTRA_ANONYMOUS_UPGRADE, anonymousUpgrade);
        }
    }
}
