/*
 * onCreate reads the current resume id, opens the database, and sends an unfinished onboarding to
 * ProfessionScreen. Otherwise it sets up analytics and ads and adds the home list once. Each menu
 * choice replaces the container with a stacked screen after clearing create_menu. The back-stack
 * listener restores revert_to_menu and the plain action bar once the stack empties. generateResume
 * dispatches to a template generator and opens the resulting PDF from external storage.
 */
package com.elvalio.resume;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.Menu;
import android.view.MenuItem;

import com.clevertap.android.sdk.CleverTapAPI;
import com.cysanix.GoogleDocsWebview;
import com.cysanix.Jobs;
import com.cysanix.SearchResumeOptions;
import com.draberex.chooser.ResumeChooser;
import com.draberex.preview.ResumeTemplateSelect;
import com.galtavel.Generate_Advanced;
import com.galtavel.Generate_Advanced_1;
import com.galtavel.Generate_basic;
import com.galtavel.Generate_intermediate;
import com.galtavel.Generate_intermediate_no_photo;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.model.Db_Handler;
import com.zalnevan.HireResumeWriterFragment;
import com.zalnevan.MyListFragment;

import java.io.File;

/**
 * Hosts every screen of the app in llFragmentContainer, starting with the home list. It owns the
 * shared database handler for the current resume (RESUME_ID) and the options menu of the home
 * screen; create_menu says which menu the next rebuild shows, and revert_to_menu is the one that
 * comes back when the user returns to the home list.
 */
public class MainActivity extends BaseActivity {

    /**
     * The value of create_menu for which the home screen's options menu is shown.
     */
    public static final int MAIN_MENU = 1;

