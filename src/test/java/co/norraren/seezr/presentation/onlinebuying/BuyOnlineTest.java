/*
 * Runs the buy-online screens under Robolectric against a BackendServer started for each test,
 * with the API, ERP and UAE Pass base URLs pointed at it through system properties and the SIM
 * country set to "ae". Tests reach main through the splash screen's skip, then take
 * PurchaseFlowStore and IRepository from Koin's global context to create or advance orders without
 * the screens where a case needs it. open, next and returnResult build activities from recorded
 * intents and hand results back by hand. withText and click find shown text and climb to the view
 * that takes the click. idle alternates main-looper idling with real sleeps so that replies from
 * the server arrive. stop() resets the payment switch, Koin, the server and the properties after
 * each test.
 */
package co.norraren.seezr.presentation.onlinebuying;

import static co.norraren.seezr.di.AppOnBackend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import backend.BackendServer;
import co.norraren.seezr.LaunchApp;
import co.norraren.seezr.R;
import co.norraren.seezr.databinding.SearchCategoriesBaseBinding;
import co.norraren.seezr.domain.interactor.onlinebuying.Order;
import co.norraren.seezr.domain.interactor.onlinebuying.PurchaseFlowStore;
import co.norraren.seezr.domain.models.responses.carlistings.SaleCar;
import co.norraren.seezr.domain.repository.IRepository;
import co.norraren.seezr.presentation.splash.SplashActivity;
import co.norraren.seezr.presentation.onlinebuying.listings.OnlineBuyingDetailsActivity;
import co.norraren.seezr.presentation.onlinebuying.listings.OnlineBuyingListingsTabsActivity;
import co.norraren.seezr.presentation.onlinebuying.purchaseflow.OnlineBuyingFlowActivity;
import co.norraren.seezr.presentation.onlinebuying.purchaseflow.steps.financing.FinancingFragment;
import co.norraren.seezr.presentation.onlinebuying.purchaseflow.steps.financing.FinancingFragment2;
import co.norraren.seezr.presentation.onlinebuying.purchaseflow.steps.financing.FinancingStepFragment;
import com.checkout.android_sdk.PaidPayments;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.google.android.gms.tasks.Task;

import java.net.HttpURLConnection;
import java.net.URL;
import java.text.NumberFormat;
import java.util.List;
import java.time.Duration;

