/* Small working replacement for Amplify's prompt events (rating prompt library, not served). */
package com.github.stkent.amplify.tracking;

public enum PromptInteractionEvent {
    USER_GAVE_POSITIVE_FEEDBACK, USER_GAVE_CRITICAL_FEEDBACK
}
