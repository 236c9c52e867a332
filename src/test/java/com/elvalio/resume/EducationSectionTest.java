/*
 * Runs the add, edit and delete flow on education card 4, then checks the one remaining row in the
 * database, including the dates chosen through the date picker.
 */
package com.elvalio.resume;

import static org.junit.Assert.assertEquals;

import com.model.Db_Handler;
import com.model.Education;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EducationSectionTest {

    @Test
    public void addEditAndDeleteEducation() {
        App app = new App();
        List<List<String>> seen = app.addEditDelete(4, R.id.add_education, EducationDetails.class,
                R.id.edu_title, R.id.edu_check_box,
                d -> {
                    App.type(d, R.id.edud_school_name, "State University");
                    App.type(d, R.id.edud_desc, "B.Com");
                    d.findViewById(R.id.edud_from).performClick();
                    // DatePicker months count from zero, so month 8 is September and the row keeps
                    // it as 9/2006; the day does not appear in the stored value.
                    App.pickDate(2006, 8, 1);
                    d.findViewById(R.id.edud_to).performClick();
                    App.pickDate(2010, 5, 1);
                },
                d -> App.type(d, R.id.edud_school_name, "City College"),
                d -> App.type(d, R.id.edud_school_name, "State University of Springfield"));
        assertEquals(Arrays.asList("State University", "City College"), seen.get(0));
        assertEquals(Arrays.asList("State University of Springfield", "City College"), seen.get(1));
        assertEquals(Arrays.asList("State University of Springfield"), seen.get(2));

        Education[] stored = new Db_Handler(app.activity()).get_Education();
        assertEquals(1, stored.length);
        assertEquals("9/2006", stored[0].getFrom_date());
        assertEquals("6/2010", stored[0].getTo_date());
        // The text typed into edud_desc is what getDegree_name returns.
        assertEquals("B.Com", stored[0].getDegree_name());
    }
}
