/*
 * Static typed helpers over the app's default SharedPreferences, plus one public flag that records
 * whether a first resume was created. Each setter opens an editor, stores one key and calls
 * apply(). apply() updates the in-memory values at once and writes to disk in the background, so a
 * get right after a set already sees the new value. Getters without a default return 0, 0.0f or
 * false for absent keys.
 */
package com.elvalio.resume;

import android.content.Context;
import android.preference.PreferenceManager;

public class BaseSharedPreferences {
    /**
     * The preference key behind setFirstResumeCreated and getFirstResumeCreated.
     */
    public static String FIRST_RESUME_CREATED = "first_resume_created";


    protected static void setString(Context activity, String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(activity)
                .edit()
                .putString(key, value)
                .apply();
    }

    /**
     * Reading a key that was stored under a different type throws ClassCastException, and the same
     * holds for every getter here.
     */
    protected static String getString(Context activity, String key, String defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(activity)
                .getString(key, defaultValue);
    }

    protected static void setLong(Context activity, String key, long value) {
        PreferenceManager.getDefaultSharedPreferences(activity)
                .edit()
                .putLong(key, value)
                .apply();
    }

    protected static long getLong(Context activity, String key) {
        // Returns 0 for an absent key, which cannot be told apart from a stored 0. The overload
        // with a default can separate the two.
        return PreferenceManager.getDefaultSharedPreferences(activity).getLong(key, 0);
    }

    protected static long getLong(Context activity, String key,long defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(activity).getLong(key, defaultValue);
    }

    protected static void setBoolean(Context activity, String key, boolean value) {
        PreferenceManager.getDefaultSharedPreferences(activity)
                .edit()
                .putBoolean(key, value)
                .apply();
    }

    protected static boolean getBoolean(Context activity, String key) {
        return PreferenceManager.getDefaultSharedPreferences(activity)
                .getBoolean(key, false);
    }
    protected static boolean getBoolean(Context activity, String key, boolean defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(activity)
                .getBoolean(key, defaultValue);
    }
    protected static void setInt(Context activity, String key, int value) {
        PreferenceManager.getDefaultSharedPreferences(activity)
                .edit()
                .putInt(key, value)
                .apply();
    }

    protected static int getInt(Context activity, String key) {
        return PreferenceManager.getDefaultSharedPreferences(activity)
                .getInt(key, 0);
    }

    protected static int getInt(Context activity, String key, int defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(activity)
                .getInt(key, defaultValue);
    }

    protected static void setFloat(Context activity, String key, float value) {
        PreferenceManager.getDefaultSharedPreferences(activity)
                .edit()
                .putFloat(key, value)
                .apply();
    }

    protected static float getFloat(Context activity, String key) {
        return PreferenceManager.getDefaultSharedPreferences(activity)
                .getFloat(key, 0.0f);
    }

    protected static float getFloat(Context activity, String key, float defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(activity)
                .getFloat(key, defaultValue);
    }

    /**
     * Stored through apply(), yet getFirstResumeCreated sees the new value immediately.
     */
    public static void setFirstResumeCreated(Context context, boolean newValue) {
        setBoolean(context, FIRST_RESUME_CREATED, newValue);
    }

    public static boolean getFirstResumeCreated(Context context) {
        // Returns false until setFirstResumeCreated has stored a value.
        return getBoolean(context, FIRST_RESUME_CREATED, false);
    }
}