import kotlin.jvm.JvmClassMappingKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.koin.core.context.GlobalContextExtKt;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Buy online (J48 to J57) as a user in the UAE takes it, on the app's screens against the backend
 * replacement: the listings tabs, a car's "Buy online" through UAE Pass to an order, the deposit
 * screens, the card stand-in, and with the tests' paid switch the steps to the completed order.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class BuyOnlineTest {

    /**
     * Each test gets its own server, started in start() and stopped in stop().
     */
    private BackendServer backend;

    @Before
    public void start() {
        LaunchApp.prepareHost();
        // Later code reads the server's address from url() instead of fixing it.
        backend = new BackendServer(0).start();
        // The three base URLs must be set before the app reads them, which means before main()
        // builds any screen.
        for (String setting : new String[]{"seezr.api.url", "seezr.erp.url", "seezr.uaepass.url"}) {
            System.setProperty(setting, backend.url());
        }
        // The SIM country lets the app detect the UAE as a first run would.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class)).setSimCountryIso("ae");
    }

    @After
    public void stop() {
        // The paid switch is reset so that only a test that installs it sees card payments
        // succeed.
        PaidPayments.reset();
        // Koin is stopped so the next test's app starts its own context instead of reusing this
        // one's beans.
        GlobalContextExtKt.stopKoin();
        backend.stop();
        // The properties are cleared so later tests in the same JVM do not point at a server that
        // has stopped.
        for (String setting : new String[]{"seezr.api.url", "seezr.erp.url", "seezr.uaepass.url"}) {
            System.clearProperty(setting);
        }
    }

    private static <T> T koin(Class<T> type) {
        // Looks up a Koin bean by its Kotlin class, with no qualifier and no parameters. The
        // global context must be running, which is why each test that calls this first goes
        // through main().
        return GlobalContext.INSTANCE.get().get(JvmClassMappingKt.getKotlinClass(type), null, null);
    }

    /**
     * Each round idles the main looper and then sleeps 100 ms of real time, so for example
     * idle(20) allows about two seconds for background replies to be posted.
     */
    private static void idle(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
    }

    /**
     * Waits with no time limit until the task completes. getResult throws if the task failed.
     */
    private static <T> T done(Task<T> task) throws InterruptedException {
        while (!task.isComplete()) idle(1);
        return task.getResult();
    }

    /** Main with the SIM's country (AE), from the launcher through onboarding as a first run goes. */
    private FragmentActivity main() throws Exception {
        Activity onboarding = LaunchApp.settle(Robolectric.buildActivity(SplashActivity.class).setup().get());
        // Tapping the skip hint leaves onboarding, and settle then returns the main screen.
        onboarding.findViewById(R.id.skipHintTV).performClick();
        return (FragmentActivity) LaunchApp.settle(onboarding);
    }

    private static <A extends Activity> A open(Class<A> type, Intent intent) throws InterruptedException {
        // setup runs the activity through create, start and resume. The 20 idle rounds that follow
        // let its first loads finish.
        A activity = Robolectric.buildActivity(type, intent).setup().get();
        idle(20);
        return activity;
    }

    /** The next screen the activity started, started for a result when it asked for one. */
    private static <A extends Activity> A next(Activity from, Class<A> type) throws InterruptedException {
        // Peeking lets the assertions inspect the intent without consuming it. The get that
        // follows consumes it so that a later next() sees the following start.
        Intent intent = shadowOf(from).peekNextStartedActivity();
        assertNotNull("nothing started from " + from, intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        shadowOf(from).getNextStartedActivity();
        return open(type, intent);
    }

    /** Finishes a screen started for a result and hands its result back, as Android does. */
    private static void returnResult(Activity child, Activity parent) throws InterruptedException {
        // The child must already be finishing. Its result code and intent are matched to the
        // parent's recorded for-result request, which is consumed in the process.
        assertTrue(child.isFinishing());
        shadowOf(parent).receiveResult(shadowOf(parent).getNextStartedActivityForResult().intent,
                shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        idle(20);
    }

    private static View withText(View view, String text) {
        // Only a shown TextView whose text equals the string exactly counts. Children are searched
        // depth-first, and the first match wins.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the text, as a finger does: the view under it that answers clicks gets it. */
    private static void click(View root, String text) throws InterruptedException {
        View view = withText(root, text);
        assertNotNull("no \"" + text + "\" on screen", view);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
        idle(20);
    }

    private static View screen(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    private static Dialog dialog(FragmentActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // Returns the dialog of the first added DialogFragment in the activity's own manager.
            // Fragments in child managers are not searched.
            if (fragment instanceof DialogFragment && fragment.isAdded()) return ((DialogFragment) fragment).requireDialog();
        }
        throw new AssertionError("no dialog on " + activity);
    }

    private static void screenshot(Activity activity, String name) throws Exception {
        LaunchApp.screenshot(screen(activity).getRootView(), "target/screenshots/" + name + ".png");
    }

    private static void signIn() throws InterruptedException {
        // createUserWithEmailAndPassword also signs the new account in, so the app sees a
        // logged-in user once the task is done.
        done(FirebaseAuth.getInstance().createUserWithEmailAndPassword("buyer@mail.example", "Secret-123"));
    }

    /** Logs in at the UAE Pass stand-in as its page would and returns the app's redirect with the code. */
    private String uaePassRedirect(Uri authorize) throws Exception {
        // The login hint lets the server sign the user in without a page. Redirects are not
        // followed, so the Location header holds the app's redirect URI with the authorization
        // code, or null if there is none.
        HttpURLConnection login = (HttpURLConnection) new URL(authorize.buildUpon()
                .appendQueryParameter("login_hint", "ahmed.almansoori@mail.example").build().toString()).openConnection();
        login.setInstanceFollowRedirects(false);
        String location = login.getHeaderField("Location");
        login.disconnect();
        return location;
    }

    /** The user's order of the new Camry (financing step), made through UAE Pass as the screens make it (shown below). */
    private Order order() throws Exception {
        signIn();
        PurchaseFlowStore store = koin(PurchaseFlowStore.class);
        // Builds the same authorize request the screens send, with the client id and the app's
        // return URI encoded as a query value.
        Uri authorize = Uri.parse(backend.url() + "trustedx-authserver/oauth/main-as?response_type=code&client_id=carshop_app"
                + "&redirect_uri=" + Uri.encode("seez://uaepass/authorization/return"));
        // Exchanging the code signs the store in with UAE Pass. Only after that is the order for
        // listing ae-1005 created.
        await(store.exchangeUaePassCode(Uri.parse(uaePassRedirect(authorize)).getQueryParameter("code")));
        return await(store.createOrder("ae-1005", null, null));
    }

    private static Order reload(Order order) {
        // Fetches the order again, so its state reflects the server and not the object held by the
        // test.
        return await(koin(PurchaseFlowStore.class).getOrder(order.getId()));
    }

    private FragmentActivity flow(String orderId) throws InterruptedException {
        // The flow screen finds its order through the "OrderId" extra.
        return open(OnlineBuyingFlowActivity.class, new Intent(RuntimeEnvironment.getApplication(), OnlineBuyingFlowActivity.class)
                .putExtra("OrderId", orderId));
    }

    private static Fragment deposit(FragmentActivity flow) {
        // R.id.container is inside the financing step, which sits in step_container, so this
        // returns the deposit page currently shown.
        return flow.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** The rows of the listings tab at the position (ViewPager2 tags its pages f0, f1). */
    private static int cars(FragmentActivity listings, int tab) {
        // A page is found only after the pager has created it, which is why the second tab is
        // selected before its rows are counted.
        Fragment page = listings.getSupportFragmentManager().findFragmentByTag("f" + tab);
        return ((RecyclerView) page.requireView().findViewById(R.id.rvCars)).getAdapter().getItemCount();
    }

    @Test
    public void theBuyOnlineTileOpensTheListingsWithNewAndUsedTabsAndTheirCounts() throws Exception {
        FragmentActivity main = main();
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.menuSearch);
        idle(10);
        // "android:switcher:" plus the container id and position is the tag that
        // FragmentPagerAdapter gives its pages, so this is the search page at position 0.
        Fragment search = main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.fragment_container + ":0");
        // Data binding keeps the binding in the root view's tag under its dataBinding id.
        SearchCategoriesBaseBinding tiles = (SearchCategoriesBaseBinding) search.requireView().getTag(androidx.databinding.library.R.id.dataBinding);
        ViewGroup row = (ViewGroup) tiles.divider;                        // the buy-online row, with its icons and words
        for (int i = 0; i < row.getChildCount(); i++) {
            View part = row.getChildAt(i);
            // Every part of the row must be shown and either an image with a drawable or non-empty
            // text. Any other kind of child would fail the cast to TextView.
            assertTrue(part.isShown() && (part instanceof ImageView ? ((ImageView) part).getDrawable() != null : ((TextView) part).length() > 0));
        }
        screenshot(main, "search-buy-online");
        LaunchApp.tap(withText(row, main.getString(R.string.search_category_buy_online)));
        idle(10);
        Activity listings = next(main, OnlineBuyingListingsTabsActivity.class);

        TabLayout tabs = listings.findViewById(R.id.tabLayout);
        // The tab titles carry the counts from the server: 2 new cars and 4 used ones.
        assertEquals("New (2)", tabs.getTabAt(0).getText().toString());
        assertEquals("Used (4)", tabs.getTabAt(1).getText().toString());
        int[] at = new int[2];
        tabs.getLocationInWindow(at);
        // The bottom edge of the tabs, taken from their position in the window plus their height,
        // must stay within the window.
        assertTrue("tabs below the window", at[1] + tabs.getHeight() <= screen(listings).getHeight());
        ViewPager2 pager = listings.findViewById(R.id.pager);
        assertTrue(pager.getHeight() > 0);
        assertEquals(2, cars((FragmentActivity) listings, 0));
        screenshot(listings, "buy-online-listings");
        View info = listings.findViewById(R.id.infoButton);                // the info button opens and closes the info pages
        View pages = listings.findViewById(R.id.frameLayout);
        // The info pages start at zero height. Each tap on the info button animates them to the
        // loading top margin dimension and back to zero.
        assertEquals(0, pages.getHeight());
        LaunchApp.tap(info);
        frames(listings);
        assertEquals(listings.getResources().getDimensionPixelSize(R.dimen.online_listings_loading_top_margin), pages.getHeight());
        screenshot(listings, "buy-online-info");
        LaunchApp.tap(info);
        frames(listings);
        assertEquals(0, pages.getHeight());
        tabs.getTabAt(1).select();
        idle(20);
        assertEquals(4, cars((FragmentActivity) listings, 1));
    }

    @Test
    public void buyOnlineAsksAGuestToLogInThenGoesThroughUaePassAndTheConfirmationToTheOrder() throws Exception {
        main();
        SaleCar camry = null;
        // Looks for listing ae-1005 in the first page of up to 20 new online listings. camry stays
        // null if that page does not contain it.
        for (SaleCar car : await(koin(IRepository.class).getOnlineBuyingListings(null, 1, 20, "new", null)).getResults()) {
            if (car.getId().equals("ae-1005")) camry = car;
        }
        Intent details = new Intent(RuntimeEnvironment.getApplication(), OnlineBuyingDetailsActivity.class)
                .putExtra("SaleCar", camry).putExtra("PreviousScreen", "OnlineBuyingListings");
        // The same details intent is opened twice: first while no one is signed in, then after
        // signIn().
        FragmentActivity guest = open(OnlineBuyingDetailsActivity.class, details);
        click(screen(guest), "Buy online");
        assertEquals("Please log in to reserve this car.",
                ((TextView) dialog(guest).findViewById(R.id.dialogMessageTV)).getText().toString());

        signIn();
        FragmentActivity car = open(OnlineBuyingDetailsActivity.class, details);
        click(screen(car), "Buy online");
        View confirm = dialog(car).getWindow().getDecorView();
        LaunchApp.screenshot(confirm, "target/screenshots/buy-online-confirm.png");
        // Confirming in the dialog records the start of the initiate screen, and the intent is
        // read from it below.
        LaunchApp.tap(withText(confirm, car.getString(R.string.online_buying_confirm)));
        idle(10);
        // The controller is kept so the UAE Pass redirect can later be delivered to this same
        // instance through newIntent.
        ActivityController<?> start = Robolectric.buildActivity(
                co.norraren.seezr.presentation.onlinebuying.purchaseflow.InitiateOnlineBuyingFlowActivity.class,
                shadowOf(car).getNextStartedActivity()).setup();
        FragmentActivity initiate = (FragmentActivity) start.get();
        idle(20);
        // The initiate screen opens the UAE Pass authorize URL in a browser with ACTION_VIEW. Its
        // data is the request the server is asked about next.
        Intent browser = shadowOf(initiate).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        screenshot(initiate, "buy-online-uaepass");
        // The browser opens UAE Pass's redirect; the system resolves it to the open screen (singleTask: onNewIntent).
        Intent redirect = new Intent(Intent.ACTION_VIEW, Uri.parse(uaePassRedirect(browser.getData())))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        // The manifest must send the browsable redirect to exactly one activity, this one,
        // declared singleTask, so a real device would deliver it to the open screen's onNewIntent.
        List<ResolveInfo> takers = initiate.getPackageManager().queryIntentActivities(redirect, 0);
        assertEquals(1, takers.size());
        assertEquals(initiate.getComponentName().getClassName(), takers.get(0).activityInfo.name);
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, takers.get(0).activityInfo.launchMode);
        // The controller delivers the intent directly, so the component is set explicitly once
        // resolution has been checked above.
        start.newIntent(redirect.setComponent(initiate.getComponentName()));
        idle(30);

        Dialog confirmation = dialog(initiate);
        LaunchApp.screenshot(confirmation.getWindow().getDecorView(), "target/screenshots/buy-online-confirmation.png");
        ((EditText) confirmation.findViewById(R.id.mobileNumberEditText)).setText("+971501234567");
        confirmation.findViewById(R.id.positiveButton).performClick();
        idle(20);
        FragmentActivity flow = next(initiate, OnlineBuyingFlowActivity.class);
        // A fresh signed-in account has only this order, so the first entry is the one just made.
        Order order = await(koin(PurchaseFlowStore.class).getOrders()).get(0);
        assertEquals("ae-1005", order.getListingId());
        assertEquals("financing", order.getAppState());
        assertTrue(flow.getSupportFragmentManager().findFragmentById(R.id.step_container) instanceof FinancingStepFragment);

        // The details screen is still open behind the flow, and its share icon must expand the
        // sharing sheet within a second.
        LaunchApp.tap(icon(car, R.string.details_share));                  // the car's share icon opens its sheet
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, BottomSheetBehavior.from(car.findViewById(R.id.custom_sharing_bottom_sheet)).getState());
        screenshot(car, "buy-online-details-share");
        LaunchApp.tap(icon(car, R.string.details_close));
        // The close icon finishes the details screen.
        assertTrue(car.isFinishing());
    }

    /** Lets a view animation run its 300 ms: Robolectric draws no frames, so this draws the window as the display would. */
    private static void frames(Activity activity) {
        // Thirty frames of 16 ms come to 480 ms of simulated time. Drawing the window on each
        // frame is what advances a view animation.
        View root = screen(activity).getRootView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            root.draw(canvas);
        }
    }

    /** The shown icon described by the string, with its art. */
    private static View icon(Activity activity, int description) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        // Matches views by content description, not text. get(0) throws if none matches, and the
        // assertion requires the first match to be an ImageView with a drawable.
        screen(activity).findViewsWithText(found, activity.getString(description), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        assertNotNull(((ImageView) found.get(0)).getDrawable());
        return found.get(0);
    }

    @Test
    public void dealerFinancingAndContinueShowTheDepositScreensWhereAnUnpaidCardLeavesTheOrderAtItsDeposit() throws Exception {
        main();
        Order order = order();
        FragmentActivity flow = flow(order.getId());
        // The first insurance option's total is read from the order, since the expected amount
        // depends on it.
        double insurance = order.getInsurance().getOptions().get(0).getPriceTotal();
        assertNotNull(withText(screen(flow), "+AED 21"));                             // the registration's 5 % VAT
        // The shown total is the 128,000 car price plus that insurance total, the 420 registration
        // and its 21 VAT (5 % of 420). It is formatted with the app's own NumberFormat bean so the
        // grouping matches.
        assertNotNull(withText(screen(flow), "AED " + koin(NumberFormat.class).format(128_000 + insurance + 420 + 21)));

        click(screen(flow), "Dealer Financing");
        // The dialog opened by choosing Dealer Financing must be confirmed before the order moves
        // to its deposit state.
        dialog(flow).findViewById(R.id.positiveButton).performClick();
        idle(20);
        assertTrue(deposit(flow) instanceof FinancingFragment);
        assertEquals("deposit", reload(order).getAppState());
        // The deposit page shows a deposit of 1050.00.
        assertNotNull(withText(screen(flow), "AED 1050.00"));
        click(screen(flow), "Continue");
        assertTrue(deposit(flow) instanceof FinancingFragment2);
        screenshot(flow, "buy-online-deposit");

        // PaidPayments is not installed in this test, so the card payment leaves the invoice
        // not_paid and the flow on the same deposit page.
        click(screen(flow), flow.getString(R.string.credit_card_payment_button));
        Order after = reload(order);
        assertEquals("deposit", after.getAppState());
        assertEquals("not_paid", after.getDeposit().getInvoicePaymentState());
        assertTrue(deposit(flow) instanceof FinancingFragment2);
    }

    @Test
    public void anOrderAtItsDepositReopensAtTheDeposit() throws Exception {
        main();
        Order order = order();
        // Confirming financing through the store skips the screens and leaves the order at its
        // deposit before the flow opens.
        await(koin(PurchaseFlowStore.class).confirmFinancingOption(order.getId()));
        FragmentActivity flow = flow(order.getId());
        assertTrue(flow.getSupportFragmentManager().findFragmentById(R.id.step_container) instanceof FinancingStepFragment);
        assertTrue(deposit(flow) instanceof FinancingFragment);
        assertNotNull(withText(screen(flow), "Continue"));
    }

    /** Types into row [position] of a form list (scrolled to it). */
    private static void type(RecyclerView form, int position, String text) throws InterruptedException {
        // Scrolling binds the row first. findViewHolderForAdapterPosition returns null for a row
        // that is not laid out.
        form.scrollToPosition(position);
        idle(2);
        ((EditText) form.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.edit_text)).setText(text);
    }

    @Test
    public void aPaidDepositLeadsThroughTheLoanFormInsuranceAndDeliveryToTheSummaryAndTheCompletedOrder() throws Exception {
        // The paid switch is installed before anything runs, so the card payment later in this
        // test succeeds.
        PaidPayments.install("tok_visa_4242");
        main();
        Order order = order();
        await(koin(PurchaseFlowStore.class).confirmFinancingOption(order.getId()));
        FragmentActivity flow = flow(order.getId());
        click(screen(flow), "Continue");
        click(screen(flow), flow.getString(R.string.credit_card_payment_button));
        idle(30);                                                    // the order is polled every 2 s
        // The dialog confirming the payment must be accepted before the loan form starts.
        dialog(flow).findViewById(R.id.positiveButton).performClick();
        idle(10);

        Activity loan = next(flow, co.norraren.seezr.presentation.onlinebuying.purchaseflow.steps.financing.LoanFormActivity.class);
        RecyclerView form = loan.findViewById(R.id.recyclerView);
        // Rows 4 to 8 of the loan form are filled in order: the address, the employment type
        // (picked from its dialog), then 30000, 20000 and 0 in the three amount rows.
        type(form, 4, "Dubai Marina");
        form.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.edit_text).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);   // Salaried
        type(form, 6, "30000");
        type(form, 7, "20000");
        type(form, 8, "0");
        assertTrue(form.getChildCount() < 9);                      // the first rows went off screen
        form.scrollToPosition(0);                                  // back up: the rows come back
        idle(2);
        // The agreement check box sits next to the list in the list's parent, not among its rows.
        for (int i = 0; i < ((ViewGroup) form.getParent()).getChildCount(); i++) {
            View child = ((ViewGroup) form.getParent()).getChildAt(i);
            if (child instanceof CheckBox) child.performClick();   // the agreement
        }
        click(screen(loan), "Submit");
        // Submitting finishes the loan form, and its result moves the order to
        // insurance_application.
        returnResult(loan, flow);
        assertEquals("insurance_application", reload(order).getAppState());

        RecyclerView options = flow.findViewById(R.id.itemsView);
        View first = options.findViewHolderForAdapterPosition(0).itemView;
        double amount = Double.parseDouble(((TextView) first.findViewById(R.id.insuranceAmount)).getText().toString());
        double vat = Double.parseDouble(((TextView) first.findViewById(R.id.vatAmount)).getText().toString());
        // The VAT must be 5 % of the amount rounded to cents. For example, 1234.57 times 5 is
        // 6172.85, which rounds to 6173 and gives 61.73.
        assertEquals(Math.round(amount * 5) / 100.0, vat, 0.001);
        // The expected total uses Java's string form of the double sum, so the label must match
        // that form exactly.
        assertEquals("AED " + (amount + vat), ((TextView) first.findViewById(R.id.totalPrice)).getText().toString());
        first.performClick();
        idle(5);
        // Tapping the first option started its details screen for a result. The plan's result is
        // handed back from here instead of through returnResult.
        Intent details = shadowOf(flow).getNextStartedActivityForResult().intent;
        Activity plan = open(co.norraren.seezr.presentation.onlinebuying.purchaseflow.steps.insurance.InsuranceOptionDetailsActivity.class, details);
        click(screen(plan), "Select this plan");
        shadowOf(flow).receiveResult(details, shadowOf(plan).getResultCode(), shadowOf(plan).getResultIntent());
        idle(5);
        click(screen(flow), "Continue");
        Activity insuranceForm = next(flow, co.norraren.seezr.presentation.onlinebuying.purchaseflow.steps.insurance.InsuranceFormActivity.class);
        RecyclerView insuranceFields = insuranceForm.findViewById(R.id.recyclerView);
        // Rows 0 and 4 are the insurance form's required fields in this test.
        type(insuranceFields, 0, "Dubai");
        type(insuranceFields, 4, "3");
        click(screen(insuranceForm), "Submit");
        dialog((FragmentActivity) insuranceForm).findViewById(R.id.positiveButton).performClick();   // booked: on to the order
        idle(5);
        returnResult(insuranceForm, flow);

        // Choosing showroom pickup brings up the delivery time field, which is the view right
        // after its label.
        click(screen(flow), "Showroom pickup");
        View timeLabel = withText(screen(flow), "Delivery time");
        ViewGroup delivery = (ViewGroup) timeLabel.getParent();
        delivery.getChildAt(delivery.indexOfChild(timeLabel) + 1).performClick();   // the time field under it
        idle(5);
        TimePickerDialog time = (TimePickerDialog) dialog(flow);
        // Sets 10:00 and confirms, so the delivery step has a time before it continues.
        time.updateTime(10, 0);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(5);
        click(screen(flow), "Continue");
        // The summary shows the 420 registration, its 21 VAT and the 441 sum of the two.
        assertEquals("summary", reload(order).getAppState());
        assertNotNull(withText(screen(flow), "+ AED420.0"));
        assertNotNull(withText(screen(flow), "+ AED21.0"));
        assertNotNull(withText(screen(flow), "AED441.0"));
        screenshot(flow, "buy-online-summary");

        // Applying for registration completes the order on the server and shows the confirmation
        // text.
        click(screen(flow), "Apply for registration");
        assertEquals("completed", reload(order).getAppState());
        assertNotNull(withText(screen(flow), "Your order is confirmed"));
    }
}
