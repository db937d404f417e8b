/*
 * Replaces PaymentForm's static processor so that every card tokenises to the chosen token and
 * every 3D Secure check succeeds with it; reset puts back PaymentForm.UNPAID.
 */
package com.checkout.android_sdk;

import com.checkout.android_sdk.Response.CardTokenisationResponse;

/** The Checkout stand-in's test-only paid switch: every card is tokenised as the given token. */
public final class PaidPayments {

    private PaidPayments() {
    }

    public static void install(final String token) {
        PaymentForm.processor = new PaymentForm.Processor() {
            @Override
            public void tokenise(PaymentForm.Card card, PaymentForm.PaymentFormCallback callback) {
                callback.onTokenGenerated(new CardTokenisationResponse(token));
            }

            @Override
            public void handle3DS(String redirectUrl, String successUrl, String failureUrl, PaymentForm.On3DSFinished listener) {
                listener.onSuccess(token);
            }
        };
    }

    /**
     * processor is static and outlives a single test, so tests that call install should call reset
     * afterwards.
     */
    public static void reset() {
        PaymentForm.processor = PaymentForm.UNPAID;
    }
}
