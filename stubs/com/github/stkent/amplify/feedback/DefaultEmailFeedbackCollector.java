/* Small working replacement for Amplify's e-mail collector (rating prompt library, not served): opens a feedback e-mail to the given address. */
package com.github.stkent.amplify.feedback;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class DefaultEmailFeedbackCollector {

    private final String email;

    public DefaultEmailFeedbackCollector(String email) {
        this.email = email;
    }

    public void collectFeedback(Context context) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email));
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
        intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
