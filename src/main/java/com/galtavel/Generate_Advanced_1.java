/*
 * Renders the stored resume as a PDF in a folder on external storage, using the com.lowagie iText
 * API. create_pdf reads its data from the Db_Handler it is given. The general info becomes a
 * centered header: the name, an optional website taken from the app's package preferences, and a
 * contact line framed by drawn rules. Each section is then emitted in the user's saved order, and
 * every non-empty section gets a bold italic heading between two thin rules, followed by bulleted
 * entries. The float field size carries paragraph leading from the summary or experience heading
 * over to the list built after it.
 */
package com.galtavel;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.text.format.DateFormat;
import android.util.Log;

import com.lowagie.text.Chunk;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.List;
import com.lowagie.text.ListItem;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfWriter;
import com.model.Achievements;
import com.model.Db_Handler;
import com.model.Education;
import com.model.Experience;
import com.model.GeneralInfo;
import com.model.Objective;
import com.model.References;
import com.model.Skills;
import com.model.Summary;
import com.elvalio.resume.MainActivity;
import com.elvalio.resume.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;

/**
 * Holds no document state between calls apart from size, so each create_pdf call builds and closes
 * its own Document.
 */
public class Generate_Advanced_1 {

    /**
     * Log tag for the website line; the other log calls in create_pdf use the literal tag
     * "PDFCreator" instead.
     */
    String TAG = "Generate_Advanced";

    private Context context;
    /**
     * The same object as context, cast to the activity type so its resources can be read.
     */
    MainActivity main;
    Resources resources;
    /**
     * Default shared preferences, which differ from the package-named preferences file read later
     * for the resume website.
     */
    private SharedPreferences sharedPrefs;

    /**
     * The context must be a MainActivity instance, or the cast below throws ClassCastException
     * before resources are set.
     */
    public Generate_Advanced_1(Context context_) {
        this.context = context_;
        sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        main = (MainActivity) context;
        resources = main.getResources();
    }

