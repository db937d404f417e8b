/*
 * Drives the app's main screen under Robolectric against a loopback backend that is started before
 * each test and stopped after it. The tests check two flows end to end. In the first, the lease
 * filter screen narrows its offer count and hands its result back to the lease tab. In the second,
 * a camera photo is recognised, valued, given resale years and shared. Activities the app starts
 * are never launched by the framework: each one is taken from the host with next, built here with
 * Robolectric from that intent, and its result code and intent are handed back through
 * receiveResult. Asynchronous work is awaited with until, which alternates idling the paused main
 * looper with real sleeps so that background calls to the backend can finish.
 */
package co.norraren.seezr.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.text.NumberFormat;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import co.norraren.seezr.LaunchApp;
import co.norraren.seezr.R;
import co.norraren.seezr.listings.CarListsTest;
import co.norraren.seezr.presentation.carvaluation.SeezCarCameraActivity;
import co.norraren.seezr.presentation.leasecars.filters.LeaseCarsFiltersActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowPackageManager;

/**
 * Leasing filters (J43) and valuation from a photo (J46) with its resale years (J45) and shared link (J47), from the start
 * with a UAE SIM, against the backend replacement on loopback.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LeaseFiltersAndPhotoValuationTest {

    /**
     * Started in startToMain and stopped in stop; the photo test also queries it directly to work
     * out the values the screen should show.
     */
    private BackendServer backend;
    /**
     * The host activity whose started activities and received results every helper inspects.
     */
    private FragmentActivity main;

    @Before
    public void startToMain() throws Exception {
        LaunchApp.prepareHost();
        backend = LaunchApp.startBackend();
        // The app is launched only after the backend is running, with "ae" and a null second
        // argument.
        main = LaunchApp.startToMain("ae", null);
    }

    @After
    public void stop() {
        // Stopped after each test so the next test's startToMain starts a fresh server.
        LaunchApp.stopBackend(backend);
    }

    @Test
    public void leaseFiltersCountTheOffersAsTheyChangeAndApplyReloadsTheLeaseTab() throws Exception {
        // Position 1 is the lease page's index in the tab fragments' tags; see tab.
        View leaseTab = tab(R.id.menuLease, 1);
        // The filter button starts the filter screen for a result; next idles the looper so that
        // start is recorded, then takes its intent.
        leaseTab.findViewById(R.id.filtersFab).performClick();
        IntentForResult open = next(main);
        Activity filters = Robolectric.buildActivity(LeaseCarsFiltersActivity.class, open.intent).setup().get();
        TextView count = filters.findViewById(R.id.textViewListingCount);
        // The unfiltered count arrives asynchronously, so the test waits for the text instead of
        // reading it once.
        until(() -> count.getText().toString().equals("10 offers"));

        View bar = filters.findViewById(R.id.rangeSeekBarMonthlyPayment); // 0..10000 a month
        // Drags the upper thumb: press at the last pixel, where the upper bound sits at 10000,
        // then move and release at half the width, which maps to 5000 on the 0..10000 range.
        touch(bar, MotionEvent.ACTION_DOWN, bar.getWidth() - 1);
        touch(bar, MotionEvent.ACTION_MOVE, bar.getWidth() / 2f);
        touch(bar, MotionEvent.ACTION_UP, bar.getWidth() / 2f);
        until(() -> count.getText().toString().equals("8 offers")); // two Land Cruisers cost more than 5000
        // The label shows the new range as "min-max".
        assertEquals("0-5000", ((TextView) filters.findViewById(R.id.textViewMonthlyPaymentValue)).getText().toString());

        // Each value row opens a picker activity for a result, which pick completes; make is
        // chosen before model and duration last, and the count is checked only after all three.
        filters.findViewById(R.id.textViewMakeValue).performClick();
        pick(filters, "Toyota");
        filters.findViewById(R.id.textViewModelValue).performClick();
        pick(filters, "Camry");
        filters.findViewById(R.id.textViewLeaseDurationValue).performClick();
        pick(filters, "24 months");
        // Two offers remain for Toyota Camry at 24 months.
        until(() -> count.getText().toString().equals("2 offers"));
        LaunchApp.screenshot(filters, "target/screenshots/lease-filters.png");

        // Apply sets the filter screen's result; idling runs the click, then the result is
        // delivered to main as if the filter screen had returned, which makes the lease tab
        // reload.
        filters.findViewById(R.id.applyFiltersButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(main).receiveResult(open.intent, shadowOf(filters).getResultCode(), shadowOf(filters).getResultIntent());
        RecyclerView offers = leaseTab.findViewById(R.id.rvCars);
        // Waiting on the old rows disappearing ensures the reload has replaced them before the
        // exact rows are compared.
        until(() -> !offers(offers).contains("Land Cruiser")); // the ten offers before
        // Each row reads title, months and monthly payment, in list order.
        assertEquals("[Toyota Camry SE 24 1,840, Toyota Camry SE 24 1,890]", offers(offers));
        LaunchApp.screenshot(main, "target/screenshots/lease-filtered.png");
    }

    /** The lease rows as "title months monthly-payment", laid out tall enough to bind every row. */
    private static String offers(RecyclerView list) {
        // Measured exactly 1080 wide and 100000 tall so the RecyclerView lays out and binds every
        // row rather than only those that fit the 640dp screen; children without a title view are
        // skipped.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100_000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 100_000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (row.findViewById(R.id.carTitleTV) == null) continue;
            rows.add(((TextView) row.findViewById(R.id.carTitleTV)).getText() + " "
                    + ((TextView) row.findViewById(R.id.leaseDurationTV)).getText() + " "
                    + ((TextView) row.findViewById(R.id.carInstallmentTV)).getText());
        }
        // The list's toString gives the "[a, b]" form compared in the test.
        return rows.toString();
    }

    @Test
    public void aPhotoFromTheCameraScreenIsRecognisedAndValued() throws Exception {
        // The camera permission is granted up front so the camera screen can open its camera
        // without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        View valuationTab = tab(R.id.menuValuation, 3);
        // The colour order is what tells the two photos in this test apart: dark grey then white
        // here is recognised as a Toyota Camry, the reverse later as a Mercedes-Benz C-Class.
        photograph(valuationTab, Color.DKGRAY, Color.WHITE);

        TextView lookingFor = valuationTab.findViewById(R.id.lookingToBuyPart1TV);
        until(() -> lookingFor.getText().toString().contains("Toyota Camry"));
        TextView estimate = valuationTab.findViewById(R.id.marketEstimateValueTV);
        // Waits until the estimate is a number with a non-zero first digit and only digits or
        // commas after it, such as "85,000".
        until(() -> estimate.getText().toString().matches("[1-9][\\d,]*"));

        // The five resale years show once the car is recognised, unswiped; one shows the backend's value for that year.
        TextView resale = valuationTab.findViewById(R.id.resaleValueTV);
        // The year buttons are only read once a resale value is shown, that is, once the car has
        // been recognised.
        until(() -> resale.getText().length() > 0);
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        // The buttons count up from next year: if the year is Y, YEARS[0] reads Y+1 and YEARS[4]
        // reads Y+5.
        for (int i = 0; i < 5; i++) {
            assertEquals(String.valueOf(thisYear + 1 + i), ((TextView) valuationTab.findViewById(YEARS[i])).getText().toString());
        }
        // The third button stands for thisYear + 3, the year whose value is looked up below.
        valuationTab.findViewById(R.id.year3BTN).performClick();
        // The query is built from the year and mileage on screen, with commas removed and "All"
        // replaced by 0, so "12,500" becomes "12500"; it is reused for the share link.
        String car = "make_id=1&model_id=102&year=" + ((TextView) valuationTab.findViewById(R.id.carYearTV)).getText()
                + "&mileage=" + ((TextView) valuationTab.findViewById(R.id.carMileageTV)).getText().toString().replace(",", "").replace("All", "0");
        // The backend answers with parallel arrays "year" and "depreciation"; the same index in
        // both refers to one year.
        JsonObject depreciation = CarListsTest.call(backend, "GET", "v1/predict/depreciation/?" + car, "AE", null, null);
        int at = 0;
        while (depreciation.getAsJsonArray("year").get(at).getAsInt() != thisYear + 3) at++;
        // The expected text is the backend value with US grouping, so 48200 is expected as
        // "48,200".
        assertEquals(NumberFormat.getInstance(Locale.US).format(depreciation.getAsJsonArray("depreciation").get(at).getAsInt()), resale.getText().toString());

        // Share sends the link of the car on screen, and after another car is photographed, that car's link.
        ShadowPackageManager pm = shadowOf(main.getPackageManager()); // an app to share with
        // A fake app with a SEND text/plain filter, so the share sheet has a target to list.
        ComponentName app = new ComponentName("com.example.apps", "com.example.apps.Share");
        pm.addActivityIfNotPresent(app);
        IntentFilter send = new IntentFilter(Intent.ACTION_SEND);
        send.addCategory(Intent.CATEGORY_DEFAULT);
        send.addDataType("text/plain");
        pm.addIntentFilterForActivity(app, send);
        assertEquals(link(car), shared(valuationTab));
        // The sheet is closed so that the next Share opens it again for the second car.
        valuationTab.findViewById(R.id.closeSharingSheetBTN).performClick();
        photograph(valuationTab, Color.WHITE, Color.DKGRAY);
        until(() -> lookingFor.getText().toString().contains("Mercedes-Benz C-Class"));
        // Only the make and model ids change; the year and mileage of the first car are kept in
        // the expected query.
        assertEquals(link(car.replace("make_id=1&model_id=102", "make_id=4&model_id=401")), shared(valuationTab));
        ((ViewPager2) valuationTab.findViewById(R.id.pager)).setCurrentItem(1, false); // the user swipes to the estimate
        // getGlobalVisibleRect returns true only once the estimate is actually on screen after the
        // page change.
        until(() -> estimate.getGlobalVisibleRect(new Rect()));
        LaunchApp.screenshot(main, "target/screenshots/photo-valuation.png");
    }

    /** Takes a photo with the valuation's camera button and hands it back to the valuation. */
    private void photograph(View valuationTab, int left, int right) throws Exception {
        // The camera button starts the camera screen for a result.
        valuationTab.findViewById(R.id.seezCarIV).performClick();
        IntentForResult open = next(main);
        SeezCarCameraActivity camera = Robolectric.buildActivity(SeezCarCameraActivity.class, open.intent).setup().get();
        SurfaceView preview = camera.findViewById(R.id.cameraPreview);
        // Calling surfaceCreated and then surfaceChanged on every registered callback makes the
        // screen see a ready 480 by 640 preview before the shutter is pressed.
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(preview.getHolder());
            callback.surfaceChanged(preview.getHolder(), PixelFormat.RGBA_8888, 480, 640);
        }
        camera.findViewById(R.id.takePictureBTN).performClick();

        // The sensor's landscape frame, its left half one colour, its right half the other; the screen turns it upright.
        Bitmap frame = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        // Filling the whole frame with the right colour, then clipping to the left half (x 0..320
        // of 640) and filling that with the left colour, gives two halves.
        Canvas canvas = new Canvas(frame);
        canvas.drawColor(right);
        canvas.clipRect(0, 0, 320, 480);
        canvas.drawColor(left);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // Compressed to JPEG at quality 90 because a picture callback receives JPEG bytes.
        frame.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        // Reads the screen's private camera and the JPEG callback the camera stored, then calls
        // that callback directly, since no real camera delivers a picture here.
        Camera device = (Camera) field(SeezCarCameraActivity.class, "camera").get(camera);
        ((Camera.PictureCallback) field(Camera.class, "mJpegCallback").get(device)).onPictureTaken(jpeg.toByteArray(), device);
        // Handling the picture finishes the camera screen.
        assertTrue(camera.isFinishing());
        // Its result is handed to main, which is how the valuation receives the photo.
        shadowOf(main).receiveResult(open.intent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
    }

    /**
     * Index i is the button for thisYear + 1 + i.
     */
    private static final int[] YEARS = {R.id.year1BTN, R.id.year2BTN, R.id.year3BTN, R.id.year4BTN, R.id.year5BTN};

    /** The backend's valuation link for the car's query. */
    private String link(String car) throws Exception {
        // The backend returns the link under "result".
        return CarListsTest.call(backend, "GET", "v1/links/valuation/?" + car, "AE", null, null).get("result").getAsString();
    }

    /** Taps Share and the app in its sheet, and returns the text handed to that app. */
    private String shared(View valuationTab) throws Exception {
        RecyclerView apps = valuationTab.findViewById(R.id.sharingItemsRecycler);
        // The adapter is captured before Share so that the wait below can require a new one,
        // meaning the rows belong to this sheet and not to one opened earlier.
        Object before = apps.getAdapter();
        valuationTab.findViewById(R.id.shareValuationBTN).performClick();
        until(() -> apps.getAdapter() != before && apps.getChildCount() > 0); // the sheet shows its apps
        LaunchApp.screenshot(main, "target/screenshots/valuation-share.png");
        // The first row opens the fake app the test registered.
        apps.getChildAt(0).performClick();
        // The link is read from the text extra of the started share intent.
        return shadowOf(main).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT);
    }

    private View tab(int menuId, int position) {
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigationView)).setSelectedItemId(menuId);
        shadowOf(Looper.getMainLooper()).idle();
        // Pages are tagged "android:switcher:<container id>:<position>"; requireView throws if
        // that page has no view yet.
        return main.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.fragment_container + ":" + position).requireView();
    }

    private static IntentForResult next(Activity host) {
        // Idling first lets pending click handlers run and record their startActivityForResult.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(host).getNextStartedActivityForResult();
    }

    /** Opens the picker the host started, taps its row showing the text and hands its result back. */
    private static void pick(Activity host, String row) throws Exception {
        IntentForResult open = next(host);
        // The picker class comes from the started intent's component, so this works for any picker
        // screen.
        Activity picker = Robolectric.buildActivity(
                Class.forName(open.intent.getComponent().getClassName()).asSubclass(Activity.class), open.intent).setup().get();
        // A one-element array lets the lambda hand back the view it found.
        View[] found = new View[1];
        until(() -> (found[0] = find(picker.getWindow().getDecorView(), row)) != null);
        View item = found[0];
        while (!(item.getParent() instanceof RecyclerView)) item = (View) item.getParent();
        item.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(host).receiveResult(open.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /**
     * Searches depth first and returns the first exact text match in child order, or null.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void touch(View view, int action, float x) {
        // Single-pointer event at the view's vertical centre, with down time 0 and no meta state.
        MotionEvent event = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, view.getHeight() / 2f, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Lets the background work and the main looper run until the condition holds (10 s at most). */
    private static void until(BooleanSupplier condition) throws InterruptedException {
        // At most 100 rounds of 100 ms, about 10 s; the condition is checked once more afterwards
        // so a timeout shows up as an assertion failure.
        for (int round = 0; round < 100 && !condition.getAsBoolean(); round++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        assertTrue(condition.getAsBoolean());
    }

    private static Field field(Class<?> type, String name) throws NoSuchFieldException {
        // getDeclaredField finds only fields declared by that class itself, not inherited ones;
        // setAccessible allows reading private ones.
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
