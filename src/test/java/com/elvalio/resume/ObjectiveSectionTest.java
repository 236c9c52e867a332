/*
 * Checks that the Objective section, card 1, keeps its text when left with back and reopened, and
 * that a later menu save overwrites the stored objective rather than adding a second row.
 */
package com.elvalio.resume;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.model.Db_Handler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ObjectiveSectionTest {

    @Test
    public void objectiveIsStoredAndShownAgain() {
        App app = new App();
        app.openCard(1);
        ((EditText) app.view(R.id.objective_text)).setText("A sales role");
        // Leaving with back, not the save item, must already store the text, since the reopened
        // card is expected to show it.
        app.pressBack();
        app.openCard(1);
        assertEquals("A sales role", ((EditText) app.view(R.id.objective_text)).getText().toString());
        ((EditText) app.view(R.id.objective_text)).setText("A senior sales role");
        org.robolectric.Shadows.shadowOf(app.activity()).clickMenuItem(R.id.save);

        Db_Handler db = new Db_Handler(app.activity());
        assertEquals("A senior sales role", db.get_objective().getDescription());
        // One row after two writes, so the second write replaced the first.
        assertEquals(1, db.get_Objective_count());
    }
}
