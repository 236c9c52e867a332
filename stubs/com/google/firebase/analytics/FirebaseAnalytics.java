/* Plain stand-in for Firebase Analytics (analytics service, served only for AndroidX): keeps the user properties in memory and sends nothing. */
package com.google.firebase.analytics;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class FirebaseAnalytics {

    public final Map<String, String> userProperties = new HashMap<>();

    public static FirebaseAnalytics getInstance(Context context) {
        return new FirebaseAnalytics();
    }

    public void setUserProperty(String name, String value) {
        userProperties.put(name, value);
    }
}
