/*
 * Checks the achievement section end to end through the App driver. It adds two entries, edits the
 * first, deletes the second, then edits the remaining one twice across a pause, and finally reads
 * the database directly.
 */
package com.elvalio.resume;

import static org.junit.Assert.assertEquals;

import com.model.Achievements;
import com.model.Db_Handler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AchievementSectionTest {

    @Test
    public void addEditAndDeleteAchievements() {
        App app = new App();
        // Card 6 opens the achievement list; only the first entry gets a date and description,
        // which the later name edits leave untouched.
        List<List<String>> seen = app.addEditDelete(6, R.id.add_achievement, AchievementDetails.class,
                R.id.ac_title, R.id.ac_check_box,
                d -> {
                    App.type(d, R.id.ac_name, "Top seller");
                    App.type(d, R.id.ac_date, "2016");
                    App.type(d, R.id.ac_desc, "Best in region");
                },
                d -> App.type(d, R.id.ac_name, "Dean list"),
                d -> App.type(d, R.id.ac_name, "Top seller of the year"));
        assertEquals(Arrays.asList("Top seller", "Dean list"), seen.get(0));
        assertEquals(Arrays.asList("Top seller of the year", "Dean list"), seen.get(1));
        assertEquals(Arrays.asList("Top seller of the year"), seen.get(2));
        // Only the text typed after the pause survives in the list, and a single row remains.
        assertEquals(Arrays.asList("Top seller of 2016"), app.editAcrossAPause(AchievementDetails.class, R.id.ac_title,
                d -> App.type(d, R.id.ac_name, "Top seller again"),
                d -> App.type(d, R.id.ac_name, "Top seller of 2016")));

        Achievements[] stored = new Db_Handler(app.activity()).get_Achievement();
        assertEquals(1, stored.length);
        assertEquals("2016", stored[0].getDate());
        assertEquals("Best in region", stored[0].getDescription());
    }
}
