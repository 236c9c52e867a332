/*
 * Shows the jobs screen: a button that opens a Facebook group chosen from the user's country, city
 * and profession, and a checkbox that controls whether the resume is searchable. onViewCreated
 * reads those profile values from the activity's geninfo_db, then starts GetSearchableOrNot, which
 * fetches the resume's private_profile flag and reveals the checkbox set to its inverse. Toggling
 * the box runs MakeNotSearchable, which posts the new flag and restores the box if the server does
 * not answer 200. Both tasks use the activity's RESUME_ID and the same authorization header, and
 * update views found in onViewCreated, so they must start after it.
 */
package com.cysanix;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.elvalio.resume.GlobalTasks;
import com.elvalio.resume.MainActivity;
import com.elvalio.resume.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class Jobs extends Fragment {

    String TAG = "JobsFragment";
    /**
     * isPrivate mirrors the server's private_profile flag after GetSearchableOrNot succeeds;
     * isFacebookInstalled is set once in onCreateView from a package check.
     */
    boolean isPrivate, isFacebookInstalled;

    MainActivity mainActivity;
    ProgressBar searchableProgressbar;
    TextView networkErrorMessage;
    LinearLayout makeSearchableView;
    String facebookUserId, userCountry, userCity, userProfession;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View jobsView = inflater.inflate(R.layout.jobs, container, false);
        mainActivity = (MainActivity) getActivity();
        // Checked once per view creation; the job button does nothing when the app is missing.
        isFacebookInstalled = mainActivity.appInstalledOrNot("com.facebook.katana");
        return jobsView;
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // These three values are read once here and feed getOpenFacebookIntent on each button
        // press; a later profile change is not seen until the view is created again.
        userCountry = mainActivity.geninfo_db.get_generalInfo().getCountry();
        userCity = mainActivity.geninfo_db.get_generalInfo().getCity();
        userProfession = mainActivity.geninfo_db.getProfession();
        searchableProgressbar = (ProgressBar)view.findViewById(R.id.searchable_resumes_progress);
        makeSearchableView = (LinearLayout) view.findViewById(R.id.searchable_permission);
        networkErrorMessage = (TextView) view.findViewById(R.id.no_network);
        Log.d("Jobs", "Jobs : " + userCountry + " : " + userProfession);
        Button jobButton = (Button) view.findViewById(R.id.job_button);
        jobButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(isFacebookInstalled) {
                            // The intent is built at press time from the profile values read
                            // above.
                            Intent openFacebook = getOpenFacebookIntent(getActivity());
                            startActivity(openFacebook);
                        }
                    }
                }
        );
        CheckBox resumeSearchable = (CheckBox)view.findViewById(R.id.chk_resume_searchable);

        resumeSearchable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CheckBox resumeSearchable = (CheckBox)view;
                // A checked box means searchable, so the flag sent is its inverse: checking sends
                // private_profile false, unchecking sends true.
                boolean state = resumeSearchable.isChecked();

                new MakeNotSearchable(!state).execute();
            }
        });

        // The current flag is fetched only when online; offline, the spinner is swapped for the
        // no-network message and the checkbox view stays hidden.
        if(GlobalTasks.isNetworkOnline(mainActivity)) {
            new GetSearchableOrNot().execute();
        }else {
            networkErrorMessage.setVisibility(View.VISIBLE);
            searchableProgressbar.setVisibility(View.GONE);
        }
    }

    /**
     * Posts a new private_profile value for the resume while a progress dialog blocks the screen;
     * state holds the value sent, which is also the box's checked value before the click.
     */
    class MakeNotSearchable extends AsyncTask<Void, Void, Void> {
        boolean state;
        int response_code;
        ProgressDialog pDialog;

        MakeNotSearchable(boolean state) {
            this.state = state;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // The dialog is created on the UI thread here and dismissed in onPostExecute whatever
            // the result.
            pDialog = new ProgressDialog(mainActivity);
            pDialog.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            if(GlobalTasks.isNetworkOnline(mainActivity)) {
                try {
                    HttpClient httpClient = new DefaultHttpClient();
                    HttpPost httpPost = new HttpPost(GlobalTasks.SERVER_URL + "resume/edit/" + mainActivity.RESUME_ID + "/");

                    httpPost.setHeader(GlobalTasks.AUTHORIZATION_TOKEN_KEY, GlobalTasks.AUTHORIZATION_TOKEN_VALUE);
                    try {
                        List<NameValuePair> entityPairs = new ArrayList<NameValuePair>(2);
                        // state prints as true or false, so the body is meta={ "private_profile":
                        // true} or the same with false, url-encoded.
                        entityPairs.add(new BasicNameValuePair("meta", "{ \"private_profile\": " + state + "}"));

                        httpPost.setEntity(new UrlEncodedFormEntity(entityPairs));
                        HttpResponse response = httpClient.execute(httpPost);

                        // response_code stays 0 when offline or when the request throws, which
                        // onPostExecute treats as a failure.
                        response_code = response.getStatusLine().getStatusCode();
                        Log.d(TAG, response_code + " : state : " + state);
                    } catch (ClientProtocolException e) {
                        Log.d("Error On Pause", "");
                        e.printStackTrace();
                    } catch (IOException e) {
                        Log.d("Error On Pause", "IOException");
                        e.printStackTrace();
                    }

                } catch (Exception e) {

                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if(pDialog.isShowing()) {
                pDialog.dismiss();
            }

            // Worked case: unchecking gives state true; if the server answers 500 the else branch
            // re-checks the box and the toast ends with 500, while a 200 leaves the box as the
            // user set it.
            if (response_code == 200) {
                Log.d(TAG, "Response code : " + response_code);
            } else {
                // Not saved: the box goes back to what the server holds
                ((CheckBox) makeSearchableView.findViewById(R.id.chk_resume_searchable)).setChecked(state);
                GlobalTasks.showToastMessage(mainActivity.getString(R.string.server_some_error_occurred) + " " + response_code, mainActivity, Toast.LENGTH_LONG);
            }
        }
    }

    /**
     * Fetches the resume's meta record once and, on success, reveals the checkbox with its state
     * set from private_profile.
     */
    class GetSearchableOrNot extends AsyncTask<Void, Void, Void>{
        HttpResponse response;
        int responseCode;
        String json = null;
        String THIS_TAG = "GetSearchableOrNot";
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Any failure before a status arrives is swallowed, leaving response null and
            // responseCode 0.
            try{
                HttpClient httpClient = new DefaultHttpClient();
                HttpGet httpGet = new HttpGet(GlobalTasks.SERVER_URL+"resume/meta/"+mainActivity.RESUME_ID+"/");
                httpGet.setHeader(GlobalTasks.AUTHORIZATION_TOKEN_KEY,GlobalTasks.AUTHORIZATION_TOKEN_VALUE);
                response = httpClient.execute(httpGet);
                responseCode = response.getStatusLine().getStatusCode();

            }catch (Exception e){}

            // The request may have failed, leaving no response to read
            if (response == null) {
                return null;
            }

            try{
                BufferedReader reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent(), "UTF-8"));

                // Only the first line of the body is read, and the JSON is parsed from that line
                // alone.
                json = reader.readLine();
                reader.close();
                Log.d(TAG, "Searchable Resume data " + json);
            } catch (IOException  e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // On any status other than 200, or a reply that could not be read, the permission view
            // stays hidden and an error message shows instead of the spinner.
            if(responseCode == 200 && json != null){
                try{
                    JSONObject data = new JSONObject(json);
                    // A missing private_profile key counts as false, so the resume is shown as
                    // searchable and the box is checked.
                    boolean privateUser = false;

                    if(data.has("private_profile")){
                        privateUser = data.getBoolean("private_profile");
                        Log.d(TAG, "Private user "+privateUser);
                    }

                    isPrivate = privateUser;

                    CheckBox resumeSearchable = (CheckBox) makeSearchableView.findViewById(R.id.chk_resume_searchable);
                    // The spinner hides and the view appears only on this path, so the user never
                    // sees the box before its state is known.
                    searchableProgressbar.setVisibility(View.GONE);

                    makeSearchableView.setVisibility(View.VISIBLE);
                    resumeSearchable.setChecked(!isPrivate);

                }catch (JSONException e){
                    // A body that is not valid JSON is only logged: the spinner keeps spinning and
                    // the permission view stays hidden, with no toast.
                    e.printStackTrace();
                }
            } else {
                searchableProgressbar.setVisibility(View.GONE);
                GlobalTasks.showToastMessage(mainActivity.getString(R.string.server_some_error_occurred) + " " + responseCode, mainActivity, Toast.LENGTH_LONG);
            }
            super.onPostExecute(aVoid);
        }
    }

    /**
     * Picks a group link from userCountry, userCity and userProfession. If the app's package is
     * found, the try branch builds an app deep link; if getPackageInfo or anything else in the try
     * throws, the catch branch builds a web link from the same rules.
     */
    public Intent getOpenFacebookIntent(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.facebook.katana", 0);
            Intent intent;
            // Country and profession compare ignoring case, so united states matches; the city
            // contains checks are case-sensitive, and umbai matches both Mumbai and mumbai.
            if (userCountry.equalsIgnoreCase("United states")) {
            if (userProfession.equalsIgnoreCase("Waiter") || userProfession.equalsIgnoreCase("Waitress") || userProfession.equalsIgnoreCase("Bartender")) {
                if (userCity.equalsIgnoreCase("Chicago")) {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://group/743504829056887/"));
                } else if (userCity.equalsIgnoreCase("New York")) {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://group/1502605036673107/"));
                } else{
                    // A United States waiter, waitress or bartender in any other city gets no
                    // group, and the method returns null.
                    intent = null;
                }
            }else{
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://group/1567215436835234/"));
            }
            }else if(userCountry.equalsIgnoreCase("India")) {
                if (userCity.contains("umbai")) {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://group/supermumbai/"));
                }else {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://group/625401910930654/"));
                }
            }else if(userCountry.equalsIgnoreCase("Brazil")){
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://group/superbrazil/"));
            }else{
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://group/933948606632853/"));
            }
            // This check runs after every country branch, so a city containing umbai gets the
            // Mumbai group whatever the country, for example city Mumbai with country Brazil.
            if (userCity.contains("umbai")) {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://group/supermumbai/"));
            }
            return intent;

        } catch (Exception e) {

            Intent intent;
            // This first chain only sets a default per country; the chain below overwrites it
            // except for a United States waiter, waitress or bartender outside Chicago and New
            // York, who keeps the United States default set here.
            if (userCountry.equalsIgnoreCase("United states")) {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/groups/1567215436835234/"));
            }else if(userCountry.equalsIgnoreCase("Brazil")){
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/groups/superbrazil/"));
            }else {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/groups/933948606632853/"));
            }

            if (userCountry.equalsIgnoreCase("United states")) {

                if (userProfession.equalsIgnoreCase("Waiter") || userProfession.equalsIgnoreCase("Waitress") || userProfession.equalsIgnoreCase("Bartender")) {
                    if (userCity.equalsIgnoreCase("Chicago")) {
                        intent = new Intent(Intent.ACTION_VIEW,Uri.parse("https://www.facebook.com/group/743504829056887/"));
                    } else if (userCity.equalsIgnoreCase("New York")) {
                        intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/group/1502605036673107/"));
                    } 
                } else {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/group/1567215436835234/"));
                }
            }else if(userCountry.equalsIgnoreCase("India")) {
                if (userCity.contains("umbai")) {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/group/supermumbai/"));
                }else {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/group/625401910930654/"));
                }
            }else if(userCountry.equalsIgnoreCase("Brazil")){
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/group/superbrazil/"));
            }else{
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/group/933948606632853/"));
            }

            // As in the app branch, a city containing umbai overrides every earlier choice.
            if (userCity.contains("umbai")) {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/group/supermumbai/"));
            }

            return intent;
        }
    }
}
