/*
 * Shows and edits the personal details of one resume. onCreateView binds the views, points the
 * activity's shared database handler at the current resume id and fills every field from the
 * stored record; onViewCreated then adds suggestion lists for city, state and email and the
 * birth-date picker. The birth date is kept as three ints (day, 1-based month, year):
 * setDateVariables fills them from a "d/M/yyyy" string and setDateView turns them into the label
 * text. save() builds a record from the views, inserts or updates it, then sends the same values
 * to analytics and a profile update; it runs from the save menu item and from every onPause.
 */
package com.zalnevan;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.components.CustomDatePickerDialog;
import com.components.GlobalDialog;
import com.model.Db_Handler;
import com.model.GeneralInfo;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.elvalio.resume.GlobalTasks;
import com.elvalio.resume.MainActivity;
import com.elvalio.resume.R;
import com.elvalio.resume.ResumeBuilderApplication;

import java.util.Calendar;
import java.util.HashMap;

/**
 * Fragment that is also the click listener for the country field and the first-name field; onClick
 * picks the action by the clicked view's id.
 */
public class PersonalInfoFragment extends Fragment implements View.OnClickListener {

    @BindView(R.id.personal_first_name)
    MaterialEditText firstName;
    @BindView(R.id.personal_last_name)
    MaterialEditText lastName;
    @BindView(R.id.personal_country)
    TextView country;
    @BindView(R.id.personal_dob)
    TextView dob;
    @BindView(R.id.personal_address)
    TextView address;
    @BindView(R.id.personal_contactnumber)
    TextView contact;
    @BindView(R.id.personal_pincode)
    TextView pincode;
    @BindView(R.id.personal_city)
    AutoCompleteTextView city;
    @BindView(R.id.personal_state)
    AutoCompleteTextView state;
    @BindView(R.id.personal_email)
    AutoCompleteTextView email;


