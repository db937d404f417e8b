// Stand-in support, no real counterpart: holds the state of the SDK stand-ins in stubs/ (Firebase,
// FirebaseUI, Facebook) for as long as one Application lives, so every Robolectric test, which gets
// a new Application, starts with fresh stand-ins (no accounts, no signed-in user, no tokens).
package standin;

import android.app.ActivityThread;
import android.app.Application;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

public final class AppScoped {

    private static final Object NO_APPLICATION = new Object();

    private static Object owner;
    private static final Map<Class<?>, Object> instances = new HashMap<>();

    private AppScoped() {
    }

    /** The one instance of {@code type} for the running Application, made by {@code create} on first use. */
    public static synchronized <T> T get(Class<T> type, Supplier<T> create) {
        Object current = application();
        if (current == null) current = NO_APPLICATION;
        if (current != owner) {
            instances.clear();
            owner = current;
        }
        Object instance = instances.get(type);
        if (instance == null) {
            instance = create.get();
            instances.put(type, instance);
        }
        return type.cast(instance);
    }

    /** The running Application, or null outside an Android (or Robolectric) process. */
    public static Context context() {
        return application();
    }

    /** Drops every stand-in's state, as if the app had been installed anew. */
    public static synchronized void reset() {
        instances.clear();
    }

    private static Application application() {
        try {
            return ActivityThread.currentApplication();
        } catch (RuntimeException | LinkageError e) {
            return null;
        }
    }
}
