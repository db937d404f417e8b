// Stand-in for com.google.android.gms.ads.AdLoader (Google Mobile Ads SDK, play-services-ads 19.x).
// Delivers no native ad: loadAds(request, n) answers at once, on the calling thread, with n calls of
// onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL), one per requested ad, so a caller that counts its
// callbacks (LoadAds) ends with an empty list.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class AdLoader {

    private final AdListener adListener;

    private AdLoader(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAds(AdRequest request, int maxNumberOfAds) {
        if (adListener == null) return;
        for (int i = 0; i < maxNumberOfAds; i++) {
            adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
        }
    }

    public static class Builder {

        private AdListener adListener;

        public Builder(Context context, String adUnitId) {
        }

        /** Kept for the real signature only: no native ad is ever loaded. */
        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(adListener);
        }
    }
}
