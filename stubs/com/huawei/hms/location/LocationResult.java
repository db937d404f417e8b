// Stand-in for com.huawei.hms.location.LocationResult (Huawei HMS Core location SDK). The stand-in
// client never delivers one.
package com.huawei.hms.location;

import android.location.Location;

import java.util.List;

public final class LocationResult {

    private final List<Location> locations;

    LocationResult(List<Location> locations) {
        this.locations = locations;
    }

    /** The newest location, or null when there is none. */
    public Location getLastLocation() {
        return locations.isEmpty() ? null : locations.get(locations.size() - 1);
    }
}
