package com.elvalio.resume;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.model.Db_Handler;
import com.model.Summary;
import com.zalnevan.SummaryFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SummarySectionTest {

    @Test
    public void addEditAndDeleteSummaries() {
        App app = new App();
        app.openCard(2);
        assertEquals(SummaryFragment.class, app.shown().getClass());
        assertEquals(View.GONE, app.view(R.id.btn_views).getVisibility());

        for (String text : new String[]{"Ten years in sales", "Team lead"}) {
            app.click(R.id.add_summary);
            ActivityController<SummaryDetails> details = app.follow(SummaryDetails.class);
            App.type(details.get(), R.id.summary_description, text);
            app.saveAndReturn(details);
        }
        // an empty summary is not stored
        app.click(R.id.add_summary);
        app.back(app.follow(SummaryDetails.class));

        ListView list = (ListView) app.view(android.R.id.list);
        assertEquals(Arrays.asList("Ten years in sales", "Team lead"), App.rows(list, R.id.su_description));
        assertEquals(View.VISIBLE, app.view(R.id.btn_views).getVisibility());

        // edit the first by tapping it
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        ActivityController<SummaryDetails> edit = app.follow(SummaryDetails.class);
        assertEquals("Ten years in sales", ((android.widget.TextView) edit.get().findViewById(R.id.summary_description)).getText().toString());
        App.type(edit.get(), R.id.summary_description, "Twelve years in sales");
        app.saveAndReturn(edit);

        // tick the second and delete it
        list = (ListView) app.view(android.R.id.list);
        View second = list.getAdapter().getView(1, null, list);
        ((CheckBox) second.findViewById(R.id.su_check_box)).performClick();
        app.click(R.id.delete_button);

        list = (ListView) app.view(android.R.id.list);
        assertEquals(Arrays.asList("Twelve years in sales"), App.rows(list, R.id.su_description));
        Db_Handler db = new Db_Handler(app.activity());
        db.resume_id = app.activity().RESUME_ID;
        List<String> stored = new java.util.ArrayList<>();
        for (Summary s : db.get_summary()) {
            stored.add(s.getDescription());
        }
        assertEquals(Arrays.asList("Twelve years in sales"), stored);

        // coming back shows the same
        app.pressBack();
        app.openCard(2);
        assertEquals(Arrays.asList("Twelve years in sales"), App.rows((ListView) app.view(android.R.id.list), R.id.su_description));
    }
}
