/*
 * Writes a resume as a PDF file into a folder on external storage, reading the resume content from
 * a Db_Handler. create_pdf opens an iText Document and writes a header of personal details. The
 * header is centered paragraphs, or a table beside the photo when one is stored. It then draws a
 * rule and walks the section order the handler returns, writing each non-empty section as a
 * two-column table with its title on the left. Resource strings supply the folder name and all
 * labels, and a shared-preferences value can add a website line. The method returns the new file's
 * name, or null when iText or file I/O fails.
 */
package com.galtavel;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.format.DateFormat;
import android.util.Log;

import com.lowagie.text.Chunk;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Image;
import com.lowagie.text.List;
import com.lowagie.text.ListItem;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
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

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;

/**
 * Keeps the Context used for resources and shared preferences. Each create_pdf call builds and
 * closes its own Document, so one instance can produce several files.
 */
public class Generate_intermediate {

	Context context;
	Resources res;

	public Generate_intermediate(Context c) {
		context = c;
		// The cast means the constructor throws ClassCastException for any Context that is not a
		// MainActivity.
		res = ((MainActivity) c).getResources();
	}

	/**
	 * Builds the whole PDF in one pass, calling the handler's getters as each part is written, so
	 * the file reflects the database at call time. Returns only the file name without the folder,
	 * so a caller must rebuild the path from folder_name to open it. DocumentException and
	 * IOException yield null; any other exception propagates after the finally block closes the
	 * document.
	 */
	public String create_pdf(Db_Handler handle) {

		Document document = new Document();
		String file_Name = null;

		try {

			// Relative column widths for the section tables: the title column gets 7/32 of the
			// width and the content column 25/32, about 22% and 78%.
			float[] resumeTableWidth = { 7, 25 };
			// header table: name/contact column, photo column
			float[] headerTableWidth = { 25, 7 };

			// The folder sits under the external storage root and is named by the folder_name
			// string resource.
			String path = Environment.getExternalStorageDirectory()
					.getAbsolutePath()
					+ "/"
					+ res.getString(R.string.folder_name);

			File dir = new File(path);

			// The result of mkdirs is not checked. If the folder is still missing, the
			// FileOutputStream below throws FileNotFoundException, an IOException, and the method
			// returns null.
			if (!dir.exists())

				dir.mkdirs();

			Log.d("PDFCreator", "PDF Path: " + path);

			// Dashes keep path separators and colons out of the file name, e.g. "Resume03-07-24
			// 14-15-09.pdf". Two calls in the same second get the same name, and the later file
			// replaces the earlier one.
			CharSequence now = DateFormat.format("MM-dd-yy HH-mm-ss",
					new Date().getTime());

			String file = "Resume" + now.toString() + ".pdf";
			// This is set before anything is written; a failure in a later step returns null.
			file_Name = "Resume" + now.toString() + ".pdf";

			File file_pdf = new File(dir, file);
			// The writer must be attached before document.open(); it writes the elements added
			// afterwards into the file.
			PdfWriter.getInstance(document, new FileOutputStream(file_pdf));

			/** added document is open */
			document.open();

			// header table
			GeneralInfo info1 = handle.get_generalInfo();

			// The same family as all_Font, which the sections use. Change both together to keep one
			// typeface.
			Font paraFont1 = new Font(Font.TIMES_ROMAN, 12, Font.BOLD);
			Font paraFont = new Font(Font.TIMES_ROMAN, 11, Font.NORMAL);

			// A null photo selects the centered-paragraph header; any stored bitmap selects the
			// table header with the image on the right.
			Bitmap bitmap = handle.get_photo();

			// Four centered paragraphs: the name in bold, then address, phone and email, with a
			// blank line after the email. The website preference is not read on this path.
			if (bitmap == null) {
				/** added header **/
				Paragraph paragraph = new Paragraph();

				String name = info1.getFirstName() + " "
						+ info1.getLastName();
				Chunk chunk1 = new Chunk(name, paraFont1);
				paragraph.add(chunk1);
				paragraph.setAlignment(Element.ALIGN_CENTER);

				String address = info1.getAddress() + ", "+info1.getCity()+", "+
				info1.getState()+", "+info1.getCountry()+","+info1.getPincode();
				Paragraph paragraph2 = new Paragraph();
				Chunk chunk2 = new Chunk(address, paraFont);
				paragraph2.add(chunk2);
				paragraph2.setAlignment(Element.ALIGN_CENTER);

				// The resource strings are labels placed in front of the raw values.
				String res_contact = res.getString(R.string.resume_contact);
				String contact_no = res_contact + info1.getContact_no();
				Paragraph paragraph3 = new Paragraph();
				Chunk chunk3 = new Chunk(contact_no, paraFont);
				paragraph3.add(chunk3);
				paragraph3.setAlignment(Element.ALIGN_CENTER);

				String res_email = res.getString(R.string.resume_email);
				String email = res_email + info1.getEmail();
				Paragraph paragraph4 = new Paragraph();
				Chunk chunk4 = new Chunk(email, paraFont);
				paragraph4.add(chunk4);
				paragraph4.setAlignment(Element.ALIGN_CENTER);
				paragraph4.add(Chunk.NEWLINE);

				document.add(paragraph);
				document.add(paragraph2);
				document.add(paragraph3);
				document.add(paragraph4);
			}

			else {
				String email = "";
				String website = "";
				// The two leading newlines push the name down inside its cell, so it sits lower
				// beside the 100-point photo.
				String name = "\n\n";
				name = name + info1.getFirstName() + " "
						+ info1.getLastName();

				String address = info1.getAddress() + ", "
						+ info1.getCity() + ", " + info1.getState() + ", "
						+ info1.getCountry() + ", " + info1.getPincode();

				String res_contact = res.getString(R.string.resume_contact);
				String contact = res_contact + info1.getContact_no();

				String res_email = res.getString(R.string.resume_email);
				email = res_email + info1.getEmail();

				SharedPreferences sharedpreferences;
				sharedpreferences = context.getSharedPreferences(context
						.getPackageName(), Context.MODE_PRIVATE);
				// Website URL from the preferences file named after the package. When the key is
				// missing, the default empty string leaves the website out.
				String web_link = sharedpreferences.getString(
						"RESUME_URL", "");

				if (!web_link.equalsIgnoreCase("")) {
					// Only an exactly empty string counts as unset; otherwise the resume_website
					// label is prefixed and a leading space added.
					String res_website = res
							.getString(R.string.resume_website);
					String website_url = res_website + web_link;

					website = " " + website_url;

				}
				Log.d(TAG, "Website : " + website+" : "+web_link);

				// Cells fill left to right. The name takes the wide left column of row one, and
				// the photo spans four rows in the right column. Address, contact and email or
				// website then fill the left column of rows two to four.
				PdfPTable table = new PdfPTable(2);

				PdfPCell name_cell = new PdfPCell(new Phrase(name,
						paraFont1));
				name_cell.setBorder(Rectangle.NO_BORDER);
				name_cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				table.setWidths(headerTableWidth);
				table.addCell(name_cell);

				/** convert bitmap into image **/
				try {

					ByteArrayOutputStream stream = new ByteArrayOutputStream();
					// PNG is lossless, so the quality argument of 100 has no effect; iText reads
					// the encoded bytes back as an Image.
					bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
					Image image_add = Image
							.getInstance(stream.toByteArray());
					// The image is fixed at 100 by 100 points whatever the bitmap's aspect ratio,
					// so non-square photos are stretched.
					image_add.scaleAbsolute(100f, 100f);
					image_add.setAlignment(Element.ALIGN_RIGHT);

					PdfPCell image_cell = new PdfPCell(image_add);
					image_cell.setRowspan(4);
					image_cell.setBorder(Rectangle.NO_BORDER);
					table.addCell(image_cell);

				} catch (IOException e) {
					// When the image cannot be built, no photo cell is added and the later cells
					// fill both columns in turn, so the address lands beside the name.
					e.printStackTrace();
				}

				PdfPCell address_cell = new PdfPCell(new Phrase(address,
						paraFont));
				address_cell.setBorder(Rectangle.NO_BORDER);
				address_cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				table.addCell(address_cell);

				PdfPCell contact_cell = new PdfPCell(new Phrase(contact,
						paraFont));
				contact_cell.setBorder(Rectangle.NO_BORDER);
				contact_cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				table.addCell(contact_cell);

				PdfPCell email_cell = new PdfPCell(new Phrase(email,
						paraFont));
				email_cell.setBorder(Rectangle.NO_BORDER);
				email_cell.setHorizontalAlignment(Element.ALIGN_CENTER);

				// the website, when set, takes the email's place in the last row
				if (!web_link.equalsIgnoreCase("")) {
					PdfPCell website_cell = new PdfPCell(new Phrase(
							website, paraFont));
					website_cell.setBorder(Rectangle.NO_BORDER);
					website_cell
							.setHorizontalAlignment(Element.ALIGN_CENTER);
					email_cell = website_cell;
				}

				table.getDefaultCell().setBorder(Rectangle.NO_BORDER);
				table.addCell(email_cell);

				document.add(table);

				// end of image display** end
			}

			Paragraph paragraph5 = new Paragraph();
			// A run of spaces underlined 1 point thick, 3 points above the baseline, serves as a
			// horizontal rule. Its length follows the number of spaces.
			Chunk line = new Chunk(
					"                                                                                                                                                           ");
			line.setUnderline(1f, 3f);
			paragraph5.add(line);
			paragraph5.setAlignment(Element.ALIGN_CENTER);
			document.add(paragraph5);

			/*
			 * **get from the database all information *
			 */

			String[] db_order = handle.return_db_order();
			// db_order holds the user's section order and db_default_order the fixed section keys.
			// Indexes 0 to 6 are matched as objective, summary, education, experience, skills,
			// achievements and references, so the default array needs at least seven entries.
			String[] db_default_order = handle.return_default_db_order();
			// order_count bounds the loop, so db_order must hold at least that many entries.
			int order_count = handle.get_order_count();

			/**
			 * add of order of final resume
			 * 
			 * */
			for (int obje = 0; obje < order_count; obje++) {

				// Each entry is compared case-insensitively against the keys. A name matching none
				// is skipped, and a name repeated in db_order writes its section again.
				String check = db_order[obje];
				/** for objective */
				if (check.equalsIgnoreCase(db_default_order[0])) {

					Objective objective = handle.get_objective();

					// Only an exactly empty description skips the section; whitespace-only text is
					// still written.
					if (!objective.getDescription().equalsIgnoreCase("")) {

						Font summaryFont1 = new Font(all_Font, 12, Font.BOLD);
						Font summaryFont = new Font(all_Font, 11, Font.NORMAL);
						Paragraph summaryParagraph = new Paragraph();

						// The title cell and one content cell complete a single row of the 7:25
						// table.
						PdfPTable table = new PdfPTable(2);
						table.setWidths(resumeTableWidth);

						// add the title of objective
						PdfPCell c1 = new PdfPCell(new Phrase(res
								.getString(R.string.resume_objective_basic),
								summaryFont1));

						// List(false) makes an unnumbered list, so the entry is preceded by the
						// list symbol instead of a number.
						List objList = new List(false);
						ListItem objl = new ListItem(new Paragraph(objective
								.getDescription(), summaryFont));
						objList.add(objl);
						PdfPCell c2 = new PdfPCell();

						c2.addElement(objList);
						c1.setBorder(Rectangle.NO_BORDER);
						// With the top padding removed, the entry's text starts at the cell's top
						// edge.
						c2.setPaddingTop(0);
						c2.setBorder(Rectangle.NO_BORDER);
						table.addCell(c1);
						table.addCell(c2);

						summaryParagraph.add(table);
						// The newline after each section's table leaves a blank line before the
						// next section.
						summaryParagraph.add(Chunk.NEWLINE);
						document.add(summaryParagraph);
					}

				}
				/** end of objective */

				/** for summary */
				else if (check.equalsIgnoreCase(db_default_order[1])) {

					Summary[] summary;
					summary = handle.get_summary();
					String summarytitle;

					// An empty array skips the heading too, so the section does not appear at all.
					if (summary.length != 0) {

						Font summaryFont1 = new Font(all_Font, 12, Font.BOLD);
						summarytitle = new String(
								res
										.getString(R.string.resume_intermediate_summary));
						Font summaryFont = new Font(all_Font, 11, Font.NORMAL);
						Paragraph summaryParagraph = new Paragraph();

						/** added summary table here */
						PdfPTable table = new PdfPTable(2);

						// add the title of summary
						PdfPCell c1 = new PdfPCell(new Phrase(summarytitle,
								summaryFont1));
						table.setWidths(resumeTableWidth);
						c1.setBorder(Rectangle.NO_BORDER);
						table.addCell(c1);

						// Each entry adds its content cell and then a blank cell. The blank lands
						// in the left column of the next row, which keeps the entries stacked in
						// the right column. With two entries the cells run title|e0, blank|e1,
						// then a final blank.
						for (int j = 0; j < summary.length; j++) {
							List summaryList = new List(false);
							ListItem listItem = new ListItem(new Paragraph(
									summary[j].getDescription(), summaryFont));

							summaryList.add(listItem);

							PdfPCell c3 = new PdfPCell();
							c3.addElement(summaryList);
							c3.setBorder(Rectangle.NO_BORDER);
							table.addCell(c3);

							PdfPCell c4 = new PdfPCell();
							c4.setBorder(Rectangle.NO_BORDER);
							table.addCell(c4);

						}
						table.getDefaultCell().setBorder(Rectangle.NO_BORDER);

						summaryParagraph.add(table);
						summaryParagraph.add(Chunk.NEWLINE);
						document.add(summaryParagraph);

					} // end of if condition

				} /** end of summary */

				/** start for education */
				else if (check.equalsIgnoreCase(db_default_order[2])) {

					Education[] education;
					education = handle.get_Education();
					if (education.length != 0) {

						Font faceFont1 = new Font(all_Font, 12, Font.BOLD);
						String educationTitle = new String(
								res
										.getString(R.string.resume_intermediate_education));
						Font normal = new Font(all_Font, 11, Font.NORMAL);
						Paragraph paragraph = new Paragraph();

						PdfPTable table = new PdfPTable(2);

						PdfPCell c1 = new PdfPCell(new Phrase(educationTitle,
								faceFont1));
						table.setWidths(resumeTableWidth);
						c1.setBorder(Rectangle.NO_BORDER);

						// Entry text is built first. For example, degree BSc, 2010 to 2014, school
						// X gives "BSc  (2010 - 2014)\nX\n\n", and the trailing newlines space the
						// entries apart.
						String all_values[] = new String[education.length];

						for (int k = 0; k < education.length; k++) {

							String degin = education[k].getDegree_name();
							String from = education[k].getFrom_date();
							String to = education[k].getTo_date();
							String ins = education[k].getSchool_name();

							String education_date = degin + "  (" + from
									+ " - " + to + ")\n" + ins + "\n\n";

							all_values[k] = new String(education_date);
							Log.d("Resume", all_values[k]);

						}

						table.addCell(c1);

						// Cells follow the summary layout: each entry is followed by a blank for
						// the next row's left column.
						for (int j = 0; j < education.length; j++) {
							List List = new List(false);
							ListItem listItem = new ListItem(new Paragraph(
									all_values[j], normal));

							List.add(listItem);

							PdfPCell c3 = new PdfPCell();
							c3.addElement(List);
							c3.setBorder(Rectangle.NO_BORDER);
							table.addCell(c3);

							PdfPCell c4 = new PdfPCell();
							c4.setBorder(Rectangle.NO_BORDER);
							table.addCell(c4);
						}

						table.getDefaultCell().setBorder(Rectangle.NO_BORDER);

						paragraph.add(table);
						paragraph.add(Chunk.NEWLINE);
						document.add(paragraph);

					}
				}
				/** end of education */

				else if (check.equalsIgnoreCase(db_default_order[3])) {
					Experience[] experience;
					experience = handle.get_exprience();
					if (experience.length != 0) {

						Font faceFont1 = new Font(all_Font, 12, Font.BOLD);
						String experienceTitle = new String(
								res
										.getString(R.string.resume_intermediate_experience));
						Font normal = new Font(all_Font, 11, Font.NORMAL);
						Paragraph paragraph = new Paragraph();

						PdfPTable table = new PdfPTable(2);

						PdfPCell c1 = new PdfPCell(new Phrase(experienceTitle,
								faceFont1));
						table.setWidths(resumeTableWidth);
						c1.setBorder(Rectangle.NO_BORDER);

						String all_values[] = new String[experience.length];

						for (int k = 0; k < experience.length; k++) {

							String cmp_name = experience[k].getCompany_name();

							String from1 = experience[k].getFrom_date();
							String to1 = experience[k].getTo_date();
							String desi = experience[k].getDesignation();
							String desc1 = experience[k].getDescription();

							// Company and dates share one line, then designation and description
							// each take their own line, with two newlines closing the entry.
							String experience_date = cmp_name + " (" + from1
									+ " - " + to1 + ")\n" + desi + "\n" + desc1
									+ "\n\n";

							all_values[k] = new String(experience_date);

						}

						table.addCell(c1);
						for (int j = 0; j < experience.length; j++) {
							List e_List = new List(false);
							ListItem e_listItem = new ListItem(new Paragraph(
									all_values[j], normal));

							e_List.add(e_listItem);

							PdfPCell c3 = new PdfPCell();
							c3.addElement(e_List);
							c3.setBorder(Rectangle.NO_BORDER);
							table.addCell(c3);

							PdfPCell c4 = new PdfPCell();
							c4.setBorder(Rectangle.NO_BORDER);
							table.addCell(c4);
						}

						table.getDefaultCell().setBorder(Rectangle.NO_BORDER);

						paragraph.add(table);
						paragraph.add(Chunk.NEWLINE);

						document.add(paragraph);

					}

				}
				/** end of experience */

				/** for skills */
				else if (check.equalsIgnoreCase(db_default_order[4])) {
					Skills[] skills;
					skills = handle.get_skills();
					if (skills.length != 0) {

						Font faceFont1 = new Font(all_Font, 12, Font.BOLD);
						String skillsTitle = new String(
								res
										.getString(R.string.resume_intermediate_skills));
						Font normal = new Font(all_Font, 11, Font.NORMAL);
						Paragraph paragraph = new Paragraph();

						PdfPTable table = new PdfPTable(2);

						PdfPCell c1 = new PdfPCell(new Phrase(skillsTitle,
								faceFont1));
						table.setWidths(resumeTableWidth);
						c1.setBorder(Rectangle.NO_BORDER);

						// Skills are joined into one comma-separated string, so Java and SQL give
						// "Java, SQL". The first skill sets the string, so no leading separator
						// appears.
						String skills_values = new String();

						for (int k = 0; k < skills.length; k++) {

							if (k == 0) {
								skills_values = skills[k].getSkill_name();

							} else {

								String skill_name = skills[k].getSkill_name();
								skills_values = skills_values + ", "
										+ skill_name;
							}

						}

						// The title plus one content cell fills exactly one row, so this section
						// needs no blank cells.
						table.addCell(c1);

						List skil = new List(false);
						ListItem skill = new ListItem(new Paragraph(
								skills_values, normal));
						skil.add(skill);

						PdfPCell c4 = new PdfPCell();
						c4.addElement(skil);
						c4.setPaddingTop(0);
						c4.setBorder(Rectangle.NO_BORDER);

						table.addCell(c4);

						table.getDefaultCell().setBorder(Rectangle.NO_BORDER);

						paragraph.add(table);
						paragraph.add(Chunk.NEWLINE);
						document.add(paragraph);

					}

				} /** end of skills */

				/** for achievements */
				else if (check.equalsIgnoreCase(db_default_order[5])) {
					Achievements[] achievements;
					achievements = handle.get_Achievement();
					if (achievements.length != 0) {

						Font faceFont1 = new Font(all_Font, 12, Font.BOLD);
						String achieve = new String(
								res
										.getString(R.string.resume_intermediate_achievements));
						Font normal = new Font(all_Font, 11, Font.NORMAL);
						Paragraph paragraph = new Paragraph();

						PdfPTable table = new PdfPTable(2);

						PdfPCell c1 = new PdfPCell(new Phrase(achieve,
								faceFont1));
						table.setWidths(resumeTableWidth);
						c1.setBorder(Rectangle.NO_BORDER);

						String all_values[] = new String[achievements.length];

						for (int k = 0; k < achievements.length; k++) {

							String name = achievements[k].getAward_name();
							String date = achievements[k].getDate();
							String desc1 = achievements[k].getDescription();

							// The award name is followed by its date in parentheses, then the
							// description on the next line.
							String achievedate = name + " (" + date + ")\n"
									+ desc1 + "\n\n";

							all_values[k] = new String(achievedate);

						}

						table.addCell(c1);
						for (int j = 0; j < achievements.length; j++) {
							List a_List = new List(false);
							ListItem a_listItem = new ListItem(new Paragraph(
									all_values[j], normal));
							a_List.add(a_listItem);

							PdfPCell c3 = new PdfPCell();
							c3.addElement(a_List);
							c3.setBorder(Rectangle.NO_BORDER);
							table.addCell(c3);

							PdfPCell c4 = new PdfPCell();
							c4.setBorder(Rectangle.NO_BORDER);
							table.addCell(c4);
						}
						table.getDefaultCell().setBorder(Rectangle.NO_BORDER);

						paragraph.add(table);
						paragraph.add(Chunk.NEWLINE);
						document.add(paragraph);

					}

				}
				/** end of achievements */

				/** for references */
				else if (check.equalsIgnoreCase(db_default_order[6])) {
					References[] reference;
					reference = handle.get_Reference();
					if (reference.length != 0) {

						Font faceFont1 = new Font(all_Font, 12, Font.BOLD);
						String reference_title = new String(
								res
										.getString(R.string.resume_intermediate_references));
						Font normal = new Font(all_Font, 11, Font.NORMAL);
						Paragraph paragraph = new Paragraph();

						PdfPTable table = new PdfPTable(2);

						PdfPCell c1 = new PdfPCell(new Phrase(reference_title,
								faceFont1));
						table.setWidths(resumeTableWidth);
						c1.setBorder(Rectangle.NO_BORDER);

						String all_values[] = new String[reference.length];

						for (int k = 0; k < reference.length; k++) {

							String name = reference[k].getName();
							String phone = reference[k].getPhone();
							String descr = reference[k].getDescription();
							String emid = reference[k].getEmail();
							String designation = reference[k].getDesignation();
							String company = reference[k].getCompany();
							// Name, designation and company share the first line; email, phone and
							// description follow on separate lines.
							String information = name + ", " + designation
									+ ", " + company + "\n" + emid + "\n"
									+ phone + "\n" + descr + "\n\n";

							all_values[k] = new String(information);

						}
						table.addCell(c1);
						for (int j = 0; j < reference.length; j++) {
							List a_List = new List(false);
							ListItem a_listItem = new ListItem(new Paragraph(
									all_values[j], normal));

							a_List.add(a_listItem);

							PdfPCell c3 = new PdfPCell();
							c3.addElement(a_List);
							c3.setBorder(Rectangle.NO_BORDER);
							table.addCell(c3);

							PdfPCell c4 = new PdfPCell();
							c4.setBorder(Rectangle.NO_BORDER);
							table.addCell(c4);
						}

						table.getDefaultCell().setBorder(Rectangle.NO_BORDER);

						paragraph.add(table);
						paragraph.add(Chunk.NEWLINE);
						document.add(paragraph);

					}
				} /** end of reference */

			} // end of for loop of db order

		}

		catch (DocumentException de) {
			// The caller gets no name for a missing or partly written file.
			Log.e("PDFCreator", "DocumentException:" + de);
			file_Name = null;
		} catch (IOException ioe) {
			Log.e("PDFCreator", "ioException:" + ioe);
			file_Name = null;
		} finally {
			// close() runs on every path, including after a caught exception, and finishes the PDF
			// written so far.
			document.close();
		}

		// file_Name is set before writing and cleared in both catch blocks, so it is non-null only
		// when neither caught exception occurred.
		return file_Name;
	}

	/**
	 * Font family for all section fonts. As an instance field it is initialized before the
	 * constructor body runs, so its place at the end of the class does not matter.
	 */
	int all_Font = Font.TIMES_ROMAN;

	/**
	 * Log tag used only for the header's website line; the other log calls pass literal tags.
	 */
	String TAG = "Generate_intermediate";
}
