// Stand-in for com.google.android.gms.ads.AdListener (Google Mobile Ads SDK, play-services-ads 19.x).
// Only the callbacks the app overrides. The stand-in AdView and AdLoader only ever call onAdFailedToLoad.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