    /**
     * Shared handler taken from the host activity in onCreateView, where its resume_id is set
     * before the first read.
     */
    Db_Handler geninfo_db = null;
    /**
     * Short month names indexed by month - 1 when the birth date is shown; e.g. month 9 reads
     * months[8], "Sept".
     */
    String[] months = {"Jan", "Feb", "Mar", "Apr", "May", "June", "Jul", "Aug", "Sept", "Oct", "Nov", "Dec"};
    /**
     * Birth date parts with a 1-based month; all three stay 0 until a date is parsed, and 0/0/0 is
     * treated as no date.
     */
    int intDay, intMonth, intYear;
    GeneralInfo general_info;
    /**
     * dateOfBirth holds the stored form "day/month/year" (1-based month, no zero padding) or ""
     * when no date is known; emailAddresses backs the email suggestion list.
     */
    String dateOfBirth, emailAddresses[];
    String TAG = getClass().getSimpleName();
    /**
     * Host activity, cast in onCreateView; it supplies the handler, resources, action bar,
     * analytics and profile objects, so every method using it must run after onCreateView.
     */
    MainActivity mainActivity;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        String[] cityArray = {"Chicago", "Atlanta", "Houston", "Los Angeles", "New York", "Charlotte", "Dallas", "Washington",
                "San Francisco", "Philadelphia", "Nashville", "Tampa", "Seattle", "Denver", "San Antonio", "Phoenix",
                "San Diego", "Minneapolis", "Ann Arbor", "St. Louis", "Orlando", "Miami Beach", "Columbus", "Boston",
                "Newark", "Kansas City", "Aurora", "Austin", "Jacksonville", "Portland", "Cambridge",
                "Indianapolis", "New Orleans", "(not set)", "Richmond", "Paradise", "Sacramento", "Colorado Springs",
                "Birmingham", "Gainesville", "Decatur", "Pittsburgh", "North Bethesda", "Las Vegas", "Greenville",
                "Omaha", "San Marcos", "Memphis", "Detroit", "Salt Lake City", "Plano", "Milwaukee", "Rochester Hills",
                "Dearborn", "Stone Mountain", "Irving", "Bakersfield", "Cheektowaga", "Vista", "Modesto", "Baltimore",
                "Fresno", "Tempe", "Oklahoma City", "Fort Worth", "Cincinnati", "Louisville", "Jackson", "Albuquerque",
                "Riverside", "El Paso", "Spokane", "Escondido", "San Jose", "Long Beach", "Miami", "Berkeley Township",
                "Tucson", "Glendale", "Anchorage", "Cleveland", "Lubbock", "Stockton", "Severn", "Honolulu", "Leesburg",
                "Chula Vista", "Holland", "Norfolk", "Billerica", "Raleigh", "Winston-Salem", "Moreno Valley",
                "Savannah", "Rochester", "Sioux City", "Grand Rapids", "San Bernardino", "Hesperia", "Little Rock",
                "Lancaster", "Panthersville", "Lancaster", "Greensboro", "Reno", "Albany", "Augusta", "Fort Wayne",
                "Baton Rouge", "Columbus", "Killeen", "Knoxville", "Montgomery", "Santa Ana", "Tallahassee", "Chandler",
                "Alexandria", "Lansing", "Hattiesburg", "Jersey City", "Lafayette", "Virginia Beach", "Boise", "Edison",
                "Buffalo", "Amarillo", "Mobile", "Fontana", "Wichita", "Goose Creek", "Myrtle Beach", "Visalia",
                "Fayetteville", "Spring Valley", "Palmdale", "San Leandro", "Shreveport", "Florissant", "Henderson",
                "Eugene", "Newport News", "Akron", "Toledo", "Anaheim", "Rockford", "Vancouver", "Oceanside", "Tacoma",
                "Oakland", "Fort Lauderdale", "St. Joseph", "Tulsa", "Chattanooga", "Mesa", "Springfield", "Greenville",
                "Barnesville", "Greensburg", "Ballinger", "Tuscaloosa", "Victorville", "St. Petersburg", "Beaverton",
                "Allentown", "Arlington", "Riverdale", "Saint Paul", "Sunrise Manor", "Fairfield", "Durham",
                "Huntsville", "Lincoln", "Lakewood", "Scottsdale", "Oxnard", "Rialto", "Hartford", "Aurora",
                "North Las Vegas", "Garland", "Compton", "West Palm Beach", "Alhambra", "Paterson", "Columbia",
                "Draper", "Charlottesville", "Vallejo", "Westminster", "Fort Myers", "Macon", "High Point", "Salem",
                "Madison", "Palo Alto", "Brockton", "Scranton", "Glendale", "Lexington", "Auburn", "Deptford Township",
                "Garfield Heights", "Elk Grove", "Manteca", "Hollywood", "Redan", "Warren", "Farmington Hills",
                "Grand Blanc Township", "College Station", "Cheyenne", "Sandy Springs", "Bridgeport", "Cape Coral",
                "Athens", "Meridian", "Peoria", "Germantown", "Atascocita", "Gilbert", "Brentwood", "Ontario",
                "Rosemead", "Longmont", "Tonawanda", "Johnstown", "Lynchburg", "Appleton", "East Point", "Fayetteville",
                "Yuma", "Waterbury", "Marietta", "South Bend", "Springfield", "Southfield", "Pawtucket", "South Jordan",
                "Eau Claire", "Beckley", "Lakeside", "Wilmington", "Springboro", "Kent", "Yakima", "Huntington",
                "Santa Rosa", "Conyers", "Duluth", "Naperville", "Lake Charles", "Ocean Springs", "Burlington",
                "Cookeville", "Texarkana", "Dothan", "Fremont", "West Sacramento", "Brandon", "Smyrna", "Des Moines",
                "Manchester", "Hicksville", "Troy", "Grand Prairie", "Kentwood", "El Cajon", "Roseville", "New Castle",
                "Cedar Rapids", "Worcester", "Syracuse", "Bethlehem", "Sioux Falls", "Corpus Christi", "Midland",
                "Pembroke Pines", "Port St. Lucie", "Rome", "Bowling Green", "Bossier City",
                "Charter Township of Clinton", "Murfreesboro", "Hawthorne", "Salinas", "Dalton", "Douglasville",
                "Waianae", "DeRidder", "Dundalk", "Marine Corps Air Station Cherry Point", "Ashland", "Canton",
                "Dayton", "Odessa", "Schertz", "West Jordan", "Egypt Lake-Leto", "Folsom", "Vacaville", "New Haven",
                "Pensacola", "Concord", "Jacksonville", "Wellston", "Charleston", "Clarksville", "Waco", "Federal Way",
                "Charleston", "Cleveland Heights", "Greenacres", "Hunters Creek", "West Valley City", "Porterville",
                "Elkhart", "Bangor", "Kalamazoo", "Roseville", "Billings", "Sanford", "Sparks", "Norman", "Anderson",
                "Cleveland", "Johnson City", "Mesquite", "Tyler", "West Seneca", "Hayward", "Murrieta", "Norwalk",
                "Yuba City", "Greeley", "Kissimmee", "Ocala", "Lawrenceville", "Norcross", "Elgin", "Evansville",
                "Kansas City", "Elizabethtown", "Pontiac", "Westland", "Gulfport", "Lawton", "Erie", "Beaumont",
                "Laredo", "San Angelo", "Hampton", "Bellingham", "Ferry Pass", "Temple Terrace", "Indio", "Redlands",
                "Rockledge", "Covington", "Winder", "Muncie", "Glasgow", "Owensboro", "Monroe", "Muskegon", "Ypsilanti",
                "Duluth", "Williston", "Fairfield", "Providence", "Conroe", "Dale City", "Kendall", "Union Park",
                "Corona", "Costa Mesa", "Pasadena", "Rancho Cucamonga", "North Miami Beach", "Valdosta",
                "Warner Robins", "West Des Moines", "Moline", "Richmond", "Overland Park", "Maryland Heights",
                "Meridian", "Gastonia", "Minot", "Irvington", "Trenton", "Wilkes-Barre", "Beaufort", "Jackson",
                "Missouri City", "Round Rock", "Alexandria", "Waynesboro", "Miami Gardens", "Moore", "Sugar Hill",
                "Apple Valley", "Ceres", "Fullerton", "Mammoth Lakes", "Palm Springs", "Placerville", "Rowland Heights",
                "Homestead", "Pompano Beach", "Newnan", "Idaho Falls", "Bloomington", "West Lafayette", "Salisbury",
                "Davison", "Flint", "Independence", "Asheville", "Rocky Mount", "Utica", "Grove City", "Gresham",
                "Medford", "McKinney", "Temple", "Kennewick", "Four Corners", "Greater Landover", "Richfield",
                "Spokane Valley", "Auburn", "Redding", "Santa Clarita", "Torrance", "Parker", "Daytona Beach",
                "Union City", "Bolingbrook", "Fishers", "Morgan City", "Livonia", "Cherry Hill", "Collingswood",
                "Egg Harbor Township", "Elizabeth", "Schenectady", "Broken Arrow", "Greer", "West Columbia", "Pharr",
                "Centreville", "Harrisonburg", "Williamsburg", "Lynnwood", "Progress", "The Woodlands", "Thornton",
                "Fort Smith", "North Little Rock", "Citrus Heights", "Garden Grove", "Hemet", "Monterey", "South Gate",
                "Temecula", "Thousand Oaks", "Tulare", "Altamonte Springs", "Ormond Beach", "Albany", "Kahului",
                "Decatur", "Joliet", "McHenry", "Melrose Park", "Gary", "Valparaiso", "Warsaw", "Bardstown",
                "Cape Girardeau", "East Syracuse", "Hempstead", "Middletown", "Elyria", "Hershey", "Rock Hill",
                "Baytown", "Brownsville", "Spring", "Chesapeake", "Fredericksburg", "Roanoke", "Kenosha",
                "Bayshore Gardens", "Ferguson", "Hot Springs", "Palm Beach Gardens", "Plantation", "Beaumont", "Merced"
        };

