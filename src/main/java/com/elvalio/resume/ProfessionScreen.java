/*
 * Lets the user pick a job type from a radio group and then enter a profession with autocomplete
 * suggestions. Clicking the profession button stores the profession locally through Db_Handler,
 * records progress flags in shared preferences, and sends the profession and job type to the
 * server with ProfessionUpdate. For email logins the screen then opens MainActivity. For other
 * logins UserNameCheck reads the profile, and either flips the card to the username form or opens
 * MainActivity. The nested tasks read the activity's jobType, resumeId and progress bars, so
 * jobType should be chosen before the profession is saved.
 */
package com.elvalio.resume;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.model.Db_Handler;
import com.model.Profession;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One onClick handler serves the three buttons registered in onCreate and dispatches on the
 * clicked view's id.
 */
public class ProfessionScreen extends BaseActivity  implements View.OnClickListener{

	AutoCompleteTextView actv;
	Db_Handler db_handler;
	TextView professionScreenTitle;
	EditText usernameEditText;
	int resumeId;
	LinearLayout professionLayout;
	Button jobTypeDone;
	RadioGroup jobTypeGroup;
	ProgressBar progressBarProfession, progressBarUsername;
	View jobTypeLayout;
	String loginType;
	boolean isFlipped = false;
	String TAG = "ProfessionScreen";

