// Stand-in for com.google.firebase.dynamiclinks.FirebaseDynamicLinks (Firebase Dynamic Links):
// getDynamicLink(intent) answers with the link the intent carries (intent.data). A long Dynamic
// Link (https://<domain>/?link=<deep link>&...) gives its "link" parameter, any other URI itself;
// no data gives a null result, as the real SDK does when there is no link. The Task is already
// completed.
package com.google.firebase.dynamiclinks;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import standin.AppScoped;

public class FirebaseDynamicLinks {

    private FirebaseDynamicLinks() {
    }

    public static FirebaseDynamicLinks getInstance() {
        return AppScoped.get(FirebaseDynamicLinks.class, FirebaseDynamicLinks::new);
    }

    public Task<PendingDynamicLinkData> getDynamicLink(Intent intent) {
        Uri data = intent == null ? null : intent.getData();
        if (data == null) return Tasks.forResult(null);
        String deepLink = data.isHierarchical() ? data.getQueryParameter("link") : null;
        Uri link = deepLink != null && Uri.parse(deepLink).isAbsolute() ? Uri.parse(deepLink) : data;
        return Tasks.forResult(new PendingDynamicLinkData(link));
    }
}
