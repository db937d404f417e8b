// Stand-in for com.google.firebase.iid.FirebaseInstanceId (Firebase Instance ID): a random instance
// id made once per install and kept in the app's SharedPreferences (in memory outside an Android
// process), and the registration token "stub-fcm-token:<id>" the app sends to its backend.
package com.google.firebase.iid;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.security.SecureRandom;

import standin.AppScoped;

public class FirebaseInstanceId {

    private static final String PREFERENCES = "standin.firebase_instance_id";
    private static final String KEY_ID = "id";

    private String id;

    private FirebaseInstanceId() {
    }

    public static FirebaseInstanceId getInstance() {
        return AppScoped.get(FirebaseInstanceId.class, FirebaseInstanceId::new);
    }

    /**
     * Unlike the real call, which gets its token from the messaging backend and can fail, this
     * Task always succeeds with a token built locally from the id.
     */
    public Task<InstanceIdResult> getInstanceId() {
        final String id = id();
        final String token = "stub-fcm-token:" + id;
        return Tasks.forResult(new InstanceIdResult() {
            @Override
            public String getId() {
                return id;
            }

            @Override
            public String getToken() {
                return token;
            }
        });
    }

    private synchronized String id() {
        if (id != null) return id;
        Context context = FirebaseApp.getInstance().getApplicationContext();
        SharedPreferences preferences = context == null ? null : context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        id = preferences == null ? null : preferences.getString(KEY_ID, null);
        if (id == null) {
            byte[] bytes = new byte[16];
            new SecureRandom().nextBytes(bytes);
            id = Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
            if (preferences != null) preferences.edit().putString(KEY_ID, id).apply();
        }
        return id;
    }
}