	/**
	 * Holds "F", "P" or "I". It stays "F" until the radio selection changes, so full-time is
	 * stored and sent when the user never touches the group.
	 */
	String jobType = "F";
	/**
	 * Maps each radio id to its job type code. An id matching none of the three branches leaves
	 * the previous code in place.
	 */
	RadioGroup.OnCheckedChangeListener onCheckChangeListener = new RadioGroup.OnCheckedChangeListener()
	{

		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			if(checkedId == R.id.job_full)
			{
				jobType = "F";
			}
			else if(checkedId == R.id.job_part)
			{
				jobType  = "P";
			}
			else if(checkedId == R.id.job_internships)
			{
				jobType  = "I";
			}
			Log.d(TAG, "TAG "+jobType );

		}




	};


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be inflated before any findViewById call below, or every lookup would
		// return null.
		setContentView(R.layout.profession_screen);

		Button	proceedButton = (Button) findViewById(R.id.proceedButton);
		proceedButton.setOnClickListener(ProfessionScreen.this);
		
		Button	doneButton = (Button) findViewById(R.id.doneButton);
		doneButton.setOnClickListener(ProfessionScreen.this);
		progressBarProfession = (ProgressBar) findViewById(R.id.loading_progress);
		progressBarUsername = (ProgressBar) findViewById(R.id.loading_progress_1);
		jobTypeDone = (Button)findViewById(R.id.job_type_chosen);
		jobTypeDone.setOnClickListener(this);
		actv = (AutoCompleteTextView) findViewById(R.id.professionTextView);
		jobTypeGroup = (RadioGroup) findViewById(R.id.job_type_group);
		jobTypeGroup.setOnCheckedChangeListener(onCheckChangeListener);
		professionScreenTitle = (TextView) findViewById(R.id.profession_text_title);
		professionLayout = (LinearLayout) findViewById(R.id.profession_details);
		jobTypeLayout = findViewById(R.id.job_type_looking_for);

		db_handler = new Db_Handler(ProfessionScreen.this);
		// The resume id comes from the package-named preferences and is 0 when none was stored. It
		// is copied into the handler and also read later by the upload tasks.
		resumeId = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE).getInt("RESUME_ID", 0);
		db_handler.resume_id = resumeId;

		// Suggestion source for the profession field. ArrayAdapter filters it as the user types,
		// and entries that appear twice are listed twice.
		String[] professions = {
				"Software Engineer", "Waiter", "Carpenter", "Sales", "Mechanic", "Student",
				"Warehouse", "Cook", "Waitress", "Retail", "Driver", "Cashier", "Chef", "Construction",
				"Welder", "electrician", "Nurse", "Receptionist", "Technician", "Accountant", "Security",
				"Painter", "clerk", "Supervisor", "Banker", "Salesman", "Phlebotomists", "Administration",
				"Bartender", "Hairstylist", "Accountant", "Cleaner", "Laborer", "Contractor",
				"Customer service executive", "Data entry clerk", "Forklift Operator", "Quilter", "Respiratory Therapist",
				"Floorhand", "Chemist", "Pharmacist", "Astronaut", "Actor", "Collector", "Mover", "Lifeguard",
				"Stocking", "Pastor", "Cameraman", "Mining", "Fashion designer", "Recruiter", "Laborer",
				"housekeeper", "Dishwasher", "Attendant", "HairDresser", "Gardener", "Utility Worker", "Storeman",
				"Caulker", "Shipping supervisor", "Patient Sitter", "Telemarketer", "Journalist", "Unloader",
				"Tourist", "Actress", "Ship Fitter", "Barber", "Interior designer", "Custodian", "Shipwright",
				"Doctor", "Beautatian", "Steward", "Inspector", "Vendor", "Telecommunication", "Teacher", "Travel agent",
				"Volunteer", "Musician", "Fabricator", "Boilermaker", "Billing", "Roofer", "Bellboy", "Computer technician",
				"Sanitation", "Photograher", "Mortgage", "Logistics", "Banking", "Contracter", "Upholstery", "Assembler",
				"Java developer", "C++ developer", "Android developer", "IOS developer", "Php developer"};

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,android.R.layout.simple_list_item_1, professions);
		getSupportActionBar().hide();
		actv.setAdapter(adapter);
		// The login type comes from the launching intent first, then from the stored LOGIN_TYPE,
		// and falls back to "email". It decides the route taken after the profession is saved.
		loginType = getIntent().getStringExtra("loginType");
		if(loginType == null)
		{
			loginType = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE).getString("LOGIN_TYPE", null);
			if(loginType == null)
				loginType = "email";
		}
		if(loginType != null)
		{
			// For email logins USERNAME_SET is stored as true at once, so the username form is
			// never shown on their path.
			if(loginType.equalsIgnoreCase("email"))
			{
				getSharedPreferences(getPackageName(), Context.MODE_PRIVATE).edit().putBoolean("USERNAME_SET", true).apply();
			}


		}
		usernameEditText = (EditText) findViewById(R.id.usernameEditText);
	}



	/**
	 * Runs when the job type is confirmed. It hides the job type section, slides the profession
	 * form in, and persists the chosen code along with the JOB_TYPE_SET flag.
	 */
	private void animateLayouts() {
		Animation slideUp = AnimationUtils.loadAnimation(this, R.anim.slide_in_up);

		jobTypeLayout.setVisibility(View.GONE);
		
		professionLayout.startAnimation(slideUp);
		professionLayout.setVisibility(View.VISIBLE);
		// For internships ("I") the title switches to the student prompt.
		if(jobType == "I")
			professionScreenTitle.setText(getResources().getString(R.string.profession_student_text));
		getSharedPreferences(getPackageName(), Context.MODE_PRIVATE).edit().putBoolean("JOB_TYPE_SET", true).apply();
		getSharedPreferences(getPackageName(), Context.MODE_PRIVATE).edit().putString("JOB_TYPE", jobType).apply();

	}

	/**
	 * Swaps the profession form and the username form with a FlipAnimation on the root view. The
	 * animation is reversed when the profession form is already gone, so a second flip turns the
	 * card back.
	 */
	private void flipCard()
	{
		View rootLayout = findViewById(R.id.profession_root);
		View professionDetails = findViewById(R.id.profession_details);
		View usernameDetails = findViewById(R.id.username_details);

		FlipAnimation flipAnimation = new FlipAnimation(professionDetails, usernameDetails);

		if (professionDetails.getVisibility() == View.GONE)
		{
			flipAnimation.reverse();
		}
		rootLayout.startAnimation(flipAnimation);
		// The profession progress bar is hidden here because this flip ends the username check
		// path.
		progressBarProfession.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.job_type_group:
			int selectedId = jobTypeGroup.getCheckedRadioButtonId();
			RadioButton radio = (RadioButton) jobTypeGroup.findViewById(selectedId);
			Log.d(TAG, "Radio : "+radio.getText());
			break;

		case R.id.proceedButton:
			saveProfession();
			break;

		case R.id.job_type_chosen:
			animateLayouts();
			break;

		case R.id.doneButton:
			saveUsername();
			break;

		default:
			break;
		}
	}

	/**
	 * Validates the typed username in three steps: network first, then an empty value, then
	 * GlobalTasks.checkUserName. The last two show the same invalid-username toast and move focus
	 * back to the field.
	 */
	private void saveUsername() {
		String username = usernameEditText.getText().toString();
		Log.d(TAG, "saveUsername : " + username);
		if(!GlobalTasks.isNetworkOnline(this))
			GlobalTasks.showToastMessage(getResources().getString(R.string.network_error_message), ProfessionScreen.this, Toast.LENGTH_LONG);
		else if(username.equalsIgnoreCase(""))
		{
			GlobalTasks.showToastMessage(getResources().getString(R.string.auth_invalid_username), ProfessionScreen.this, Toast.LENGTH_LONG);
			usernameEditText.requestFocus();
		}
		else if(GlobalTasks.checkUserName(username))
		{
			GlobalTasks.showToastMessage(getResources().getString(R.string.auth_invalid_username), ProfessionScreen.this, Toast.LENGTH_LONG);
			usernameEditText.requestFocus();
		}
	}

	/**
	 * Checks network, then rejects an empty profession or "none" in any letter case. Only then
	 * does it save locally, upload, and navigate.
	 */
	private void saveProfession() {
		String professionName = actv.getText().toString();

		if(!GlobalTasks.isNetworkOnline(this))
			GlobalTasks.showToastMessage(getResources().getString(R.string.network_error_message), ProfessionScreen.this, Toast.LENGTH_LONG);
		else if(professionName.equalsIgnoreCase("") || professionName.equalsIgnoreCase("none"))
		{
			GlobalTasks.showToastMessage(getResources().getString(R.string.invalid_profession), ProfessionScreen.this, Toast.LENGTH_LONG);
			actv.requestFocus();
		}
		else
		{
			progressBarProfession.setVisibility(View.VISIBLE);
			Profession profession = new Profession(professionName);
			// The local save and the PROFESSION_SET flag happen before the upload. A failed
			// request therefore still leaves the profession stored on the device.
			db_handler.addProfession(profession);
			getSharedPreferences(getPackageName(), Context.MODE_PRIVATE).edit().putBoolean("PROFESSION_SET", true).apply();

			Log.d(TAG, "Profession : " + profession.getName());
			// The upload task keeps its own activity reference, so it is started before a possible
			// finish() below.
			new ProfessionUpdate(profession.getName(), progressBarProfession, ProfessionScreen.this).execute();
			if(loginType.equalsIgnoreCase("email"))
			{
				startActivity(new Intent(this, MainActivity.class));
				finish();
			}
			else
				new UserNameCheck().execute();

			isFlipped = true;
		}
	}

	/**
	 * Posts the job type to resume/edit/<resumeId>/ as a form field named meta. Its value is a
	 * JSON string built by concatenation; for example, jobType "P" gives { "employment_type":
	 * "P"}.
	 */
	private class EmploymentTypeUpdate extends AsyncTask<Void, Void, Void>
	{
		String TAG = "EmploymentTypeUpdate";
		HttpResponse response;
		ProgressBar progressBar;
		/**
		 * Stays 0 when the device is offline or the request throws, so onPostExecute then reports
		 * the generic error followed by " 0".
		 */
		int responseCode;
		Activity activity;
		public EmploymentTypeUpdate(ProgressBar progressBar, Context context) {
			this.progressBar = progressBar;
			activity = (Activity) context;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressBar.setVisibility(View.VISIBLE);
		}

		@Override
		protected Void doInBackground(Void... params) {
			if(GlobalTasks.isNetworkOnline(activity))
			{
				try
				{
					HttpClient client = new DefaultHttpClient();
					HttpPost httpPost = new HttpPost(GlobalTasks.SERVER_URL+"resume/edit/" + resumeId+"/");
					httpPost.setHeader(GlobalTasks.AUTHORIZATION_TOKEN_KEY, GlobalTasks.AUTHORIZATION_TOKEN_VALUE);
					List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>(2);
					nameValuePair.add(new BasicNameValuePair("meta", "{ \"employment_type\": \"" + jobType+"\"}"));
					httpPost.setEntity(new UrlEncodedFormEntity(nameValuePair));
					responseCode = client.execute(httpPost).getStatusLine().getStatusCode();
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			super.onPostExecute(result);
			// Only 200 counts as success. 401 gets the unauthorized message, and every other code,
			// 0 included, is appended to the generic error text.
			if(responseCode == 200)
			{
		Log.d(TAG, "Response code : " + responseCode+" : ");
			}
			else if(responseCode == 401)
				GlobalTasks.showToastMessage(activity.getResources().getString(R.string.server_error_unauthorized), activity, Toast.LENGTH_LONG);
			else
				GlobalTasks.showToastMessage(activity.getResources().getString(R.string.server_some_error_occurred)+" "+responseCode, activity, Toast.LENGTH_LONG);
			progressBar.setVisibility(View.GONE);
		}
	}

	/**
	 * Sends the profession and job type to update_meta as a GET request. On a 200 reply it chains
	 * the employment type update.
	 */
	class ProfessionUpdate extends AsyncTask<Void, Void, Void>
	{
		String TAG = "ProfessionUpdate";
		HttpResponse response;
		String profession;
		int responseCode;
		Activity activity;
		ProgressBar progressBar;
		public ProfessionUpdate(String profession, ProgressBar progressBar, Context context) {
			this.profession = profession;
			this.progressBar = progressBar;
			activity = (Activity) context;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressBar.setVisibility(View.VISIBLE);
		}

		@Override
		protected Void doInBackground(Void... params) {

			// With no network the request is skipped and responseCode keeps its default 0.
			if(GlobalTasks.isNetworkOnline(activity))
			{
				try
				{
					HttpClient client = new DefaultHttpClient();
					// The profession is URL-encoded, so '+' and '&' in it survive: "Food & beverage"
					// with jobType "P" gives update_meta?profession=Food+%26+beverage&employment_type=P.
					String url = GlobalTasks.SERVER_URL+"update_meta?profession="+URLEncoder.encode(profession, "UTF-8")+"&employment_type="+jobType;

					HttpGet getRequest = new HttpGet(url);
					getRequest.setHeader(GlobalTasks.AUTHORIZATION_TOKEN_KEY, GlobalTasks.AUTHORIZATION_TOKEN_VALUE);

					response = client.execute(getRequest);
					responseCode = response.getStatusLine().getStatusCode();

				}
				catch(Exception e)
				{
					e.printStackTrace();
					// The failure log prints the profession unencoded, so it can differ from the
					// URL actually requested.
					Log.d(TAG, GlobalTasks.SERVER_URL+"update_meta?profession="+profession+"&employment_type="+jobType);
				}
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			super.onPostExecute(result);
			// Hidden first, so the employment type update started below can show it again
			progressBar.setVisibility(View.GONE);
			// A 401 or any other code, including 0 from a skipped or failed request, shows a toast
			// and starts no follow-up task.
			if(responseCode == 200)
			{
		Log.d(TAG, "Response code : " + responseCode+" : ");
		// This is the EmploymentTypeUpdate from com.cysanix, not the nested class of the same
		// name. It receives the resume id, the same progress bar, the current jobType and the
		// activity.
		new com.cysanix.EmploymentTypeUpdate(resumeId, progressBar, jobType, activity, null).execute();
			}
			else if(responseCode == 401)
				GlobalTasks.showToastMessage(activity.getResources().getString(R.string.server_error_unauthorized), activity, Toast.LENGTH_LONG);
			else
				GlobalTasks.showToastMessage(activity.getResources().getString(R.string.server_some_error_occurred)+" "+responseCode, activity, Toast.LENGTH_LONG);
		}
	}

	/**
	 * Fetches the profile from update_profile and decides whether the username form is needed.
	 * Unlike the other two tasks, it checks no network state before sending.
	 */
	class UserNameCheck extends AsyncTask<Void, Void, Void>
	{
		HttpResponse response;
		int responseCode;
		ProgressDialog dialog;
		String json = null;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {
			try
			{
				HttpClient client = new DefaultHttpClient();
				HttpGet getRequest = new HttpGet(GlobalTasks.SERVER_URL+"update_profile");
				getRequest.setHeader(GlobalTasks.AUTHORIZATION_TOKEN_KEY, GlobalTasks.AUTHORIZATION_TOKEN_VALUE);
				response = client.execute(getRequest);
				responseCode = response.getStatusLine().getStatusCode();
			}   
			catch(Exception e)
			{
				// An exception here leaves response null, which the check below turns into an
				// early return with json still null.
				Log.d("[GET REQUEST]", "Network exception", e);
			}
			// The request may have failed, leaving no response to read
			if (response == null) {
				return null;
			}
			try {
				BufferedReader reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent(), "UTF-8"));
				// Only the first line of the body is kept, so a reply spread over several lines
				// would not parse as JSON below.
				json = reader.readLine();
				reader.close();
				Log.d(TAG, "User Name data "+json);
			} catch (IOException e) {
				e.printStackTrace();
			}

			return null;
		}


		@Override
		protected void onPostExecute(Void result) {
			// userName stays empty when json is null, fails to parse, or has no "username" key.
			String userName = "";
			JSONObject jsonObj = null;
			try {
				jsonObj = new JSONObject(json);

				if(jsonObj.has("username"))
				{
					userName = jsonObj.getString("username");
					Log.d(TAG, "UserName of user "+userName);
				}
			} catch (JSONException | NullPointerException e) {
				// json is null when the request failed or its reply could not be read
				e.printStackTrace();
			}

			// The card flips to the username form only when the returned username passes
			// isValidEmail. Any other value sends the user to MainActivity and closes this screen.
			if(GlobalTasks.isValidEmail(userName))
				flipCard();
			else
			{
				Intent intent = new Intent(ProfessionScreen.this, MainActivity.class);
				startActivity(intent);
				finish();
			}
			super.onPostExecute(result);
		}
	}
}
