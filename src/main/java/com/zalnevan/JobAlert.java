/*
 * Collects an email, a location and a profession for job alerts. When all three pass validation,
 * it starts a RegisterJobAlert task with them. ButterKnife binds the four views in onCreateView
 * before the submit listener is attached. The fragment then sets the activity's title and clears
 * its options menu.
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

import com.norsarix.RegisterJobAlert;
import com.elvalio.resume.GlobalTasks;
import com.elvalio.resume.MainActivity;
import com.elvalio.resume.R;

public class JobAlert extends Fragment {

    MainActivity mainActivity;

    @BindView(R.id.submit_button)
    Button btnSubmit;
    @BindView(R.id.job_email) EditText txtEmail;
    @BindView(R.id.job_location) EditText txtLocation;
    @BindView(R.id.job_profession) EditText txtProfession;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_job_alert, container, false);
        ButterKnife.bind(this, view);

        // The cast ties the fragment to MainActivity, which supplies toasts, the action bar title
        // and the task's context.
        mainActivity = (MainActivity)getActivity();
        btnSubmit.setOnClickListener(JobAlertSubmitListener);

        setHasOptionsMenu(true);
        // The title is set on every view creation, so it is shown again when the fragment returns
        // from the back stack.
        mainActivity.setActionBarTitle("Job Alerts");

        return view;
    }

    View.OnClickListener JobAlertSubmitListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            String email = txtEmail.getText().toString();
            String profession = txtProfession.getText().toString();
            String location = txtLocation.getText().toString();


            // Checks run in the order email, location, profession, and only the first one that
            // fails is reported. For example, a bad email with an empty location shows only the
            // email message.
            if(email.equalsIgnoreCase("") || !GlobalTasks.isValidEmail(email)){

                Toast.makeText(mainActivity, mainActivity.getString(R.string.valid_email), Toast.LENGTH_SHORT).show();

            }else if(location.equalsIgnoreCase("")){

                Toast.makeText(mainActivity, mainActivity.getString(R.string.valid_location), Toast.LENGTH_SHORT).show();

            }else if(profession.equalsIgnoreCase("")){

                Toast.makeText(mainActivity, mainActivity.getString(R.string.valid_profession), Toast.LENGTH_SHORT).show();

            }else {

                // The text goes to the task as typed, with no trimming, and profession comes
                // before location in this call.
                new RegisterJobAlert(mainActivity, email, profession, location).execute();

            }

        }
    };

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // This works only because setHasOptionsMenu(true) was called. It hides the activity's menu
        // items while the form is shown.
        menu.clear();
    }

}
