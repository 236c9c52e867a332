/*
 * Tests the References section, card 7, where each reference is edited in a ReferenceDetails
 * activity started from the list. It first checks that blank and invalid entries are not stored,
 * then uses App.addEditDelete to add two references, edit the first and delete the second, and
 * App.editAcrossAPause to make two edits around a pause, before reading the stored rows.
 */
package com.elvalio.resume;

import static org.junit.Assert.assertEquals;

import com.model.Db_Handler;
import com.model.References;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReferenceSectionTest {

    @Test
    public void addEditAndDeleteReferences() {
        App app = new App();
        // neither an empty form nor one with only an invalid e-mail is stored
        app.openCard(7);
        app.click(R.id.add_reference);
        // follow picks up the ReferenceDetails activity the click started; saving it empty must
        // store nothing.
        app.saveAndReturn(app.follow(ReferenceDetails.class));
        app.click(R.id.add_reference);
        ActivityController<ReferenceDetails> invalid = app.follow(ReferenceDetails.class);
        App.type(invalid.get(), R.id.rf_email, "not-an-email");
        app.saveAndReturn(invalid);
        // Neither attempt left a row.
        assertEquals(0, new Db_Handler(app.activity()).get_Reference().length);
        app.pressBack();

        // Returns the titles seen at three stages: after the two adds, after the edit of the
        // first, and after the second is deleted.
        List<List<String>> seen = app.addEditDelete(7, R.id.add_reference, ReferenceDetails.class,
                R.id.ref_title, R.id.ref_check_box,
                d -> {
                    App.type(d, R.id.rf_name, "Jane Doe");
                    App.type(d, R.id.rf_email, "jane@example.com");
                    App.type(d, R.id.rf_company, "Northwind");
                    App.type(d, R.id.rf_phone, "555 0100");
                },
                d -> {
                    App.type(d, R.id.rf_name, "John Roe");
                    App.type(d, R.id.rf_email, "john@example.com");
                },
                d -> App.type(d, R.id.rf_name, "Jane Q. Doe"));
        assertEquals(Arrays.asList("Jane Doe", "John Roe"), seen.get(0));
        assertEquals(Arrays.asList("Jane Q. Doe", "John Roe"), seen.get(1));
        assertEquals(Arrays.asList("Jane Q. Doe"), seen.get(2));
        // The list ends with the name typed in the second of the two edits.
        assertEquals(Arrays.asList("Jane R. Doe"), app.editAcrossAPause(ReferenceDetails.class, R.id.ref_title,
                d -> App.type(d, R.id.rf_name, "Jane Doe-Roe"),
                d -> App.type(d, R.id.rf_name, "Jane R. Doe")));

        References[] stored = new Db_Handler(app.activity()).get_Reference();
        assertEquals(1, stored.length);
        // Only the name was edited, so the e-mail and phone from the first add are kept.
        assertEquals("jane@example.com", stored[0].getEmail());
        assertEquals("555 0100", stored[0].getPhone());
    }
}
