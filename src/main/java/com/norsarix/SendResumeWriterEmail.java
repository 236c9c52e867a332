/*
 * Asks a backend script to send the hire-resume-writer email to one address, using a single HTTP
 * GET on a background thread. The status code is saved in a field by doInBackground and read by
 * onPostExecute on the main thread, which shows a confirmation, a network error or a server error
 * toast.
 */
package com.norsarix;

import android.app.Activity;
import android.os.AsyncTask;
import android.widget.Toast;

import com.model.Db_Handler;
import com.elvalio.resume.GlobalTasks;
import com.elvalio.resume.R;

import java.net.URLEncoder;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class SendResumeWriterEmail extends AsyncTask<Void, Void, Void> {

    Activity activity;
    /**
     * Starts at 0 and is only set when a response arrives, so 0 means no request or a thrown
     * exception.
     */
    int response = 0;
    String strEmail;
    Db_Handler generalInfo;

    public SendResumeWriterEmail(Activity activity, Db_Handler generalInfo, String strEmail) {
        this.activity = activity;
        this.generalInfo = generalInfo;
        this.strEmail = strEmail;
    }

    @Override
    protected Void doInBackground(Void... params) {

        // Offline means no request is sent, leaving response at 0.
        boolean iNetOn = GlobalTasks.isNetworkOnline(activity);

        if (iNetOn) {

            try {
                HttpClient httpclient = new DefaultHttpClient();

                // Encoded, so '+' and '&' in the address survive the request
                HttpGet request = new HttpGet("http://resume-backend.example/email_files/hire_resume_writer_email.php?email="
                        + URLEncoder.encode(strEmail, "UTF-8"));


                HttpResponse resp = httpclient.execute(request);

                // Any status but 200, e.g. 404, is later shown as a server error with that number.
                response = resp.getStatusLine().getStatusCode();
                httpclient.getConnectionManager().shutdown();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);


        // The network is checked again here, so this message reflects the state when the task
        // finishes.
        if (!GlobalTasks.isNetworkOnline(activity)) {
            Toast.makeText(activity, activity.getString(R.string.network_error_message), Toast.LENGTH_SHORT).show();
        }
        // Only status 200 shows the confirmation; a failed request online shows the error.
        if (response == 200) {
            Toast.makeText(activity, activity.getString(R.string.check_email_job_alerts), Toast.LENGTH_SHORT).show();
        } else if (GlobalTasks.isNetworkOnline(activity)) {
            // Shows 0 when the request threw while the device was online.
            Toast.makeText(activity, activity.getString(R.string.server_some_error_occurred) + " " + response, Toast.LENGTH_SHORT).show();
        }

    }
}
