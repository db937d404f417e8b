// Stand-in for com.google.firebase.FirebaseApp (Firebase core): the default app of the running
// Application, made on first use (the real one is made by FirebaseInitProvider at start-up). It
// serves its application context and, through get(), the Remote Config component.
package com.google.firebase;

import android.content.Context;

import com.google.firebase.remoteconfig.RemoteConfigComponent;

import standin.AppScoped;

public class FirebaseApp {

    private final Context applicationContext;
    private RemoteConfigComponent remoteConfigComponent;

    private FirebaseApp(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    public static FirebaseApp getInstance() {
        return AppScoped.get(FirebaseApp.class, () -> new FirebaseApp(AppScoped.context()));
    }

    /** The Application, or null outside an Android process. */
    public Context getApplicationContext() {
        return applicationContext;
    }

    /** The app's component of the given type; the stand-in has only RemoteConfigComponent. */
    public synchronized <T> T get(Class<T> type) {
        if (type == RemoteConfigComponent.class) {
            if (remoteConfigComponent == null) remoteConfigComponent = new RemoteConfigComponent();
            return type.cast(remoteConfigComponent);
        }
        throw new IllegalArgumentException("No Firebase component of type " + type.getName());
    }
}
