/*
 * Sends a resume's employment type to the server in the background and, on success, keeps it
 * locally. The constructor takes the resume id, the type and an Activity passed as Context.
 * onPreExecute shows the optional spinner, and doInBackground posts the form and records the
 * status code in a field. onPostExecute branches on that field rather than on the returned
 * Boolean, then hides the spinner.
 */
package com.cysanix;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.elvalio.resume.GlobalTasks;
import com.elvalio.resume.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class EmploymentTypeUpdate extends AsyncTask<Void,Void,Boolean> {
    String TAG = "EmploymentTypeUpdate";
    int resumeId, responseCode;
    ProgressBar progressBar;
    String jobType, profession;
    HttpResponse response;
    Activity activity;
    Dialog dialog;
    /**
     * The context must be an Activity, since it is cast here and later used for preferences,
     * resources and toasts.
     */
    public EmploymentTypeUpdate(int ID, ProgressBar progress, String type, Context context, Dialog progDialog){
        jobType = type; resumeId =ID; progressBar = progress;
        activity = (Activity) context;
        dialog = progDialog;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if(progressBar != null){
            progressBar.setVisibility(ProgressBar.VISIBLE);
        }
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        // When offline no request is made, responseCode stays 0, and onPostExecute shows the
        // generic error followed by 0.
        if(GlobalTasks.isNetworkOnline(activity)) {
            try {
                HttpClient httpClient = new DefaultHttpClient();
                HttpPost httpPost = new HttpPost(GlobalTasks.SERVER_URL + "resume/edit/" + resumeId + "/");

                httpPost.setHeader(GlobalTasks.AUTHORIZATION_TOKEN_KEY, GlobalTasks.AUTHORIZATION_TOKEN_VALUE);
                try {
                    List<NameValuePair> entityPairs = new ArrayList<NameValuePair>(2);
                    // The type is escaped by JSONObject.quote, so a value like Full time sends
                    // meta={ "employment_type": "Full time"} url-encoded in the body.
                    entityPairs.add(new BasicNameValuePair("meta", "{ \"employment_type\": " + JSONObject.quote(jobType) + "}"));

                    httpPost.setEntity(new UrlEncodedFormEntity(entityPairs));
                    response = httpClient.execute(httpPost);

                    responseCode = response.getStatusLine().getStatusCode();
                    httpClient.getConnectionManager().shutdown();

                    // Any status other than 200, and any exception caught below, ends in false.
                    if(responseCode == 200){
                        return true;
                    }

                } catch (ClientProtocolException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        super.onPostExecute(result);

        // The dialog is dismissed and JOB_TYPE saved only on 200; on 401 or any other code they
        // stay as they are and a toast explains.
        if(responseCode == 200) {
            if(dialog!=null)
            dialog.dismiss();

            activity.getSharedPreferences(activity.getPackageName(),Context.MODE_PRIVATE).edit().putString("JOB_TYPE",jobType).apply();
            Log.d(TAG, "Response code : " + responseCode + " : ");
        }else if(responseCode == 401){
            GlobalTasks.showToastMessage(activity.getResources().getString(R.string.server_error_unauthorized), activity, Toast.LENGTH_LONG);
        }else {
            GlobalTasks.showToastMessage(activity.getResources().getString(R.string.server_some_error_occurred) + " " + responseCode, activity, Toast.LENGTH_LONG);
        }
        // The spinner is hidden whatever the outcome.
        if(progressBar != null) {
            progressBar.setVisibility(ProgressBar.GONE);
        }
    }
}
