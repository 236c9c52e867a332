/* Small working replacement for Amplify's maximum count rule (rating prompt library, not served). */
package com.github.stkent.amplify.tracking.rules;

public class MaximumCountRule {

    private final int maximumCount;

    public MaximumCountRule(int maximumCount) {
        this.maximumCount = maximumCount;
    }

    public boolean shouldAllowFeedbackPrompt(int count) {
        return count < maximumCount;
    }
}
