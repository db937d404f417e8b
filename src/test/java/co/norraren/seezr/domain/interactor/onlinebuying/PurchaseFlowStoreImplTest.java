/*
 * Drives an online car purchase through PurchaseFlowStore against AppOnBackend's server. The steps
 * are: sign in with an authorization code, create an order, confirm financing, pay the deposit
 * through the Checkout Android SDK card form, then send the loan, insurance and delivery data and
 * register. Each store call returns a Single that await blocks on, so the order moves through
 * financing, deposit, loan_application, insurance_application, delivery, summary and completed in
 * turn. PaidPayments decides whether a card token is accepted, and close() resets it after each
 * test.
 */
package co.norraren.seezr.domain.interactor.onlinebuying;

import static co.norraren.seezr.di.AppOnBackend.await;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import co.norraren.seezr.di.AppOnBackend;
import co.norraren.seezr.domain.models.requests.DeliveryRequestBody;
import co.norraren.seezr.domain.models.requests.DeliveryTimeSlot;
import co.norraren.seezr.domain.models.requests.InsuranceFormRequestBody;
import co.norraren.seezr.domain.models.requests.LoanFormRequestBody;
import co.norraren.seezr.domain.models.requests.PayCheckoutRequestBody;
import co.norraren.seezr.domain.models.responses.onlinebuying.DropdownFormField;
import co.norraren.seezr.domain.models.responses.onlinebuying.FormField;
import co.norraren.seezr.domain.models.responses.onlinebuying.PayCheckoutResponse;
import co.norraren.seezr.presentation.base.AndroidApplication;
import com.android.volley.VolleyError;
import com.checkout.android_sdk.PaidPayments;
import com.checkout.android_sdk.PaymentForm;
import com.checkout.android_sdk.Response.CardTokenisationFail;
import com.checkout.android_sdk.Response.CardTokenisationResponse;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * An online purchase through PurchaseFlowStoreImpl against the ERP and UAE Pass of the backend
 * stand-in; the deposit is paid through the Checkout card form stand-in, set up as
 * FinancingFragment2 sets it up.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AndroidApplication.class)
public class PurchaseFlowStoreImplTest {

    /**
     * store is taken from this test's AppOnBackend when the instance is built, so every store call
     * reaches this instance's server.
     */
    private final AppOnBackend app = new AppOnBackend();
    private final PurchaseFlowStore store = app.purchaseFlowStore;

    @After
    public void close() {
        // Resetting before the app closes keeps a token installed by one test out of the next.
        PaidPayments.reset();
        app.close();
    }

    /** Logs in at the UAE Pass stand-in as a browser would and returns the code it redirects with. */
    private String uaePassCode(String person) throws IOException {
        // The redirect URI goes into a query string, so it is URL-encoded first.
        String redirect = URLEncoder.encode("seez://uaepass/authorization/return", "UTF-8");
        HttpURLConnection login = (HttpURLConnection) new URL(app.server.url() + "trustedx-authserver/oauth/main-as"
                + "?response_type=code&client_id=carshop_app&redirect_uri=" + redirect + "&login_hint=" + person).openConnection();
        // Redirects are not followed, so the redirect response itself and its Location header stay
        // readable.
        login.setInstanceFollowRedirects(false);
        // Reading a header sends the request. The response body is never read.
        String location = login.getHeaderField("Location");
        login.disconnect();
        // Returns everything after the first "code=", skipping its 5 characters. Any parameter
        // that follows the code would stay attached to it.
        return location.substring(location.indexOf("code=") + 5);
    }

    /** A registered UAE Pass user's order of a new Camry (ae-1005), financed by the dealer, at its deposit. */
    private Order orderAtDeposit() throws IOException {
        // Exchanging the login's code signs the user in. This registered user comes back with user
        // type SOP3.
        assertEquals("SOP3", await(store.exchangeUaePassCode(uaePassCode("ahmed.almansoori@mail.example"))).getUser_type());
        // A new order for ae-1005 starts in app state financing. The two null arguments are left
        // unset.
        Order order = await(store.createOrder("ae-1005", null, null));
        assertEquals("financing", order.getAppState());
        // Confirming the financing option moves the order to the deposit step with an unpaid
        // invoice. Both payment tests start from here.
        Order atDeposit = await(store.confirmFinancingOption(order.getId()));
        assertEquals("deposit", atDeposit.getAppState());
        assertEquals("not_paid", atDeposit.getDeposit().getInvoicePaymentState());
        return atDeposit;
    }

