/*
 * Builds the questions screen by inflating one faq_item row per question into faq_list. Each
 * question is paired with the answer at the same index, and then the action bar title is set and
 * the host's menu is hidden.
 */
package com.elvalio.resume;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Frequently asked questions, each followed by its answer (string arrays faq_questions and
 * faq_answers, in the same order).
 */
public class FAQActivity extends Fragment {

    public FAQActivity() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.faq, container, false);
        LinearLayout list = (LinearLayout) view.findViewById(R.id.faq_list);
        String[] questions = getResources().getStringArray(R.array.faq_questions);
        String[] answers = getResources().getStringArray(R.array.faq_answers);
        // The loop is bounded by the questions array, so the answers array needs at least as many
        // entries; extra answers are ignored.
        for (int i = 0; i < questions.length; i++) {
            // Passing the list as parent with attach false gives the row its layout parameters;
            // addView attaches it afterwards.
            View item = inflater.inflate(R.layout.faq_item, list, false);
            ((TextView) item.findViewById(R.id.faq_question)).setText(questions[i]);
            ((TextView) item.findViewById(R.id.faq_answer)).setText(answers[i]);
            list.addView(item);
        }
        ((MainActivity) getActivity()).setActionBarTitle(getString(R.string.screen_title_faq));
        setHasOptionsMenu(true);
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        menu.clear();
    }
}
