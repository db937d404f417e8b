package co.norraren.seezr;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.net.Uri;
import android.telephony.TelephonyManager;
import co.norraren.seezr.presentation.main.MainActivity;
import co.norraren.seezr.presentation.splash.SplashActivity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import backend.BackendServer;

import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.koin.core.context.GlobalContextExtKt;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): runs the backend replacement on loopback, starts the app from the
 * manifest's launcher Activity under Robolectric until its first screen settles, prints what that
 * screen shows and saves a screenshot (-Dscreenshot=, default target/screenshots/launch.png).
 * Surefire's default includes skip it, so a plain `mvn test` doesn't run it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        prepareHost();
        BackendServer backend = startBackend();
        try {
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launcher, 0);
            Class<? extends Activity> start = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(start, launcher).setup().get();
            Activity shown = settle(activity);
            System.out.println("started " + start.getName() + ", showing " + shown.getClass().getName());
            printTexts(shown.getWindow().getDecorView().getRootView());
            String path = System.getProperty("screenshot", "target/screenshots/launch.png");
            screenshot(shown, path);
            System.out.println("screenshot " + path);
        } finally {
            backend.stop();
        }
    }

    /**
     * Does for the app what Android does for an installed one and Robolectric leaves to the test: INTERNET
     * granted on install, an ANDROID_ID (RequestHeadersInterceptor sends it), the manifest's providers
     * created when the process starts.
     */
    public static void prepareHost() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    /** Starts the backend replacement on loopback and points the app's settings at it. */
    public static BackendServer startBackend() {
        BackendServer backend = new BackendServer(0).start();
        System.setProperty("seezr.api.url", backend.url());
        System.setProperty("seezr.erp.url", backend.url());
        return backend;
    }

    /** Stops the Koin that AndroidApplication started, the backend and its settings. */
    public static void stopBackend(BackendServer backend) {
        GlobalContextExtKt.stopKoin();
        backend.stop();
        System.clearProperty("seezr.api.url");
        System.clearProperty("seezr.erp.url");
    }

    /** Saves a PNG of what the Activity's window shows. */
    public static void screenshot(Activity activity, String path) throws Exception {
        screenshot(activity.getWindow().getDecorView().getRootView(), path);
    }

    /** Saves a PNG of what the view shows. */
    public static void screenshot(View root, String path) throws Exception {
        new File(path).getAbsoluteFile().getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Whether the view comes to show the backend's picture (its colour) within three seconds (frames run as time passes). */
    public static boolean showsPicture(ImageView view) throws InterruptedException {
        return shows(view, BackendServer.PICTURE_RGB);
    }

    /** Whether the view comes to draw a bitmap whose centre has this colour (waiting for Picasso). */
    public static boolean shows(ImageView view, int rgb) throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (view.getDrawable() instanceof BitmapDrawable) {
                Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
                if (shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2) == (0xff000000 | rgb)) {
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));   // Picasso's 200 ms fade-in
                    return true;
                }
            }
            Thread.sleep(100);
        }
        return false;
    }

    /** Starts the app as the launcher does (with the link as the intent's data, if any) and skips onboarding. */
    public static MainActivity startToMain(String sim, String link) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getSystemService(TelephonyManager.class)).setSimCountryIso(sim);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName()).setData(link == null ? null : Uri.parse(link));
        Activity shown = settle(Robolectric.buildActivity(SplashActivity.class, launcher).setup().get());
        if (!(shown instanceof MainActivity)) {
            shown.findViewById(R.id.skipHintTV).performClick();
            shown = settle(shown);
        }
        return (MainActivity) shown;
    }

    /**
     * Taps the view as a finger does: it must be shown with a drawn size, and the touch goes to its
     * window at the view's centre, so whatever is drawn there and answers touches gets it.
     */
    public static void tap(View view) {
        tap(view, view.getWidth() / 2f, view.getHeight() / 2f);
    }

    /** Taps the drawn view at (x, y) of its own area. */
    public static void tap(View view, float x, float y) {
        if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0) throw new AssertionError(view + " is not drawn");
        int[] at = new int[2];
        view.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent touch = MotionEvent.obtain(now, now, action, at[0] + x, at[1] + y, 0);
            view.getRootView().dispatchTouchEvent(touch);
            touch.recycle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the background work and the main looper run until no further Activity is started. */
    public static Activity settle(Activity activity) throws Exception {
        for (int round = 0; round < 50; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                activity = Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName(), true, activity.getClassLoader())
                                .asSubclass(Activity.class), next).setup().get();
                round = 0;
            }
        }
        return activity;
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