    /**
     * Builds the resume PDF from db_handler and returns the file name only, not the path. A
     * DocumentException or IOException is logged and returns null; any other exception propagates
     * after the finally block.
     */
    public String create_pdf(Db_Handler db_handler) {
        // Stays null until the timestamped name is built, so a failure before that point returns
        // null even without entering a catch block.
        String pdf_name = null;

        String pdf_path = null;
        Document document = new Document();
        try {
            sharedPrefs.getString("font_name", "TIMES_ROMAN");
            // The folder sits at the root of external storage, with its name taken from a string
            // resource so it can be localized.
            String pdf_path_base = Environment.getExternalStorageDirectory().getAbsolutePath();
            pdf_path = pdf_path_base + "/" + resources.getString(R.string.folder_name);
            File folder = new File(pdf_path);

            // Create a Folder if the folder is not present
            if (!folder.exists()) {
                // mkdirs also creates any missing parent directories, not just the last path
                // element.
                folder.mkdirs();
            }
            Log.d("PDFCreator", "PDF Path: " + pdf_path);

            // Get the time and date and use in the file name
            CharSequence timestamp = DateFormat.format("MM-dd-yy HH-mm-ss", new Date().getTime());
            // Set file name
            pdf_name = "Resume" + timestamp.toString() + ".pdf";

            // Create PDF file
            File file = new File(folder, "Resume" + timestamp.toString() + ".pdf");

            // The writer has to be bound to the document before open, or nothing added later would
            // reach the file.
            PdfWriter.getInstance(document, new FileOutputStream(file));

            // Every document.add below needs the document to be open, and close in the finally
            // block finishes writing the file.
            document.open();
            /**
             * This portion will have all the General information
             */
            GeneralInfo generalInfo = db_handler.get_generalInfo();

            // Only the name uses Helvetica at 18 points; every other text in the PDF is Times
            // Roman at 11 or 12 points.
            Font base_font = new Font(Font.HELVETICA, 18, Font.BOLDITALIC);

            Paragraph Name_text = new Paragraph();
            Chunk name = new Chunk(generalInfo.getFirstName() + " " + generalInfo.getLastName(), base_font);
            Name_text.add(name);
            Name_text.setAlignment(Element.ALIGN_CENTER);

            // This preferences file is named after the package, not the default one held in
            // sharedPrefs, so RESUME_URL has to be written to that same file to show up here.
            SharedPreferences sharedPreferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
            String resume_url = sharedPreferences.getString("RESUME_URL", "");
            String resume_url_text = "";
            // With no URL stored, resume_url_text stays empty, but its paragraph is still added
            // below and takes up a centered line.
            if (!resume_url.equalsIgnoreCase(""))
                resume_url_text = " " + resources.getString(R.string.resume_website) + resume_url;

            Log.d(TAG, "Website : " + resume_url_text + " : " + resume_url);

            Paragraph resume_url_paragraph = new Paragraph();
            Chunk resume_url_chunk = new Chunk(resume_url_text, new Font(Font.TIMES_ROMAN, 11, Font.NORMAL));
            resume_url_paragraph.add(resume_url_chunk);
            resume_url_paragraph.setAlignment(Element.ALIGN_CENTER);

            Paragraph Contacts_info = new Paragraph();
            // Address parts are joined by commas, and the phone and email are each set off by a
            // U+2022 bullet and prefixed with localized labels. Any empty field still leaves its
            // comma in place.
            Chunk contact_info = new Chunk(generalInfo.getAddress() + ", " + generalInfo.getCity() + ", " + generalInfo.getState() + ", " + generalInfo.getCountry() + ", " + generalInfo.getPincode() + " \u2022 " + resources.getString(R.string.resume_contact) + generalInfo.getContact_no() + "  " + "\u2022 " + resources.getString(R.string.resume_email) + generalInfo.getEmail(), new Font(Font.TIMES_ROMAN, 11, Font.NORMAL));
            Contacts_info.add(contact_info);
            Contacts_info.setAlignment(Element.ALIGN_CENTER);

            document.add(Name_text);
            document.add(resume_url_paragraph);

            // Blank chunks are underlined to draw horizontal rules
            Paragraph top_line_paragraph = new Paragraph();

            // A long run of spaces is wide enough to span the text column, so its underline acts
            // as a full-width rule.
            Chunk top_line_chunk = new Chunk("                                                                                                                                                           ");

            top_line_chunk.setUnderline(1, -3);
            top_line_paragraph.add(top_line_chunk);
            top_line_paragraph.setAlignment(Element.ALIGN_CENTER);

            Paragraph buttom_line_paragrpah = new Paragraph();
            Chunk buttom_line_chunk = new Chunk("                                                                                                                                                           ");

            buttom_line_chunk.setUnderline(1, 10);
            buttom_line_paragrpah.add(buttom_line_chunk);
            buttom_line_paragrpah.setAlignment(Element.ALIGN_CENTER);

            // The bare chunks are added rather than their wrapping paragraphs, so the wrappers set
            // up here and for the section rules are never placed in the document.
            document.add(top_line_chunk);
            document.add(Contacts_info);
            document.add(buttom_line_chunk);

            Paragraph section_top_line_paragraph = new Paragraph();

            Chunk section_top_line_chunk = new Chunk("                                                                                                                                                           ");

            // Section rules are drawn at half the thickness of the header rules, 0.5 points, at
            // the same offsets.
            section_top_line_chunk.setUnderline(0.5f, -3);
            section_top_line_paragraph.add(section_top_line_chunk);
            section_top_line_paragraph.setAlignment(Element.ALIGN_CENTER);

            Paragraph section_buttom_line_paragrpah = new Paragraph();
            Chunk section_buttom_line_chunk = new Chunk("                                                                                                                                                           ");

            section_buttom_line_chunk.setUnderline(0.5f, 10);
            section_buttom_line_paragrpah.add(section_buttom_line_chunk);
            section_buttom_line_paragrpah.setAlignment(Element.ALIGN_CENTER);

            // my_section_names holds the user's saved section order and default_section_names the
            // fixed reference order. Judging by the branches below, its indices map 0 objective, 1
            // summary, 2 education, 3 experience, 4 skills, 5 achievements and 6 references.
            String[] my_section_names = db_handler.return_db_order();
            String[] default_section_names = db_handler.return_default_db_order();
            int section_order_count = db_handler.get_order_count();


            // The count must not exceed the length of my_section_names. Any entry that matches
            // none of the seven default names produces no output.
            for (int order_i = 0; order_i < section_order_count; order_i++) {

                if (my_section_names[order_i].equalsIgnoreCase(default_section_names[0])) {

                    Objective objective_class = db_handler.get_objective();
                    // An objective with an empty description is left out entirely. Unlike the
                    // other sections, its label and text share one paragraph and get no rules.
                    if (!objective_class.getDescription().equalsIgnoreCase("")) {
                        Font objective_font = new Font(Font.TIMES_ROMAN, 11, Font.NORMAL);
                        Font objective_item_name_font = new Font(Font.TIMES_ROMAN, 12, Font.BOLDITALIC);
                        Paragraph objective_paragraph = new Paragraph();

                        Chunk objective_item_name = new Chunk(resources.getString(R.string.resume_objective), objective_item_name_font);
                        objective_paragraph.add(objective_item_name);
                        objective_paragraph.setAlignment(Element.ALIGN_LEFT);

                        Chunk objective_chunk = new Chunk(objective_class.getDescription(), objective_font);
                        objective_paragraph.add(objective_chunk);
                        objective_paragraph.add(Chunk.NEWLINE);
                        objective_paragraph.add(Chunk.NEWLINE);

                        document.add(objective_paragraph);
                    }

                } else if (my_section_names[order_i].equalsIgnoreCase(default_section_names[1])) {
                    Font summary_font = new Font(Font.TIMES_ROMAN, 11, Font.NORMAL);
                    Paragraph summary_list_paragraph = new Paragraph();
                    Summary[] summary = db_handler.get_summary();

                    // Only the heading and its rules depend on there being entries; the list
                    // paragraph below is added either way and holds just a newline when there are
                    // none.
                    if (summary.length != 0) {
                        Font summary_item_name_font = new Font(Font.TIMES_ROMAN, 12, Font.BOLDITALIC);
                        Paragraph summary_paragraph = new Paragraph();

                        Chunk summary_item_name = new Chunk(resources.getString(R.string.resume_summary), summary_item_name_font);
                        summary_paragraph.add(summary_item_name);
                        summary_paragraph.setAlignment(Element.ALIGN_LEFT);

                        // Records the heading's total leading in the shared field so the list
                        // paragraph below can use the same line spacing.
                        size = summary_paragraph.getTotalLeading();

                        document.add(section_top_line_chunk);
                        document.add(summary_paragraph);
                        document.add(section_buttom_line_chunk);
                    }

                    // With no summaries, size keeps whatever an earlier section set, or 0 if
                    // neither summary nor experience has set it yet.
                    summary_list_paragraph.setLeading(size);
                    for (int i = 0; i < summary.length; i++) {
                        // Each entry goes into its own single-item unnumbered List with a bullet
                        // symbol, so entries stack as separate bulleted blocks inside one
                        // paragraph.
                        List unorderedList_summary = new List(false);
                        unorderedList_summary.setListSymbol(new Chunk("\u2022" + " "));

                        unorderedList_summary.add(new ListItem(new Paragraph(summary[i].getDescription(), summary_font)));
                        summary_list_paragraph.add(unorderedList_summary);
                    }
                    summary_list_paragraph.add(Chunk.NEWLINE);

                    document.add(summary_list_paragraph);
                    /**
                     *
                     * This section is for the Experience
                     */
                } else if (my_section_names[order_i].equalsIgnoreCase(default_section_names[3])) {
                    Font experience_font = new Font(Font.TIMES_ROMAN, 11, Font.NORMAL);
                    Paragraph experience_lists = new Paragraph();


                    Experience[] experiences = db_handler.get_exprience();

                    if (experiences.length != 0) {
                        Font experience_item_name_font = new Font(Font.TIMES_ROMAN, 12, Font.BOLDITALIC);
                        Paragraph experience_paragraph = new Paragraph();


                        Chunk experience_item_name = new Chunk(resources.getString(R.string.resume_experience), experience_item_name_font);
                        experience_paragraph.add(experience_item_name);
                        experience_paragraph.setAlignment(Element.ALIGN_LEFT);

                        // Overwrites the leading saved by the summary section, so the value that
                        // applies always comes from the most recent non-empty summary or
                        // experience heading.
                        size = experience_paragraph.getTotalLeading();

                        document.add(section_top_line_chunk);
                        document.add(experience_paragraph);
                        document.add(section_buttom_line_chunk);
                    }

                    experience_lists.setLeading(size);
                    String combine = new String();
                    for (int exp_count = 0; exp_count < experiences.length; exp_count++) {

                        // For an entry with company C, dates A and B, designation D and
                        // description E, the text reads "C ( A - B ) ", then D and E on their own
                        // lines, followed by a blank line that separates it from the next entry.
                        combine = experiences[exp_count].getCompany_name() + " ( " +
                                experiences[exp_count].getFrom_date() + " - " +
                                experiences[exp_count].getTo_date() + " ) " +
                                "\n" + experiences[exp_count].getDesignation() +
                                "\n" + experiences[exp_count].getDescription() + "\n\n";

                        List experience_list = new List(false);
                        experience_list.setListSymbol("\u2022" + " ");

                        experience_list.add(new ListItem(new Paragraph(combine, experience_font)));
                        experience_lists.add(experience_list);
                    }

                    document.add(experience_lists);

                    /**
                     *
                     * This section is for the Education
                     */
                } else if (my_section_names[order_i].equalsIgnoreCase(default_section_names[2])) {
                    // Unlike summary and experience, education builds its whole list inside the
                    // non-empty check, so an empty section adds nothing at all to the document.
                    Education[] educations = db_handler.get_Education();

                    if (educations.length != 0) {
                        Font education_item_name_font = new Font(Font.TIMES_ROMAN, 12, Font.BOLDITALIC);
                        Paragraph education_item_name_paragraph = new Paragraph();

                        Chunk education_item_name_chunk = new Chunk(resources.getString(R.string.resume_education), education_item_name_font);
                        education_item_name_paragraph.add(education_item_name_chunk);
                        education_item_name_paragraph.setAlignment(Element.ALIGN_LEFT);

                        document.add(section_top_line_chunk);
                        document.add(education_item_name_paragraph);
                        document.add(section_buttom_line_chunk);

                        Font education_font = new Font(Font.TIMES_ROMAN, 11, Font.NORMAL);
                        Paragraph education_paragraph = new Paragraph();

                        String combine = new String();
                        for (int num = 0; num < educations.length; num++) {

                            // The school line reads "S ( A - B ) " and is followed by the degree
                            // name on the next line and a trailing blank line. The char '\n' joins
                            // the string because a String already sits to its left.
                            combine = educations[num].getSchool_name() + " ( " +
                                    educations[num].getFrom_date() + " - " +
                                    educations[num].getTo_date() + " ) " + '\n' +
                                    educations[num].getDegree_name() +
                                    "\n\n";

                            List my_list = new List(false);
                            my_list.setListSymbol("\u2022" + " ");
                            my_list.add(new ListItem(new Paragraph(combine, education_font)));
                            education_paragraph.add(my_list);
                        }
                        document.add(education_paragraph);

                    }
                } else if (my_section_names[order_i].equalsIgnoreCase(default_section_names[4])) {
                    Skills[] skills = db_handler.get_skills();

                    if (skills.length != 0) {
                        Font skills_item_name_font = new Font(Font.TIMES_ROMAN, 12, Font.BOLDITALIC);
                        Paragraph skills_item_name_paragraph = new Paragraph();

                        Chunk skills_item_name_chunk = new Chunk(resources.getString(R.string.resume_skills), skills_item_name_font);
                        skills_item_name_paragraph.add(skills_item_name_chunk);
                        skills_item_name_paragraph.setAlignment(Element.ALIGN_LEFT);

                        document.add(section_top_line_chunk);
                        document.add(skills_item_name_paragraph);
                        document.add(section_buttom_line_chunk);

                        Font skills_font = new Font(Font.TIMES_ROMAN, 11, Font.NORMAL);
                        Paragraph skills_paragraph = new Paragraph();


                        // Skills are plain chunks, each a bullet plus the name followed by a line
                        // break, rather than List items, so they have no hanging indent.
                        for (int num = 0; num < skills.length; num++) {
                            Chunk skills_item_chunk = new Chunk("\u2022" + " " + skills[num].getSkill_name(), skills_font);
                            skills_paragraph.add(skills_item_chunk);
                            skills_paragraph.add(Chunk.NEWLINE);
                        }
                        document.add(skills_paragraph);
                    }
                } else if (my_section_names[order_i].equalsIgnoreCase(default_section_names[5])) {

                    Achievements[] achievements = db_handler.get_Achievement();

                    if (achievements.length != 0) {
                        Font achievements_item_name_font = new Font(Font.TIMES_ROMAN, 12, Font.BOLDITALIC);
                        Paragraph achievements_item_name_paragraph = new Paragraph();

                        Chunk achievements_item_name_chunk = new Chunk(resources.getString(R.string.resume_achievements), achievements_item_name_font);
                        achievements_item_name_paragraph.add(achievements_item_name_chunk);
                        achievements_item_name_paragraph.setAlignment(Element.ALIGN_LEFT);

                        document.add(section_top_line_chunk);
                        document.add(achievements_item_name_paragraph);
                        document.add(section_buttom_line_chunk);

                        Font achievements_font = new Font(Font.TIMES_ROMAN, 11, Font.NORMAL);
                        Paragraph achievements_paragraph = new Paragraph();

                        String combine = new String();
                        for (int num = 0; num < achievements.length; num++) {

                            // Renders as "Name (Date)" with the description on the next line; the
                            // ')' and '\n' chars append as text because string concatenation has
                            // already started.
                            combine = achievements[num].getAward_name() + " (" + achievements[num].getDate() +
                                    ')' + '\n' + achievements[num].getDescription() +
                                    "\n\n";

                            List my_list = new List(false);
                            my_list.setListSymbol("\u2022" + " ");
                            my_list.add(new ListItem(new Paragraph(combine, achievements_font)));
                            achievements_paragraph.add(my_list);
                        }
                        document.add(achievements_paragraph);
                    }
                } else if (my_section_names[order_i].equalsIgnoreCase(default_section_names[6])) {


                    References[] references = db_handler.get_Reference();

                    if (references.length != 0) {
                        Font references_item_name_font = new Font(Font.TIMES_ROMAN, 12, Font.BOLDITALIC);
                        Paragraph references_item_name_paragraph = new Paragraph();

                        Chunk references_item_name_chunk = new Chunk(resources.getString(R.string.resume_references), references_item_name_font);
                        references_item_name_paragraph.add(references_item_name_chunk);
                        references_item_name_paragraph.setAlignment(Element.ALIGN_LEFT);

                        document.add(section_top_line_chunk);
                        document.add(references_item_name_paragraph);
                        document.add(section_buttom_line_chunk);

                        Font references_font = new Font(Font.TIMES_ROMAN, 11, Font.NORMAL);
                        Paragraph references_paragraph = new Paragraph();

                        String combine = new String();
                        for (int num = 0; num < references.length; num++) {

                            // Name, designation and company share the first line, separated by
                            // commas, and the email and description each follow on their own line.
                            combine = references[num].getName() + ", " + references[num].getDesignation() +
                                    ", " + references[num].getCompany() + "\n" + references[num].getEmail() + "\n" +
                                    references[num].getDescription() + "\n\n";

                            List my_list = new List(false);
                            my_list.setListSymbol("\u2022" + " ");
                            my_list.add(new ListItem(new Paragraph(combine, references_font)));
                            references_paragraph.add(my_list);
                        }
                        document.add(references_paragraph);
                    }
                }
            }

        } catch (DocumentException dex) {
            Log.e("PDFCreator", "DocumentException:" + dex);
            pdf_name = null;
        } catch (IOException ioException ) {
            Log.e("PDFCreator", "ioException:" + ioException );
            pdf_name = null;
        } finally {
            // Runs after success and after a caught exception alike, and close flushes whatever
            // content was added into the output file.
            document.resetFooter();
            document.close();
        }

        // Only the file name is returned, so callers must rebuild the full path from external
        // storage and the folder_name resource.
        return pdf_name;
    }

    /**
     * Shared leading value, default 0. It is written only from the summary and experience headings
     * and read just before their lists are built.
     */
    float size;

}
