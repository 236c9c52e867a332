/*
 * Builds a résumé PDF on external storage with the com.lowagie iText API, pulling every record
 * through the Db_Handler passed to create_pdf. create_pdf opens a time-stamped file and writes a
 * header block: a two-column table with the photo when one is stored, or centred paragraphs when
 * none is. It then walks the user's section order and appends only the sections whose data is
 * non-empty. The Resources handle kept by the constructor supplies the folder name and every
 * label, and the document is closed in finally on every exit path.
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
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.Image;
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

public class Generate_basic {

	/**
	 * Used only to read the app's private SharedPreferences for the website address.
	 */
	Context context;
	/**
	 * Source of the storage folder name and of every heading and label string written into the
	 * PDF.
	 */
	Resources r;
	String TAG = "Generate_basic";
	/**
	 * Only the experience, skills, achievements and references headings use this field; every
	 * other font names TIMES_ROMAN directly, so changing it restyles just those four headings.
	 */
	int all_Font = com.lowagie.text.Font.TIMES_ROMAN;

	public Generate_basic(Context cntxt) {
		context = cntxt;
		// The cast means the Context passed in must be a MainActivity instance, otherwise
		// construction fails with a ClassCastException.
		r = ((MainActivity) cntxt).getResources();
	}

	/**
	 * Returns only the file name, not the full path; the file sits in the folder_name directory on
	 * external storage. DocumentException and IOException are logged and return null.
	 */
	public String create_pdf(Db_Handler dbh) {
		// Created outside the try so the finally block can close it on every path, including when
		// the file cannot be opened.
		com.lowagie.text.Document doc = new com.lowagie.text.Document();
		String filename = null;
		try {
			// Relative widths for the photo header: the text column gets 25/32 (about 78%) of the
			// table and the photo column 7/32 (about 22%).
			float[] columnWidths1 = new float[] { 25f, 7f };
			String path = Environment.getExternalStorageDirectory().getAbsolutePath()
					+ "/" + r.getString(R.string.folder_name);
			File dir = new File(path);
			// The result of mkdirs is only logged; if the directory still doesn't exist, the
			// FileOutputStream below throws FileNotFoundException, which the IOException handler
			// turns into a null return.
			if (!dir.exists())
				Log.d("PDFCreator", "Directory created : " + dir.mkdirs());
			Log.d("PDFCreator", "Directory created : " + dir.exists() + " : " + dir.getAbsolutePath());
			Log.d("PDFCreator", "PDF Path: " + path);
			long date = new java.util.Date().getTime();
			// The name has one-second resolution and uses the 24-hour clock. Two runs that produce
			// the same stamp write to the same file.
			CharSequence dateFormat = DateFormat.format("MM-dd-yy HH-mm-ss", date);
			filename = "Resume" + dateFormat.toString() + ".pdf";
			// Rebuilds the same name as filename instead of reusing it, so both expressions must
			// be changed together or the returned name will not match the file on disk.
			File f = new File(dir, "Resume" + dateFormat.toString() + ".pdf");
			// The writer has to be attached before doc.open(), since it is what sends the laid-out
			// content to the file.
			PdfWriter.getInstance(doc, new FileOutputStream(f));
			doc.open();

			GeneralInfo info_obj = dbh.get_generalInfo();

			com.lowagie.text.Font header_font = new com.lowagie.text.Font(com.lowagie.text.Font.TIMES_ROMAN, 12f,
					com.lowagie.text.Font.BOLD);
			com.lowagie.text.Font general_font = new com.lowagie.text.Font(com.lowagie.text.Font.TIMES_ROMAN, 11,
					com.lowagie.text.Font.NORMAL);

			String full_name = "", address = "", contact_details = "", email = "";
			String website_detail = "";
			// Whether a photo comes back decides the header layout; the photo layout also includes
			// state, country and the website, which the plain layout leaves out.
			Bitmap bitmap = dbh.get_photo();
			if (bitmap != null) {
				// With a photo, the header is laid out as a two-column table
				full_name = "\n\n" + info_obj.getFirstName() + " " + info_obj.getLastName();
				address = info_obj.getAddress() + ", " + info_obj.getCity() + ", " + info_obj.getState() + ", "
						+ info_obj.getCountry() + ", " + info_obj.getPincode();
				contact_details += r.getString(R.string.resume_contact) + info_obj.getContact_no();
				email = r.getString(R.string.resume_email) + info_obj.getEmail();

				SharedPreferences prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
				// An empty default stands for "no website"; the same empty test is repeated
				// further down when the e-mail cell is chosen.
				String website_url = prefs.getString("RESUME_URL", "");
				if (!website_url.equalsIgnoreCase("")) {
					website_detail = " " + r.getString(R.string.resume_website) + website_url;
				}
				Log.d(TAG, "Website : " + website_detail + " : " + website_url);

				// Cells fill left to right, two per row: the name goes in row 1, column 1, and the
				// photo, spanning four rows, fills column 2, so address, contact and e-mail land
				// in column 1 of rows 2 to 4.
				PdfPTable table = new PdfPTable(2);
				PdfPCell cell1, cell2;

				cell1 = new PdfPCell(new Phrase(full_name, header_font));
				cell1.setBorder(Rectangle.NO_BORDER);
				cell1.setHorizontalAlignment(Element.ALIGN_CENTER);

				table.setWidths(columnWidths1);
				table.addCell(cell1);

				try {
					// When the count is zero or the image cannot be built, no photo cell is added,
					// and the next cells simply fill both columns two per row.
					if (dbh.get_PhotoCount() > 0) {
						ByteArrayOutputStream stream = new ByteArrayOutputStream();
						// PNG is lossless, so the quality argument of 100 has no effect; the bytes
						// are only a carrier for Image.getInstance.
						bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
						Image image;

						image = Image.getInstance(stream.toByteArray());
						// Scaled to a fixed 100 × 100 points whatever the bitmap's aspect ratio.
						image.scaleAbsolute(100f, 100f);
						image.setAlignment(Image.RIGHT);

						cell1 = new PdfPCell(image);
						cell1.setRowspan(4);
						cell1.setBorder(Rectangle.NO_BORDER);
						table.addCell(cell1);
					}
				} catch (IOException e) {
					e.printStackTrace();
				}

				cell2 = new PdfPCell(new Phrase(address, general_font));
				cell2.setBorder(Rectangle.NO_BORDER);
				cell2.setHorizontalAlignment(Element.ALIGN_CENTER);
				table.addCell(cell2);

				cell2 = new PdfPCell(new Phrase(contact_details, general_font));
				cell2.setBorder(Rectangle.NO_BORDER);
				cell2.setHorizontalAlignment(Element.ALIGN_CENTER);
				table.addCell(cell2);

				// This e-mail-only cell is kept only when no website is stored; otherwise it is
				// replaced below, and either way exactly one cell is added at the addCell call.
				cell2 = new PdfPCell(new Phrase(email, general_font));
				cell2.setBorder(Rectangle.NO_BORDER);
				cell2.setHorizontalAlignment(Element.ALIGN_CENTER);

				if (!website_url.equalsIgnoreCase("")) {
					// the website goes on the e-mail's line, which keeps the four rows beside the photo
					cell2 = new PdfPCell(new Phrase(email + website_detail, general_font));
					cell2.setBorder(Rectangle.NO_BORDER);
					cell2.setHorizontalAlignment(Element.ALIGN_CENTER);
				}
				table.getDefaultCell().setBorder(Rectangle.NO_BORDER);

				table.addCell(cell2);

				doc.add(table);
			} else {
				Paragraph p = new Paragraph();
				p.add(new Chunk(info_obj.getFirstName() + " " + info_obj.getLastName(), header_font));
				p.setAlignment(Element.ALIGN_CENTER);

				Paragraph p4 = new Paragraph();
				p4.add(new Chunk(info_obj.getAddress() + ", " + info_obj.getCity() + ", " + info_obj.getPincode(),
						general_font));
				p4.setAlignment(Element.ALIGN_CENTER);

				Paragraph p5 = new Paragraph();
				p5.add(new Chunk(r.getString(R.string.resume_contact) + info_obj.getContact_no(), general_font));
				p5.setAlignment(Element.ALIGN_CENTER);

				Paragraph p7 = new Paragraph();
				p7.add(new Chunk(r.getString(R.string.resume_email) + info_obj.getEmail(), general_font));
				p7.setAlignment(Element.ALIGN_CENTER);
				// The trailing newline leaves a blank line between the header and the first
				// section.
				p7.add(Chunk.NEWLINE);

				doc.add(p);
				doc.add(p4);
				doc.add(p5);
				doc.add(p7);
			}

			// order must hold at least order_count entries, and default_values at least seven, in the
			// order the branches below test them.
			String[] order = dbh.return_db_order();
			String[] default_values = dbh.return_default_db_order();
			int order_count = dbh.get_order_count();

			// Sections are written in the user's chosen order
			for (int i = 0; i < order_count; i++) {

				if (order[i].equalsIgnoreCase(default_values[0])) {
					Objective objective = dbh.get_objective();
					// An empty objective text drops the whole section, heading included; the other
					// sections do the same when their array has zero entries.
					if (!objective.getDescription().equalsIgnoreCase("")) {
						com.lowagie.text.Font headingFont = new com.lowagie.text.Font(com.lowagie.text.Font.TIMES_ROMAN, 12f,
								com.lowagie.text.Font.BOLD);
						com.lowagie.text.Font bodyFont = new com.lowagie.text.Font(com.lowagie.text.Font.TIMES_ROMAN, 11,
								com.lowagie.text.Font.NORMAL);

						Paragraph p5 = new Paragraph();
						p5.add(new Chunk(r.getString(R.string.resume_objective_basic), headingFont));
						p5.setAlignment(Element.ALIGN_LEFT);
						Paragraph p = new Paragraph();

						p.add(new Chunk(objective.getDescription(), bodyFont));
						p.setAlignment(Element.ALIGN_LEFT);
						// The two newlines end the section with blank space before the next
						// heading; every section ends the same way.
						p.add(Chunk.NEWLINE);
						p.add(Chunk.NEWLINE);
						doc.add(p5);
						doc.add(p);
					}
				} else if (order[i].equalsIgnoreCase(default_values[1])) {
					Summary[] entries = dbh.get_summary();
					if (entries.length != 0) {

						com.lowagie.text.Font headingFont = new com.lowagie.text.Font(com.lowagie.text.Font.TIMES_ROMAN, 12f,
								com.lowagie.text.Font.BOLD);
						Paragraph p5 = new Paragraph();
						p5.add(new Chunk(r.getString(R.string.resume_summary), headingFont));
						p5.setAlignment(Element.ALIGN_LEFT);

						doc.add(p5);

						com.lowagie.text.Font bodyFont = new com.lowagie.text.Font(com.lowagie.text.Font.TIMES_ROMAN, 11,
								com.lowagie.text.Font.NORMAL);

						Paragraph p6 = new Paragraph();
						Log.d("PDF Loop begings", "Begin");
						// Each summary entry gets its own single-item bullet List, so every item
						// is indented and bulleted independently inside the one paragraph p6.
						for (int x = 0; x < entries.length; x++) {
							com.lowagie.text.List list = new com.lowagie.text.List(false);
							list.setListSymbol(new Chunk("• "));
							list.add(new ListItem(new Paragraph(entries[x].getDescription(), bodyFont)));
							p6.add(list);
						}
						p6.add(Chunk.NEWLINE);
						p6.add(Chunk.NEWLINE);
						doc.add(p6);
					}
				} else if (order[i].equalsIgnoreCase(default_values[2])) {
					Education[] educations = dbh.get_Education();
					if (educations.length != 0) {

						com.lowagie.text.Font sectionFont = new com.lowagie.text.Font(com.lowagie.text.Font.TIMES_ROMAN,
								12f, com.lowagie.text.Font.BOLD);
						Paragraph sectionTitle = new Paragraph();
						sectionTitle.add(new Chunk(r.getString(R.string.resume_education), sectionFont));
						sectionTitle.setAlignment(Element.ALIGN_LEFT);
						doc.add(sectionTitle);

						com.lowagie.text.Font bodyFont = new com.lowagie.text.Font(com.lowagie.text.Font.TIMES_ROMAN, 11,
								com.lowagie.text.Font.NORMAL);
						Paragraph p6 = new Paragraph();
						Log.d("PDF Loop begings", "Begin");
						for (int x = 0; x < educations.length; x++) {

							// Bullets here are plain text rather than a List: the first line
							// carries "• " and the following lines are indented by two spaces to
							// line up under it, e.g. "• school", "  from - to", "  degree".
							p6.add(new Chunk("• " + educations[x].getSchool_name(), bodyFont));
							p6.add(Chunk.NEWLINE);
							p6.add(new Chunk("  " + educations[x].getFrom_date() + " - " + educations[x].getTo_date(),
									bodyFont));
							p6.add(Chunk.NEWLINE);
							p6.add(new Chunk("  " + educations[x].getDegree_name(), bodyFont));
							p6.add(Chunk.NEWLINE);
							p6.add(Chunk.NEWLINE);
						}
						p6.add(Chunk.NEWLINE);
						p6.add(Chunk.NEWLINE);
						doc.add(p6);
					}
				} else if (order[i].equalsIgnoreCase(default_values[3])) {
					Experience[] entries = dbh.get_exprience();
					if (entries.length != 0) {
						com.lowagie.text.Font sectionFont = new com.lowagie.text.Font(all_Font, 12f,
								com.lowagie.text.Font.BOLD);
						Paragraph sectionTitle = new Paragraph();
						sectionTitle.add(new Chunk(r.getString(R.string.resume_experience), sectionFont));
						sectionTitle.setAlignment(Element.ALIGN_LEFT);
						doc.add(sectionTitle);

						com.lowagie.text.Font bodyFont = new com.lowagie.text.Font(com.lowagie.text.Font.TIMES_ROMAN, 11,
								com.lowagie.text.Font.NORMAL);

						Paragraph p6 = new Paragraph();
						Log.d("PDF Loop begings", "Begin");
						// Each experience entry uses four lines in the same bullet-and-indent
						// style, followed by one blank line before the next entry.
						for (int x = 0; x < entries.length; x++) {
							p6.add(new Chunk("• " + entries[x].getCompany_name(), bodyFont));
							p6.add(Chunk.NEWLINE);
							p6.add(new Chunk("  " + entries[x].getDesignation(), bodyFont));
							p6.add(Chunk.NEWLINE);
							p6.add(new Chunk("  " + entries[x].getFrom_date() + " - " + entries[x].getTo_date(), bodyFont));
							p6.add(Chunk.NEWLINE);
							p6.add(new Chunk("  " + entries[x].getDescription(), bodyFont));
							p6.add(Chunk.NEWLINE);
							p6.add(Chunk.NEWLINE);
						}
						p6.add(Chunk.NEWLINE);
						p6.add(Chunk.NEWLINE);
						doc.add(p6);
					}
				} else if (order[i].equalsIgnoreCase(default_values[4])) {
					Skills[] entries = dbh.get_skills();
					if (entries.length != 0) {
						com.lowagie.text.Font sectionFont = new com.lowagie.text.Font(all_Font, 12f,
								com.lowagie.text.Font.BOLD);
						Paragraph sectionTitle = new Paragraph();
						sectionTitle.add(new Chunk(r.getString(R.string.resume_skills), sectionFont));
						sectionTitle.setAlignment(Element.ALIGN_LEFT);
						doc.add(sectionTitle);
						com.lowagie.text.Font bodyFont = new com.lowagie.text.Font(com.lowagie.text.Font.TIMES_ROMAN, 11,
								com.lowagie.text.Font.NORMAL);

						Paragraph p6 = new Paragraph();
						for (int x = 0; x < entries.length; x++) {
							// One bulleted line per skill, with no blank line between skills.
							p6.add(new Chunk("• " + entries[x].getSkill_name(), bodyFont));
							p6.add(Chunk.NEWLINE);
						}
						p6.add(Chunk.NEWLINE);
						p6.add(Chunk.NEWLINE);
						doc.add(p6);
					}
				} else if (order[i].equalsIgnoreCase(default_values[5])) {
					Achievements[] entries = dbh.get_Achievement();
					if (entries.length != 0) {
						com.lowagie.text.Font sectionFont = new com.lowagie.text.Font(all_Font, 12f,
								com.lowagie.text.Font.BOLD);
						Paragraph sectionTitle = new Paragraph();
						sectionTitle.add(new Chunk(r.getString(R.string.resume_achievements), sectionFont));
						sectionTitle.setAlignment(Element.ALIGN_LEFT);
						doc.add(sectionTitle);
						com.lowagie.text.Font bodyFont = new com.lowagie.text.Font(com.lowagie.text.Font.TIMES_ROMAN, 11,
								com.lowagie.text.Font.NORMAL);
						Paragraph p6 = new Paragraph();

						// The initial empty value is never read; each loop pass overwrites it.
						String entry = new String();
						for (int x = 0; x < entries.length; x++) {
							// The award, its date and its description are joined with newlines
							// inside one list item; the trailing "\n\n" leaves a gap before the
							// next item.
							entry = entries[x].getAward_name() + "\n" + entries[x].getDate() + "\n"
									+ entries[x].getDescription() + "\n\n";
							com.lowagie.text.List list = new com.lowagie.text.List(false);
							list.setListSymbol("• ");
							list.add(new ListItem(new Paragraph(entry, bodyFont)));
							p6.add(list);
						}
						p6.add(Chunk.NEWLINE);
						p6.add(Chunk.NEWLINE);
						doc.add(p6);
					}
				} else if (order[i].equalsIgnoreCase(default_values[6])) {
					References[] entries = dbh.get_Reference();
					if (entries.length != 0) {
						com.lowagie.text.Font sectionFont = new com.lowagie.text.Font(all_Font, 12f,
								com.lowagie.text.Font.BOLD);
						Paragraph sectionTitle = new Paragraph();
						sectionTitle.add(new Chunk(r.getString(R.string.resume_references), sectionFont));
						sectionTitle.setAlignment(Element.ALIGN_LEFT);
						doc.add(sectionTitle);

						com.lowagie.text.Font bodyFont = new com.lowagie.text.Font(com.lowagie.text.Font.TIMES_ROMAN, 11,
								com.lowagie.text.Font.NORMAL);
						Paragraph p6 = new Paragraph();

						String entry = new String();
						for (int x = 0; x < entries.length; x++) {
							// Name, designation and company share the first line, and e-mail,
							// phone and description each get their own line within the same
							// bulleted item.
							entry = entries[x].getName() + ", " + entries[x].getDesignation() + ", "
									+ entries[x].getCompany() + "\n" + entries[x].getEmail() + "\n" + entries[x].getPhone()
									+ "\n" + entries[x].getDescription() + "\n\n";
							com.lowagie.text.List list = new com.lowagie.text.List(false);
							list.setListSymbol("• ");
							list.add(new ListItem(new Paragraph(entry, bodyFont)));
							p6.add(list);
						}
						p6.add(Chunk.NEWLINE);
						p6.add(Chunk.NEWLINE);
						doc.add(p6);
					}
				}
			}
		} catch (DocumentException e) {
			Log.e("PDFCreator", "DocumentException:" + e);
			// A null result tells the caller to treat the run as failed, even though a partial
			// file may already exist on disk.
			filename = null;
		} catch (IOException ioException) {
			Log.e("PDFCreator", "ioException:" + ioException);
			filename = null;
		} finally {
			// Closing finishes the PDF and releases the output stream; it also runs when an
			// unchecked exception escapes, which then propagates to the caller.
			doc.close();
		}
		return filename;
	}
}
