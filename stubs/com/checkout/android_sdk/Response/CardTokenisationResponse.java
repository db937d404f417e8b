// Stand-in for com.checkout.android_sdk.Response.CardTokenisationResponse (Checkout.com Frames Android
// card SDK): the card token a successful tokenisation hands to PaymentFormCallback.onTokenGenerated.
package com.checkout.android_sdk.Response;

public class CardTokenisationResponse {

    private final String token;

    public CardTokenisationResponse(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
