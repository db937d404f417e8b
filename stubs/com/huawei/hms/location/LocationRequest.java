// Stand-in for com.huawei.hms.location.LocationRequest (Huawei HMS Core location SDK).
package com.huawei.hms.location;

public class LocationRequest {

    public static final int PRIORITY_LOW_POWER = 104;

    private int priority;

    public LocationRequest() {
    }

    public LocationRequest setPriority(int priority) {
        this.priority = priority;
        return this;
    }
}