    /**
     * Shared with the screens; generateResume sets its resume_id to RESUME_ID again before
     * building a PDF.
     */
    public Db_Handler geninfo_db;
    /**
     * Read from preferences at creation; it is 0 when none has been saved.
     */
    public int RESUME_ID;
    public Resources resources;
    /**
     * onCreateOptionsMenu inflates menu_main only for MAIN_MENU. open sets this to 0, which shows
     * none of this activity's items.
     */
    public int create_menu = MAIN_MENU;
    public int revert_to_menu = MAIN_MENU;
    public boolean booleanPermissions;
    public AdView mAdView;
    public InterstitialAd mInterstitialAd;
    public CleverTapAPI cleverTap;
    public FirebaseAnalytics firebaseAnalytics;
    public ProgressDialog progress_linkedin;
    String which_app_is_this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        resources = getResources();
        which_app_is_this = getString(R.string.app_name);
        RESUME_ID = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE).getInt("RESUME_ID", 0);
        // Built with this activity, the handler has the resources that creating the tables needs;
        // opening it here makes sure the database is first created that way.
        geninfo_db = new Db_Handler(this);
        geninfo_db.resume_id = RESUME_ID;
        geninfo_db.getWritableDatabase();
        // A user whose onboarding is not done picks a job type and profession first;
        // ProfessionScreen sets USERNAME_SET itself for e-mail logins.
        SharedPreferences prefs = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
        // Both flags must be true. If either is missing, finish and return stop the rest of setup,
        // so the ads and the home list are never created for this instance.
        if (!prefs.getBoolean("PROFESSION_SET", false) || !prefs.getBoolean("USERNAME_SET", false)) {
            startActivity(new Intent(this, ProfessionScreen.class));
            finish();
            return;
        }

        cleverTap = CleverTapAPI.getInstance(getApplicationContext());
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        progress_linkedin = new ProgressDialog(this);
        mAdView = (AdView) findViewById(R.id.adView);
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.loadAd();

        // Runs after each back-stack change. When the last entry is popped, the home menu comes
        // back and the up arrow goes away. While any screen is stacked the up arrow stays, and the
        // home case below turns it into a back press.
        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                    create_menu = revert_to_menu;
                    // show makes the bar visible again, whatever a stacked screen did to it.
                    getSupportActionBar().show();
                    getSupportActionBar().setDisplayHomeAsUpEnabled(false);
                    // Invalidating rebuilds the menu so onCreateOptionsMenu sees the restored
                    // create_menu.
                    supportInvalidateOptionsMenu();
                } else {
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                }
            }
        });
        // Only on a first start: after a restore the fragment manager brings back the fragments
        // itself, and adding again would stack a second home list.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.llFragmentContainer, new MyListFragment(), "MyListFragment").commit();
        }
    }

    public void setActionBarTitle(String title) {
        getSupportActionBar().setTitle(title);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Any other value leaves the menu with only what super adds.
        if (create_menu == MAIN_MENU) {
            getMenuInflater().inflate(R.menu.menu_main, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The up arrow acts as back, popping the stacked screen.
                onBackPressed();
                return true;
            case R.id.action_templates:
                return open(new ResumeChooser(), "ResumeChooser");
            case R.id.action_preview:
                return open(new ResumeTemplateSelect(), "ResumeTemplateSelect");
            case R.id.action_settings:
                return open(new settings(), "settings");
            case R.id.action_jobs:
                return open(new Jobs(), "Jobs");
            case R.id.action_search_resumes:
                return open(new SearchResumeOptions(), "SearchResumeOptions");
            case R.id.action_feedback_form:
                return open(new GoogleDocsWebview(), "GoogleDocsWebview");
            case R.id.action_hire_writer:
                return open(new HireResumeWriterFragment(), "HireResumeWriterFragment");
        }
        return super.onOptionsItemSelected(item);
    }

    private boolean open(Fragment fragment, String tag) {
        // Clearing create_menu before invalidating removes the home items while the new screen is
        // up. addToBackStack lets back return to the previous screen, which fires the listener
        // above.
        create_menu = 0;
        supportInvalidateOptionsMenu();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.llFragmentContainer, fragment, tag).addToBackStack(null).commit();
        return true;
    }

    /**
     * Builds the resume of the current profile with the template at that position (0 basic,
     * 1 intermediate, 2 super, 3 intermediate without photo, 4 the second advanced one) and opens
     * the PDF.
     */
    public void generateResume(int position) {
        // Reset so the PDF is built for RESUME_ID, whatever resume_id the shared handler was last
        // given.
        geninfo_db.resume_id = RESUME_ID;
        String fileName;
        switch (position) {
            case 0:
                fileName = new Generate_basic(this).create_pdf(geninfo_db);
                break;
            case 1:
                fileName = new Generate_intermediate(this).create_pdf(geninfo_db);
                break;
            case 2:
                fileName = new Generate_Advanced(this).create_pdf(geninfo_db);
                break;
            case 3:
                fileName = new Generate_intermediate_no_photo(this).create_pdf(geninfo_db);
                break;
            // Any position other than 0 to 3, negative ones included, selects the second advanced
            // template.
            default:
                fileName = new Generate_Advanced_1(this).create_pdf(geninfo_db);
                break;
        }
        // When create_pdf returns null nothing is opened; otherwise the name is resolved under
        // folder_name in external storage.
        if (fileName != null) {
            GlobalTasks.open_pdf(this, new File(Environment.getExternalStorageDirectory(),
                    getString(R.string.folder_name) + "/" + fileName));
        }
    }

    /**
     * Asks the package manager for the package; false is returned only when the lookup throws
     * NameNotFoundException.
     */
    public boolean appInstalledOrNot(String packageName) {
        try {
            getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void send_mail() {
        String address = getString(R.string.feedback_email_id);
        // The mailto Uri limits the chooser to apps that handle mailto; the address is also put in
        // EXTRA_EMAIL for apps that read it there.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + address));
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{address});
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.feedback_subject));
        startActivity(Intent.createChooser(intent, getString(R.string.feedback_subject)));
    }

    public void rate_us() {
        try {
            // Tries the store app through a market Uri first; if no app handles it, the same page
            // opens through the web link.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storeLink())));
        }
    }

    public void share_app_with_friends_intent() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_app_text) + " " + storeLink());
        startActivity(Intent.createChooser(intent, getString(R.string.share_app_title)));
    }

    private String storeLink() {
        return "https://play.google.com/store/apps/details?id=" + getPackageName();
    }
}
