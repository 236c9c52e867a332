/*
 * Drives the Personal Info section, card 0: typing fields, picking a country from a dialog,
 * picking a birth date, opening help, saving, then reading the values back from the database, the
 * analytics fields and the reopened form. A second test checks that stored personal info survives
 * a database upgrade. The text helper reads any TextView's content as a String.
 */
package com.elvalio.resume;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.model.Db_Handler;
import com.model.GeneralInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class PersonalInfoSectionTest {

    private static String text(App app, int id) {
        return ((TextView) app.view(id)).getText().toString();
    }

    @Test
    public void personalInfoIsSavedAndShownAgain() {
        App app = new App();
        app.openCard(0);
        ((TextView) app.view(R.id.personal_first_name)).setText("Alex");
        ((TextView) app.view(R.id.personal_last_name)).setText("Sample");
        ((TextView) app.view(R.id.personal_email)).setText("alex@example.com");
        ((TextView) app.view(R.id.personal_city)).setText("Springfield");
        // Typing a city fills the autocomplete adapter with at least one suggestion.
        assertTrue(((AutoCompleteTextView) app.view(R.id.personal_city)).getAdapter().getCount() > 0);

        app.click(R.id.personal_country);
        AlertDialog countries = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Item 5 of the country list is expected to be India, so the test depends on that list's
        // order.
        Shadows.shadowOf(countries).clickOnItem(5);
        assertEquals("India", text(app, R.id.personal_country));

        app.click(R.id.personal_dob);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar tenYearsBack = Calendar.getInstance();
        tenYearsBack.add(Calendar.YEAR, -10);
        // The latest selectable date lies at least ten years back, so no birth date within the
        // last ten years can be picked.
        assertTrue(picker.getDatePicker().getMaxDate() <= tenYearsBack.getTimeInMillis());
        // no birth date stored yet: it opens on the latest date allowed
        assertEquals(tenYearsBack.get(Calendar.YEAR), picker.getDatePicker().getYear());
        // pickDate takes a zero-based month as Calendar does: month 2 is March, shown as
        // 5/Mar/1990 and stored as 5/3/1990 with a one-based month.
        App.pickDate(1990, 2, 5);
        assertEquals("5/Mar/1990", text(app, R.id.personal_dob));

        // The help item opens a tip dialog titled with this section's tip string.
        Shadows.shadowOf(app.activity()).clickMenuItem(R.id.help);
        assertEquals(app.activity().getString(R.string.personal_info_tip_title),
                Shadows.shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getTitle().toString());
        // Saving through the menu writes the database and also sets the city as an analytics user
        // property and the full name on the profile.
        Shadows.shadowOf(app.activity()).clickMenuItem(R.id.save);

        GeneralInfo stored = new Db_Handler(app.activity()).get_generalInfo();
        assertEquals("Alex", stored.getFirstName());
        assertEquals("India", stored.getCountry());
        assertEquals("5/3/1990", stored.getDob());
        assertEquals("Springfield", app.activity().firebaseAnalytics.userProperties.get("city"));
        assertEquals("Alex Sample", app.activity().cleverTap.profile.pushed.get("Name"));

        // Reopening after back shows the stored values, with the date again in its display form.
        app.pressBack();
        app.openCard(0);
        assertEquals("Sample", text(app, R.id.personal_last_name));
        assertEquals("alex@example.com", text(app, R.id.personal_email));
        assertEquals("5/Mar/1990", text(app, R.id.personal_dob));
    }

    @Test
    public void personalInfoIsKeptWhenTheAppIsUpdated() {
        App app = new App();
        GeneralInfo info = new GeneralInfo("Alex", "Sample", "alex@example.com", "", "Springfield", "", "India", "", "", "");
        info.setResume_id(0);
        app.activity().geninfo_db.addGeneralInfo(info);
        // the database was made by the version before this one
        android.database.sqlite.SQLiteDatabase db = new Db_Handler(app.activity()).getWritableDatabase();
        // Lowering the stored version by one makes the next Db_Handler open run its upgrade path,
        // and the row must survive it.
        db.setVersion(db.getVersion() - 1);
        // Closed so the next App opens the database afresh and sees the older version.
        db.close();

        App updated = new App();
        updated.openCard(0);
        assertEquals("Alex", text(updated, R.id.personal_first_name));
        assertEquals("Sample", text(updated, R.id.personal_last_name));
    }
}
