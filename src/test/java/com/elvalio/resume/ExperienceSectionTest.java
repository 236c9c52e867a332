/*
 * Runs the add, edit and delete flow on experience card 3, then reads the remaining row from the
 * database. Along the way it checks that the start-date picker hides its day field and that
 * ticking the current-job box disables the end date.
 */
package com.elvalio.resume;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.TextView;

import com.model.Db_Handler;
import com.model.Experience;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ExperienceSectionTest {

    @Test
    public void addEditAndDeleteExperience() {
        App app = new App();
        List<List<String>> seen = app.addEditDelete(3, R.id.add_experience, ExperienceDetails.class,
                R.id.exp_title, R.id.exp_check_box,
                d -> {
                    App.type(d, R.id.exp_comp_name, "Northwind");
                    App.type(d, R.id.exp_position, "Clerk");
                    d.findViewById(R.id.exp_from).performClick();
                    android.app.DatePickerDialog picker = App.pickDate(2015, 2, 1);
                    // The day field is looked up by its id in the platform's android package,
                    // because it belongs to the system DatePicker layout rather than the app.
                    int day = android.content.res.Resources.getSystem().getIdentifier("day", "id", "android");
                    assertEquals(View.GONE, picker.getDatePicker().findViewById(day).getVisibility());
                    // With the current-job box ticked and no end date picked, the stored to date
                    // is the word Current.
                    d.findViewById(R.id.current_job_checkbox).performClick();
                    assertFalse(d.findViewById(R.id.exp_to).isEnabled());
                },
                d -> App.type(d, R.id.exp_comp_name, "Contoso"),
                d -> App.type(d, R.id.exp_comp_name, "Northwind Traders"));
        assertEquals(Arrays.asList("Northwind", "Contoso"), seen.get(0));
        assertEquals(Arrays.asList("Northwind Traders", "Contoso"), seen.get(1));
        assertEquals(Arrays.asList("Northwind Traders"), seen.get(2));

        Db_Handler db = new Db_Handler(app.activity());
        Experience[] stored = db.get_exprience();
        assertEquals(1, stored.length);
        assertEquals("Clerk", stored[0].getDesignation());
        // Month 2 counts from zero, so March 2015 is stored as 3/2015.
        assertEquals("3/2015", stored[0].getFrom_date());
        assertEquals("Current", stored[0].getTo_date());
    }
}
