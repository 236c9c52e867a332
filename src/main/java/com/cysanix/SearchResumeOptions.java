/*
 * Shows a resume search screen: it hides the action bar, fetches matching resumes from the server
 * as soon as the view is built, and lets the user open a filter panel to set profession and city
 * and search again. Each search runs a GetResumes task. The task sends a GET with the two shared
 * fields as query values and reads the reply on a background thread. It then hands the JSON to
 * ParseSearchedResumes with the list and progress bar. onResume may overwrite the same two fields,
 * and tapping the location box's right-hand icon clears that box.
 */
package com.cysanix;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.components.GPSTracker;
import com.elvalio.resume.GlobalTasks;
import com.elvalio.resume.MainActivity;
import com.elvalio.resume.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URLEncoder;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class SearchResumeOptions extends Fragment {

    String TAG="SearchResumeOptions";
    TextView filterResumeView;
    LinearLayout filterViewLayout;
    Button applyFilter;
    AutoCompleteTextView textLocation,textProfession;
    MainActivity mainActivity;
    ProgressBar searchResumeProgress;
    ListView resumeList;
    /**
     * GetResumes reads these on its background thread when the task runs, not when it is created.
     * professionToSearch starts empty while cityToSearch starts null, and String.valueOf turns
     * that null into the text "null" in the query.
     */
    String professionToSearch="",cityToSearch;

    public View onCreateView( LayoutInflater inflater,  ViewGroup container,  Bundle savedInstanceState) {

        View v=inflater.inflate(R.layout.search_resumes_options,container,false);
        // The cast throws ClassCastException if the host activity is not a MainActivity. Its
        // geninfo_db is later passed to the parser.
        mainActivity=(MainActivity) getActivity();
        mainActivity.getSupportActionBar().hide();
        return v;
    }

    public void onViewCreated( View v,  Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        textLocation= (AutoCompleteTextView) v.findViewById(R.id.job_location);
        textProfession= (AutoCompleteTextView) v.findViewById(R.id.job_profession);
        filterResumeView= (TextView) v.findViewById(R.id.filter_resumes);
        filterViewLayout= (LinearLayout) v.findViewById(R.id.search_fields);
        resumeList= (ListView) v.findViewById(R.id.resumeList);
        applyFilter=(Button) v.findViewById(R.id.applyButton);
        searchResumeProgress= (ProgressBar) v.findViewById(R.id.search_resume_progress);

        // Starts the first search right away. Because the query is built on the background thread,
        // values that onResume sets before the task runs can be the ones sent.
        loadResumesAroundMe();
        // The list shows this view whenever it has no items, so it stays visible until results
        // fill the list.
        resumeList.setEmptyView(v.findViewById(R.id.emptyView));

        filterResumeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // GONE rather than INVISIBLE, so the panel gives its space back to the list while
                // hidden.
                if(filterViewLayout.getVisibility()==View.VISIBLE){
                    filterViewLayout.setVisibility(View.GONE);
                }else{
                    filterViewLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        applyFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed text from both boxes replaces the shared fields before the new search,
                // and an empty box sends an empty value.
                professionToSearch=textProfession.getText().toString().trim();
                cityToSearch=textLocation.getText().toString().trim();
                loadResumesAroundMe();
                // The panel closes as soon as the search starts, without waiting for the reply.
                filterViewLayout.setVisibility(View.GONE);
            }
        });

        // Tapping the right compound icon of the location box clears its text. Other touches reach
        // the box as usual.
        textLocation.setOnTouchListener(new RightDrawableOnTouchListener(textLocation) {
            @Override
            public boolean onDrawableTouch(final MotionEvent event) {
                Log.d("SearchResumeOptions", "SearchResumeOptions : Clicked");
                return onClickSearch(textLocation);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to this screen, so a GPSTracker is built and asked for a location
        // each time.
        GPSTracker gps = new GPSTracker(mainActivity);

        // check if GPS enabled
        if(gps.canGetLocation()){
            String latitude = String.valueOf(gps.latitude);
            String longitude = String.valueOf(gps.longitude);
            Log.d(TAG, "GPSTracker : " + latitude + " : " + longitude);
            // With a location available, the search fields get fixed values, and the coordinates
            // are only logged. Only a search that reads the fields after this point uses these
            // values.
            cityToSearch="kolkata";
            professionToSearch="student";
        }else{
            // can't get location
            // GPS or Network is not enabled
            // Ask user to enable GPS/network in settings
            gps.showSettingsAlert();
        }
        Log.d("GPSTracker","Out : "+gps.canGetLocation());
    }

    /**
     * Returning false leaves the touch unconsumed, so the text box still handles it after being
     * cleared.
     */
    private boolean onClickSearch(View view) {
        TextView v = (TextView) view;
        v.setText("");
        return false;
    }

    public void loadResumesAroundMe(){
        // Each call starts a new task, so quick repeated calls run overlapping searches. Each one
        // hides the progress bar in its own onPostExecute.
        new GetResumes(searchResumeProgress).execute();
    }

    /**
     * Runs one search in two halves: the HTTP request and body read happen on a background thread,
     * and the parse hand-off or error message happen on the main thread. responseCode and userJson
     * carry the result between the two halves.
     */
    class GetResumes extends AsyncTask<Void, Void, Void> {

        HttpResponse response;
        String userJson;
        int responseCode;
        ParseSearchedResumes parseSearchedResumes;
        ProgressBar progressBar;

        GetResumes(ProgressBar progressBar){
            this.progressBar=progressBar;
            // Shown in the constructor, which runs on the thread creating the task, the main
            // thread when called from loadResumesAroundMe.
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {

            try {
                HttpClient httpclient = new DefaultHttpClient();
                HttpGet httpGet = new HttpGet(GlobalTasks.SERVER_URL+"basicsearch/?profession="
                        +URLEncoder.encode(String.valueOf(professionToSearch), "UTF-8")
                        +"&city="+URLEncoder.encode(String.valueOf(cityToSearch), "UTF-8"));
                httpGet.setHeader(GlobalTasks.AUTHORIZATION_TOKEN_KEY, GlobalTasks.AUTHORIZATION_TOKEN_VALUE);
               // Any failure in this block, such as a network error, leaves responseCode at 0. The
               // body is then not read, and onPostExecute reports the error with code 0.
               response = httpclient.execute(httpGet);
               responseCode = response.getStatusLine().getStatusCode();
            } catch (Exception e) {
                Log.d(TAG,"Network exception");
                e.printStackTrace();
            }
            Log.d(TAG, "GetResumes response code : " + responseCode);

            // Only a 200 reply has its body read, so any other status leaves userJson null.
            if (responseCode == 200) {
                Log.d(TAG, "1");
                BufferedReader bfrreader = null;
                try {
                    Log.d(TAG, "2");
                    bfrreader = new BufferedReader(new InputStreamReader(response.getEntity().getContent(), "UTF-8"));
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    Log.d(TAG, "3");
                    // Only the first line of the body is read, so the reply is taken as
                    // single-line JSON. No reader when the body could not be opened.
                    if (bfrreader != null) {
                        userJson = bfrreader.readLine();
                        bfrreader.close();
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Both checks are needed because a 200 whose body could not be read still leaves
            // userJson null. For example, a 404 shows the server error text followed by 404.
            if (responseCode == 200 && userJson != null) {
                try {
                    Log.d(TAG, "3");
                    // Parsing goes to a further task that gets the list and progress bar, so
                    // ParseSearchedResumes fills the rows, not this class.
                    parseSearchedResumes = new ParseSearchedResumes(userJson,
                            mainActivity.geninfo_db,
                            mainActivity,resumeList,searchResumeProgress);

                    Log.d(TAG, "3");
                    parseSearchedResumes.execute();
                    Log.d(TAG,"Parse Searched Resumes");
                } catch (Exception e) {
                    Log.d(TAG, "5");
                    e.printStackTrace();
                }
            } else {
                // A failed search says so, rather than looking as if no resume matched
                GlobalTasks.showToastMessage(mainActivity.getString(R.string.server_some_error_occurred) + " " + responseCode, mainActivity, Toast.LENGTH_LONG);
            }

            // Reached after both success and failure.
            progressBar.setVisibility(View.GONE);
        }

    }

    /**
     * Calls onDrawableTouch when a press lands on a TextView's right-hand compound drawable. The
     * drawable is captured once in the constructor, so one set later is not seen.
     */
    public abstract class RightDrawableOnTouchListener implements View.OnTouchListener {
        Drawable drawable;
        /**
         * Extra pixels allowed around the drawable on every side when testing for a hit.
         */
        private int fuzz = 10;

        public RightDrawableOnTouchListener(TextView view) {
            super();
            final Drawable[] drawables = view.getCompoundDrawables();
            // getCompoundDrawables orders left, top, right, bottom, so index 2 is the right one.
            // With no right drawable the field stays null and onTouch ignores every event.
            if (drawables != null && drawables.length == 4)
                this.drawable = drawables[2];
        }
        public abstract boolean onDrawableTouch(final MotionEvent event);

        @Override
        public boolean onTouch(final View v, final MotionEvent event) {
            // Only the initial press is tested, so a drag that ends on the icon does not count. A
            // miss returns false so the view handles the event normally.
            if (event.getAction() == MotionEvent.ACTION_DOWN && drawable != null) {
                final int x = (int) event.getX();
                final int y = (int) event.getY();
                final Rect bounds = drawable.getBounds();
                // x is measured inside the view, so it is compared with the view's width. With
                // fuzz 10, getWidth() 300, right padding 8 and a drawable 24 wide, x is accepted
                // from 266 to 302.
                if (x >= (v.getWidth() - bounds.width() - fuzz) && x <= (v.getWidth() - v.getPaddingRight() + fuzz)
                        && y >= (v.getPaddingTop() - fuzz) && y <= (v.getHeight() - v.getPaddingBottom()) + fuzz) {
                    return onDrawableTouch(event);
                }
            }
            return false;
        }
    }

}
