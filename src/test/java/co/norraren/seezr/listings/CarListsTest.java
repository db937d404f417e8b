package co.norraren.seezr.listings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import backend.BackendServer;
import co.norraren.seezr.LaunchApp;
import co.norraren.seezr.R;
import co.norraren.seezr.domain.models.responses.carlistings.SaleCar;
import co.norraren.seezr.presentation.main.MainActivity;
import co.norraren.seezr.presentation.splash.SplashActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContextExtKt;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

/**
 * The car lists (J19, J42, J26) from the start, through the main screen's tabs, against the backend
 * replacement on loopback: each list shows what the backend answers for the user's country.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CarListsTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private BackendServer backend;

    @Before
    public void startBackend() {
        LaunchApp.prepareHost();
        backend = new BackendServer(0).start();
        System.setProperty("seezr.api.url", backend.url());
        System.setProperty("seezr.erp.url", backend.url());
    }

    @After
    public void stop() {
        GlobalContextExtKt.stopKoin();
        backend.stop();
        System.clearProperty("seezr.api.url");
        System.clearProperty("seezr.erp.url");
    }

    /** Starts the app as the launcher does (with the link as the intent's data, if any) and skips onboarding. */
    private MainActivity start(String sim, String link) throws Exception {
        shadowOf(app.getSystemService(TelephonyManager.class)).setSimCountryIso(sim);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName()).setData(link == null ? null : Uri.parse(link));
        Activity shown = LaunchApp.settle(Robolectric.buildActivity(SplashActivity.class, launcher).setup().get());
        if (!(shown instanceof MainActivity)) {
            shown.findViewById(R.id.skipHintTV).performClick();
            shown = LaunchApp.settle(shown);
        }
        return (MainActivity) shown;
    }

    /** Opens a main tab and returns its car list, laid out tall enough to bind every row. */
    private static RecyclerView openTab(MainActivity main, int menuId, int position) throws Exception {
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigationView)).setSelectedItemId(menuId);
        LaunchApp.settle(main);
        return list(main, position);
    }

    private static RecyclerView list(FragmentActivity main, int position) {
        Fragment tab = main.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.fragment_container + ":" + position);
        RecyclerView cars = tab.requireView().findViewById(R.id.rvCars);
        cars.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100_000, View.MeasureSpec.EXACTLY));
        cars.layout(0, 0, 1080, 100_000);
        return cars;
    }

    /** Each row as "make model year" (car rows) or its text (headers). */
    public static List<String> rows(RecyclerView cars) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < cars.getChildCount(); i++) {
            View row = cars.getChildAt(i);
            TextView make = row.findViewById(R.id.carMakeTV);
            rows.add(make == null ? ((TextView) row).getText().toString()
                    : make.getText() + " " + ((TextView) row.findViewById(R.id.carModelTV)).getText()
                    + " " + ((TextView) row.findViewById(R.id.carYearTV)).getText());
        }
        return rows;
    }

    /** What the backend answers on the path for the country, as "make model year" a car. */
    public static List<String> backendCars(BackendServer backend, String path, String country) throws Exception {
        HttpURLConnection get = (HttpURLConnection) new URL(backend.url() + path).openConnection();
        get.setRequestProperty("Seez-Client-Country", country);
        JsonObject page;
        try (InputStreamReader in = new InputStreamReader(get.getInputStream(), StandardCharsets.UTF_8)) {
            page = JsonParser.parseReader(in).getAsJsonObject();
        }
        List<String> cars = new ArrayList<>();
        for (JsonElement car : page.getAsJsonArray("results")) {
            JsonObject c = car.getAsJsonObject();
            cars.add(c.get("make").getAsString() + " " + c.get("model").getAsString() + " " + c.get("year").getAsString());
        }
        return cars;
    }

    public static void screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView().getRootView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        new File("target/screenshots").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/screenshots/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void hotDealsListTheCountrysDealsReloadInTheSortedOrderAndARowOpensItsDetails() throws Exception {
        MainActivity main = start("ae", null);
        assertNotNull(app.getSystemService(NotificationManager.class).getNotificationChannel("default_channel"));
        RecyclerView cars = openTab(main, R.id.menuHot, 2);
        screenshot(main, "hot-deals-ae");
        List<String> expected = backendCars(backend, "v1/listings/hot/?page=1&per_page=50", "AE");
        assertFalse(expected.isEmpty());
        assertEquals(expected, rows(cars));

        main.findViewById(R.id.tv_sort_cars_icon).performClick();
        LaunchApp.settle(main);
        RecyclerView sorts = main.findViewById(R.id.rv_sorting_types);
        sorts.measure(0, 0);
        sorts.layout(0, 0, 1080, 2000);
        sorts.findViewHolderForAdapterPosition(0).itemView.performClick(); // price, lowest first
        LaunchApp.settle(main);
        cars = list(main, 2);
        assertEquals(backendCars(backend, "v1/listings/hot/?sort=price:asc&page=1&per_page=50", "AE"), rows(cars));

        cars.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent details = shadowOf(main).getNextStartedActivity();
        SaleCar car = details.getParcelableExtra("SaleCar");
        assertEquals(rows(cars).get(1), car.getMake() + " " + car.getModel() + " " + car.getYear());
    }

    @Test
    public void theHotDealsLinkOpensTheHotDealsTabWithKuwaitsDeals() throws Exception {
        MainActivity main = start("kw", "seez://hot-deals");
        assertEquals(R.id.menuHot, ((BottomNavigationView) main.findViewById(R.id.bottomNavigationView)).getSelectedItemId());
        assertEquals(backendCars(backend, "v1/listings/hot/?page=1&per_page=50", "KW"), rows(list(main, 2)));
    }
}
