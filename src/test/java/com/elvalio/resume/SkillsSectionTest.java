/*
 * Checks the skills card end to end: skills typed into the autocomplete field and added with the
 * add button, one row edited and another removed through the dialog a row tap opens, and the
 * result seen both in the list after the card is reopened and in the database. The test drives
 * MainActivity through App, and the helpers read the database directly and fetch the dialog a row
 * tap shows.
 */
package com.elvalio.resume;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;

import com.model.Db_Handler;
import com.model.Skills;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SkillsSectionTest {

    /**
     * Reads the skill names straight from the database with a new handler, so the check does not
     * rest on what the list shows.
     */
    private static List<String> stored(MainActivity activity) {
        List<String> names = new ArrayList<>();
        for (Skills s : new Db_Handler(activity).get_skills()) {
            names.add(s.getSkill_name());
        }
        return names;
    }

    /**
     * Idling after the click lets the dialog show; the cast holds only while a row tap opens an
     * AlertDialog.
     */
    private static AlertDialog tapRow(App app, int position) {
        ListView list = (ListView) app.view(android.R.id.list);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, 0);
        App.idle();
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    @Test
    public void addEditAndDeleteSkills() {
        App app = new App();
        app.openCard(5);
        AutoCompleteTextView entry = (AutoCompleteTextView) app.view(R.id.sk_skill);
        assertEquals("Java", entry.getAdapter().getItem(0));
        // The empty string in the middle must be refused, since the list assertion below expects
        // only the two named skills.
        for (String skill : new String[]{"Java", "", "Negotiation"}) {
            entry.setText(skill);
            app.click(R.id.sk_add);
        }
        assertEquals(Arrays.asList("Java", "Negotiation"), App.rows((ListView) app.view(android.R.id.list), R.id.sk_title));

        AlertDialog edit = tapRow(app, 0);
        findEdit(edit).setText("Java 17");
        edit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        App.idle();
        // The negative button of the second row's dialog is expected to delete that skill, leaving
        // only the edited one.
        tapRow(app, 1).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        App.idle();

        app.pressBack();
        app.openCard(5);
        assertEquals(Arrays.asList("Java 17"), App.rows((ListView) app.view(android.R.id.list), R.id.sk_title));
        assertEquals(Arrays.asList("Java 17"), stored(app.activity()));
    }

    private static EditText findEdit(AlertDialog dialog) {
        return (EditText) org.robolectric.Shadows.shadowOf(dialog).getView();
    }
}
