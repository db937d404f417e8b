// Stand-in for com.checkout.android_sdk.Response.CardTokenisationFail (Checkout.com Frames Android card
// SDK): what PaymentFormCallback.onError receives when a card is not tokenised. The app reads none of its
// fields, so it carries none.
package com.checkout.android_sdk.Response;

public class CardTokenisationFail {

    public CardTokenisationFail() {
    }
}
