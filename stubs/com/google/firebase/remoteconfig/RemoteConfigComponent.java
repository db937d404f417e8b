// Stand-in for com.google.firebase.remoteconfig.RemoteConfigComponent (Firebase Remote Config): the
// FirebaseApp component that keeps one FirebaseRemoteConfig per namespace ("firebase" is the
// default one).
package com.google.firebase.remoteconfig;

import java.util.HashMap;
import java.util.Map;

public class RemoteConfigComponent {

    public static final String DEFAULT_NAMESPACE = "firebase";

    private final Map<String, FirebaseRemoteConfig> instances = new HashMap<>();

    public synchronized FirebaseRemoteConfig get(String namespace) {
        FirebaseRemoteConfig instance = instances.get(namespace);
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
            instances.put(namespace, instance);
        }
        return instance;
    }
}
