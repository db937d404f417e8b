// Stand-in for com.huawei.hms.api.HuaweiApiAvailability (Huawei HMS Core base SDK), which no registry
// here serves. It always reports HMS Core absent, so the app falls back to its other location providers.
package com.huawei.hms.api;

import android.content.Context;

public class HuaweiApiAvailability {

    /** HMS's ConnectionResult.SERVICE_MISSING: HMS Core is not installed. */
    private static final int SERVICE_MISSING = 1;

    private static final HuaweiApiAvailability INSTANCE = new HuaweiApiAvailability();

    private HuaweiApiAvailability() {
    }

    public static HuaweiApiAvailability getInstance() {
        return INSTANCE;
    }

    /** 0 would mean available; this stand-in always answers SERVICE_MISSING. */
    public int isHuaweiMobileServicesAvailable(Context context) {
        return SERVICE_MISSING;
    }
}
