/*
 * Loads the cover letter saved under a per-resume preference key into the text box when the view
 * is built, and writes the box back under that key on each pause. onCreateView must run before
 * onPause, because the preferences, the key and the text box are only set there.
 */
package com.coverletter;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.elvalio.resume.MainActivity;
import com.elvalio.resume.R;

/**
 * The cover letter of the current resume: the user writes it here, and it is kept in the app's
 * preferences when the screen is left and shown again on return.
 */
public class CoverLetterFragment extends Fragment {

    EditText coverLetter;
    SharedPreferences preferences;
    String key;

    public CoverLetterFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cover_letter, container, false);
        MainActivity mainActivity = (MainActivity) getActivity();
        preferences = mainActivity.getSharedPreferences(mainActivity.getPackageName(), Context.MODE_PRIVATE);
        // One key per resume, e.g. RESUME_ID 3 gives COVER_LETTER_3. The key is fixed when the
        // view is built, so onPause saves under the resume that was current at that time.
        key = "COVER_LETTER_" + mainActivity.RESUME_ID;
        coverLetter = (EditText) view.findViewById(R.id.cover_letter_text);
        coverLetter.setText(preferences.getString(key, ""));
        mainActivity.setActionBarTitle(getString(R.string.screen_title_cover_letter));
        setHasOptionsMenu(true);
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Emptying the menu keeps the host's home-screen items off this screen.
        menu.clear();
    }

    @Override
    public void onPause() {
        preferences.edit().putString(key, coverLetter.getText().toString()).apply();
        super.onPause();
    }
}
