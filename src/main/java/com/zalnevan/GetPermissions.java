/*
 * Fetches a remote JSON document in the background and turns its "permission" field into a flag on
 * MainActivity. doInBackground checks connectivity through GlobalTasks, issues an HTTP GET, reads
 * the first line of the body and parses it. onPostExecute then runs on the UI thread and applies
 * the result. The two phases pass data only through the value field, which starts as "false", so
 * being offline or failing at any step leaves permissions off and the ad view hidden.
 */
package com.zalnevan;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import com.elvalio.resume.GlobalTasks;
import com.elvalio.resume.MainActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

/****************************************************************************************
 * -----------------------------
 * Class used to receive Permissions
 * -----------------------------
 * -----------------------------------------------------------------------
 */
class GetPermissions extends AsyncTask<Void, Void, Void> {

    Context context;
    MainActivity mainActivity;
    HttpResponse response;
    String json = null;
    String TAG = "GetPermissions";
    /**
     * This default is what onPostExecute sees when the device is offline or the fetch or parse
     * fails, so any failure turns permissions off.
     */
    String value = "false";
    int responseCode;


    /**
     * Needs a Context for the connectivity check and the MainActivity whose fields onPostExecute
     * writes. As with any AsyncTask, execute() is called from the UI thread.
     */
    GetPermissions( Context context, MainActivity mainActivity ) {
        this.context = context;
        this.mainActivity = mainActivity;
    }

    @Override
    protected Void doInBackground(Void... unused) {
        // When offline no request is made at all, and value stays "false".
        if ( GlobalTasks.isNetworkOnline(context) ) {

            try {
                HttpClient httpClient = new DefaultHttpClient();
                HttpGet httpGet = new HttpGet("http://resume-app.example/permission.json");
                response = httpClient.execute(httpGet);
                // The status code is stored, but the body below is read whatever the status is.
                responseCode = response.getStatusLine().getStatusCode();

            } catch (Exception e) {
            }

            try {

                // If the request threw, response is still null here; the NullPointerException
                // handler below catches that and json stays null.
                BufferedReader reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent(), "UTF-8"));

                // only the first line of the response is read
                json = reader.readLine();
                reader.close();

                Log.d(TAG,"Permission " + json);

            } catch (IOException e) {
                //log exception
                e.printStackTrace();
            }catch (NullPointerException e) {
                //log exception
                e.printStackTrace();
            }

            try {
                // A null json makes this constructor throw, and the general handler catches it, so
                // value keeps "false".
                JSONObject jObject = new JSONObject(json);
                // A missing "permission" key throws JSONException and leaves value unchanged.
                value = jObject.getString("permission");
                Log.d(TAG, "Value : " + value);

            } catch (JSONException e) {
                e.printStackTrace();
            }catch (Exception e) {
                //log exception
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void unused) {

       // The match ignores case, so "False" or "FALSE" also disable permissions and hide the ad.
       // Any other text, for example "true" or "yes", enables them.
       if(value!=null && value.equalsIgnoreCase("false") ){
           // GONE rather than INVISIBLE, so the banner also gives up its layout space.
           mainActivity.mAdView.setVisibility(View.GONE);
           mainActivity.booleanPermissions = false;
       }else{
           mainActivity.booleanPermissions = true;
       }

        super.onPostExecute(unused);
    }
}