        // mainActivity is set in onCreateView, which runs before onViewCreated, so it can serve as
        // the adapter context here.
        ArrayAdapter<CharSequence> adapter = new ArrayAdapter(mainActivity, android.R.layout.simple_list_item_1, cityArray);
        city.setAdapter(adapter);

        String[] stateArray = {"California", "Texas", "Georgia", "Florida", "Illinois", "New York", "North Carolina",
                "Pennsylvania", "Michigan", "Colorado", "Tennessee", "Ohio", "Missouri", "District of Columbia",
                "Washington", "New Jersey", "Massachusetts", "Arizona", "Virginia", "Minnesota", "Louisiana",
                "Alabama", "Indiana", "Maryland", "Nevada", "Oregon", "South Carolina", "Wisconsin", "Kentucky",
                "Oklahoma", "Utah", "Mississippi", "Connecticut", "Arkansas", "Iowa", "Nebraska", "Kansas", "Hawaii",
                "New Mexico", "Idaho", "West Virginia", "(not set)", "New Hampshire", "Rhode Island",
                "Alaska", "North Dakota", "Delaware", "Maine", "Montana", "Wyoming", "South Dakota", "Vermont"
        };

        ArrayAdapter<CharSequence> stateAdapter = new ArrayAdapter(mainActivity, android.R.layout.simple_list_item_1, stateArray);
        state.setAdapter(stateAdapter);

