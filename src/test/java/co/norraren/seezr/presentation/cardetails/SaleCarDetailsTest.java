/*
 * Tests the sale car details screen and the screens it leads to under Robolectric, against a
 * loopback backend, with the app's Koin graph supplying the repository, the country store and the
 * database. Each test fetches a SaleCar through the repository, builds the details activity from
 * the same intent a list row sends, and checks what the screen shows or starts. Dial, view and
 * share intents resolve to one fake handler app registered in start. With the main looper paused,
 * work is awaited with idle, a fixed round of looper idling and sleeps. After each test, Koin is
 * stopped, the backend halted and the system properties cleared, so the next test starts clean.
 */
package co.norraren.seezr.presentation.cardetails;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.firebase.auth.FirebaseAuth;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import backend.BackendServer;
import co.norraren.seezr.LaunchApp;
import co.norraren.seezr.R;
import co.norraren.seezr.databinding.CarDetailsBaseBinding;
import co.norraren.seezr.di.AppOnBackend;
import co.norraren.seezr.domain.interactor.common.OperatingCountryStore;
import co.norraren.seezr.domain.interactor.splash.DownloadStatics;
import co.norraren.seezr.domain.models.responses.OperatingCountry;
import co.norraren.seezr.domain.models.responses.carlistings.SaleCar;
import co.norraren.seezr.domain.repository.IRepository;
import co.norraren.seezr.domain.repository.database.AppDatabase;
import co.norraren.seezr.presentation.dealcategory.DealCategoriesActivity;
import co.norraren.seezr.presentation.leasecars.LeaseCarsDetailsActivity;
import co.norraren.seezr.presentation.main.MainActivity;
import co.norraren.seezr.presentation.utils.ContactDialogFragment;

import io.reactivex.schedulers.Schedulers;
import kotlin.jvm.JvmClassMappingKt;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.koin.core.context.GlobalContextExtKt;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

