/* Plain stand-in for CleverTap (engagement service, not served in a fitting version): the event and profile handlers keep what they are given in memory and send nothing. */
package com.clevertap.android.sdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CleverTapAPI {

    public final EventHandler event = new EventHandler();
    public final ProfileHandler profile = new ProfileHandler();

    public static CleverTapAPI getInstance(Context context) {
        return new CleverTapAPI();
    }

    public static class EventHandler {
        public final List<String> pushed = new ArrayList<>();

        public void push(String eventName) {
            pushed.add(eventName);
        }
    }

    public static class ProfileHandler {
        public final Map<String, Object> pushed = new HashMap<>();

        public void push(Map<String, Object> profile) {
            pushed.putAll(profile);
        }
    }
}
