/*
 * Builds a resume PDF under the app's folder in external storage from the records a Db_Handler
 * returns, and gives back the new file's name. The constructor caches preferences and resources
 * from the activity. create_pdf then writes a centered header of name, website and contact
 * details, and walks the handler's section order. It matches each entry against the default order
 * to pick which section to render. Most sections, when they have entries, add a heading framed by
 * two thin rules followed by bulleted entries, and the field size carries a heading's leading into
 * the next body paragraph.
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

public class Generate_Advanced {

    /**
     * Set from a heading's total leading in the summary and experience branches and used as the
     * leading of the body paragraph after it. Being a field, it keeps its value across sections
     * and across calls, so an empty experience list reuses the summary heading's value, or 0 on a
     * new instance with no heading yet.
     */
    float size;
    private Context context;

    String TAG="Generate_Advanced";

    private SharedPreferences sharedPrefs;
    MainActivity main;
    Resources resources;
    /**
     * The context must be a MainActivity, because it is cast at the line below; any other Context
     * makes the constructor throw ClassCastException.
     */
    public Generate_Advanced(Context context) {
        this.context = context;

        sharedPrefs= PreferenceManager.getDefaultSharedPreferences(context);
        main=(MainActivity)context;
        resources=main.getResources();
    }

    /**
     * Writes the whole PDF in one pass and returns the bare file name, or null when iText or file
     * IO throws. Other runtime exceptions, such as a NullPointerException from a null record, are
     * not caught here; finally still closes the document and the exception reaches the caller.
     */
    public String create_pdf(Db_Handler dataHandler) {

        String filename = null;

        // Created with iText's default page size and margins; it must have a writer attached and
        // be opened before anything is added.
        Document doc = new Document();

        try {

            // the font preference is read but not applied
            sharedPrefs.getString("font_name","TIMES_ROMAN");

            // The folder name comes from string resources and is appended to the external storage
            // root.
            String path = Environment.getExternalStorageDirectory().getAbsolutePath() +"/"+resources.getString(R.string.folder_name);

            File dir = new File(path);
            // The result of mkdirs is not checked; if the folder cannot be made, the
            // FileOutputStream below throws FileNotFoundException, an IOException, and the method
            // returns null.
            if (!dir.exists())
                dir.mkdirs();

            Log.d("PDFCreator", "PDF Path: " + path);

            String tempName="";
            Date date = new Date();
            // HH is the 24-hour clock. Two runs in the same second give the same name, and the
            // later file replaces the earlier.
            String time=DateFormat.format("MM-dd-yy HH-mm-ss", date.getTime()).toString();
            // The stamp is 17 characters: two-digit month, day and year joined by dashes, a space,
            // then two-digit hour, minute and second. The name therefore contains a space.
            tempName="Resume"+time+".pdf";
            // filename is set before the file is opened; any failure returns null. It is only the
            // file name, and the file sits in dir.
            filename=tempName;
            File file2 = new File(dir, filename);
            // The writer must be attached before doc.open, or nothing added afterwards reaches the
            // file.
            PdfWriter.getInstance(doc, new FileOutputStream(file2));

            doc.open();

            // String concatenation below turns any null field of generalInfo into the text "null"
            // rather than failing.
            GeneralInfo generalInfo = dataHandler.get_generalInfo();

            // --------------------------------------------------------------------------------------------------------
            com.lowagie.text.Font nameFont = new com.lowagie.text.Font(com.lowagie.text.Font.HELVETICA, 18, com.lowagie.text.Font.BOLDITALIC);
            com.lowagie.text.Font subFont = new com.lowagie.text.Font(com.lowagie.text.Font.TIMES_ROMAN, 11, com.lowagie.text.Font.NORMAL);

            Paragraph name = new Paragraph();
            // First and last name are joined with one space into a single bold italic 18 point
            // Helvetica chunk.
            name.add( new Chunk(generalInfo.getFirstName()+" "+generalInfo.getLastName(),nameFont));
            name.setAlignment(Element.ALIGN_CENTER);

            // This is a second preferences file named after the package, separate from the default
            // preferences in sharedPrefs.
            SharedPreferences settings = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
            // An empty stored URL leaves os empty, so the website paragraph carries an empty
            // chunk.
            String url = settings.getString("RESUME_URL", "");
            String os = "";

            if(!url.equalsIgnoreCase("")){
                // os starts with a space, then the localized label, then the URL as stored.
                os=" "+ resources.getString(R.string.resume_website)+url;
            }
            Log.d(TAG,"Website : "+os+" : "+url);

            Paragraph website = new Paragraph();
            website.add( new Chunk(os,subFont));
            website.setAlignment(Element.ALIGN_CENTER);

            Paragraph details = new Paragraph();

            // Address parts are comma separated, then a bullet (U+2022), the contact label and
            // number, two spaces, another bullet, and the email label and address.
            details.add(new Chunk(generalInfo.getAddress()+", "+generalInfo.getCity()+", "+generalInfo.getState()+", "+generalInfo.getCountry()+", "+generalInfo.getPincode()+" \u2022 "+ resources.getString(R.string.resume_contact)+generalInfo.getContact_no()+"  \u2022 "+ resources.getString(R.string.resume_email)+generalInfo.getEmail(),subFont));
            details.setAlignment( Element.ALIGN_CENTER);

            Paragraph underline_1 = new Paragraph();
            // A long run of spaces with an underline draws a horizontal rule; its width follows
            // from the number of spaces and the font.
            Chunk chunk_1 = new Chunk("                                                                                                                                                           ");
            // Thickness 1 point, drawn 3 points below the baseline.
            chunk_1.setUnderline(1f, -3f );
            underline_1.add(chunk_1);
            underline_1.setAlignment( Element.ALIGN_CENTER);

            Paragraph underline_2 = new Paragraph();
            Chunk chunk_2 = new Chunk("                                                                                                                                                           ");
            // Same thickness, drawn 10 points above the baseline of the line the chunk lands on.
            chunk_2.setUnderline(1f, 10f );
            underline_2.add(chunk_2);
            underline_2.setAlignment( Element.ALIGN_CENTER);

            doc.add(name);
            doc.add(website);

            // Rule, contact line, rule: the two chunks frame the details paragraph.
            doc.add(chunk_1);
            doc.add(details);
            doc.add(chunk_2);
            //--------------------------------------------------------------------------------------------------------


            Paragraph paragraph_line_1 = new Paragraph();
            Chunk line_1 = new Chunk("                                                                                                                                                           ");
            // Half-point rules used around every section heading; the same two chunk objects are
            // added again for each section.
            line_1.setUnderline(.5f, -3f );
            paragraph_line_1.add(line_1);
            paragraph_line_1.setAlignment( Element.ALIGN_CENTER);

            Paragraph paragraph_line_2 = new Paragraph();
            Chunk line_2 = new Chunk("                                                                                                                                                           ");
            line_2.setUnderline(.5f, 10f );
            paragraph_line_2.add(line_2);
            paragraph_line_2.setAlignment( Element.ALIGN_CENTER);


            // From the branches below, order_default indexes map 0 objective, 1 summary, 2
            // education, 3 experience, 4 skills, 5 achievements, 6 references. order gives the
            // sequence to print them in.
            String order[] = dataHandler.return_db_order();
            String order_default[] = dataHandler.return_default_db_order();
            // The bound comes from get_order_count, not order.length, so order must hold at least
            // that many entries.
            final int ORDER_SIZE = dataHandler.get_order_count();

            for(int i=0; i < ORDER_SIZE; i++)
            {

                // Matching ignores case. An entry that matches no default adds nothing. If two
                // defaults compared equal, the branch tested first wins, and the test order is 0,
                // 1, 3, 2, 4, 5, 6.
                if(order[i].equalsIgnoreCase(order_default[0]))
                {

                    //Objective1
                    Objective objective = dataHandler.get_objective();

                    // The objective is skipped when its description is empty. It gets no rules,
                    // and its heading and text share one paragraph, so the text runs on right
                    // after the heading label.
                    if(!objective.getDescription().equalsIgnoreCase("")) {

                        com.lowagie.text.Font font_subitem_data = new com.lowagie.text.Font(com.lowagie.text.Font.TIMES_ROMAN, 11, com.lowagie.text.Font.NORMAL);
                        com.lowagie.text.Font font_heading = new com.lowagie.text.Font(com.lowagie.text.Font.TIMES_ROMAN, 12, com.lowagie.text.Font.BOLDITALIC);

                        Paragraph paragraph = new Paragraph();
                        paragraph.add(new Chunk( resources.getString(R.string.resume_objective), font_heading));
                        paragraph.setAlignment( Element.ALIGN_LEFT);

                        paragraph.add( new Chunk(objective.getDescription() , font_subitem_data));
                        paragraph.add(Chunk.NEWLINE);
                        // Two newlines leave a blank line before the next section.
                        paragraph.add(Chunk.NEWLINE);

                        doc.add(paragraph);
                    }
                }
                else if(order[i].equalsIgnoreCase(order_default[1]))
                {
                    //summary2
                    Summary summaries[] = dataHandler.get_summary();


                    // Only the heading depends on there being summaries; the body paragraph below
                    // is always added and holds just a newline when the list is empty.
                    if(summaries.length!=0){
                        com.lowagie.text.Font font_heading = new com.lowagie.text.Font(com.lowagie.text.Font.TIMES_ROMAN, 12, com.lowagie.text.Font.BOLDITALIC);
                        Paragraph summary = new Paragraph();
                        summary.add(new Chunk( resources.getString(R.string.resume_summary), font_heading));
                        summary.setAlignment( Element.ALIGN_LEFT);
                        // The heading's leading is recorded before it is added, for use as the
                        // body's line spacing.
                        size=summary.getTotalLeading();
                        doc.add(line_1);
                        doc.add(summary);
                        doc.add(line_2);

                    }

                    com.lowagie.text.Font font_subitem_data = new com.lowagie.text.Font(com.lowagie.text.Font.TIMES_ROMAN, 11, com.lowagie.text.Font.NORMAL);
                    Paragraph paragraph111 = new Paragraph();
                    paragraph111.setLeading(size);
                    String summaryPoint;

                    for (int j = 0; j <summaries.length ; j++) {

                        // Each point gets its own one-item unnumbered List, so every description
                        // forms its own bulleted block inside paragraph111.
                        List summaryPoints = new List(false);
                        summaryPoints.setListSymbol(new Chunk("\u2022 "));

                        summaryPoint =  (summaries[j].getDescription());
                        ListItem list_item = new ListItem(new Paragraph(summaryPoint,font_subitem_data));

                        summaryPoints.add(list_item);
                        paragraph111.add(summaryPoints);
                    }
                    paragraph111.add(Chunk.NEWLINE);

                    doc.add(paragraph111);
                }
                else if(order[i].equalsIgnoreCase(order_default[3]))
                {

                    //EXPERIENCE3
                    Experience experiences[] = dataHandler.get_exprience();

                    // As with the summary, the heading is conditional but paragraph2 is always
                    // added.
                    if(experiences.length!=0) {
                        com.lowagie.text.Font font_heading = new com.lowagie.text.Font(com.lowagie.text.Font.TIMES_ROMAN, 12, com.lowagie.text.Font.BOLDITALIC);
                        Paragraph paragraph = new Paragraph();
                        paragraph.add(new Chunk(resources.getString(R.string.resume_experience), font_heading));
                        paragraph.setAlignment( Element.ALIGN_LEFT);
                        size=paragraph.getTotalLeading();
                        doc.add(line_1);
                        doc.add(paragraph);
                        doc.add(line_2);
                    }

                    com.lowagie.text.Font font_subitem_data = new com.lowagie.text.Font(com.lowagie.text.Font.TIMES_ROMAN, 11, com.lowagie.text.Font.NORMAL);
                    Paragraph paragraph2 = new Paragraph();
                    // When experiences is empty, size is not reset here, so the value from an
                    // earlier heading is used.
                    paragraph2.setLeading(size);

                    String company = new String();

                    for (int j = 0; j < experiences.length; j++) {

                        // Each entry reads company ( from - to ), then designation and description
                        // on their own lines; the trailing two newlines put a gap between entries.
                        company = experiences[j].getCompany_name()+" ( "+experiences[j].getFrom_date()+" - "+ experiences[j].getTo_date() +" ) \n"+experiences[j].getDesignation()+"\n"+experiences[j].getDescription()+"\n\n";
                        List company_points = new List(false);
                        company_points.setListSymbol("\u2022 " );
                        ListItem list_item2 = new ListItem(new Paragraph(company, font_subitem_data));

                        company_points.add(list_item2);
                        paragraph2.add(company_points);

                    }

                    doc.add(paragraph2);
                }
                else if(order[i].equalsIgnoreCase(order_default[2]))
                {
                    //Education4
                    Education educations[] = dataHandler.get_Education();

                    // Unlike summary and experience, education adds nothing at all when empty, and
                    // its body keeps the default leading because size is not applied.
                    if(educations.length!=0){
                        com.lowagie.text.Font font_heading = new com.lowagie.text.Font(com.lowagie.text.Font.TIMES_ROMAN, 12, com.lowagie.text.Font.BOLDITALIC);
                        Paragraph paragraph = new Paragraph();
                        paragraph.add(new Chunk( resources.getString(R.string.resume_education), font_heading));
                        paragraph.setAlignment( Element.ALIGN_LEFT);

                        doc.add(line_1);
                        doc.add(paragraph);
                        doc.add(line_2);



                        com.lowagie.text.Font font_subitem_data = new com.lowagie.text.Font(com.lowagie.text.Font.TIMES_ROMAN, 11, com.lowagie.text.Font.NORMAL);
                        Paragraph paragraph3 = new Paragraph();
                        String education = new String();
                        for (int j = 0; j < educations.length; j++) {

                            // Each entry reads school ( from - to ), then the degree on the next
                            // line, with two newlines as a gap.
                            education =educations[j].getSchool_name()+" ( "+educations[j].getFrom_date()+" - "+educations[j].getTo_date()+" ) \n"+ educations[j].getDegree_name()+"\n\n";

                            List education_points = new List(false);
                            education_points.setListSymbol("\u2022 ");
                            ListItem list_item3 = new ListItem(new Paragraph(education, font_subitem_data));

                            education_points.add(list_item3);
                            paragraph3.add(education_points);

                        }

                        doc.add(paragraph3);
                    }
                }


                else if(order[i].equalsIgnoreCase(order_default[4]))
                {
                    //Skills5
                    Skills skills[] = dataHandler.get_skills();

                    if(skills.length!=0) {

                        com.lowagie.text.Font font_heading = new com.lowagie.text.Font(com.lowagie.text.Font.TIMES_ROMAN, 12, com.lowagie.text.Font.BOLDITALIC);
                        Paragraph paragraph = new Paragraph();
                        paragraph.add( new Chunk(resources.getString(R.string.resume_skills), font_heading));
                        paragraph.setAlignment( Element.ALIGN_LEFT);

                        doc.add(line_1);
                        doc.add(paragraph);
                        doc.add(line_2);

                        com.lowagie.text.Font font_subitem_data = new com.lowagie.text.Font(com.lowagie.text.Font.TIMES_ROMAN, 11, com.lowagie.text.Font.NORMAL);
                        Paragraph paragraph4 = new Paragraph();

                        // Skills are plain chunks with a bullet character and a newline rather
                        // than List objects, so all skills sit in the one paragraph4.
                        for (int j = 0; j < skills.length; j++) {
                            paragraph4.add(new Chunk("\u2022 " + skills[j].getSkill_name(), font_subitem_data));
                            paragraph4.add(Chunk.NEWLINE);
                        }

                        doc.add(paragraph4);
                    }
                }
                else if(order[i].equalsIgnoreCase(order_default[5]))
                {
                    //Achievement6
                    Achievements achievements[] = dataHandler.get_Achievement();

                    if(achievements.length!=0) {
                        com.lowagie.text.Font font_heading = new com.lowagie.text.Font(com.lowagie.text.Font.TIMES_ROMAN, 12, com.lowagie.text.Font.BOLDITALIC);
                        Paragraph paragraph = new Paragraph();
                        paragraph.add(new Chunk( resources.getString(R.string.resume_achievements), font_heading));
                        paragraph.setAlignment( Element.ALIGN_LEFT);

                        doc.add(line_1);
                        doc.add(paragraph);
                        doc.add(line_2);

                        com.lowagie.text.Font font_subitem_data = new com.lowagie.text.Font(com.lowagie.text.Font.TIMES_ROMAN, 11, com.lowagie.text.Font.NORMAL);
                        Paragraph paragraph5 = new Paragraph();
                        String achievement = new String();
                        for (int j = 0; j < achievements.length; j++) {
                            // Each entry reads award (date), then the description on the next
                            // line, ending with a blank-line gap.
                            achievement = achievements[j].getAward_name()+" ("+ achievements[j].getDate()+")\n"+achievements[j].getDescription()+"\n\n";
                            List achievement_points = new List(false);
                            achievement_points.setListSymbol("\u2022 ");
                            ListItem list_item5 = new ListItem(new Paragraph(achievement, font_subitem_data));

                            achievement_points.add(list_item5);
                            paragraph5.add(achievement_points);
                        }

                        doc.add(paragraph5);
                    }
                }
                else if(order[i].equalsIgnoreCase(order_default[6]))
                {
                    //Reference7
                    References references[] = dataHandler.get_Reference();

                    if(references.length!=0) {
                        com.lowagie.text.Font font_heading = new com.lowagie.text.Font(com.lowagie.text.Font.TIMES_ROMAN, 12, com.lowagie.text.Font.BOLDITALIC);
                        Paragraph paragraph = new Paragraph();
                        paragraph.add( new Chunk(resources.getString(R.string.resume_references), font_heading));
                        paragraph.setAlignment( Element.ALIGN_LEFT);

                        doc.add(line_1);
                        doc.add(paragraph);
                        doc.add(line_2);

                        com.lowagie.text.Font font_subitem_data = new com.lowagie.text.Font(com.lowagie.text.Font.TIMES_ROMAN, 11, com.lowagie.text.Font.NORMAL);
                        Paragraph paragraph6 = new Paragraph();
                        String reference = new String();
                        for (int j = 0; j < references.length; j++) {
                            // First line holds name, designation and company separated by commas;
                            // email, phone and description each follow on their own line.
                            reference =references[j].getName()+", "+references[j].getDesignation()+", "+ references[j].getCompany()+ "\n"+ references[j].getEmail()+"\n"+ references[j].getPhone()+"\n"+ references[j].getDescription()+"\n\n";

                            List reference_points = new List(false);
                            reference_points.setListSymbol("\u2022 ");
                            ListItem list_item6 = new ListItem(new Paragraph(reference, font_subitem_data));

                            reference_points.add(list_item6);
                            paragraph6.add(reference_points);
                        }

                        doc.add(paragraph6);
                    }
                }
            }



        } catch (DocumentException de) {
            // The caller gets no name for a missing or partly written file.
            Log.e("PDFCreator", "DocumentException:" + de);
            filename = null;
        } catch (IOException e) {
            // This also covers failure to create the output file when the writer is attached.
            Log.e("PDFCreator", "ioException:" + e);
            filename = null;
        } finally {
            // Runs on success and on both caught failures; after a failure, whatever was already
            // written stays in the folder while the method returns null.
            doc.resetFooter();
            doc.close();
        }

        // Only the name is returned; the caller must join it with the same folder path to reach
        // the file.
        return filename;
    }
}
