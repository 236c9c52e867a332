/*
 * Launches MainActivity through a launcher intent and checks the home list it shows: the action
 * bar title, the photo card, the eight section titles in order, the cover letter and job alert
 * rows, and the title bound into the first section row. The adapter holds String items for section
 * titles alongside other items, so titles are gathered by item type rather than by position.
 */
package com.elvalio.resume;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeListTest {

    @Test
    public void launcherOpensTheHomeListWithItsCards() {
        // Called before the activity is built, so its effect is already in place when MainActivity
        // starts from the launcher intent.
        App.onboarded();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage("com.elvalio.resume");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
        // Runs work queued on the main looper during setup, so the list and its rows are in place
        // before any view is looked up.
        ShadowLooper.idleMainLooper();
        MainActivity activity = controller.get();

        assertEquals("Resume Builder", activity.getSupportActionBar().getTitle().toString());
        ListView list = activity.findViewById(android.R.id.list);
        assertTrue(list.findViewById(R.id.card_photo) != null);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Only String items count as section titles; other adapter entries are skipped, so the
            // collected list can be shorter than getCount().
            if (list.getAdapter().getItem(i) instanceof String) {
                titles.add((String) list.getAdapter().getItem(i));
            }
        }
        assertEquals(List.of("Personal Info", "Objective", "Professional Summary", "Experience", "Education",
                "Skills", "Achievements", "References"), titles);
        assertTrue(list.findViewById(R.id.add_cover_letter) != null);
        assertTrue(list.findViewById(R.id.job_alerts_email) != null);
        // the rows are bound with their titles
        TextView first = list.getChildAt(1).findViewById(R.id.card_title);
        // Child index 1, not 0, is expected to carry the first section title, so one list row sits
        // ahead of the section rows.
        assertEquals("Personal Info", first.getText().toString());
    }
}
