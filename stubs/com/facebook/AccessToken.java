// Stand-in for com.facebook.AccessToken (Facebook SDK): a Facebook access token (from the stand-in
// Facebook of standin.IdentityProviders) and the current one, set by a login and cleared by logOut.
package com.facebook;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import standin.AppScoped;

public final class AccessToken {

    private final String token;
    private final String userId;
    private final Set<String> permissions;

    /** Stand-in constructor: the real one also takes the app id, declined permissions, source and dates. */
    public AccessToken(String token, String userId, Collection<String> permissions) {
        this.token = token;
        this.userId = userId;
        this.permissions = Collections.unmodifiableSet(new HashSet<>(permissions));
    }

    public static AccessToken getCurrentAccessToken() {
        return AppScoped.get(Current.class, Current::new).token;
    }

    public static void setCurrentAccessToken(AccessToken accessToken) {
        AppScoped.get(Current.class, Current::new).token = accessToken;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public Set<String> getPermissions() {
        return permissions;
    }

    private static final class Current {
        volatile AccessToken token;
    }
}
