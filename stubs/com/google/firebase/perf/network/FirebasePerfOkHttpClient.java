// Stand-in for com.google.firebase.perf.network.FirebasePerfOkHttpClient (Firebase Performance
// Monitoring): execute() runs the OkHttp call as it is; no network traces are kept.
package com.google.firebase.perf.network;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public class FirebasePerfOkHttpClient {

    private FirebasePerfOkHttpClient() {
    }

    public static Response execute(Call call) throws IOException {
        return call.execute();
    }
}
