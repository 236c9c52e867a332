/*
 * Fills every resume section through the database, generates each of the five templates from the
 * template grid, and for three of them also from the preview pager, then reads the written PDF
 * back with the PDF text extractor. Each check needs exactly one PDF in the output folder and
 * deletes it afterwards, so generations within a test do not see each other's files. A further
 * test puts a plain file where the output folder goes and expects no template to start a viewer.
 */
package com.elvalio.resume;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.widget.GridView;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;
import com.model.Achievements;
import com.model.Db_Handler;
import com.model.Education;
import com.model.Experience;
import com.model.GeneralInfo;
import com.model.Objective;
import com.model.References;
import com.model.Summary;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class TemplatePdfTest {

    /** The data of each section, in the default section order. */
    static final String[] SECTIONS = {"To grow in sales", "Ten years in retail", "State University",
            "Northwind Traders", "Negotiation", "Top seller", "Jane Doe"};

    /**
     * Stores one row for each section under resume id 0 through the activity's own handler, plus a
     * 64 by 64 blue photo when asked, so the templates have data to draw.
     */
    static App filledIn(boolean photo) {
        App app = new App();
        Db_Handler db = app.activity().geninfo_db;
        GeneralInfo info = new GeneralInfo("Alex", "Sample", "alex@example.com", "12 Main Street", "Springfield",
                "Ohio", "United States", "555 0100", "12345", "5/3/1990");
        info.setResume_id(0);
        db.addGeneralInfo(info);
        Objective objective = new Objective();
        objective.setDescription(SECTIONS[0]);
        db.addObjectiveInfo(objective);
        db.add_summary(new Summary(SECTIONS[1], 0));
        db.add_education(new Education(SECTIONS[2], "9/2006", "6/2010", "B.Com", 0));
        db.add_experience(new Experience(SECTIONS[3], "1/2015", "Current", "Clerk", "Sales", 0));
        db.add_skills(SECTIONS[4]);
        db.add_achievement(new Achievements(SECTIONS[5], "2016", "Best in region", 0));
        db.add_reference(new References(SECTIONS[6], "jane@example.com", "Contoso", "Manager", "Former manager", "555 0101", 0));
        if (photo) {
            Bitmap face = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
            face.eraseColor(Color.BLUE);
            db.save_photo(face);
        }
        return app;
    }

    private static File folder(App app) {
        // The output folder: the app's folder_name string under external storage.
        return new File(Environment.getExternalStorageDirectory(), app.activity().getString(R.string.folder_name));
    }

    /** Checks the one new PDF (its sections' data in the given order) and the intent that opens it, then removes it. */
    static void checkPdf(App app, String... sections) throws Exception {
        File[] made = folder(app).listFiles();
        assertEquals(1, made.length);
        assertTrue(made[0].getName().matches("Resume.*\\.pdf"));
        Intent open = shadowOf(app.activity()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("application/pdf", open.getType());
        // The opening intent must point at that same file: its URI's last path segment is the file
        // name.
        assertEquals(made[0].getName(), open.getData().getLastPathSegment());

        PdfReader reader = new PdfReader(made[0].getAbsolutePath());
        StringBuilder text = new StringBuilder();
        for (int page = 1; page <= reader.getNumberOfPages(); page++) {
            text.append(new PdfTextExtractor(reader).getTextFromPage(page)).append('\n');
        }
        // Whitespace runs, page breaks included, collapse to single spaces so a name split across
        // lines still matches.
        String all = text.toString().replaceAll("\\s+", " ");
        assertTrue(all, all.contains("Alex Sample"));
        // Each section must be found after the previous one; starting from -1 also fails a missing
        // section, whose indexOf is -1. For example, with the objective at 40 the summary must be
        // found past 40.
        int last = -1;
        for (String section : sections) {
            int at = all.indexOf(section);
            assertTrue(section + " in order in: " + all, at > last);
            last = at;
        }
        made[0].delete();
    }

    /** Opens the template grid and taps the template at that position. */
    private static void tapTemplate(App app, int position) {
        org.robolectric.Shadows.shadowOf(app.activity()).clickMenuItem(R.id.action_templates);
        App.idle();
        GridView grid = (GridView) app.view(R.id.resume_chooser_grid);
        // The grid must offer five templates; the item click passes the position as both position
        // and id.
        assertEquals(5, grid.getAdapter().getCount());
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
    }

    /** Generates the template at that grid position; its PDF must show the given sections' data in order (all, by default). */
    static void fromGrid(App app, int position, String... sections) throws Exception {
        tapTemplate(app, position);
        // An empty list of sections means the full SECTIONS order is expected.
        checkPdf(app, sections.length == 0 ? SECTIONS : sections);
        app.pressBack();
    }

    private static void fromPreview(App app, int page) throws Exception {
        org.robolectric.Shadows.shadowOf(app.activity()).clickMenuItem(R.id.action_preview);
        App.idle();
        ((ViewPager) app.view(R.id.viewPager)).setCurrentItem(page);
        App.idle();
        app.click(R.id.btn_generate);
        checkPdf(app, SECTIONS);
        app.pressBack();
    }

    @Test
    public void basicTemplate() throws Exception {
        App app = filledIn(true);
        fromGrid(app, 0);
        fromPreview(app, 0);
        // a saved website link comes beside the e-mail address
        app.activity().getSharedPreferences(app.activity().getPackageName(), 0).edit().putString("RESUME_URL", "alex.example.com").commit();
        fromGrid(app, 0, "alex@example.com", "alex.example.com");
    }

    @Test
    public void noTemplateOpensAPdfThatCouldNotBeWritten() throws Exception {
        App app = filledIn(true);
        // a file stands where the output folder would be
        assertTrue(folder(app).createNewFile());
        for (int position = 0; position < 5; position++) {
            tapTemplate(app, position);
            // No viewer may be started for a PDF that could not be written.
            assertNull("template " + position, shadowOf(app.activity()).getNextStartedActivity());
            app.pressBack();
        }
    }

    @Test
    public void intermediateTemplate() throws Exception {
        App app = filledIn(true);
        fromGrid(app, 1);
        fromPreview(app, 1);
    }

    @Test
    public void superTemplate() throws Exception {
        App app = filledIn(true);
        fromGrid(app, 2);
        fromPreview(app, 2);
    }

    @Test
    public void intermediateTemplateWithoutPhoto() throws Exception {
        // Template position 3 is checked without a stored photo and only from the grid.
        fromGrid(filledIn(false), 3);
    }

    @Test
    public void secondAdvancedTemplate() throws Exception {
        fromGrid(filledIn(true), 4);
    }
}
