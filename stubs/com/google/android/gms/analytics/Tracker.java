/* Plain stand-in for the Google Analytics v4 Tracker (analytics service, not served): keeps the hits it is given in memory and sends nothing. */
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {

    final List<Map<String, String>> hits = new ArrayList<>();
    String screenName;

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void send(Map<String, String> hit) {
        Map<String, String> copy = new HashMap<>(hit);
        if (screenName != null) {
            copy.put("screen", screenName);
        }
        hits.add(copy);
    }
}
