// Stand-in for com.google.firebase.iid.InstanceIdResult (Firebase Instance ID): this install's
// instance id and its messaging registration token.
package com.google.firebase.iid;

public interface InstanceIdResult {

    String getId();

    String getToken();
}
