/*
 * Registers an email address for job alerts by sending it, the search term and the location as
 * query parameters of one HTTP GET on a background thread. doInBackground stores the HTTP status
 * in the response field, and onPostExecute reads it on the main thread to pick a toast, checking
 * the network again there.
 */
package com.norsarix;

import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.elvalio.resume.GlobalTasks;
import com.elvalio.resume.MainActivity;
import com.elvalio.resume.R;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class RegisterJobAlert extends AsyncTask<Void, Void, Void> {

    MainActivity activity;
    String email, profession, location;
    /**
     * HTTP status of the request; stays 0 when the device is offline or the request throws.
     */
    int response;

    public RegisterJobAlert(MainActivity mainActivity, String email, String search, String location) {

        this.activity = mainActivity;
        this.email = email;
        this.profession = search;
        this.location = location;
    }

    @Override
    protected Void doInBackground(Void... params) {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        // When offline no request is made and response keeps its initial 0.
        boolean iNetOn = GlobalTasks.isNetworkOnline(activity);

        if (iNetOn) {

            try {
                HttpClient httpclient = new DefaultHttpClient();

                // Encode the query parameters so spaces, '&' and '+' survive the request
                email = URLEncoder.encode(email, "UTF-8");
                location = URLEncoder.encode(location, "UTF-8");
                profession = URLEncoder.encode(profession, "UTF-8");

                HttpGet request = new HttpGet("http://resume-backend.example/scripts/ziprctr.php?email=" + email + "&location=" + location + "&search=" + profession);


                // Any exception here, such as an unreachable server, is caught below and leaves
                // response unchanged.
                HttpResponse resp = httpclient.execute(request);

                response = resp.getStatusLine().getStatusCode();

                Log.d("RegisterJobAlert", "Response : " + response + " : " + resp.getStatusLine().toString());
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


        // While offline with response at 0, only this toast appears, because the else-if below
        // also needs the network.
        if (!GlobalTasks.isNetworkOnline(activity)) {
            Toast.makeText(activity, activity.getString(R.string.network_error_message), Toast.LENGTH_SHORT).show();
        }
        // Only status 200 counts as success; a failed request online shows the error.
        if (response == 200) {
            Toast.makeText(activity, activity.getString(R.string.check_email), Toast.LENGTH_SHORT).show();
        } else if (GlobalTasks.isNetworkOnline(activity)) {
            // Appends the raw status, e.g. "... 500", or 0 when the request threw before any
            // status arrived.
            Toast.makeText(activity, activity.getString(R.string.server_some_error_occurred) + " " + response, Toast.LENGTH_SHORT).show();
        }
    }
}
