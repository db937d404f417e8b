// Stand-in for com.google.firebase.crashlytics.FirebaseCrashlytics (Firebase Crashlytics): reported
// exceptions are logged and kept in standin.CrashReports instead of being sent.
package com.google.firebase.crashlytics;

import android.util.Log;

import standin.AppScoped;
import standin.CrashReports;

public class FirebaseCrashlytics {

    private static final String TAG = "FirebaseCrashlytics";

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return AppScoped.get(FirebaseCrashlytics.class, FirebaseCrashlytics::new);
    }

    public void recordException(Throwable throwable) {
        if (throwable == null) {
            Log.w(TAG, "A null value was passed to recordException. Ignoring.");
            return;
        }
        Log.w(TAG, "recordException", throwable);
        CrashReports.get().record(throwable);
    }
}
