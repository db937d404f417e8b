// Stand-in for com.facebook.Profile (Facebook SDK): the logged-in Facebook user's profile, set by a
// login and cleared by logOut.
package com.facebook;

import android.net.Uri;

import standin.AppScoped;

public final class Profile {

    private final String id;
    private final String name;

    /** The stand-in keeps only the id and the full name. */
    public Profile(String id, String firstName, String middleName, String lastName, String name, Uri linkUri) {
        this.id = id;
        this.name = name;
    }

    public static Profile getCurrentProfile() {
        return AppScoped.get(Current.class, Current::new).profile;
    }

    public static void setCurrentProfile(Profile profile) {
        AppScoped.get(Current.class, Current::new).profile = profile;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    private static final class Current {
        volatile Profile profile;
    }
}
