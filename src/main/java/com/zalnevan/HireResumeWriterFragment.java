/*
 * Shows a form where the user enters an email address to hire a resume writer. On button press it
 * starts a SendResumeWriterEmail task with that address and MainActivity's geninfo_db, then
 * records an analytics event through MainActivity's cleverTap. ButterKnife binds the views in
 * onCreateView, and the fragment clears the host's options menu.
 */
package com.zalnevan;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norsarix.SendResumeWriterEmail;
import com.elvalio.resume.MainActivity;
import com.elvalio.resume.R;

public class HireResumeWriterFragment extends Fragment {

    MainActivity mainActivity;
    @BindView(R.id.button_hire_resume_writer) Button hireResumeWriter;
    @BindView(R.id.text_email_address) EditText textEmail;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_resume_writer, container, false);
        // Binding must come before the listener is attached below, because hireResumeWriter is
        // null until ButterKnife fills it.
        ButterKnife.bind(this, view);

        // The cast ties this fragment to MainActivity, whose toast context, database handle and
        // analytics the click listener uses.
        mainActivity = (MainActivity)getActivity();
        hireResumeWriter.setOnClickListener(hireResumeWriterListener);

        setHasOptionsMenu(true);

        return view;
    }

    View.OnClickListener hireResumeWriterListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // Only an empty field is rejected here; any non-empty text, even without an @, is
            // passed on.
            if(textEmail.getText().toString().equals("")){

                Toast.makeText(mainActivity, mainActivity.getString(R.string.valid_email), Toast.LENGTH_SHORT).show();

            }else {

                new SendResumeWriterEmail(mainActivity, mainActivity.geninfo_db, textEmail.getText().toString()).execute();

                // The event is pushed as soon as the task is started, not after the email task
                // finishes.
                mainActivity.cleverTap.event.push("Send resume writer email");
            }

        }
    };

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // setHasOptionsMenu(true) makes this callback run, and clearing the menu removes the
        // activity's items while this fragment is shown.
        menu.clear();
    }

}