/**
 * The sale car's details screen (J29-J31, J33-J35, J38-J40, J59), opened the way a list row opens it
 * (SaleCarDetailsActivity.createIntent), with the app's Koin graph against the backend replacement.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SaleCarDetailsTest {

    /**
     * Static because JUnit makes a new instance per test; it keeps counting across tests so each
     * signs up with a new address: buyer1, buyer2 and so on.
     */
    private static int accounts;
    private final Application app = RuntimeEnvironment.getApplication();
    private BackendServer backend;

    @Before
    public void start() throws Exception {
        LaunchApp.prepareHost();
        // Set before the server is created so it already applies when the server starts; cleared
        // in stop.
        System.setProperty("backend.inspection.seconds", "0");
        // Port 0 lets the system choose a free port, which url() then reports.
        backend = new BackendServer(0).start();
        // Both base URLs point at this one server and are set before any Koin lookup in the test.
        System.setProperty("seezr.api.url", backend.url());
        System.setProperty("seezr.erp.url", backend.url());
        // A new Firebase user for each test, made unique by the counter; the call's result is not
        // awaited.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("buyer" + ++accounts + "@example.com", "secret1");
        // Makes the United Arab Emirates, with AED, the operating country before any screen opens.
        koin(OperatingCountryStore.class).setOperatingCountry(new OperatingCountry(true, 24, asList("Dubai"), "AE",
                "c", "AED", "flag", "ae", "United Arab Emirates", "u"));
        // Apps for the seller's channels and for sharing.
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        // One fake activity takes DIAL and VIEW for tel, sms and https, plus SEND of plain text,
        // so the contact, browser and share intents the screens send resolve to an app.
        ComponentName handler = new ComponentName("com.example.apps", "com.example.apps.Handler");
        pm.addActivityIfNotPresent(handler);
        IntentFilter view = new IntentFilter();
        for (String action : new String[]{Intent.ACTION_DIAL, Intent.ACTION_VIEW}) view.addAction(action);
        view.addCategory(Intent.CATEGORY_DEFAULT);
        for (String scheme : new String[]{"tel", "sms", "https"}) view.addDataScheme(scheme);
        pm.addIntentFilterForActivity(handler, view);
        IntentFilter send = new IntentFilter(Intent.ACTION_SEND);
        send.addCategory(Intent.CATEGORY_DEFAULT);
        send.addDataType("text/plain");
        pm.addIntentFilterForActivity(handler, send);
    }

    @After
    public void stop() {
        // Koin is stopped so the next test's app start can start it again.
        GlobalContextExtKt.stopKoin();
        backend.stop();
        // Clears the properties set in start so they do not leak into other test classes.
        for (String key : new String[]{"seezr.api.url", "seezr.erp.url", "backend.inspection.seconds"}) {
            System.clearProperty(key);
        }
    }

    private static <T> T koin(Class<T> type) {
        // Looks up the Java class as its Kotlin class, with no qualifier and no parameters.
        return GlobalContext.INSTANCE.get().get(JvmClassMappingKt.getKotlinClass(type), null, null);
    }

    private static void idle() throws InterruptedException {
        // A fixed 30 rounds of 50 ms, about 1.5 s, with no condition; it gives background calls to
        // the backend time to finish and the looper time to run their results.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    private static SaleCar car(String listingId) {
        // await blocks on the repository's call, and getResult unpacks the car from its response.
        return AppOnBackend.await(koin(IRepository.class).getSaleCar(listingId)).getResult();
    }

    private SaleCarDetailsActivity open(String listingId) throws Exception {
        return open(car(listingId));
    }

    /**
     * Taking a SaleCar lets a test alter the car before the screen opens.
     */
    private SaleCarDetailsActivity open(SaleCar car) throws Exception {
        // A plain activity serves only as the context for createIntent, as a list row's screen
        // would.
        Activity row = Robolectric.buildActivity(Activity.class).setup().get();
        SaleCarDetailsActivity details = Robolectric.buildActivity(SaleCarDetailsActivity.class,
                SaleCarDetailsActivity.createIntent(row, car, "car_results")).setup().get();
        idle();
        return details;
    }

    private static CarDetailsBaseBinding binding(Activity activity) {
        // Data binding stores the binding as a tag on the content root, under the library's own
        // id.
        View root = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        return (CarDetailsBaseBinding) root.getTag(androidx.databinding.library.R.id.dataBinding);
    }

    private static List<String> texts(ViewGroup group, int id) {
        // Reads the view with that id in each child; a child without it throws a
        // NullPointerException.
        List<String> out = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            out.add(((TextView) group.getChildAt(i).findViewById(id)).getText().toString());
        }
        return out;
    }

    private static void screenshot(Activity activity, String name) throws Exception {
        screenshot(activity.getWindow().getDecorView().getRootView(), name);
    }

    private static void screenshot(View root, String name) throws Exception {
        LaunchApp.screenshot(root, "target/screenshots/" + name + ".png");
    }

    @Test
    public void onlineSaleCarOpensWithItsRows() throws Exception {
        SaleCarDetailsActivity details = open("ae-1001");
        RecyclerView rows = details.findViewById(R.id.onlineCarDetailsRecycler);
        assertTrue(rows.getChildCount() > 0);
        assertTrue(texts(rows, R.id.detailTitleTV).size() > 0);
        assertTrue(((TextView) rows.getChildAt(0).findViewById(R.id.detailValueTV)).getText().length() > 0);
        screenshot(rows, "details_online");
    }

    /** Each option the contact dialog lists starts its app with the seller's number or address. */
    @Test
    public void contactIntentsCarryTheSellersNumberOrAddress() throws Exception {
        // Collects the decoded data of every option's intent for both cars.
        List<String> started = new ArrayList<>();
        for (String id : new String[]{"ae-1009", "ae-1002"}) {   // a dealer (phone, e-mail), a classified (cell)
            SaleCarDetailsActivity details = open(id);
            // The footer's first child is the button text.
            assertEquals("Contact seller", ((TextView) binding(details).mFooter.getChildAt(0)).getText().toString());
            binding(details).mFooter.performClick();
            idle();
            // The option count is read from the dialog shown by the first tap.
            int count = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getCount();
            for (int i = 0; i < count; i++) {
                // Picking an option closes the dialog, so it is reopened for every later option.
                if (i > 0) {
                    binding(details).mFooter.performClick();
                    idle();
                }
                AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
                dialog.getListView().performItemClick(null, i, i);
                idle();
                Intent intent = shadowOf(details).getNextStartedActivity();
                // Some options send a chooser whose target intent sits in EXTRA_INTENT; its data
                // is used when present.
                Intent inner = intent.getParcelableExtra(Intent.EXTRA_INTENT);
                // Uri.decode makes encoded characters compare as plain text, and String.valueOf
                // turns missing data into "null" instead of failing.
                started.add(Uri.decode(String.valueOf((inner != null ? inner : intent).getData())));
            }
        }
        // containsAll ignores order and extra entries such as the message link.
        assertTrue(started.toString(), started.containsAll(asList("tel:+97142066000", "mailto:sales@alfuttaim.example",
                "sms:+971501234567", "tel:+971501234567")));
        // Only the link's prefix with the seller's number is checked; the rest of its query is
        // free.
        assertTrue(started.toString(), started.stream().anyMatch(s -> s.startsWith("https://api.whatsapp.com/send?phone=+971501234567&")));
    }

    /** The in-app browser of the car's source page contacts the seller the same way. */
    @Test
    public void theSourceBrowserContactsTheSellersNumber() throws Exception {
        Activity row = Robolectric.buildActivity(Activity.class).setup().get();
        Activity browser = Robolectric.buildActivity(SaleCarsBrowserActivity.class,
                SaleCarsBrowserActivity.createIntent(row, car("ae-1002"))).setup().get();
        idle();
        // A click on the browser's container opens the same contact options dialog.
        browser.findViewById(R.id.container).performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        idle();
        assertTrue(shadowOf(browser).getNextStartedActivity().getDataString().contains("+971501234567"));
    }

    @Test
    public void aCarWithoutContactOptionsShowsTheMessage() throws Exception {
        SaleCar car = car("ae-1009");
        // The fetched car has contact options, so the field is set to null by reflection before
        // the screen opens.
        Field options = SaleCar.class.getDeclaredField("contactOptions");
        options.setAccessible(true);
        options.set(car, null);
        SaleCarDetailsActivity details = open(car);
        binding(details).mFooter.performClick();
        idle();
        // The dialog is found by the tag it is shown with, the fragment's simple class name.
        DialogFragment shown = (DialogFragment) details.getSupportFragmentManager().findFragmentByTag(ContactDialogFragment.class.getSimpleName());
        assertNotNull(shown);
        screenshot(shown.getDialog().getWindow().getDecorView(), "no_contact_options");
    }

    @Test
    public void aDealerCarIsShared() throws Exception {
        SaleCarDetailsActivity details = open("ae-1009");
        details.findViewById(R.id.shareListingBTN).performClick();
        idle();
        RecyclerView apps = details.findViewById(R.id.sharingItemsRecycler);
        screenshot(details, "share_sheet");
        // The first row opens the test's fake app.
        apps.getChildAt(0).performClick();
        idle();
        Intent shared = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        assertEquals("com.example.apps", shared.getPackage());
        SaleCar car = details.getIntent().getParcelableExtra("SaleCar");
        // The text shared is the car's source link taken from the intent the screen was opened
        // with.
        assertEquals(car.getSource().getOrigin_link(), shared.getStringExtra(Intent.EXTRA_TEXT));
        assertNotNull(shared.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** The gallery opens on the tapped photo; its dots follow the page. */
    @Test
    public void galleryOpensOnTheTappedPhotoAndItsDotsFollow() throws Exception {
        SaleCarDetailsActivity details = open("ae-1009");
        ViewPager2 pager = details.findViewById(R.id.carImagesViewPager);
        // Jumps to the second photo without animation so the page is bound at once.
        pager.setCurrentItem(1, false);
        idle();
        // ViewPager2's first child is its internal RecyclerView, which holds the pages by
        // position.
        View page = ((RecyclerView) pager.getChildAt(0)).getLayoutManager().findViewByPosition(1);
        assertTrue(LaunchApp.showsPicture(page.findViewById(R.id.carImageIV)));
        RecyclerView specs = details.findViewById(R.id.carDetailsGridRecycler);   // the exterior colour's cell first
        // The first grid cell's icon is expected to show that colour.
        assertTrue(LaunchApp.shows(specs.getChildAt(0).findViewById(R.id.gridItemIconIV), 0xe91e63));
        screenshot(details, "details_photo");
        page.performClick();
        idle();
        // Tapping the page starts the slider, which the test builds from that intent.
        Intent gallery = shadowOf(details).getNextStartedActivity();
        SaleCarsImageSliderActivity slider = Robolectric.buildActivity(SaleCarsImageSliderActivity.class, gallery).setup().get();
        idle();
        ViewPager2 sliderPager = slider.findViewById(R.id.carImagesViewPager);
        // The slider opens on the photo that was tapped, index 1.
        assertEquals(1, sliderPager.getCurrentItem());
        assertTrue(LaunchApp.showsPicture(((RecyclerView) sliderPager.getChildAt(0)).getLayoutManager()
                .findViewByPosition(1).findViewById(R.id.carImageIV)));
        // The indicator container's first child holds one dot per page, in page order.
        LinearLayout dots = (LinearLayout) ((ViewGroup) slider.findViewById(R.id.indicator_container)).getChildAt(0);
        // Dot 1 uses the active drawable and dot 0 the inactive one, as identified by the resource
        // each was created from.
        assertEquals(R.drawable.dot_active, shadowOf(((ImageView) dots.getChildAt(1)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.dot_inactive, shadowOf(((ImageView) dots.getChildAt(0)).getDrawable()).getCreatedFromResId());
        screenshot(slider, "gallery");
    }

    @Test
    public void aRequestedCesarReportShowsItsRowsWhenReady() throws Exception {
        SaleCarDetailsActivity details = open("ae-1009");
        // Submitting requests the report; idle gives the backend time to answer before the rows
        // are read.
        binding(details).mLoanTerms.submitButton.performClick();
        idle();
        List<String> rows = new ArrayList<>();
        for (View row : new View[]{binding(details).mLoanTerms.ownerReportItem, binding(details).mLoanTerms.mileageReportItem,
                binding(details).mLoanTerms.historyReportItem, binding(details).mLoanTerms.vehicleReportItem}) {
            rows.add(((TextView) row.findViewById(R.id.textViewStatus)).getText().toString());
        }
        // ae-1009: no accident, listed and under warranty; a dealer's price isn't negotiable
        assertEquals(3, Collections.frequency(rows, "Available"));
        // Three rows available and one not available match the car described in the comment above.
        assertEquals(1, Collections.frequency(rows, "Not available"));
        screenshot(details, "cesar");
        ArrayList<View> close = new ArrayList<>();                        // the sheet's close icon hides it
        // The close icon is found by its content description, the details_close string.
        binding(details).mLoanTerms.getRoot().findViewsWithText(close, details.getString(R.string.details_close), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        assertNotNull(((ImageView) close.get(0)).getDrawable());
        LaunchApp.tap(close.get(0));
        // The tap hides the bottom sheet rather than collapsing it.
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, BottomSheetBehavior.from(binding(details).mLoanTerms.getRoot()).getState());
    }

    @Test
    public void garajiOpensItsUrl() throws Exception {
        SaleCarDetailsActivity details = open("ae-1009");
        binding(details).mImage.performClick();
        idle();
        Intent opened = shadowOf(details).getNextStartedActivity();
        // The inspection link starts with this car's listing id.
        assertTrue(opened.getDataString(), opened.getDataString().startsWith("https://garaji.example/inspect?listing_id=ae-1009"));
    }

    @Test
    public void reserveAndTestDriveSendTheOnlineSalesMessage() throws Exception {
        SaleCarDetailsActivity details = open("ae-1012");
        // Reserve sends an SMS to the online sales number with a preset body.
        binding(details).mIconFirst.performClick();
        idle();
        Intent reserve = shadowOf(details).getNextStartedActivity();
        assertEquals("sms:+971561112233", reserve.getDataString());
        assertTrue(reserve.getStringExtra("sms_body").startsWith("Reserve this car online"));
        details.findViewById(R.id.testDriveBTN).performClick();
        idle();
        assertTrue(shadowOf(details).getNextStartedActivity().getStringExtra("sms_body").startsWith("Book a free test drive"));

        ImageView report = details.findViewById(R.id.serviceReportButton);   // the service report opens the car's PDF
        assertNotNull(report.getDrawable());
        // The report button is scrolled into view before the screenshot.
        report.requestRectangleOnScreen(new Rect(0, 0, report.getWidth(), report.getHeight()), true);
        idle();
        screenshot(details, "service_report");
        LaunchApp.tap(report);
        // Tapping it opens a URL ending in this car's PDF.
        assertTrue(shadowOf(details).getNextStartedActivity().getDataString().endsWith("/reports/ae-1012.pdf"));
    }

    @Test
    public void aCarWithALeaseTwinPostsTheSuggestionOnceAndItsTapOpensTheLeaseCar() throws Exception {
        // The statics are downloaded into the database first and awaited; toSingleDefault turns
        // the completion into a value that await can wait for.
        AppOnBackend.await(new DownloadStatics(koin(IRepository.class), koin(AppDatabase.class), Schedulers.computation())
                .invoke().toSingleDefault(1));
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        open("ae-1006");
        idle();
        // Opening a car with a lease twin posts exactly one notification.
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
        // It is posted under id 201.
        Notification posted = shadowOf(notifications).getNotification(201);
        assertNotNull(posted.deleteIntent);
        assertNotNull(posted.getLargeIcon());                  // the lease car's picture
        // Cancelling and then opening the same car again must post nothing, so the suggestion
        // appears only once.
        notifications.cancelAll();
        open("ae-1006");
        idle();
        assertEquals(0, shadowOf(notifications).getAllNotifications().size());

        // The tap's saved intent opens MainActivity, which then starts the lease car's details
        // screen.
        Intent tap = shadowOf(posted.contentIntent).getSavedIntent();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, tap).setup().get();
        idle();
        Intent lease = shadowOf(main).getNextStartedActivity();
        assertEquals(LeaseCarsDetailsActivity.class.getName(), lease.getComponent().getClassName());
    }

    @Test
    public void theThirdFavouriteShowsTheRatePrompt() throws Exception {
        // Each car is favourited once through mArrow; the prompt is expected after the third.
        for (String id : new String[]{"ae-1009", "ae-1002", "ae-1003"}) {
            binding(open(id)).mArrow.performClick();
            idle();
        }
        assertNotNull(ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        screenshot(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "rate_prompt");
    }

    @Test
    public void dealCategoriesShowEachBadgeAndName() throws Exception {
        DealCategoriesActivity screen = Robolectric.buildActivity(DealCategoriesActivity.class).setup().get();
        ViewGroup root = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < root.getChildCount(); i++) {
            View child = root.getChildAt(i);
            // Only TextViews with a start drawable, the badge, count as categories, in layout
            // order.
            if (child instanceof TextView && ((TextView) child).getCompoundDrawablesRelative()[0] != null) {
                names.add(((TextView) child).getText().toString());
            }
        }
        // The names and their order must match the deal_types array.
        assertEquals(asList(app.getResources().getStringArray(R.array.deal_types)), names);
        screenshot(screen, "deal_categories");
    }
}
