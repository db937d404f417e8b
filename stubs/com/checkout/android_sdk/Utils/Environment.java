// Stand-in for com.checkout.android_sdk.Utils.Environment (Checkout.com Frames Android card SDK), which
// no registry here serves. The stand-in PaymentForm talks to no server, so the value is only kept.
package com.checkout.android_sdk.Utils;

public enum Environment {
    SANDBOX,
    LIVE
}
