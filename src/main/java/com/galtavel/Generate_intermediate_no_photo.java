/*
 * Builds a résumé PDF on external storage from the records a Db_Handler supplies, using the iText
 * API under com.lowagie. create_pdf opens one Document and writes a centred header of name,
 * address, contact and e-mail. The header is a two-column table when handler.get_photo() is
 * non-null and stacked paragraphs otherwise. It then draws a rule, walks the user's section order
 * and appends each non-empty section as a two-column table with the heading on the left. Across
 * calls the object keeps only the Context, the Resources taken from it and the font constant; each
 * call creates its own file, document and writer.
 */
package com.galtavel;

import android.content.Context;
import android.content.res.Resources;
import android.os.Environment;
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

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;

public class Generate_intermediate_no_photo
{
	/**
	 * Font family for every heading and body font in the section loop; the header fonts name
	 * TIMES_ROMAN directly, so changing this alone leaves the header unchanged.
	 */
	int all_Font = Font.TIMES_ROMAN;
	/**
	 * Log tag used only for the website message; the other messages log under "PDFCreator" or
	 * "Resume".
	 */
	String TAG = "Generate_intermediate";
	Context context;
	Resources res;

	/**
	 * The context must be a MainActivity, because the cast used to read resources throws
	 * ClassCastException for any other context; it is also kept for reading shared preferences in
	 * create_pdf.
	 */
	public Generate_intermediate_no_photo(Context context)
	{
		this.context = context;
		res = ((MainActivity) context).getResources();
	}

