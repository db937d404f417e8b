// Stand-in for com.checkout.android_sdk.PaymentForm (Checkout.com Frames Android card SDK), which no
// registry here serves. A plain card form (holder name, card number, expiry, CVV and a pay button) that
// talks to no server. Its payments answer UNPAID: pressing pay calls onFormSubmit and then onError with a
// CardTokenisationFail, and handle3DS reports On3DSFinished.onError.
//
// The outcome comes from the package-private static field `processor` (interface Processor). Nothing in
// src/main can reach it; a test replaces it from src/test with code in this same package, e.g.
//   package com.checkout.android_sdk;
//   public final class PaidPayments {
//       public static void install(final String token) {
//           PaymentForm.processor = new PaymentForm.Processor() {
//               public void tokenise(PaymentForm.Card card, PaymentForm.PaymentFormCallback callback) {
//                   callback.onTokenGenerated(new CardTokenisationResponse(token));
//               }
//               public void handle3DS(String redirectUrl, String successUrl, String failureUrl,
//                                     PaymentForm.On3DSFinished listener) {
//                   listener.onSuccess(token);
//               }
//           };
//       }
//       public static void reset() { PaymentForm.processor = PaymentForm.UNPAID; }
//   }
package com.checkout.android_sdk;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.android.volley.VolleyError;
import com.checkout.android_sdk.Response.CardTokenisationFail;
import com.checkout.android_sdk.Response.CardTokenisationResponse;
import com.checkout.android_sdk.Utils.Environment;

public class PaymentForm extends FrameLayout {

    public interface PaymentFormCallback {
        void onFormSubmit();

        void onTokenGenerated(CardTokenisationResponse response);

        void onError(CardTokenisationFail response);

        void onNetworkError(VolleyError error);

        void onBackPressed();
    }

    public interface On3DSFinished {
        void onSuccess(String token);

        void onError(String errorMessage);
    }

    /** What was typed into the form when pay was pressed, with the form's settings. */
    static final class Card {
        final String key;
        final Environment environment;
        final String cardHolderName;
        final String number;
        final String expiry;
        final String cvv;

        Card(String key, Environment environment, String cardHolderName, String number, String expiry, String cvv) {
            this.key = key;
            this.environment = environment;
            this.cardHolderName = cardHolderName;
            this.number = number;
            this.expiry = expiry;
            this.cvv = cvv;
        }
    }

    /** Decides how a payment ends; answers through the callback or listener it is given. */
    interface Processor {
        void tokenise(Card card, PaymentFormCallback callback);

        void handle3DS(String redirectUrl, String successUrl, String failureUrl, On3DSFinished listener);
    }

    /** The default: no card is tokenised and no 3-D Secure check passes. */
    static final Processor UNPAID = new Processor() {
        @Override
        public void tokenise(Card card, PaymentFormCallback callback) {
            callback.onError(new CardTokenisationFail());
        }

        @Override
        public void handle3DS(String redirectUrl, String successUrl, String failureUrl, On3DSFinished listener) {
            listener.onError("3-D Secure authentication failed");
        }
    };

    /** Package-private on purpose: only tests (same package, under src/test) may replace it. */
    static Processor processor = UNPAID;

    private final EditText cardHolderName;
    private final EditText cardNumber;
    private final EditText expiry;
    private final EditText cvv;
    private final Button payButton;

    private PaymentFormCallback formListener;
    private On3DSFinished threeDSListener;
    private Environment environment = Environment.SANDBOX;
    private String key;

    public PaymentForm(Context context) {
        this(context, null);
    }

    public PaymentForm(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        cardHolderName = field(column, "Cardholder name", InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
        cardNumber = field(column, "Card number", InputType.TYPE_CLASS_NUMBER);
        expiry = field(column, "MM/YY", InputType.TYPE_CLASS_DATETIME | InputType.TYPE_DATETIME_VARIATION_DATE);
        cvv = field(column, "CVV", InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        payButton = new Button(context);
        payButton.setText("Pay");
        payButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        column.addView(payButton, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private static EditText field(LinearLayout column, String hint, int inputType) {
        EditText field = new EditText(column.getContext());
        field.setHint(hint);
        field.setInputType(inputType);
        column.addView(field, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return field;
    }

    private void submit() {
        if (formListener == null) return;
        formListener.onFormSubmit();
        processor.tokenise(new Card(key, environment, cardHolderName.getText().toString(),
                cardNumber.getText().toString(), expiry.getText().toString(), cvv.getText().toString()),
                formListener);
    }

    public PaymentForm setFormListener(PaymentFormCallback listener) {
        this.formListener = listener;
        return this;
    }

    public PaymentForm set3DSListener(On3DSFinished listener) {
        this.threeDSListener = listener;
        return this;
    }

    /** Runs the 3-D Secure step; the answer goes to the listener set with set3DSListener. */
    public void handle3DS(String redirectUrl, String successUrl, String failureUrl) {
        if (threeDSListener == null) return;
        processor.handle3DS(redirectUrl, successUrl, failureUrl, threeDSListener);
    }

    public PaymentForm injectCardHolderName(String name) {
        cardHolderName.setText(name);
        return this;
    }

    public PaymentForm setEnvironment(Environment environment) {
        this.environment = environment;
        return this;
    }

    public PaymentForm setPayButtonText(String text) {
        payButton.setText(text);
        return this;
    }

    public PaymentForm setPayButtonLayout(LinearLayout.LayoutParams layoutParams) {
        payButton.setLayoutParams(layoutParams);
        return this;
    }

    public PaymentForm setKey(String key) {
        this.key = key;
        return this;
    }

    /** The form never shows billing-address fields, so this is only accepted. */
    public PaymentForm includeBilling(Boolean include) {
        return this;
    }
}
