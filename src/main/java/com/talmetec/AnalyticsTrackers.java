/*
 * Keeps one process-wide instance holding one Google Analytics tracker per Target. Each tracker is
 * created on the first get for its target and reused afterward. The instance, its map and get are
 * all guarded by synchronized methods.
 */
package com.talmetec;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.EnumMap;
import java.util.Map;

/**
 * One Google Analytics tracker per target, made on first use. initialize must run once, from the
 * Application, before getInstance.
 */
public final class AnalyticsTrackers {

    public enum Target {
        APP
    }

    private static AnalyticsTrackers sInstance;

    private final Map<Target, Tracker> mTrackers = new EnumMap<Target, Tracker>(Target.class);
    private final Context mContext;

    private AnalyticsTrackers(Context context) {
        // Prefers the application context so the stored Context is not an activity's, falling back
        // to the given one when that is null.
        mContext = context.getApplicationContext() == null ? context : context.getApplicationContext();
    }

    /**
     * Each call replaces the instance, dropping any trackers the previous one made.
     */
    public static synchronized void initialize(Context context) {
        sInstance = new AnalyticsTrackers(context);
    }

    public static synchronized AnalyticsTrackers getInstance() {
        if (sInstance == null) {
            throw new IllegalStateException("Call initialize() before getInstance()");
        }
        return sInstance;
    }

    public synchronized Tracker get(Target target) {
        if (!mTrackers.containsKey(target)) {
            mTrackers.put(target, GoogleAnalytics.getInstance(mContext).newTracker(target.name()));
        }
        return mTrackers.get(target);
    }
}
