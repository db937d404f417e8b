package co.norraren.seezr.presentation;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import backend.BackendServer;
import co.norraren.seezr.LaunchApp;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

/** The app on the backend replacement, and what a user does on its screens: tap a word, read a dialog. */
public abstract class ScreensOnBackend {

    protected final Context app = RuntimeEnvironment.getApplication();
    protected BackendServer backend;

    @Before
    public void startBackend() {
        LaunchApp.prepareHost();
        backend = LaunchApp.startBackend();
    }

    @After
    public void stop() {
        LaunchApp.stopBackend(backend);
    }

    /** The app's preferences (SharedPreferencesFactory). */
    protected SharedPreferences prefs() {
        return app.getSharedPreferences("PREFS", Context.MODE_PRIVATE);
    }

    /** Taps the shown control that carries {@code word}: the text itself or the row around it. */
    protected static void tap(View root, String word) {
        View view = find(root, word);
        assertNotNull(word + " is not shown", view);
        while (!view.isClickable()) view = (View) view.getParent();
        view.performClick();
    }

    /** The shown view with that text, or null. */
    protected static TextView find(View view, String text) {
        if (!view.isShown()) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The showing dialog of the first fragment of that type in the manager. */
    protected static Dialog dialog(FragmentManager manager, Class<? extends DialogFragment> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) {
                Dialog dialog = ((DialogFragment) fragment).requireDialog();
                assertTrue(dialog.isShowing());
                return dialog;
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    /** Runs the main looper and the background work until the activity starts another one (10 s at most). */
    protected static Intent started(Activity activity) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) return next;
            Thread.sleep(50);
        }
        throw new AssertionError("nothing started");
    }
}
