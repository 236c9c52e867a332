/*
 * Small working replacement for Amplify's tracker (rating prompt library, not served). The prompt
 * shows when every configured rule passes: the environment rules (such as the Play Store being
 * installed), the cooldown days since install, last update and last crash, and the maximum count
 * of each counted event. A positive answer goes to the positive collectors, a critical one to the
 * critical collectors; both are counted in the app's preferences.
 */
package com.github.stkent.amplify.tracking;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.github.stkent.amplify.feedback.DefaultEmailFeedbackCollector;
import com.github.stkent.amplify.feedback.GooglePlayStoreFeedbackCollector;
import com.github.stkent.amplify.prompt.DefaultLayoutPromptView;
import com.github.stkent.amplify.tracking.rules.GooglePlayStoreRule;
import com.github.stkent.amplify.tracking.rules.MaximumCountRule;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class Amplify {

    static final long DAY_MILLIS = 24L * 60 * 60 * 1000;
    static final String LAST_CRASH_TIME = "last_crash_time";

    private static Amplify sharedInstance;

    private final Application application;
    private final SharedPreferences store;
    private final List<GooglePlayStoreFeedbackCollector> positiveCollectors = new ArrayList<>();
    private final List<DefaultEmailFeedbackCollector> criticalCollectors = new ArrayList<>();
    private final List<GooglePlayStoreRule> environmentRules = new ArrayList<>();
    private final Map<PromptInteractionEvent, MaximumCountRule> countRules = new EnumMap<>(PromptInteractionEvent.class);
    private int installCooldownDays;
    private int updateCooldownDays;
    private int crashCooldownDays;

    private Amplify(Application application) {
        this.application = application;
        this.store = application.getSharedPreferences("amplify", Context.MODE_PRIVATE);
    }

    public static Amplify initSharedInstance(Application application) {
        sharedInstance = new Amplify(application);
        return sharedInstance;
    }

    public static Amplify getSharedInstance() {
        return sharedInstance;
    }

    public Amplify setPositiveFeedbackCollectors(GooglePlayStoreFeedbackCollector... collectors) {
        positiveCollectors.clear();
        positiveCollectors.addAll(Arrays.asList(collectors));
        return this;
    }

    public Amplify setCriticalFeedbackCollectors(DefaultEmailFeedbackCollector... collectors) {
        criticalCollectors.clear();
        criticalCollectors.addAll(Arrays.asList(collectors));
        return this;
    }

    public Amplify addEnvironmentBasedRule(GooglePlayStoreRule rule) {
        environmentRules.add(rule);
        return this;
    }

    /**
     * Records the time of an uncaught crash, which the last-crash cooldown reads.
     */
    public Amplify applyAllDefaultRules() {
        // Unlike Amplify, whose applyAllDefaultRules also adds the library's default prompt rules,
        // this stub only installs a handler that records crash times. The Play Store rule,
        // cooldowns and count limits apply only when they are set through the other methods.
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> {
            store.edit().putLong(LAST_CRASH_TIME, System.currentTimeMillis()).commit();
            if (previous != null) {
                previous.uncaughtException(thread, error);
            }
        });
        return this;
    }

    public Amplify setInstallTimeCooldownDays(int days) {
        installCooldownDays = days;
        return this;
    }

    public Amplify setLastUpdateTimeCooldownDays(int days) {
        updateCooldownDays = days;
        return this;
    }

    public Amplify setLastCrashTimeCooldownDays(int days) {
        crashCooldownDays = days;
        return this;
    }

    public Amplify addTotalEventCountRule(PromptInteractionEvent event, MaximumCountRule rule) {
        countRules.put(event, rule);
        return this;
    }

    private boolean shouldPrompt() {
        for (GooglePlayStoreRule rule : environmentRules) {
            if (!rule.shouldAllowFeedbackPrompt(application)) {
                return false;
            }
        }
        for (Map.Entry<PromptInteractionEvent, MaximumCountRule> rule : countRules.entrySet()) {
            if (!rule.getValue().shouldAllowFeedbackPrompt(store.getInt(rule.getKey().name(), 0))) {
                return false;
            }
        }
        long now = System.currentTimeMillis();
        try {
            PackageInfo info = application.getPackageManager().getPackageInfo(application.getPackageName(), 0);
            if (now - info.firstInstallTime < installCooldownDays * DAY_MILLIS
                    || now - info.lastUpdateTime < updateCooldownDays * DAY_MILLIS) {
                return false;
            }
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        return now - store.getLong(LAST_CRASH_TIME, 0) >= crashCooldownDays * DAY_MILLIS;
    }

    public void promptIfReady(final DefaultLayoutPromptView promptView) {
        if (promptView == null || !shouldPrompt()) {
            return;
        }
        promptView.show(positive -> {
            PromptInteractionEvent event = positive ? PromptInteractionEvent.USER_GAVE_POSITIVE_FEEDBACK
                    : PromptInteractionEvent.USER_GAVE_CRITICAL_FEEDBACK;
            store.edit().putInt(event.name(), store.getInt(event.name(), 0) + 1).commit();
            Context context = promptView.getContext();
            if (positive) {
                for (GooglePlayStoreFeedbackCollector collector : positiveCollectors) {
                    collector.collectFeedback(context);
                }
            } else {
                for (DefaultEmailFeedbackCollector collector : criticalCollectors) {
                    collector.collectFeedback(context);
                }
            }
        });
    }
}
