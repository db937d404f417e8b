// Stand-in for com.facebook.CallbackManager (Facebook SDK): routes the activity results of Facebook
// screens to the callbacks registered for their request codes (see CallbackManagerImpl).
package com.facebook;

import android.content.Intent;

import com.facebook.internal.CallbackManagerImpl;

public interface CallbackManager {

    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {

        public static CallbackManager create() {
            return new CallbackManagerImpl();
        }
    }
}
