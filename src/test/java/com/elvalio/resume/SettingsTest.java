/*
 * Covers the settings list opened from the action_settings menu item, whose rows 0 to 5 lead to
 * saved resumes, section order, feedback mail, rate us, FAQ and share app. openSettingsRow opens
 * settings, checks that row 0 is Saved resumes as a guard on that order, clicks the given row and
 * idles; row builds a fresh row view from the adapter so its child views can be clicked. touch
 * sends single motion events to drive the drag-and-drop list.
 */
package com.elvalio.resume;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.model.Db_Handler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private static App openSettingsRow(int position) {
        App app = new App();
        return openSettingsRow(app, position);
    }

    private static App openSettingsRow(App app, int position) {
        shadowOf(app.activity()).clickMenuItem(R.id.action_settings);
        App.idle();
        ListView list = (ListView) app.view(android.R.id.list);
        // If the first row is not Saved resumes, the row positions the tests use would open other
        // screens.
        assertEquals("Saved resumes", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.settings_title)).getText());
        // performItemClick needs a view; a fresh adapter view at the same position serves, and the
        // position is also passed as the id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        App.idle();
        return app;
    }

    private static View row(App app, int position) {
        ListView list = (ListView) app.view(android.R.id.list);
        // getView with no view to reuse builds a new row, so this works for any position, not only
        // the rows laid out on screen.
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void savedResumesAreListedOpenedSharedAndDeleted() throws Exception {
        App app = new App();
        // no resume made yet: nothing listed, and the actions ask for a selection
        openSettingsRow(app, 0);
        app.click(R.id.browse_selectall);
        app.click(R.id.btn_delete);
        assertEquals("Please select at least one resume", ShadowToast.getTextOfLatestToast());
        app.pressBack();
        // Two backs close the saved resumes screen and then settings before resumes are generated.
        app.pressBack();

        File folder = new File(android.os.Environment.getExternalStorageDirectory(), "ResumeBuilder");
        app.activity().generateResume(0);
        File first = folder.listFiles()[0];
        // Each generateResume(0) writes a PDF into the ResumeBuilder folder; renaming the first
        // keeps it apart from the second, so two files are listed.
        first.renameTo(new File(folder, "Resume first.pdf"));
        app.activity().generateResume(0);
        // Drains every started intent so later getNextStartedActivity calls return only intents
        // from the steps below.
        while (shadowOf(app.activity()).getNextStartedActivity() != null) {
        }
        openSettingsRow(app, 0);
        assertEquals(2, App.rows((ListView) app.view(android.R.id.list), R.id.browse_title).size());

        // With two resumes listed and none ticked, share and delete both refuse.
        app.click(R.id.btn_share);
        assertEquals("Please select at least one resume", ShadowToast.getTextOfLatestToast());
        app.click(R.id.btn_delete);
        assertEquals("Please select at least one resume", ShadowToast.getTextOfLatestToast());

        // open the first by tapping its name
        row(app, 0).findViewById(R.id.browse_title).performClick();
        Intent open = shadowOf(app.activity()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("application/pdf", open.getType());

        // share all
        app.click(R.id.browse_selectall);
        app.click(R.id.btn_share);
        Intent share = shadowOf(app.activity()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // Select all ticks both rows, and share wraps a SEND_MULTIPLE intent carrying both files
        // in a chooser.
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        assertEquals(2, share.<Uri>getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());
        // The second select-all click clears the ticks, so only the row ticked next is deleted.
        app.click(R.id.browse_selectall);

        // tick the first and delete it
        ((CheckBox) row(app, 0).findViewById(R.id.browse_check_box)).performClick();
        // Row 1's name is read before deleting; afterwards it must be the only row and the only
        // file in the folder.
        String kept = ((TextView) row(app, 1).findViewById(R.id.browse_title)).getText().toString();
        app.click(R.id.btn_delete);
        assertEquals(Arrays.asList(kept), App.rows((ListView) app.view(android.R.id.list), R.id.browse_title));
        assertEquals(Arrays.asList(kept), Arrays.asList(folder.list()));
    }

    private static void touch(View list, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same instant; the event is recycled after dispatch
        // because it came from obtain.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        list.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void draggedSectionStaysInItsNewPlace() throws Exception {
        // Starts from TemplatePdfTest.filledIn(true) and opens row 1, the section order list,
        // whose first row is Objective.
        App app = openSettingsRow(TemplatePdfTest.filledIn(true), 1);
        ListView list = (ListView) app.view(android.R.id.list);
        assertEquals("Objective", ((TextView) list.getChildAt(0).findViewById(R.id.label)).getText());
        // drag Objective by its handle onto the fourth row
        View handle = list.getChildAt(0).findViewById(R.id.grabber);
        // x is the horizontal middle of the grab handle, and each y is 5 pixels below a row's top,
        // so every event lands inside the intended row.
        float x = handle.getLeft() + handle.getWidth() / 2f;
        touch(list, MotionEvent.ACTION_DOWN, x, list.getChildAt(0).getTop() + 5);
        touch(list, MotionEvent.ACTION_MOVE, x, list.getChildAt(3).getTop() + 5);
        touch(list, MotionEvent.ACTION_UP, x, list.getChildAt(3).getTop() + 5);
        // a drag that does not start on the handle moves nothing
        touch(list, MotionEvent.ACTION_DOWN, list.getWidth() - 5, list.getChildAt(1).getTop() + 5);
        touch(list, MotionEvent.ACTION_UP, list.getWidth() - 5, list.getChildAt(5).getTop() + 5);
        app.pressBack();
        app.pressBack();

        List<String> expected = Arrays.asList("Professional Summary", "Education", "Experience", "Objective",
                "Skills", "Achievements", "References");
        // After the drop Objective sits at index 3; only the first seven stored entries are
        // compared.
        assertEquals(expected, Arrays.asList(new Db_Handler(app.activity()).return_db_order()).subList(0, 7));
        openSettingsRow(app, 1);
        List<String> shown = new ArrayList<>();
        ListView again = (ListView) app.view(android.R.id.list);
        for (int i = 0; i < again.getAdapter().getCount(); i++) {
            // The reopened list shows the same order as the database.
            shown.add((String) again.getAdapter().getItem(i));
        }
        assertEquals(expected, shown);
        app.pressBack();
        app.pressBack();

        String[] data = TemplatePdfTest.SECTIONS;
        for (int template = 0; template < 5; template++) {
            // Each of the five templates is rendered with data[0] moved from first to fourth
            // place, mirroring the drag of Objective.
            TemplatePdfTest.fromGrid(app, template, data[1], data[2], data[3], data[0], data[4], data[5], data[6]);
        }
    }

    @Test
    public void feedbackMailGoesToTheFeedbackAddress() {
        App app = openSettingsRow(2);
        // The feedback row starts a chooser whose wrapped intent is a SENDTO mail intent.
        Intent mail = shadowOf(app.activity()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:feedback@resume-app.example", mail.getDataString());
    }

    @Test
    public void rateUsOpensTheStorePageOrTheWebPage() {
        App app = openSettingsRow(3);
        assertEquals("market://details?id=com.elvalio.resume",
                shadowOf(app.activity()).getNextStartedActivity().getDataString());
        // with no store app, only a browser handles the web page
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        android.content.pm.ResolveInfo browser = new android.content.pm.ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "org.example.browser";
        browser.activityInfo.name = "Browser";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=com.elvalio.resume")), browser);
        app.pressBack();
        openSettingsRow(app, 3);
        assertEquals("https://play.google.com/store/apps/details?id=com.elvalio.resume",
                shadowOf(app.activity()).getNextStartedActivity().getDataString());
    }

    @Test
    public void faqShowsQuestionsAndAnswers() {
        App app = openSettingsRow(4);
        LinearLayout faq = (LinearLayout) app.view(R.id.faq_list);
        // Four FAQ entries are added to the layout, the first asking where resumes are saved.
        assertEquals(4, faq.getChildCount());
        assertEquals("Where are my resumes saved?",
                ((TextView) faq.getChildAt(0).findViewById(R.id.faq_question)).getText().toString());
    }

    @Test
    public void shareAppSendsTheStoreLink() {
        App app = openSettingsRow(5);
        Intent share = shadowOf(app.activity()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text ends with the store web page address.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://play.google.com/store/apps/details?id=com.elvalio.resume"));
    }
}