    /**
     * Searches the view tree depth-first for the first Button and returns null when there is none.
     * A nested group that holds a button is searched twice, once to test and once to return.
     */
    private static Button payButton(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof Button) return (Button) child;
            if (child instanceof ViewGroup && payButton((ViewGroup) child) != null) return payButton((ViewGroup) child);
        }
        return null;
    }

    /** Presses pay on the card form; a generated token is paid with as FinancingViewModel4.payCheckout does. */
    private List<Object> payDeposit(final Order order) {
        // The form's callbacks fill this list with a payment response, a tokenisation failure or a
        // network error. The callers read it right after the click, which relies on the callback
        // having run by then.
        final List<Object> outcome = new ArrayList<>();
        // The onFormSubmit and onBackPressed callbacks do nothing, so only the three outcome
        // callbacks add to the list.
        PaymentForm form = new PaymentForm(app.app).setFormListener(new PaymentForm.PaymentFormCallback() {
            @Override public void onFormSubmit() { }
            @Override public void onTokenGenerated(CardTokenisationResponse response) {
                // Pays the deposit as soon as a token arrives. The total is cast to long, and the
                // deposit's invoice id ties the payment to this order.
                outcome.add(await(store.payCheckout(new PayCheckoutRequestBody(response.getToken(),
                        (long) order.getDeposit().getAmountTotal(), order.getCurrency(), order.getDeposit().getInvoiceId(), "AE"))));
            }
            @Override public void onError(CardTokenisationFail response) { outcome.add(response); }
            @Override public void onNetworkError(VolleyError error) { outcome.add(error); }
            @Override public void onBackPressed() { }
        });
        // The card holder name is filled from the order customer's first and last name.
        form.injectCardHolderName(order.getCustomer().getFirst_name() + " " + order.getCustomer().getLast_name());
        // Clicking pay submits the form. Whether a token comes back is decided by PaidPayments, as
        // the two payment tests show.
        payButton(form).performClick();
        return outcome;
    }

    @Test
    public void theLoanFormsDropdownComesBackWholeFromAParcelOfItsOwn() throws IOException {
        DropdownFormField employment = null;
        // The loop does not stop early, so the last DropdownFormField among the loan form fields
        // is kept.
        for (FormField field : orderAtDeposit().getFinancing().getLoanFormFields()) {
            if (field instanceof DropdownFormField) employment = (DropdownFormField) field;
        }
        Parcel parcel = Parcel.obtain();
        // writeParcelable also writes the class name, which is why readParcelable needs a class
        // loader that can load DropdownFormField.
        parcel.writeParcelable(employment, 0);
        // Rewinds the parcel so the read starts where the write began.
        parcel.setDataPosition(0);
        // The field read back must equal the one written, so a field lost in the parcel would fail
        // this assert.
        assertEquals(employment, parcel.readParcelable(DropdownFormField.class.getClassLoader()));
        parcel.recycle();
    }

    @Test
    public void aRefusedCardLeavesTheOrderAtItsUnpaidDeposit() throws IOException {
        Order order = orderAtDeposit();
        List<Object> outcome = payDeposit(order);
        // With no token installed, exactly one outcome arrives and it is a CardTokenisationFail,
        // so payCheckout is never reached.
        assertEquals(1, outcome.size());
        assertTrue(outcome.get(0) instanceof CardTokenisationFail);
        // Reading the order again shows it still at the deposit step with its invoice unpaid.
        Order after = await(store.getOrder(order.getId()));
        assertEquals("deposit", after.getAppState());
        assertEquals("not_paid", after.getDeposit().getInvoicePaymentState());
    }

    @Test
    public void aPaidDepositLeadsThroughLoanInsuranceAndDeliveryToFinalize() throws IOException {
        // Installed before the click so the token generated for this payment is accepted.
        PaidPayments.install("tok_visa_4242");
        Order order = orderAtDeposit();
        PayCheckoutResponse payment = (PayCheckoutResponse) payDeposit(order).get(0);
        assertEquals("authorized", payment.getState());
        assertEquals(1050, payment.getAmount());                          // 1,000 AED deposit with 5 % VAT
        assertEquals("", payment.getRedirectUrl());                        // no 3-D Secure step

        // Each later step is sent with this order id and returns the updated order.
        String id = order.getId();
        Order paid = await(store.getOrder(id));
        assertEquals("paid", paid.getDeposit().getInvoicePaymentState());
        // Paying the deposit alone moves the order on to the loan application.
        assertEquals("loan_application", paid.getAppState());
        assertEquals("insurance_application", await(store.sendLoanForm(id,
                new LoanFormRequestBody("Dubai", "Salaried", 30_000, 0, 0, "AED", "salary-certificate.pdf"))).getAppState());
        // The insurance form is sent with the id of the first offered plan.
        int plan = paid.getInsurance().getOptions().get(0).getId();
        assertEquals("delivery", await(store.sendInsuranceForm(id, new InsuranceFormRequestBody(plan, "UAE", "Dubai", "3", ""))).getAppState());
        assertEquals("summary", await(store.applyDelivery(id, new DeliveryRequestBody("showroom_pickup", null,
                asList(new DeliveryTimeSlot("10:00", "12:00"))))).getAppState());
        // Registration is the last step. It sets the order state to done and the app state to
        // completed.
        Order done = await(store.applyRegistration(id));
        assertEquals("done", done.getState());
        assertEquals("completed", done.getAppState());
    }
}