        // Email suggestions are whatever GlobalTasks.getAllEmailAccounts returns for the activity.
        emailAddresses = GlobalTasks.getAllEmailAccounts(mainActivity);
        ArrayAdapter<CharSequence> emailAdapter = new ArrayAdapter(mainActivity, android.R.layout.simple_list_item_1, emailAddresses);
        email.setAdapter(emailAdapter);

        // Tapping the date label opens a date picker; the chosen date comes back through
        // onDateSetListenerFrom.
        dob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar cal = Calendar.getInstance();
                int start_year = cal.get(Calendar.YEAR);
                int start_month = cal.get(Calendar.MONTH);
                int start_day = cal.get(Calendar.DAY_OF_MONTH);

                // The picker opens on today's date, but dp.init below moves it to the stored birth
                // date, if there is one. Calendar months are 0-based, like the picker's.
                CustomDatePickerDialog dialog = new CustomDatePickerDialog(getActivity(), android.R.style.Theme_Holo_Light_Dialog, onDateSetListenerFrom, start_year, start_month, start_day);
                dialog.flag = 1;
                // The inner platform dialog is pulled out of the wrapper so its DatePicker can be
                // adjusted before it is shown.
                DatePickerDialog picker = dialog.getPicker();
                DatePicker dp = picker.getDatePicker();

                // DatePicker months are zero-based; all three are 0 while no birth date is stored
                if (intYear != 0)
                    dp.init(intYear, intMonth - 1, intDay, null);

