// Stand-in for com.google.android.gms.ads.AdRequest (Google Mobile Ads SDK, play-services-ads 19.x),
// which no registry here serves. A request carries nothing: every request here ends with no ad.
package com.google.android.gms.ads;

public final class AdRequest {

    /** The request was fine but there was no ad to show (the code the real SDK uses for "no fill"). */
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static final class Builder {

        public Builder() {
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
