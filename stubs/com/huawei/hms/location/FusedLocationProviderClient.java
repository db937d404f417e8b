// Stand-in for com.huawei.hms.location.FusedLocationProviderClient (Huawei HMS Core location SDK).
// HMS Core is never present here, so each call returns a task that has failed; no location is ever
// delivered and the callback passed to requestLocationUpdates is never called.
package com.huawei.hms.location;

import android.content.Context;
import android.location.Location;
import android.os.Looper;

import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.Tasks;

public class FusedLocationProviderClient {

    FusedLocationProviderClient(Context context) {
    }

    public Task<Location> getLastLocation() {
        return Tasks.fromException(absent());
    }

    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        return Tasks.fromException(absent());
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        return Tasks.fromException(absent());
    }

    private static Exception absent() {
        return new IllegalStateException("HMS Core is not available");
    }
}
