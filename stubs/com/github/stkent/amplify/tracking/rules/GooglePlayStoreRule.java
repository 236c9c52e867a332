/* Small working replacement for Amplify's Play Store rule (rating prompt library, not served): passes only where the Play Store app is installed. */
package com.github.stkent.amplify.tracking.rules;

import android.content.Context;
import android.content.pm.PackageManager;

public class GooglePlayStoreRule {

    public static final String PLAY_STORE_PACKAGE = "com.android.vending";

    public boolean shouldAllowFeedbackPrompt(Context context) {
        try {
            context.getPackageManager().getPackageInfo(PLAY_STORE_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
