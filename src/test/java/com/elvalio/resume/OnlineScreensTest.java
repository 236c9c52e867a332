/*
 * Exercises the screens that reach the network or other apps: job alerts, the resume writer
 * request, the jobs group link with its searchable setting, resume search, location reading, the
 * feedback form, the cover letter, ads and the rating prompt. BackendStandIn is started once for
 * the whole class, and tests read back what it recorded or answered, keyed by URL. The helpers cut
 * connectivity, make packages appear installed, and click a menu item then drain the main looper
 * so the opened screen is settled. App.waitFor is used wherever a result arrives from a background
 * request.
 */
package com.elvalio.resume;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.github.stkent.amplify.prompt.DefaultLayoutPromptView;
import com.model.Db_Handler;
import com.model.GeneralInfo;
import com.model.Profession;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class OnlineScreensTest {

    @BeforeClass
    public static void backend() throws Exception {
        // Started once before any test; the tests share its state, so the ads test sets the
        // permission value back after changing it.
        BackendStandIn.start();
    }

    private static void offline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes connectivity checks report no connection; Robolectric resets
        // shadows between tests, so this lasts for the calling test only.
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    private static void installPackage(String name) {
        // Only the package name is set; this is enough to make the package appear installed to
        // package manager lookups.
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    private static void menu(App app, int item) {
        shadowOf(app.activity()).clickMenuItem(item);
        // Idles after the click so the screen opened by the item is ready before the caller looks
        // up its views.
        App.idle();
    }

    /**
     * Sets the text directly, with no key events; checks on the values run only when the caller
     * presses a button.
     */
    private static void type(App app, int id, String text) {
        ((TextView) app.view(id)).setText(text);
    }

    @Test
    public void jobAlertChecksItsFieldsAndIsRecorded() throws Exception {
        App app = new App();
        app.activity().findViewById(R.id.job_alerts_email).performClick();
        App.idle();
        // Each row is e-mail, location, profession and the expected toast, and each breaks exactly
        // one field, so the toast shows which check fires first.
        String[][] steps = {{"not-an-email", "Springfield", "Cook", "Please enter a valid e-mail address"},
                {"cook@example.com", "", "Cook", "Please enter a location"},
                {"cook@example.com", "Springfield", "", "Please enter a profession"}};
        for (String[] step : steps) {
            type(app, R.id.job_email, step[0]);
            type(app, R.id.job_location, step[1]);
            type(app, R.id.job_profession, step[2]);
            app.click(R.id.submit_button);
            assertEquals(step[3], ShadowToast.getTextOfLatestToast());
        }
        // The last step left a valid e-mail and location, so filling the profession alone makes
        // the form valid.
        type(app, R.id.job_profession, "Line cook");
        app.click(R.id.submit_button);
        App.waitFor(() -> "Job alert registered. Please check your e-mail.".equals(ShadowToast.getTextOfLatestToast()));
        // The recorded line shows how the form reaches the backend: the profession is sent as the
        // search field.
        assertTrue(BackendStandIn.get("http://resume-backend.example/records")
                .contains("job_alert email=cook@example.com location=Springfield search=Line cook"));
        // Exactly one analytics event is pushed in the whole flow, so the three rejected submits
        // push nothing.
        assertEquals(Arrays.asList("Job Alerts Section"), app.activity().cleverTap.event.pushed);
    }

    @Test
    public void resumeWriterRequestIsRecorded() throws Exception {
        App app = new App();
        menu(app, R.id.action_hire_writer);
        app.click(R.id.button_hire_resume_writer);
        // Submitting with the e-mail field still empty gives the same message as a malformed
        // address.
        assertEquals("Please enter a valid e-mail address", ShadowToast.getTextOfLatestToast());
        type(app, R.id.text_email_address, "writer-wanted@example.com");
        app.click(R.id.button_hire_resume_writer);
        App.waitFor(() -> "Request sent. Please check your e-mail.".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(BackendStandIn.get("http://resume-backend.example/records").contains("resume_writer email=writer-wanted@example.com"));
        assertEquals(Arrays.asList("Send resume writer email"), app.activity().cleverTap.event.pushed);
    }

    @Test
    public void jobsOpensTheGroupAndChangesSearchability() throws Exception {
        // Installed before the activity starts, so the job button is expected to open the fb
        // scheme group link.
        installPackage("com.facebook.katana");
        App app = new App();
        Db_Handler db = app.activity().geninfo_db;
        // Stored as resume 0 with its city set; the expected group link contains that city, and
        // resume 0 is the id in the meta URL below.
        GeneralInfo info = new GeneralInfo("Asha", "Rao", "asha@example.com", "", "Mumbai", "", "India", "", "", "");
        info.setResume_id(0);
        db.addGeneralInfo(info);
        db.addProfession(new Profession("Cook"));

        menu(app, R.id.action_jobs);
        app.click(R.id.job_button);
        assertEquals("fb://group/supermumbai/", shadowOf(app.activity()).getNextStartedActivity().getDataString());

        // The searchable box is shown only after the server answers, hence the wait; it starts
        // ticked for this resume.
        App.waitFor(() -> app.view(R.id.searchable_permission).getVisibility() == View.VISIBLE);
        CheckBox searchable = (CheckBox) app.view(R.id.chk_resume_searchable);
        assertTrue(searchable.isChecked());
        searchable.performClick();
        // Unticking is sent to the server as private_profile true for resume 0.
        App.waitFor(() -> BackendStandIn.answer("http://api.resume-app.example/resume/meta/0/").contains("\"private_profile\": true"));

        app.pressBack();
        menu(app, R.id.action_jobs);
        // Reopening the screen reads the state again, so the box now comes back unticked.
        App.waitFor(() -> app.view(R.id.searchable_permission).getVisibility() == View.VISIBLE);
        CheckBox again = (CheckBox) app.view(R.id.chk_resume_searchable);
        assertFalse(again.isChecked());

        // the change cannot be sent: the box keeps what the server holds
        offline();
        again.performClick();
        // With no network the request fails, the toast shows code 0, and the click's change is
        // undone.
        App.waitFor(() -> "Some error occurred: 0".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(again.isChecked());
        app.pressBack();
        menu(app, R.id.action_jobs);
        // Opening the jobs screen while offline shows the no-network view.
        assertEquals(View.VISIBLE, app.view(R.id.no_network).getVisibility());
    }

    @Test
    public void resumeSearchListsMatchingPublicResumes() {
        App app = new App();
        menu(app, R.id.action_search_resumes);
        // no location known: the settings alert
        assertEquals("Location settings", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        ListView results = (ListView) app.view(R.id.resumeList);
        // Four public resumes are expected with no filter applied; the wait covers the background
        // load.
        App.waitFor(() -> results.getAdapter() != null && results.getAdapter().getCount() == 4);
        // the last one has no objective
        assertEquals(Arrays.asList("Maria", "Priya", "Tom", "Lena"), App.rows(results, R.id.resume_name));

        app.click(R.id.filter_resumes);
        assertEquals(View.VISIBLE, app.view(R.id.search_fields).getVisibility());
        type(app, R.id.job_profession, "Data entry clerk");
        type(app, R.id.job_location, "Springfield");
        app.click(R.id.applyButton);
        // The filter panel shows on the filter button and hides again once the filter is applied.
        assertEquals(View.GONE, app.view(R.id.search_fields).getVisibility());
        // Filtering by profession and location keeps one of the four, whose skills are shown
        // joined by commas.
        App.waitFor(() -> results.getAdapter().getCount() == 1);
        assertEquals(Arrays.asList("Maria"), App.rows(results, R.id.resume_name));
        assertEquals(Arrays.asList("Excel, Typing, SQL"), App.rows(results, R.id.resume_skills));
    }

    @Test
    public void gpsTrackerReadsTheLastKnownLocation() {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(22.57);
        here.setLongitude(88.36);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The GPS provider is enabled and given one fix, so GPSTracker reports it can get a
        // location and its latitude matches the fix to within 1e-9.
        shadowOf(manager).simulateLocation(here);
        com.components.GPSTracker gps = new com.components.GPSTracker(RuntimeEnvironment.getApplication());
        assertTrue(gps.canGetLocation());
        assertEquals(22.57, gps.latitude, 1e-9);
    }

    @Test
    public void feedbackFormLoadsOnlyOnline() {
        App app = new App();
        menu(app, R.id.action_feedback_form);
        WebView web = (WebView) app.view(R.id.google_docs_webview);
        // Online, the web view loads a form address.
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("https://docs.google.com/forms/"));
        app.pressBack();
        // Connectivity is cut only after the first visit, so the second opening sees no connection
        // and loads no URL at all.
        offline();
        menu(app, R.id.action_feedback_form);
        assertEquals(View.VISIBLE, app.view(R.id.no_network).getVisibility());
        assertNull(shadowOf((WebView) app.view(R.id.google_docs_webview)).getLastLoadedUrl());
    }

    @Test
    public void coverLetterIsKeptAndShownAgain() {
        App app = new App();
        app.activity().findViewById(R.id.add_cover_letter).performClick();
        App.idle();
        type(app, R.id.cover_letter_text, "Dear hiring manager");
        // Back alone stores the letter: the second opening shows the same text.
        app.pressBack();
        app.activity().findViewById(R.id.add_cover_letter).performClick();
        App.idle();
        assertEquals("Dear hiring manager", ((EditText) app.view(R.id.cover_letter_text)).getText().toString());
    }

    @Test
    public void adsFollowThePermission() throws Exception {
        App app = new App();
        // With the backend permission at its default the banner ends up hidden, and opening a card
        // shows no interstitial.
        App.waitFor(() -> app.activity().findViewById(R.id.adView).getVisibility() == View.GONE);
        app.openCard(2);
        assertEquals(0, app.activity().mInterstitialAd.shown);

        // Changed on the backend before a new App is made, so the new launch sees it; it is set
        // back to false at the end for the tests that follow.
        BackendStandIn.set("permission", "true");
        App allowed = new App();
        // booleanPermissions turns true once the permission answer arrives; only then is a card
        // opened.
        App.waitFor(() -> allowed.activity().booleanPermissions);
        allowed.openCard(2);
        assertEquals(View.VISIBLE, allowed.activity().findViewById(R.id.adView).getVisibility());
        // Opening one card shows the interstitial exactly once.
        assertEquals(1, allowed.activity().mInterstitialAd.shown);
        BackendStandIn.set("permission", "false");
    }

    @Test
    public void ratingPromptFollowsItsRules() {
        // no Play Store: no prompt
        App app = new App();
        DefaultLayoutPromptView prompt = app.activity().findViewById(R.id.prompt_view);
        assertEquals(View.GONE, prompt.getVisibility());

        // The store package stays installed for the rest of this test, and each later App is a new
        // launch that sees it.
        installPackage("com.android.vending");
        // installed just now: still cooling down
        PackageInfo self = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo("com.elvalio.resume");
        // A first install time of now keeps the prompt hidden; setting both install and update
        // times to 0 puts them far enough back for the prompt to show.
        self.firstInstallTime = System.currentTimeMillis();
        assertEquals(View.GONE, new App().activity().findViewById(R.id.prompt_view).getVisibility());
        self.firstInstallTime = 0;
        self.lastUpdateTime = 0;

        App critical = new App();
        prompt = critical.activity().findViewById(R.id.prompt_view);
        assertEquals(View.VISIBLE, prompt.getVisibility());
        ((android.view.ViewGroup) prompt).getChildAt(2).performClick();
        Intent mail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("mailto:feedback@resume-app.example", mail.getDataString());

        App positive = new App();
        ((android.view.ViewGroup) positive.activity().findViewById(R.id.prompt_view)).getChildAt(1).performClick();
        // After one positive answer the prompt stays hidden on every later launch.
        assertEquals("market://details?id=com.elvalio.resume", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
        // at most one positive answer
        assertEquals(View.GONE, new App().activity().findViewById(R.id.prompt_view).getVisibility());
    }
}
