// Stand-in for com.huawei.hms.location.LocationCallback (Huawei HMS Core location SDK).
package com.huawei.hms.location;

public class LocationCallback {

    public void onLocationResult(LocationResult result) {
    }
}
