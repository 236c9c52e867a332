/*
 * Checks the summary card: a details screen left without saving stores nothing, two summaries are
 * added, the first is edited and the second ticked and deleted, and an edit split by a pause and
 * resume keeps the text typed last, which is also what the database holds.
 */
package com.elvalio.resume;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.model.Db_Handler;
import com.model.Summary;
import com.zalnevan.SummaryFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SummarySectionTest {

    @Test
    public void addEditAndDeleteSummaries() {
        App app = new App();
        app.openCard(2);
        assertEquals(SummaryFragment.class, app.shown().getClass());
        // With no summaries stored the btn_views button stays hidden; it shows once one remains.
        assertEquals(View.GONE, app.view(R.id.btn_views).getVisibility());
        // an empty summary is not stored
        app.click(R.id.add_summary);
        app.back(app.follow(SummaryDetails.class));
        assertEquals(0, new Db_Handler(app.activity()).get_summaryCount());
        // Going back to the home list is needed because addEditDelete opens the card itself.
        app.pressBack();

        List<List<String>> seen = app.addEditDelete(2, R.id.add_summary, SummaryDetails.class,
                R.id.su_description, R.id.su_check_box,
                d -> App.type(d, R.id.summary_description, "Ten years in sales"),
                d -> App.type(d, R.id.summary_description, "Team lead"),
                d -> App.type(d, R.id.summary_description, "Twelve years in sales"));
        assertEquals(Arrays.asList("Ten years in sales", "Team lead"), seen.get(0));
        assertEquals(Arrays.asList("Twelve years in sales", "Team lead"), seen.get(1));
        assertEquals(Arrays.asList("Twelve years in sales"), seen.get(2));
        assertEquals(View.VISIBLE, app.view(R.id.btn_views).getVisibility());
        // Only the text typed after the restart counts, so the row reads the full second text, not
        // the first.
        assertEquals(Arrays.asList("Thirteen years in sales"), app.editAcrossAPause(SummaryDetails.class, R.id.su_description,
                d -> App.type(d, R.id.summary_description, "Thirteen years"),
                d -> App.type(d, R.id.summary_description, "Thirteen years in sales")));

        Summary[] stored = new Db_Handler(app.activity()).get_summary();
        assertEquals(1, stored.length);
        assertEquals("Thirteen years in sales", stored[0].getDescription());
    }
}
