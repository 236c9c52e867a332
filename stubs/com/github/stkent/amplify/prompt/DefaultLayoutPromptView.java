/* Small working replacement for Amplify's prompt view (rating prompt library, not served): a question with a yes and a no button, hidden until Amplify shows it. */
package com.github.stkent.amplify.prompt;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class DefaultLayoutPromptView extends LinearLayout {

    public interface Listener {
        void onAnswer(boolean positive);
    }

    final TextView question;
    final Button yes;
    final Button no;

    public DefaultLayoutPromptView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        question = new TextView(context);
        question.setText("Enjoying this app?");
        yes = new Button(context);
        yes.setText("Yes");
        no = new Button(context);
        no.setText("Not really");
        addView(question);
        addView(yes);
        addView(no);
        setVisibility(GONE);
    }

    public void show(final Listener listener) {
        yes.setOnClickListener(v -> answer(listener, true));
        no.setOnClickListener(v -> answer(listener, false));
        setVisibility(VISIBLE);
    }

    private void answer(Listener listener, boolean positive) {
        setVisibility(GONE);
        listener.onAnswer(positive);
    }
}