                // the birth date must lie at least 10 years back
                cal.add(Calendar.YEAR, -10);
                // cal was moved back ten years just above, so getTime().getTime() gives that
                // instant in epoch milliseconds as the latest pickable day.
                dp.setMaxDate(cal.getTime().getTime());
                picker.show();
            }
        });
    }

    /**
     * Receives the picked date with a 0-based month, stores it as "d/M/yyyy" with the month made
     * 1-based, and reparses it so the ints and the label agree; e.g. day 5, month 2, year 1990
     * gives "5/3/1990", shown as "5/Mar/1990".
     */
    DatePickerDialog.OnDateSetListener onDateSetListenerFrom = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int yearFrom, int monthOfYear, int dayOfMonth) {
            Log.d("PersonalInfoActivity", "Date : " + dayOfMonth + "-" + monthOfYear + "-" + yearFrom);

            dateOfBirth = dayOfMonth + "/" + (monthOfYear + 1) + "/" + yearFrom;
            Log.d("PersonalInfoActivity", "Date : " + dateOfBirth);
            setDateVariables(dateOfBirth);
        }
    };

    /**
     * Public no-argument constructor, needed because the platform re-creates fragments through it.
     */
    public PersonalInfoFragment() {

    }

    /**
     * Inflates and binds the layout, then loads the stored record for the current resume and
     * copies each value into its view; the birth date goes through setDateVariables so the int
     * fields are filled too.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        View view = inflater.inflate(R.layout.personal_info, container, false);
        // Binding fills the annotated view fields, so it must come before any of them is used
        // below.
        ButterKnife.bind(this, view);
        view.requestFocus();

        mainActivity = (MainActivity) getActivity();
        geninfo_db = mainActivity.geninfo_db;
        // The handler is shared with the activity, so the resume id is set here before
        // get_generalInfo reads the record.
        geninfo_db.resume_id = mainActivity.RESUME_ID;
        GeneralInfo ginfo = geninfo_db.get_generalInfo();
        Log.d(TAG, "First - " + ginfo.getFirstName());
        Log.d(TAG, "Last - " + ginfo.getLastName());
        firstName.setText(ginfo.getFirstName());
        lastName.setText(ginfo.getLastName());
        email.setText(ginfo.getEmail());
        address.setText(ginfo.getAddress());
        city.setText(ginfo.getCity());
        state.setText(ginfo.getState());
        country.setText(ginfo.getCountry());
        contact.setText(ginfo.getContact_no());
        pincode.setText(ginfo.getPincode());
        // A null or slash-free date leaves the ints unchanged, which on a fresh fragment are 0, so
        // the label stays empty and dateOfBirth becomes "".
        setDateVariables(ginfo.getDob());

        GlobalTasks.forceFocusOnView(view);

        // Country is chosen from a list dialog rather than typed; see onClick.
        country.setOnClickListener(this);
        firstName.setOnClickListener(this);

        // Lets this fragment supply its own menu items through onCreateOptionsMenu.
        setHasOptionsMenu(true);
        mainActivity.getSupportActionBar().setTitle(mainActivity.resources.getString(R.string.screen_title_personal_info));

        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clearing first drops items added by the activity or an earlier fragment, so the menu
        // holds only what menu_save inflates.
        menu.clear();
        inflater.inflate(R.menu.menu_save, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Home pops this fragment, save stores the record, help shows a tip dialog; after the
        // switch the superclass result is returned in every case.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;

            case R.id.save:
                save();
                break;
            case R.id.help:
                GlobalDialog help = new GlobalDialog(mainActivity, mainActivity.resources.getString(R.string.personal_info_tip_title), mainActivity.resources.getString(R.string.personal_info_tip_description));
                help.showDialog();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        // Saving here stores the edits whenever the screen is left or sent to the background, not
        // only on the save item.
        save();
        mainActivity.overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);

        // Hiding the progress indicator is best effort; any exception from it is swallowed so the
        // pause still completes.
        try {
            mainActivity.progress_linkedin.hide();
        } catch (Exception e) {
        }
        super.onPause();
    }

    /**
     * Reads every view into a new GeneralInfo tagged with the current resume id, inserts it when
     * the handler counts no record and updates otherwise, then pushes the values to analytics and
     * the profile. Only the analytics email property uses the fallback below; the stored record
     * takes the field text as typed.
     */
    public void save() {
        String emailAddress = email.getText().toString();

        if (emailAddress.equalsIgnoreCase("")) {
            // Empty field: the fallback address from GlobalTasks.getEmail is used for the
            // analytics email property.
            emailAddress = GlobalTasks.getEmail(mainActivity);
        }

        Log.d("EditText", "The Name - " + firstName.getText().toString() + " : " + dateOfBirth);

        Log.d(TAG, "The Name - " + firstName.getText().toString() + " : " + lastName.getText().toString());

        general_info = new GeneralInfo(firstName.getText().toString(), lastName.getText().toString(), email.getText().toString(),
                address.getText().toString(), city.getText().toString(), state.getText().toString(),
                country.getText().toString(), contact.getText().toString(), pincode.getText().toString(), dateOfBirth);

        Log.d("PersonalInfoActivity", "Date in db : " + dateOfBirth);
        general_info.setResume_id(mainActivity.RESUME_ID);
        // A count of 0 means nothing is stored yet, so the record is inserted; any other count
        // leads to an update.
        if (geninfo_db.get_genInfo_count() == 0) {
            geninfo_db.addGeneralInfo(general_info);
        } else {
            geninfo_db.update_generalInfo(general_info);
        }

        Toast.makeText(getActivity(), mainActivity.resources.getString(R.string.personal_info_saved_successfully), Toast.LENGTH_SHORT).show();

        // Each property takes the current view text; date_of_birth may be "" when no date was
        // picked or loaded.
        mainActivity.firebaseAnalytics.setUserProperty("email", emailAddress);
        mainActivity.firebaseAnalytics.setUserProperty("city", city.getText().toString());
        mainActivity.firebaseAnalytics.setUserProperty("state", state.getText().toString());
        mainActivity.firebaseAnalytics.setUserProperty("country", country.getText().toString());
        mainActivity.firebaseAnalytics.setUserProperty("first_name", firstName.getText().toString());
        mainActivity.firebaseAnalytics.setUserProperty("last_name", lastName.getText().toString());
        mainActivity.firebaseAnalytics.setUserProperty("address", address.getText().toString());
        mainActivity.firebaseAnalytics.setUserProperty("pincode", pincode.getText().toString());
        mainActivity.firebaseAnalytics.setUserProperty("contact_no", contact.getText().toString());
        mainActivity.firebaseAnalytics.setUserProperty("date_of_birth", dateOfBirth);

        // Must follow the assignment of general_info above, which setCleverTapProfile reads.
        setCleverTapProfile();
    }

    @Override
    public void onClick(View v) {
        // The country case opens the list dialog; the name case clears and then re-requests focus
        // on that field.
        switch (v.getId()) {
            case R.id.btn_prev:
                ((MainActivity) getActivity()).onBackPressed();
                break;
            case R.id.personal_name:
                EditText et = (EditText) getView().findViewById(R.id.personal_name);
                et.clearFocus();
                et.requestFocus();
                break;
            case R.id.personal_country:
                showCountryList();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports a screen view on every resume, with the screen name read from resources.
        ResumeBuilderApplication.getInstance().trackScreenView(getResources().getString(R.string.analytics_screen_personal_info));
    }

    /**
     * Parses "day/month/year" into the ints, rebuilds dateOfBirth from them and refreshes the
     * label. Null or slash-free input keeps the previous ints; a non-numeric part throws
     * NumberFormatException and fewer than three parts throws ArrayIndexOutOfBoundsException.
     */
    public void setDateVariables(String date) {
        if (date != null)
            if (date.contains("/")) {
                String split[] = date.split("/");
                intDay = Integer.parseInt(split[0]);
                intMonth = Integer.parseInt(split[1]);
                intYear = Integer.parseInt(split[2]);

            }
        Log.d("PersonalInfoActivity", "Date 2 : " + intDay + " - " + intMonth + " - " + intYear + " : " + date);

        // Rebuilt from the ints, so an input of "05/03/1990" is stored as "5/3/1990".
        dateOfBirth = intDay + "/" + intMonth + "/" + intYear;

        // All zero means no date was ever parsed; "" keeps "0/0/0" from being saved.
        if (intDay == 0 && intMonth == 0 && intYear == 0) {
            dateOfBirth = "";
        }

        setDateView(dob);
    }

    /**
     * Writes "day/Mon/year" to the view, e.g. 5, 3, 1990 gives "5/Mar/1990", or "" when any part
     * is 0. A month outside 1..12 throws before setText, is printed by the catch and leaves the
     * view text as it was.
     */
    public void setDateView(TextView view) {
        try {
            String date = "";

            if (intDay != 0 && intMonth != 0 && intYear != 0) {
                date = intDay + "/" + months[(intMonth - 1)] + "/" + intYear;
            }
            view.setText(date);

            Log.d("PersonalInfoActivity", "Date 1 : " + date);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the same string array for lookup and as the dialog items, so the tapped position maps
     * straight to its name.
     */
    public void showCountryList() {
        Log.d(TAG, "Countrylist : ");
        final String index[] = mainActivity.resources.getStringArray(R.array.countries_array);
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.country_chooser_title)
                .setItems(R.array.countries_array, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The 'which' argument contains the index position
                        // of the selected item
                        country.setText(index[which]);

                    }
                });
        builder.show();
    }

    /**
     * Pops the top entry of the activity's fragment back stack.
     */
    public void onBackPressed() {
        getActivity().getSupportFragmentManager().popBackStack();
    }


    /**
     * Sends name, email, phone and birth date from the record built by save as one profile update,
     * so general_info must already be set.
     */
    private void setCleverTapProfile() {

        HashMap<String, Object> profileUpdate = new HashMap<>();
        // First and last name are joined with one space, so two empty names give a single space.
        profileUpdate.put("Name", general_info.getFirstName() + " " + general_info.getLastName());
        profileUpdate.put("Email", general_info.getEmail());
        profileUpdate.put("Phone", general_info.getContact_no());
        profileUpdate.put("DOB", general_info.getDob());
        mainActivity.cleverTap.profile.push(profileUpdate);
    }

}
