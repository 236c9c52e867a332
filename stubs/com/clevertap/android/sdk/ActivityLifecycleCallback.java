/* Plain stand-in for CleverTap's lifecycle hook (engagement service, not served in a fitting version): records that it was registered. */
package com.clevertap.android.sdk;

import android.app.Application;

public class ActivityLifecycleCallback {

    static boolean registered;

    public static void register(Application application) {
        registered = true;
    }
}