	/**
	 * Exceptions other than the two caught below propagate after the finally block closes the
	 * document. The handler must supply general info, the two section-order arrays, the order
	 * count and the per-section records; to locate the file, a caller joins the returned name with
	 * the same external-storage folder built below.
	 */
	public String create_pdf(Db_Handler handler)
	{
		// Set before writing starts and null again when a later step throws a DocumentException or
		// IOException; only the file name is returned, not the folder.
		String fname = null;
		Document document = new Document();
		try
		{
			// The folder sits directly under the external storage root and is named by the
			// folder_name string resource.
			String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + res.getString(R.string.folder_name);

			File dir = new File(path);
			// The result of mkdirs is not checked; if the folder cannot be made, opening the
			// FileOutputStream fails with FileNotFoundException, which the IOException handler
			// turns into a null return.
			if (!dir.exists())
				dir.mkdirs();
			Log.d("PDFCreator", "PDF Path: " + path);

			// The name follows the pattern ResumeMM-dd-yy HH-mm-ss.pdf, so two calls within the
			// same second produce the same name and the later FileOutputStream truncates the
			// earlier file.
			CharSequence dateFormat = DateFormat.format("MM-dd-yy HH-mm-ss", new Date().getTime());
			fname = "Resume" + dateFormat.toString() + ".pdf";

			File file = new File(dir, "Resume" + dateFormat.toString() + ".pdf");

			// The writer must be bound before open(): it listens to the document and streams each
			// added element into the file.
			PdfWriter.getInstance(document, new FileOutputStream(file));

			// Elements may only be added after open(); every document.add below depends on this.
			document.open();

			GeneralInfo genInfo = handler.get_generalInfo();

			Font title_font = new Font(Font.TIMES_ROMAN, 12, Font.BOLD);
			Font body_font = new Font(Font.TIMES_ROMAN, 11, Font.NORMAL);
			Paragraph p2;
			String fullname, addStr, contactStr, emailStr, websiteStr;
			// A non-null result from get_photo selects the table layout; a null one selects the
			// stacked paragraphs in the else branch.
			if (handler.get_photo() != null)
			{
				String newLines = "\n\n";
				// The two leading newlines push the name down inside its cell.
				fullname = newLines + genInfo.getFirstName() + " " + genInfo.getLastName();
				// Example: address parts A, B, C, D and E give "A, B, C, D, E"; the else branch
				// joins the pincode with a comma and no space.
				addStr = genInfo.getAddress() + ", " + genInfo.getCity() + ", " + genInfo.getState() + ", " + genInfo.getCountry() + ", " + genInfo.getPincode();
				contactStr = res.getString(R.string.resume_contact) + genInfo.getContact_no();
				emailStr = res.getString(R.string.resume_email) + genInfo.getEmail();
				// The URL comes from the private preferences file named after the package, under
				// the key RESUME_URL; a missing key yields "", which means no website, and a saved
				// one gets a leading space and the website label.
				String url = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getString("RESUME_URL", "");
				if (!url.equalsIgnoreCase(""))
				{
					websiteStr = " " + res.getString(R.string.resume_website) + url;
				}
				else
					websiteStr = "";
				Log.d(TAG, "Website : " + websiteStr + " : " + url);

				// The four cells fill two rows of this two-column table in insertion order: name
				// then address on the first row, contact then e-mail or website on the second.
				PdfPTable table = new PdfPTable(2);
				{
					PdfPCell cell = new PdfPCell(new Phrase(fullname, title_font));
					cell.setBorder(Rectangle.NO_BORDER);
					cell.setHorizontalAlignment(Element.ALIGN_CENTER);

					// Relative widths 25:7 give the left column about 78% of the table width and
					// the right column about 22%.
					float[] columnWidths = new float[] { 25f, 7f };
					table.setWidths(columnWidths);
					table.addCell(cell);
				}

				{
					PdfPCell cell = new PdfPCell(new Phrase(addStr, body_font));
					cell.setBorder(Rectangle.NO_BORDER);
					cell.setHorizontalAlignment(Element.ALIGN_CENTER);

					table.addCell(cell);
				}

				{
					PdfPCell cell = new PdfPCell(new Phrase(contactStr, body_font));
					cell.setBorder(Rectangle.NO_BORDER);
					cell.setHorizontalAlignment(Element.ALIGN_CENTER);

					table.addCell(cell);
				}

				{
					PdfPCell cell = new PdfPCell(new Phrase(emailStr, body_font));
					cell.setBorder(Rectangle.NO_BORDER);
					cell.setHorizontalAlignment(Element.ALIGN_CENTER);

					// a saved website takes the place of the e-mail cell
					if (!url.equalsIgnoreCase(""))
					{
						cell = new PdfPCell(new Phrase(websiteStr, body_font));
						cell.setBorder(Rectangle.NO_BORDER);
						cell.setHorizontalAlignment(Element.ALIGN_CENTER);
					}
					table.getDefaultCell().setBorder(Rectangle.NO_BORDER);
					table.addCell(cell);
				}
				document.add(table);
			}

			else
			{
				// Without a photo, each header line becomes its own centred paragraph, added in
				// the order name, address, contact, e-mail.
				p2 = new Paragraph();
				Chunk c2 = new Chunk(genInfo.getFirstName() + " " + genInfo.getLastName(), title_font);
				p2.add(c2);
				p2.setAlignment(Element.ALIGN_CENTER);

				Paragraph p4 = new Paragraph();
				Chunk c4 = new Chunk(genInfo.getAddress() + ", " + genInfo.getCity() + ", " + genInfo.getState() + ", " + genInfo.getCountry() + "," + genInfo.getPincode(), body_font);
				p4.add(c4);
				p4.setAlignment(Element.ALIGN_CENTER);

				Paragraph p5 = new Paragraph();
				Chunk c5 = new Chunk(res.getString(R.string.resume_contact) + genInfo.getContact_no(), body_font);
				p5.add(c5);
				p5.setAlignment(Element.ALIGN_CENTER);

				Paragraph p6 = new Paragraph();
				Chunk c6 = new Chunk(res.getString(R.string.resume_email) + genInfo.getEmail(), body_font);
				p6.add(c6);
				p6.setAlignment(Element.ALIGN_CENTER);
				// The trailing newline leaves a blank line between the e-mail and the rule.
				p6.add(Chunk.NEWLINE);

				document.add(p2);
				document.add(p4);
				document.add(p5);
				document.add(p6);
			}

			// underlined blanks draw a horizontal rule below the header
			Paragraph p7 = new Paragraph();
			Chunk ch1 = new Chunk("                                                                                                                                                           ");
			ch1.setUnderline(1f, 3f);
			p7.add(ch1);
			p7.setAlignment(Element.ALIGN_CENTER);

			document.add(p7);

			// returnArr holds the user's section order and defaultArr the fixed section keys; as
			// the branches below show, indexes 0 to 6 of defaultArr stand for objective, summary,
			// education, experience, skills, achievements and references.
			String[] returnArr = handler.return_db_order();
			String[] defaultArr = handler.return_default_db_order();
			int orderCount = handler.get_order_count();

			// Only the first orderCount entries of returnArr are read, so the array must hold at
			// least that many; an entry matching no key adds nothing, and a repeated entry prints
			// its section again.
			for (int j = 0; j < orderCount; j++)
			{
				// Matching ignores case and the first matching branch wins, so defaultArr must
				// have an entry at every index the chain reaches before a match.
				if (returnArr[j].equalsIgnoreCase(defaultArr[0]))
				{
					Objective objective = handler.get_objective();
					// An empty description skips the whole section, heading included.
					if (!objective.getDescription().equalsIgnoreCase(""))
					{
						Font font = new Font(all_Font, 12, Font.BOLD);
						Font bodyFont = new Font(all_Font, 11, Font.NORMAL);
						Paragraph p = new Paragraph();
						PdfPTable table1 = new PdfPTable(2);

						float[] columnWidths = new float[] { 7f, 25f };
						table1.setWidths(columnWidths);

						PdfPCell cell1 = new PdfPCell(new Phrase(res.getString(R.string.resume_objective_basic), font));

						// List(false) makes an unnumbered list, so the text sits indented behind a
						// list symbol instead of a number.
						List mylist = new List(false);
						mylist.add(new ListItem(new Paragraph(objective.getDescription(), bodyFont)));
						PdfPCell cell2 = new PdfPCell();
						cell2.addElement(mylist);
						cell1.setBorder(Rectangle.NO_BORDER);
						// Zero top padding lets the text start level with the heading in the left
						// cell.
						cell2.setPaddingTop(0);
						cell2.setBorder(Rectangle.NO_BORDER);
						table1.addCell(cell1);
						table1.addCell(cell2);
						p.add(table1);
						p.add(Chunk.NEWLINE);
						document.add(p);
					}
				}

				else if (returnArr[j].equalsIgnoreCase(defaultArr[1]))
				{
					Summary[] summary = handler.get_summary();
					// This and each later section follow the same rule: an empty array adds
					// neither heading nor table.
					if (summary.length != 0)
					{
						Font font = new Font(all_Font, 12, Font.BOLD);
						String str = new String(res.getString(R.string.resume_intermediate_summary));
						Font bodyFont = new Font(all_Font, 11, Font.NORMAL);
						Paragraph p1 = new Paragraph();
						PdfPTable table1 = new PdfPTable(2);
						PdfPCell cell1 = new PdfPCell(new Phrase(str, font));
						float[] columnWidths = new float[] { 7f, 25f };
						table1.setWidths(columnWidths);
						cell1.setBorder(Rectangle.NO_BORDER);
						table1.addCell(cell1);

						// Each entry takes the right column, and the empty cell after it fills the
						// left column of the next row. For two summaries the rows are heading and
						// first entry, then blank and second entry, then a last blank cell that
						// opens a row with no right-hand cell.
						for (int i = 0; i < summary.length; i++)
						{
							List mylist = new List(false);
							mylist.add(new ListItem(new Paragraph(summary[i].getDescription(), bodyFont)));
							PdfPCell cell2 = new PdfPCell();
							cell2.addElement(mylist);
							cell2.setBorder(Rectangle.NO_BORDER);
							table1.addCell(cell2);
							PdfPCell c2 = new PdfPCell();
							c2.setBorder(Rectangle.NO_BORDER);
							table1.addCell(c2);
						}

						table1.getDefaultCell().setBorder(Rectangle.NO_BORDER);
						p1.add(table1);
						p1.add(Chunk.NEWLINE);
						document.add(p1);
					}
				}

				else if (returnArr[j].equalsIgnoreCase(defaultArr[2]))
				{
					Education[] education = handler.get_Education();
					if (education.length != 0)
					{
						Font font = new Font(all_Font, 12, Font.BOLD);
						String str = new String(res.getString(R.string.resume_intermediate_education));
						Font bodyFont = new Font(all_Font, 11, Font.NORMAL);
						Paragraph p1 = new Paragraph();
						PdfPTable table1 = new PdfPTable(2);
						PdfPCell cell1 = new PdfPCell(new Phrase(str, font));
						float[] columnWidths = new float[] { 7f, 25f };
						table1.setWidths(columnWidths);
						cell1.setBorder(Rectangle.NO_BORDER);
						// Entries are built first and added in a second loop; the heading cell is
						// still added before any entry, so it takes the first left-hand cell.
						String[] entries = new String[education.length];
						String entry = new String();
						for (int i = 0; i < education.length; i++)
						{
							// Example: degree X, dates F and T and school S give "X  (F - T)",
							// then S on the next line, then a blank line that spaces entries
							// apart; note the two spaces before the bracket.
							entry = education[i].getDegree_name() + "  (" + education[i].getFrom_date() + " - " + education[i].getTo_date() + ")" + "\n" + education[i].getSchool_name() + "\n\n";
							entries[i] = new String(entry);
							Log.d("Resume", entries[i]);
						}
						table1.addCell(cell1);

						for (int i = 0; i < education.length; i++)
						{
							List mylist = new List(false);
							mylist.add(new ListItem(new Paragraph(entries[i], bodyFont)));
							PdfPCell cell2 = new PdfPCell();
							cell2.addElement(mylist);
							cell2.setBorder(Rectangle.NO_BORDER);
							table1.addCell(cell2);
							PdfPCell c2 = new PdfPCell();
							c2.setBorder(Rectangle.NO_BORDER);
							table1.addCell(c2);
						}
						table1.getDefaultCell().setBorder(Rectangle.NO_BORDER);
						p1.add(table1);
						p1.add(Chunk.NEWLINE);
						document.add(p1);
					}
				}
				else if (returnArr[j].equalsIgnoreCase(defaultArr[3]))
				{
					Experience[] experience = handler.get_exprience();
					if (experience.length != 0)
					{
						Font font = new Font(all_Font, 12, Font.BOLD);
						String str = new String(res.getString(R.string.resume_intermediate_experience));
						Font bodyFont = new Font(all_Font, 11, Font.NORMAL);
						Paragraph p1 = new Paragraph();
						PdfPTable table1 = new PdfPTable(2);
						PdfPCell cell1 = new PdfPCell(new Phrase(str, font));
						float[] columnWidths = new float[] { 7f, 25f };
						table1.setWidths(columnWidths);
						cell1.setBorder(Rectangle.NO_BORDER);
						String[] entries = new String[experience.length];
						String entry = new String();
						for (int i = 0; i < experience.length; i++)
						{
							// Company with its dates in brackets, then designation, then
							// description, each on its own line and followed by a blank line; only
							// one space precedes the bracket here.
							entry = experience[i].getCompany_name() + " (" + experience[i].getFrom_date() + " - " + experience[i].getTo_date() + ")" + "\n" + experience[i].getDesignation() + "\n" + experience[i].getDescription() + "\n\n";
							entries[i] = new String(entry);
						}
						table1.addCell(cell1);

						for (int i = 0; i < experience.length; i++)
						{
							List mylist = new List(false);
							mylist.add(new ListItem(new Paragraph(entries[i], bodyFont)));
							PdfPCell cell2 = new PdfPCell();
							cell2.addElement(mylist);
							cell2.setBorder(Rectangle.NO_BORDER);
							table1.addCell(cell2);
							PdfPCell c2 = new PdfPCell();
							c2.setBorder(Rectangle.NO_BORDER);
							table1.addCell(c2);
						}
						table1.getDefaultCell().setBorder(Rectangle.NO_BORDER);
						p1.add(table1);
						p1.add(Chunk.NEWLINE);
						document.add(p1);
					}
				}

				else if (returnArr[j].equalsIgnoreCase(defaultArr[4]))
				{
					Skills[] skills = handler.get_skills();
					if (skills.length != 0)
					{
						Font font = new Font(all_Font, 12, Font.BOLD);
						String str = new String(res.getString(R.string.resume_intermediate_skills));
						Font bodyFont = new Font(all_Font, 11, Font.NORMAL);
						Paragraph p1 = new Paragraph();
						PdfPTable table1 = new PdfPTable(2);
						PdfPCell cell1 = new PdfPCell(new Phrase(str, font));
						float[] columnWidths = new float[] { 7f, 25f };
						table1.setWidths(columnWidths);
						cell1.setBorder(Rectangle.NO_BORDER);
						String skillList = new String();
						// Reading skills[0] depends on the length check above excluding an empty
						// array; three skills A, B and C become the single item "A, B, C" in one
						// row.
						skillList = skills[0].getSkill_name();
						for (int s = 1; s < skills.length; s++)
						{
							skillList += ", " + skills[s].getSkill_name();
						}
						table1.addCell(cell1);
						List mylist = new List(false);
						mylist.add(new ListItem(new Paragraph(skillList, bodyFont)));
						PdfPCell cell2 = new PdfPCell();
						cell2.addElement(mylist);
						cell2.setPaddingTop(0);
						cell2.setBorder(Rectangle.NO_BORDER);
						table1.addCell(cell2);
						table1.getDefaultCell().setBorder(Rectangle.NO_BORDER);
						p1.add(table1);
						p1.add(Chunk.NEWLINE);
						
						document.add(p1);
					}
				}

				else if (returnArr[j].equalsIgnoreCase(defaultArr[5]))
				{
					Achievements[] achievements = handler.get_Achievement();
					if (achievements.length != 0)
					{
						Font font = new Font(all_Font, 12, Font.BOLD);
						String str = new String(res.getString(R.string.resume_intermediate_achievements));
						Font bodyFont = new Font(all_Font, 11, Font.NORMAL);
						Paragraph p1 = new Paragraph();
						PdfPTable table1 = new PdfPTable(2);
						PdfPCell cell1 = new PdfPCell(new Phrase(str, font));
						float[] columnWidths = new float[] { 7f, 25f };
						table1.setWidths(columnWidths);
						cell1.setBorder(Rectangle.NO_BORDER);
						String[] entries = new String[achievements.length];
						String entry = new String();
						for (int i = 0; i < achievements.length; i++)
						{
							// Award name with its date in brackets, then the description, then a
							// blank line.
							entry = achievements[i].getAward_name() + " (" + achievements[i].getDate() + ")" + "\n" + achievements[i].getDescription() + "\n\n";
							entries[i] = new String(entry);
						}
						table1.addCell(cell1);

						for (int i = 0; i < achievements.length; i++)
						{
							List mylist = new List(false);
							mylist.add(new ListItem(new Paragraph(entries[i], bodyFont)));
							PdfPCell cell2 = new PdfPCell();
							cell2.addElement(mylist);
							cell2.setBorder(Rectangle.NO_BORDER);
							table1.addCell(cell2);
							PdfPCell c2 = new PdfPCell();
							c2.setBorder(Rectangle.NO_BORDER);
							table1.addCell(c2);
						}
						table1.getDefaultCell().setBorder(Rectangle.NO_BORDER);
						p1.add(table1);
						p1.add(Chunk.NEWLINE);
						
						document.add(p1);
					}
				}

				else if (returnArr[j].equalsIgnoreCase(defaultArr[6]))
				{
					References[] reference = handler.get_Reference();
					if (reference.length != 0)
					{
						Font font = new Font(all_Font, 12, Font.BOLD);
						String str = new String(res.getString(R.string.resume_intermediate_references));
						Font bodyFont = new Font(all_Font, 11, Font.NORMAL);
						Paragraph p1 = new Paragraph();
						PdfPTable table1 = new PdfPTable(2);
						PdfPCell cell1 = new PdfPCell(new Phrase(str, font));
						float[] columnWidths = new float[] { 7f, 25f };
						table1.setWidths(columnWidths);
						cell1.setBorder(Rectangle.NO_BORDER);
						String[] entries = new String[reference.length];
						String entry = new String();
						for (int i = 0; i < reference.length; i++)
						{
							// Name, designation and company share the first line, separated by
							// commas; e-mail and description follow on their own lines.
							entry = reference[i].getName() + ", " + reference[i].getDesignation() + ", " + reference[i].getCompany() + "\n" + reference[i].getEmail() + "\n" + reference[i].getDescription() + "\n\n";
							entries[i] = new String(entry);
						}
						table1.addCell(cell1);

						for (int i = 0; i < reference.length; i++)
						{
							List mylist = new List(false);
							mylist.add(new ListItem(new Paragraph(entries[i], bodyFont)));
							PdfPCell cell2 = new PdfPCell();
							cell2.addElement(mylist);
							cell2.setBorder(Rectangle.NO_BORDER);
							table1.addCell(cell2);
							PdfPCell c2 = new PdfPCell();
							c2.setBorder(Rectangle.NO_BORDER);
							table1.addCell(c2);
						}
						table1.getDefaultCell().setBorder(Rectangle.NO_BORDER);
						p1.add(table1);
						p1.add(Chunk.NEWLINE);
						
						document.add(p1);
					}
				}
			}
		}
		catch (DocumentException e)
		{
			Log.e("PDFCreator", "DocumentException:" + e);
			fname = null;
		}
		catch (IOException e)
		{
			Log.e("PDFCreator", "ioException:" + e);
			fname = null;
		}
		finally
		{
			// The finally block runs on success and on every exception, finishing the PDF and
			// releasing the output stream; on success this is the step that completes the file.
			document.close();
		}
		// Non-null only when every step above ran without either caught exception.
		return fname;
	}
}
