package com.elvalio.resume;

import android.support.multidex.MultiDexApplication;
import android.util.Log;

import com.talmetec.AnalyticsTrackers;
import com.clevertap.android.sdk.ActivityLifecycleCallback;
import com.crashlytics.android.Crashlytics;
import com.github.stkent.amplify.feedback.DefaultEmailFeedbackCollector;
import com.github.stkent.amplify.feedback.GooglePlayStoreFeedbackCollector;
import com.github.stkent.amplify.tracking.Amplify;
import com.github.stkent.amplify.tracking.PromptInteractionEvent;
import com.github.stkent.amplify.tracking.rules.GooglePlayStoreRule;
import com.github.stkent.amplify.tracking.rules.MaximumCountRule;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.StandardExceptionParser;
import com.google.android.gms.analytics.Tracker;

import io.fabric.sdk.android.Fabric;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

/**
 * Sets up crash reporting, the default font, analytics and the rating prompt once per process, and
 * keeps the instance for getInstance.
 */
public class ResumeBuilderApplication extends MultiDexApplication {

    public static final String TAG = ResumeBuilderApplication.class.getSimpleName();


    @Override
    public void onCreate() {
        //Register CleverTap ActivityLifecycleCallback
        ActivityLifecycleCallback.register(this);

        // CleverTap's lifecycle callback is registered above this call so it is in place before
        // any activity starts.
        super.onCreate();
        //Init Crashlytics
        Fabric.with(this, new Crashlytics());

        String pkgName = getApplicationContext().getPackageName();
        // A package name ending in ".debug" marks a debug build; here it only produces a log line.
        if (pkgName != null && pkgName.endsWith(".debug")) {
            Log.d("ResumeBuilderApplicati", "Debug mode");
        }

        // configure default font for calligraphy library
        CalligraphyConfig.initDefault(getString(R.string.roboto_light),
                R.attr.fontPath);

        // getInstance returns null until this line has run. The rating prompt below allows
        // positive feedback at most once and waits one day after install, update or crash.
        mInstance = this;
        // Initialize the Google Analytics trackers.
        AnalyticsTrackers.initialize(this);
        // Retrieve a Tracker for Google Analytics.
        AnalyticsTrackers.getInstance().get(AnalyticsTrackers.Target.APP);

        // Initialize and set up the Amplify library.
        Amplify.initSharedInstance(this)
                .setPositiveFeedbackCollectors(new GooglePlayStoreFeedbackCollector())
                .setCriticalFeedbackCollectors(new DefaultEmailFeedbackCollector(getString(R.string.feedback_email_id)))
                .addEnvironmentBasedRule(new GooglePlayStoreRule()).applyAllDefaultRules()
                .setInstallTimeCooldownDays(1)
                .setLastUpdateTimeCooldownDays(1)
                .setLastCrashTimeCooldownDays(1)
                .addTotalEventCountRule(PromptInteractionEvent.USER_GAVE_POSITIVE_FEEDBACK, new MaximumCountRule(1));
    }

    // Google Analytics starts from here

    private static ResumeBuilderApplication mInstance;

    /**
     * Returns a reference to the Application so that all Activities can share a
     * reference.
     *
     * @return A reference to the Application.
     */
    public static synchronized ResumeBuilderApplication getInstance() {
        return mInstance;
    }

    /**
     * Looks the APP tracker up in AnalyticsTrackers on every call rather than caching it.
     */
    synchronized public Tracker getGoogleAnalyticsTracker() {
        AnalyticsTrackers analyticsTrackers = AnalyticsTrackers.getInstance();
        return analyticsTrackers.get(AnalyticsTrackers.Target.APP);
    }

    /***
     * Tracking screen view
     *
     * @param screenName screen name to be displayed on GA dashboard
     */
    public void trackScreenView(String screenName) {
        // Queued hits are dispatched right away instead of waiting for the periodic dispatch.
        Tracker t = getGoogleAnalyticsTracker();

        // Set screen name.
        t.setScreenName(screenName);

        // Send a screen view.
        t.send(new HitBuilders.ScreenViewBuilder().build());

        // Dispatch the queued hits.
        GoogleAnalytics.getInstance(this).dispatchLocalHits();

    }

    /***
     * Tracking exception
     *
     * @param e exception to be tracked
     */
    public void trackException(Exception e) {
        // A null exception is ignored. Others are sent as non-fatal, described with the current
        // thread's name.
        if (e != null) {
            Tracker t = getGoogleAnalyticsTracker();

            t.send(new HitBuilders.ExceptionBuilder()
                            .setDescription(
                                    new StandardExceptionParser(this, null)
                                            .getDescription(Thread.currentThread().getName(), e)
                            )
                            .setFatal(false)
                            .build()
            );
        }
    }

    /***
     * Tracking event
     *
     * @param category event category
     * @param action   action of the event
     * @param label    label
     */
    public void trackEvent(String category, String action, String label) {
        Tracker t = getGoogleAnalyticsTracker();

        // Build and send an Event.
        t.send(new HitBuilders.EventBuilder().setCategory(category).setAction(action).setLabel(label).build());
    }
}
