/*
 * Keeps resume data in a local SQLite database through SQLiteOpenHelper, with one table per resume
 * section (general info, objective, summary, experience, education, skills, achievements,
 * references, profession and photos) plus two tables that list the section order. Per-resume
 * reads, single-item edits and deletes filter on the public resume_id field, so callers set it
 * first, while profile_name supplies the profile name that addGeneralInfo writes. New row ids come
 * from next-id helpers as the highest id in the whole table plus one. Many methods close the
 * database when they finish, but the count and next-id helpers leave it open because they run on
 * the cached instance their caller is still using. onCreate builds the schema and seeds the order
 * tables and an empty photo row, and onUpgrade moves an older schema forward one guarded step at a
 * time.
 */
package com.model;

import android.content.ContentValues;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.CursorIndexOutOfBoundsException;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.elvalio.resume.MainActivity;
import com.elvalio.resume.R;

import java.io.ByteArrayOutputStream;

public class Db_Handler extends SQLiteOpenHelper {

	private static final String DATABASE_NAME = "resumebuilder";
	/**
	 * SQLiteOpenHelper compares this number with the version stored in the file. A fresh file runs
	 * onCreate, and a lower stored version runs onUpgrade, after which the stored version becomes
	 * this number. Raising it is what makes existing installs run onUpgrade on their next open.
	 */
	private static final int DATABASE_VERSION = 14;
	/**
	 * mainActivity and resources are set only when the handler is built with a MainActivity.
	 * onCreate, onUpgrade, populate_sample, make_order_table, make_default_order_table and
	 * reset_order all read strings through resources, so they need it set.
	 */
	MainActivity mainActivity;
	Context context;
	Resources resources;
	/**
	 * Resume id that scopes the section queries. It starts at 0, and each query that filters on
	 * it, plus the photo row made in onCreate, uses whatever value it holds at call time, so
	 * callers set it before reading or writing a resume.
	 */
	public int resume_id;
	/**
	 * Profile name that addGeneralInfo writes, in place of the one on the GeneralInfo passed in;
	 * both add_profile forms and update_profile assign it before writing.
	 */
	public String profile_name = null;

	private static final String TABLE_GENERAL_INFO = "generalinfo";
	private static final String TABLE_OBJECTIVE = "objective";
	private static final String TABLE_EXPERIENCE = "experience";
	private static final String TABLE_EDUCATION = "education";
	private static final String TABLE_SKILLS = "skills";
	private static final String TABLE_ACHIEVEMENTS = "achievements";
	private static final String TABLE_SUMMARY = "summary";
	private static final String TABLE_REFERENCES = "reference";
	/**
	 * TABLE_ORDER holds the editable section order, and DEFAULT_TABLE_ORDER holds a copy that
	 * save_resume_order never touches; both are filled with the same seven card names under ids 1
	 * to 7.
	 */
	private static final String TABLE_ORDER = "resume_order";
	private static final String DEFAULT_TABLE_ORDER = "default_resume_order";
	/**
	 * The archive table is created only by onUpgrade, not by onCreate.
	 */
	private static final String TABLE_ARCHIVE = "archive";
	private static final String TABLE_PHOTOS = "photos";
	private static final String TABLE_PROFESSION = "profession";

	private static final String GI_ID = "id";
	private static final String GI_FIRST_NAME = "firstname";
	private static final String GI_LAST_NAME = "lastname";
	private static final String GI_EMAIL = "email";
	private static final String GI_ADDRESS = "address";
	private static final String GI_CITY = "city";
	private static final String GI_STATE = "state";
	private static final String GI_COUNTRY = "country";
	private static final String GI_CONTACT_NO = "contact_no";
	private static final String GI_PINCODE = "pincode";
	private static final String GI_DOB = "dob";
	private static final String OB_ID = "id";
	private static final String OB_DESCRIPTION = "description";
	private static final String EX_ID = "id";
	private static final String EX_COMP_NAME = "company_name";
	private static final String EX_FROM = "from_date";
	private static final String EX_TO = "to_date";
	private static final String EX_DESCRIPTION = "description";
	private static final String EX_DESIGNATION = "designation";
	private static final String ED_ID = "id";
	private static final String ED_SCHOOL_NAME = "school_name";
	private static final String ED_FROM = "from_date";
	private static final String ED_TO = "to_date";
	private static final String ED_DESCRIPTION = "description";
	private static final String SK_NAME = "school_name";
	private static final String SK_ID = "id";
	private static final String AC_ID = "id";
	private static final String AC_NAME = "ac_name";
	private static final String AC_DATE = "ac_date";
	private static final String AC_DESCRIPTION = "ac_description";
	private static final String SU_ID = "id";
	private static final String SU_DESCRIPTION = "description";
	private static final String RF_ID = "id";
	private static final String RF_NAME = "rf_name";
	private static final String RF_EMAIL = "rf_email";
	private static final String RF_COMPANY = "rf_company";
	private static final String RF_DESIGNATION = "rf_designation";
	private static final String RF_DESCRIPTION = "rf_description";
	private static final String RF_PHONE = "rf_phone";
	private static final String OR_ID = "id";
	private static final String OR_NAME = "order_name";
	private static final String PH_PHOTO = "photo";
	private static final String PR_ID = "id";
	private static final String PR_NAME = "pr_name";

	private static final String AR_NAME = "ar_name";
	private static final String AR_SECTION = "ar_section";
	private static final String AR_FIELD_NAME = "ar_field";
	private static final String AR_DATA = "ar_data";
	private static final String AR_GROUP = "ar_group";

	private static final String PROFILE_NAME = "PROFILE_NAME";
	private static final String PROFILE_DESC = "PROFILE_DESC";
	private static final String PROFILE_TITLE = "PROFILE_TITLE";
	/**
	 * Column shared by every section table. The raw SQL below compares it with quoted values such
	 * as '3'; SQLite converts that text to the integer 3 because the column has INTEGER affinity,
	 * so the match works the same as an unquoted number. Bound arguments in update() arrive as
	 * strings and are converted the same way.
	 */
	private static final String RESUME_ID = "RESUME_ID";

	String TAG = "Db_Handler";

	/**
	 * Accepts any Context. With something other than a MainActivity, resources stays null, and
	 * methods that read string resources cannot run on this handler.
	 */
	public Db_Handler(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);

		this.context = context;
		if (context instanceof MainActivity) {
			mainActivity = (MainActivity) context;
			resources = mainActivity.getResources();
		}
	}

	/**
	 * Casts the context unconditionally, so it must be a MainActivity or a ClassCastException is
	 * thrown. The profile name is only kept in the field here; it reaches the database when
	 * addGeneralInfo writes a row.
	 */
	public Db_Handler(Context context, String profile) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);

		this.profile_name = profile;
		this.context = context;
		this.mainActivity = (MainActivity) context;
		resources = mainActivity.getResources();
	}

	/**
	 * Runs once, when the file has no schema yet, inside the transaction SQLiteOpenHelper opens
	 * for it. The database arrives as a parameter because calling getWritableDatabase from here
	 * would recurse into the helper; for the same reason make_order_table,
	 * make_default_order_table and add_photo take the database as an argument.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {

		// Every section table keeps its own id primary key plus RESUME_ID, which ties a row to one
		// resume; general info also carries the profile name, description and title.
		String CREATE_GENERAL_INFO_TABLE = "CREATE TABLE " + TABLE_GENERAL_INFO
				+ " ( " + GI_ID + " INTEGER PRIMARY KEY, " + GI_FIRST_NAME
				+ " TEXT, " + GI_LAST_NAME + " TEXT, " + GI_EMAIL + " TEXT, "
				+ GI_ADDRESS + " TEXT, " + GI_CITY + " TEXT, " + GI_STATE
				+ " TEXT, " + GI_COUNTRY + " TEXT, " + GI_CONTACT_NO + " TEXT, "
				+ GI_PINCODE + " TEXT, " + GI_DOB + " TEXT, " + PROFILE_NAME
				+ " TEXT, " + PROFILE_DESC + " TEXT, " + PROFILE_TITLE
				+ " TEXT, " + RESUME_ID + " INTEGER" + ") ";

		Log.d("SS", "Stmt : " + CREATE_GENERAL_INFO_TABLE);
		db.execSQL(CREATE_GENERAL_INFO_TABLE);

		String CREATE_OBJECTIVE_TABLE = "CREATE TABLE " + TABLE_OBJECTIVE
				+ " ( " + OB_ID + " INTEGER PRIMARY KEY, " + OB_DESCRIPTION
				+ " TEXT, " + RESUME_ID + " INTEGER" + ") ";

		Log.d("SS", "Stmt : " + CREATE_OBJECTIVE_TABLE);
		db.execSQL(CREATE_OBJECTIVE_TABLE);

		String CREATE_EXPERIENCE_INFO_TABLE = "CREATE TABLE "
				+ TABLE_EXPERIENCE + " ( " + EX_ID + " INTEGER PRIMARY KEY, "
				+ EX_COMP_NAME + " TEXT, " + EX_FROM + " TEXT, " + EX_TO
				+ " TEXT, " + EX_DESCRIPTION + " TEXT, " + EX_DESIGNATION
				+ " TEXT, " + RESUME_ID + " INTEGER" + ") ";

		String CREATE_EXPERIENCE_TABLE = "CREATE TABLE " + TABLE_EXPERIENCE
				+ " ( " + EX_ID + " INTEGER PRIMARY KEY, " + EX_COMP_NAME
				+ " TEXT, " + EX_FROM + " TEXT, " + EX_TO + " TEXT, "
				+ EX_DESCRIPTION + " TEXT, " + EX_DESIGNATION + " TEXT, "
				+ RESUME_ID + " INTEGER" + ") ";

		Log.d("SS", "Stmt : " + CREATE_EXPERIENCE_INFO_TABLE);
		db.execSQL(CREATE_EXPERIENCE_INFO_TABLE);

		Log.d("SS", "Stmt : " + CREATE_EXPERIENCE_TABLE);

		String CREATE_EDUCATION_TABLE = "CREATE TABLE " + TABLE_EDUCATION
				+ " ( " + ED_ID + " INTEGER PRIMARY KEY, " + ED_SCHOOL_NAME
				+ " TEXT, " + ED_FROM + " TEXT, " + ED_TO + " TEXT, "
				+ ED_DESCRIPTION + " TEXT, " + RESUME_ID + " INTEGER" + ") ";

		db.execSQL(CREATE_EDUCATION_TABLE);

		String CREATE_SKILLS_TABLE = "CREATE TABLE " + TABLE_SKILLS + " ( "
				+ SK_ID + " INTEGER PRIMARY KEY, " + SK_NAME + " TEXT, "
				+ RESUME_ID + " INTEGER" + ") ";

		db.execSQL(CREATE_SKILLS_TABLE);

		String CREATE_ACHIEVEMENT_TABLE = "CREATE TABLE " + TABLE_ACHIEVEMENTS
				+ " ( " + AC_ID + " INTEGER PRIMARY KEY, " + AC_NAME
				+ " TEXT, " + AC_DATE + " TEXT, " + AC_DESCRIPTION + " TEXT, "
				+ RESUME_ID + " INTEGER" + ") ";

		Log.d("SS", "Stmt : " + CREATE_ACHIEVEMENT_TABLE);
		db.execSQL(CREATE_ACHIEVEMENT_TABLE);

		String CREATE_SUMMARY_TABLE = "CREATE TABLE " + TABLE_SUMMARY + " ( "
				+ SU_ID + " INTEGER PRIMARY KEY, " + SU_DESCRIPTION + " TEXT, "
				+ RESUME_ID + " INTEGER" + ") ";

		Log.d("SS", "Stmt : " + CREATE_SUMMARY_TABLE);
		db.execSQL(CREATE_SUMMARY_TABLE);

		String CREATE_ACHIEVEMENTS_TABLE = "CREATE TABLE "
				+ TABLE_ACHIEVEMENTS + " ( " + AC_ID + " INTEGER PRIMARY KEY, "
				+ AC_NAME + " TEXT, " + AC_DATE + " TEXT, " + AC_DESCRIPTION
				+ " TEXT, " + RESUME_ID + " INTEGER" + ") ";

		Log.d("SS", "Stmt : " + CREATE_ACHIEVEMENTS_TABLE);

		String CREATE_REFERENCES_TABLE = "CREATE TABLE " + TABLE_REFERENCES
				+ " ( " + RF_ID + " INTEGER PRIMARY KEY, " + RF_NAME
				+ " TEXT, " + RF_EMAIL + " TEXT, " + RF_COMPANY + " TEXT, "
				+ RF_DESIGNATION + " TEXT, " + RF_DESCRIPTION + " TEXT, "
				+ RF_PHONE + " TEXT, " + RESUME_ID + " INTEGER" + ") ";

		db.execSQL(CREATE_REFERENCES_TABLE);

		String CREATE_RESUME_ORDER_TABLE = "CREATE TABLE " + TABLE_ORDER + " ( "
				+ OR_ID + " INTEGER PRIMARY KEY, " + OR_NAME + " TEXT, "
				+ RESUME_ID + " INTEGER" + ") ";

		db.execSQL(CREATE_RESUME_ORDER_TABLE);

		String CREATE_DEFAULT_RESUME_ORDER_TABLE = "CREATE TABLE "
				+ DEFAULT_TABLE_ORDER + " ( " + OR_ID
				+ " INTEGER PRIMARY KEY, " + OR_NAME + " TEXT, " + RESUME_ID
				+ " INTEGER" + ") ";

		db.execSQL(CREATE_DEFAULT_RESUME_ORDER_TABLE);

		// Photos are keyed by RESUME_ID itself, so each resume can hold at most one photo row, and
		// a second insert for the same id is refused.
		String CREATE_PHOTOS_TABLE = "CREATE TABLE " + TABLE_PHOTOS + " ( "
				+ RESUME_ID + " INTEGER PRIMARY KEY, " + PH_PHOTO + " BLOB" + ") ";

		db.execSQL(CREATE_PHOTOS_TABLE);

		String CREATE_PROFESSION_TABLE = "CREATE TABLE " + TABLE_PROFESSION
				+ " ( " + PR_ID + " INTEGER PRIMARY KEY, " + PR_NAME
				+ " TEXT, " + RESUME_ID + " INTEGER" + ") ";

		db.execSQL(CREATE_PROFESSION_TABLE);

		// Seeds both order tables with the seven default card names, then inserts the empty photo
		// row for whatever resume_id the handler held when the database was first opened.
		make_order_table(db);
		make_default_order_table(db);
		add_photo(db);
	}

	/**
	 * Brings any older schema up to the current one without checking which version it came from.
	 * Each step that adds a table or column sits in its own try block, so a step that fails
	 * because its table or column already exists is skipped and the next one runs.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		if (newVersion > oldVersion) {

			try {

				// CREATE TABLE fails when profession already exists, and the catch lets the
				// upgrade move on.
				String CREATE_PROFESSION_TABLE = "CREATE TABLE "
						+ TABLE_PROFESSION + " ( " + PR_ID
						+ " INTEGER PRIMARY KEY, " + PR_NAME + " TEXT, "
						+ RESUME_ID + " INTEGER" + ") ";

				db.execSQL(CREATE_PROFESSION_TABLE);

			} catch (Exception e) {

			}

			/*
			 * Older versions kept the whole name in a single "name" column.
			 * Adds firstname and lastname if missing, then splits the stored
			 * name at its spaces into them.
			 */

			try {

				// SQLite refuses ADD COLUMN for a column that is already present, so on a schema
				// that already has firstname this throws and is ignored.
				String CREATE_FIRST_NAME = "ALTER TABLE " + TABLE_GENERAL_INFO
						+ " ADD COLUMN " + GI_FIRST_NAME + " TEXT ";

				db.execSQL(CREATE_FIRST_NAME);

			} catch (Exception e) {

			}

			try {
				String CREATE_LAST_NAME = "ALTER TABLE " + TABLE_GENERAL_INFO
						+ " ADD COLUMN " + GI_LAST_NAME + " TEXT ";
				db.execSQL(CREATE_LAST_NAME);
			} catch (Exception e) {

			}

			String value;
			// count(*) yields exactly one row even on an empty table, so reading column 0 after
			// moveToFirst needs no check; the name split below runs only when there is at least
			// one row to fill.
			String countQuery = "SELECT count(*) FROM " + TABLE_GENERAL_INFO;
			int count;
			Cursor cursor = db.rawQuery(countQuery, null);
			cursor.moveToFirst();
			count = cursor.getInt(0);
			cursor.close();

			Log.d(TAG, "TABLE_GENERAL_INFO Count : + " + count);

			if (count > 0) {

				String split1 = "";
				String split2 = "";

				// Only the first row's name is read. If this select fails, for example because no
				// name column exists, or the name is null, split1 and split2 stay empty and the
				// updates below write empty strings, into the names still unset only.
				try {
					String stmt = "SELECT  name FROM " + TABLE_GENERAL_INFO;
					Cursor cur = db.rawQuery(stmt, null);
					cur.moveToFirst();
					value = cur.getString(0);

					// Splits at single spaces and joins the rest with single spaces. "Jo Ann Lee"
					// gives "Jo" and "Ann Lee". A double space yields an empty item that adds
					// nothing.
					String[] items = value.split(" ");

					split1 = items[0];

					if (items.length > 1) {

						for (int i = 1; i < items.length; i++) {
							// trim removes the leading space the first append adds, so split2
							// never starts with a space.
							split2 = (split2 + " " + items[i]).trim();
						}
					}

					Log.d(TAG, split1 + " : " + split2);

				} catch (Exception e) {
					e.printStackTrace();
				}

				// Every general info row without a first name gets the same one, and below the
				// same last name; names already stored stay.
				try {
					db.execSQL("UPDATE " + TABLE_GENERAL_INFO + " SET "
							+ GI_FIRST_NAME + " = ? WHERE " + GI_FIRST_NAME + " IS NULL", new Object[]{split1});
				} catch (Exception e) {

				}
				try {
					db.execSQL("UPDATE " + TABLE_GENERAL_INFO + " SET "
							+ GI_LAST_NAME + " = ? WHERE " + GI_LAST_NAME + " IS NULL", new Object[]{split2});
				} catch (Exception e) {

				}
			}

			// Adds the phone column to reference tables created before it existed.
			try {
				String CREATE_RF_PHONE = "ALTER TABLE " + TABLE_REFERENCES
						+ " ADD COLUMN " + RF_PHONE + " TEXT ";
				db.execSQL(CREATE_RF_PHONE);
			} catch (Exception e) {

			}

			try {

				// Takes effect only when photos is missing; the table made here is keyed by
				// PROFILE_NAME, and RESUME_ID is added to it by a later step.
				String CREATE_PHOTO_TABLE = "CREATE TABLE " + TABLE_PHOTOS
						+ " ( " + PROFILE_NAME + " TEXT PRIMARY KEY, "
						+ PH_PHOTO + " BLOB" + ") ";

				db.execSQL(CREATE_PHOTO_TABLE);

			} catch (Exception e) {

			}

			try {

				db.execSQL("ALTER TABLE " + TABLE_GENERAL_INFO + " ADD COLUMN "
						+ PROFILE_TITLE + " TEXT ");

			} catch (Exception e) {

			}

			// From here each section table gains RESUME_ID, which the per-resume queries filter
			// on. Rows that existed before get NULL in it, and NULL equals no value, so those rows
			// match no resume_id until setResume_id_in_db assigns one.
			try {

				db.execSQL("ALTER TABLE " + TABLE_GENERAL_INFO + " ADD COLUMN "
						+ RESUME_ID + " INTEGER ");

			} catch (Exception e) {

			}

			try {

				db.execSQL("ALTER TABLE " + TABLE_OBJECTIVE + " ADD COLUMN "
						+ RESUME_ID + " INTEGER ");

			} catch (Exception e) {

			}

			try {

				db.execSQL("ALTER TABLE " + TABLE_EDUCATION + " ADD COLUMN "
						+ RESUME_ID + " INTEGER ");

			} catch (Exception e) {

			}

			try {

				db.execSQL("ALTER TABLE " + TABLE_EXPERIENCE + " ADD COLUMN "
						+ RESUME_ID + " INTEGER ");

			} catch (Exception e) {

			}

			try {

				db.execSQL("ALTER TABLE " + TABLE_ACHIEVEMENTS
						+ " ADD COLUMN " + RESUME_ID + " INTEGER ");

			} catch (Exception e) {

			}

			try {

				db.execSQL("ALTER TABLE " + TABLE_ORDER + " ADD COLUMN "
						+ RESUME_ID + " INTEGER ");

			} catch (Exception e) {

			}

			try {

				db.execSQL("ALTER TABLE " + TABLE_PHOTOS + " ADD COLUMN "
						+ RESUME_ID + " INTEGER ");

			} catch (Exception e) {

			}

			try {

				db.execSQL("ALTER TABLE " + TABLE_REFERENCES + " ADD COLUMN "
						+ RESUME_ID + " INTEGER ");

			} catch (Exception e) {

			}

			try {

				db.execSQL("ALTER TABLE " + TABLE_SKILLS + " ADD COLUMN "
						+ RESUME_ID + " INTEGER ");

			} catch (Exception e) {

			}

			try {

				db.execSQL("ALTER TABLE " + TABLE_SUMMARY + " ADD COLUMN "
						+ RESUME_ID + " INTEGER ");

			} catch (Exception e) {

			}

			// These steps give general info and each section table a PROFILE_NAME column; the
			// default-name updates further down depend on them having run first.
			try {

				db.execSQL("ALTER TABLE " + TABLE_GENERAL_INFO + " ADD COLUMN "
						+ PROFILE_NAME + " TEXT ");

			} catch (Exception e) {

			}

			try {

				db.execSQL("ALTER TABLE " + TABLE_GENERAL_INFO + " ADD COLUMN "
						+ PROFILE_DESC + " TEXT ");

			} catch (Exception e) {

			}

			try {

				db.execSQL("ALTER TABLE " + TABLE_OBJECTIVE + " ADD COLUMN "
						+ PROFILE_NAME + " TEXT ");

			} catch (Exception e) {

			}

			try {

				db.execSQL("ALTER TABLE " + TABLE_EDUCATION + " ADD COLUMN "
						+ PROFILE_NAME + " TEXT ");

			} catch (Exception e) {

			}

			try {

				db.execSQL("ALTER TABLE " + TABLE_EXPERIENCE + " ADD COLUMN "
						+ PROFILE_NAME + " TEXT ");

			} catch (Exception e) {

			}

			try {

				db.execSQL("ALTER TABLE " + TABLE_REFERENCES + " ADD COLUMN "
						+ PROFILE_NAME + " TEXT ");

			} catch (Exception e) {

			}

			try {

				db.execSQL("ALTER TABLE " + TABLE_SKILLS + " ADD COLUMN "
						+ PROFILE_NAME + " TEXT ");

			} catch (Exception e) {

			}

			try {

				db.execSQL("ALTER TABLE " + TABLE_ACHIEVEMENTS + " ADD COLUMN "
						+ PROFILE_NAME + " TEXT ");

			} catch (Exception e) {

			}

			try {

				db.execSQL("ALTER TABLE " + TABLE_SUMMARY + " ADD COLUMN "
						+ PROFILE_NAME + " TEXT ");

			} catch (Exception e) {

			}

			try {

				// The default name and description come from string resources and are placed
				// between single quotes, so resources must be set and the strings must contain no
				// single quote. Only rows whose PROFILE_NAME is NULL, which are the rows from
				// before the column existed, receive them.
				db.execSQL("UPDATE " + TABLE_GENERAL_INFO + " SET "
						+ PROFILE_NAME + " = '"
						+ resources.getString(R.string.default_profile_name)
						+ "', " + PROFILE_DESC + " = '"
						+ resources.getString(R.string.default_profile_desc)
						+ "' WHERE " + PROFILE_NAME + " IS NULL");

			} catch (Exception e) {

			}

			// Like the one above, these name only the rows without a profile yet. They are not in
			// try blocks, and they need the PROFILE_NAME columns added above to exist first.
			// SQLiteOpenHelper runs onUpgrade inside one transaction. An exception escaping from
			// here rolls back every step and leaves the stored version unchanged, so the whole
			// upgrade is tried again on the next open.
			db.execSQL("UPDATE " + TABLE_OBJECTIVE + " SET " + PROFILE_NAME
					+ " = '" + resources.getString(R.string.default_profile_name)
					+ "' WHERE " + PROFILE_NAME + " IS NULL");

			db.execSQL("UPDATE " + TABLE_SUMMARY + " SET " + PROFILE_NAME
					+ " = '" + resources.getString(R.string.default_profile_name)
					+ "' WHERE " + PROFILE_NAME + " IS NULL");

			db.execSQL("UPDATE " + TABLE_EXPERIENCE + " SET " + PROFILE_NAME
					+ " = '" + resources.getString(R.string.default_profile_name)
					+ "' WHERE " + PROFILE_NAME + " IS NULL");

			db.execSQL("UPDATE " + TABLE_EDUCATION + " SET " + PROFILE_NAME
					+ " = '" + resources.getString(R.string.default_profile_name)
					+ "' WHERE " + PROFILE_NAME + " IS NULL");

			db.execSQL("UPDATE " + TABLE_SKILLS + " SET " + PROFILE_NAME + " = '"
					+ resources.getString(R.string.default_profile_name) + "' WHERE " + PROFILE_NAME + " IS NULL");

			db.execSQL("UPDATE " + TABLE_ACHIEVEMENTS + " SET " + PROFILE_NAME
					+ " = '" + resources.getString(R.string.default_profile_name)
					+ "' WHERE " + PROFILE_NAME + " IS NULL");

			db.execSQL("UPDATE " + TABLE_REFERENCES + " SET " + PROFILE_NAME
					+ " = '" + resources.getString(R.string.default_profile_name)
					+ "' WHERE " + PROFILE_NAME + " IS NULL");

			try {

				// Creates the order table only if it is missing, in which case it has just the id
				// and name columns.
				String CREATE_RESUME_ORDER_TABLE = "CREATE TABLE "
						+ TABLE_ORDER + " ( " + OR_ID
						+ " INTEGER PRIMARY KEY, " + OR_NAME + " TEXT) ";

				db.execSQL(CREATE_RESUME_ORDER_TABLE);

			} catch (Exception e) {

			}

			try {

				String CREATE_DEFAULT_RESUME_ORDER_TABLE = "CREATE TABLE "
						+ DEFAULT_TABLE_ORDER + " ( " + OR_ID
						+ " INTEGER PRIMARY KEY, " + OR_NAME + " TEXT, "
						+ PROFILE_NAME + " TEXT) ";

				db.execSQL(CREATE_DEFAULT_RESUME_ORDER_TABLE);

			} catch (Exception e) {

			}

			// Unlike the steps above, these are not guarded: each call deletes and refills both
			// order tables, so a saved section order goes back to the default seven entries on
			// every upgrade.
			make_order_table(db);
			make_default_order_table(db);

			Log.w("MyAppTag", "Updating database from version " + oldVersion
					+ " to " + newVersion + " .Existing data will be lost.");

			try {

				String CREATE_REFERENCES_TABLE = "CREATE TABLE "
						+ TABLE_REFERENCES + " ( " + RF_ID
						+ " INTEGER PRIMARY KEY, " + RF_NAME
						+ " TEXT, " + RF_EMAIL + " TEXT, " + RF_COMPANY
						+ " TEXT, " + RF_DESIGNATION + " TEXT, "
						+ RF_DESCRIPTION + " TEXT" + RF_PHONE + " TEXT"
						+ PROFILE_NAME + " TEXT) ";

				Log.d("Create references", CREATE_REFERENCES_TABLE);

				db.execSQL(CREATE_REFERENCES_TABLE);

			} catch (Exception e) {

			}

			try {

				String CREATE_SUMMARY_TABLE = "CREATE TABLE " + TABLE_SUMMARY
						+ " ( " + SU_ID + " INTEGER PRIMARY KEY, "
						+ SU_DESCRIPTION + " TEXT" + PROFILE_NAME + " TEXT) ";

				Log.d("SS", "Stmt : " + CREATE_SUMMARY_TABLE);
				db.execSQL(CREATE_SUMMARY_TABLE);

			} catch (Exception e) {

			}

			// Catching SQLException also covers the SQLiteException thrown when archive already
			// exists, since SQLiteException extends it.
			try {
				String CREATE_ARCHIVE_TABLE = "CREATE TABLE " + TABLE_ARCHIVE
						+ " ( " + AR_NAME + " TEXT, " + AR_SECTION + " TEXT, "
						+ AR_FIELD_NAME + " TEXT, " + AR_DATA + " TEXT, "
						+ AR_GROUP + " INTEGER" + ") ";

				db.execSQL(CREATE_ARCHIVE_TABLE);
			} catch (SQLException e) {
				e.printStackTrace();
			}

			try {

				String CREATE_PHOTOS_TABLE = "CREATE TABLE " + TABLE_PHOTOS
						+ " ( " + AR_NAME + " TEXT, " + AR_SECTION + " TEXT, "
						+ AR_FIELD_NAME + " TEXT, " + AR_DATA + " TEXT, "
						+ AR_GROUP + " INTEGER" + ") ";

				db.execSQL(CREATE_PHOTOS_TABLE);

			} catch (SQLException e) {
				e.printStackTrace();
			}

			// Experience designation, and below it general info state, country and date of birth,
			// are appended to tables created before those columns existed. Because ADD COLUMN
			// always appends at the end, their position differs between fresh and upgraded
			// databases, which is why some readers list their columns by name.
			try {

				String CREATE_EX_DESIGNATION = "ALTER TABLE "
						+ TABLE_EXPERIENCE + " ADD COLUMN " + EX_DESIGNATION
						+ " TEXT ";
				db.execSQL(CREATE_EX_DESIGNATION);
			} catch (Exception e) {

			}

			try {

				String CREATE_STATE = "ALTER TABLE " + TABLE_GENERAL_INFO
						+ " ADD COLUMN " + GI_STATE + " TEXT ";
				db.execSQL(CREATE_STATE);
			} catch (Exception e) {

			}

			try {

				String CREATE_COUNTRY = "ALTER TABLE " + TABLE_GENERAL_INFO
						+ " ADD COLUMN " + GI_COUNTRY + " TEXT ";
				db.execSQL(CREATE_COUNTRY);
			} catch (Exception e) {

			}

			try {

				String CREATE_DOB = "ALTER TABLE " + TABLE_GENERAL_INFO
						+ " ADD COLUMN " + GI_DOB + " TEXT ";
				db.execSQL(CREATE_DOB);
			} catch (Exception e) {

			}
		}
	}

	/**
	 * Empties nine tables, the eight section tables and photos, for every resume, not only
	 * resume_id; the order, default order, profession and archive tables are kept. The database is
	 * left open afterwards.
	 */
	public void deleteLogOut() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL("Delete from " + TABLE_EXPERIENCE);
		db.execSQL("Delete from " + TABLE_EDUCATION);
		db.execSQL("Delete from " + TABLE_ACHIEVEMENTS);
		db.execSQL("Delete from " + TABLE_SKILLS);
		db.execSQL("Delete from " + TABLE_REFERENCES);
		db.execSQL("Delete from " + TABLE_SUMMARY);
		db.execSQL("Delete from " + TABLE_PHOTOS);
		db.execSQL("Delete from " + TABLE_GENERAL_INFO);
		db.execSQL("Delete from " + TABLE_OBJECTIVE);
	}

	/**
	 * Clears the six list sections and the photos for all resumes, then blanks the personal fields
	 * of the general info row with id 1 and the objective row with id 1, each only when it belongs
	 * to the current resume_id. Since the photo rows are deleted, save_photo finds nothing to
	 * update until add_photo_again inserts a new row.
	 */
	public void delete_all() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL("Delete from " + TABLE_EXPERIENCE);
		db.execSQL("Delete from " + TABLE_EDUCATION);
		db.execSQL("Delete from " + TABLE_ACHIEVEMENTS);
		db.execSQL("Delete from " + TABLE_SKILLS);
		db.execSQL("Delete from " + TABLE_REFERENCES);
		db.execSQL("Delete from " + TABLE_SUMMARY);
		db.execSQL("Delete from " + TABLE_PHOTOS);
		ContentValues values = new ContentValues();
		values.put(GI_FIRST_NAME, "");
		values.put(GI_LAST_NAME, "");
		values.put(GI_ADDRESS, "");
		values.put(GI_CITY, "");
		values.put(GI_CONTACT_NO, "");
		values.put(GI_PINCODE, "");
		// RESUME_ID is rewritten with the same value the WHERE clause matches, so the row stays
		// with its resume.
		values.put("RESUME_ID", resume_id);
		db.update(TABLE_GENERAL_INFO, values, GI_ID + " = ? AND "
				+ RESUME_ID + " = ? ",
				new String[]{"1", new Integer(resume_id).toString()});
		ContentValues values2 = new ContentValues();
		values2.put(OB_DESCRIPTION, "");
		values2.put("RESUME_ID", resume_id);
		db.update(TABLE_OBJECTIVE, values2, OB_ID + " = ? AND "
				+ RESUME_ID + " = ? ",
				new String[]{"1", new Integer(resume_id).toString()});
		db.close();
	}

	/**
	 * Replaces the six list sections, across all resumes, with sample rows read from string
	 * arrays, then overwrites the current resume's general info and objective with sample text.
	 * Each array must hold at least the entries read from it: four per experience and education
	 * item, three per achievement, four skills, five per reference, five summary lines and seven
	 * general info values. The samples use fixed ids starting at 1, which cannot clash because the
	 * tables were just emptied.
	 */
	public void populate_sample() {

		SQLiteDatabase db = this.getWritableDatabase();

		db.execSQL("Delete from " + TABLE_EXPERIENCE);
		db.execSQL("Delete from " + TABLE_EDUCATION);
		db.execSQL("Delete from " + TABLE_ACHIEVEMENTS);
		db.execSQL("Delete from " + TABLE_SKILLS);
		db.execSQL("Delete from " + TABLE_REFERENCES);
		db.execSQL("Delete from " + TABLE_SUMMARY);

		String[] sample_expinfo_1 = resources
				.getStringArray(R.array.sample_expinfo_1);

		// Sample strings are placed between single quotes in the SQL text, so none of them may
		// contain a single quote. Designation is not part of the insert, so sample experience rows
		// have it NULL.
		String add_exp_stmt = "INSERT INTO " + TABLE_EXPERIENCE + "(" + EX_ID
				+ "," + EX_COMP_NAME + "," + EX_FROM + "," + EX_TO + ","
				+ EX_DESCRIPTION + ","
				+ RESUME_ID + ") values('1','" + sample_expinfo_1[0] + "','"
				+ sample_expinfo_1[1] + "','" + sample_expinfo_1[2] + "','"
				+ sample_expinfo_1[3] + "','" + resume_id + "')";

		db.execSQL(add_exp_stmt);

		String[] sample_expinfo_2 = resources
				.getStringArray(R.array.sample_expinfo_2);

		add_exp_stmt = "INSERT INTO " + TABLE_EXPERIENCE + "(" + EX_ID + ","
				+ EX_COMP_NAME + "," + EX_FROM + "," + EX_TO + ","
				+ EX_DESCRIPTION + ","
				+ RESUME_ID + ") values('2','" + sample_expinfo_2[0] + "','"
				+ sample_expinfo_2[1] + "','" + sample_expinfo_2[2] + "','"
				+ sample_expinfo_2[3] + "','" + resume_id + "')";

		db.execSQL(add_exp_stmt);

		String[] sample_expinfo_3 = resources
				.getStringArray(R.array.sample_expinfo_3);

		add_exp_stmt = "INSERT INTO " + TABLE_EXPERIENCE + "(" + EX_ID + ","
				+ EX_COMP_NAME + "," + EX_FROM + "," + EX_TO + ","
				+ EX_DESCRIPTION + ","
				+ RESUME_ID + ") values('3','" + sample_expinfo_3[0] + "','"
				+ sample_expinfo_3[1] + "','" + sample_expinfo_3[2] + "','"
				+ sample_expinfo_3[3] + "','" + resume_id + "')";

		db.execSQL(add_exp_stmt);

		String[] sample_edu_info_1 = resources
				.getStringArray(R.array.sample_edu_info_1);

		// An education row keeps its degree name in the description column, the same mapping
		// add_education and update_education use.
		String add_edu_stmt = "INSERT INTO " + TABLE_EDUCATION + "(" + ED_ID
				+ "," + ED_SCHOOL_NAME + "," + ED_FROM + "," + ED_TO + ","
				+ ED_DESCRIPTION + ","
				+ RESUME_ID + ") values('1','" + sample_edu_info_1[0] + "','"
				+ sample_edu_info_1[1] + "','" + sample_edu_info_1[2] + "','"
				+ sample_edu_info_1[3] + "','" + resume_id + "')";

		db.execSQL(add_edu_stmt);

		String[] sample_edu_info_2 = resources
				.getStringArray(R.array.sample_edu_info_2);

		add_edu_stmt = "INSERT INTO " + TABLE_EDUCATION + "(" + ED_ID + ","
				+ ED_SCHOOL_NAME + "," + ED_FROM + "," + ED_TO + ","
				+ ED_DESCRIPTION + ","
				+ RESUME_ID + ") values('2','" + sample_edu_info_2[0] + "','"
				+ sample_edu_info_2[1] + "','" + sample_edu_info_2[2] + "','"
				+ sample_edu_info_2[3] + "','" + resume_id + "')";

		db.execSQL(add_edu_stmt);

		String[] sample_edu_info_3 = resources
				.getStringArray(R.array.sample_edu_info_3);

		add_edu_stmt = "INSERT INTO " + TABLE_EDUCATION + "(" + ED_ID + ","
				+ ED_SCHOOL_NAME + "," + ED_FROM + "," + ED_TO + ","
				+ ED_DESCRIPTION + ","
				+ RESUME_ID + ") values('3','" + sample_edu_info_3[0] + "','"
				+ sample_edu_info_3[1] + "','" + sample_edu_info_3[2] + "','"
				+ sample_edu_info_3[3] + "','" + resume_id + "')";

		db.execSQL(add_edu_stmt);

		String[] sample_ach_info_1 = resources
				.getStringArray(R.array.sample_ach_info_1);

		// Three values per achievement: name, date and description, in that order in the array.
		String add_ach_stmt = "INSERT INTO " + TABLE_ACHIEVEMENTS + "(" + AC_ID
				+ "," + AC_NAME + "," + AC_DATE + "," + AC_DESCRIPTION + ","
				+ RESUME_ID + ") values('1','" + sample_ach_info_1[0] + "','"
				+ sample_ach_info_1[1] + "','" + sample_ach_info_1[2] + "','"
				+ resume_id + "')";

		String[] sample_ach_info_2 = resources
				.getStringArray(R.array.sample_ach_info_2);

		db.execSQL(add_ach_stmt);

		add_ach_stmt = "INSERT INTO " + TABLE_ACHIEVEMENTS + "(" + AC_ID + ","
				+ AC_NAME + "," + AC_DATE + "," + AC_DESCRIPTION + ","
				+ RESUME_ID + ") values('2','" + sample_ach_info_2[0] + "','"
				+ sample_ach_info_2[1] + "','" + sample_ach_info_2[2] + "','"
				+ resume_id + "')";

		db.execSQL(add_ach_stmt);

		String[] sample_skill_info = resources
				.getStringArray(R.array.sample_skill_info);

		// The four sample skills are entries 0 to 3 of a single array, inserted with ids 1 to 4.
		String add_skills_stmt = "INSERT INTO " + TABLE_SKILLS + "(" + SK_ID
				+ "," + SK_NAME + ","
				+ RESUME_ID + ") values('1','" + sample_skill_info[0] + "','"
				+ resume_id + "')";

		db.execSQL(add_skills_stmt);

		add_skills_stmt = "INSERT INTO " + TABLE_SKILLS + "(" + SK_ID + ","
				+ SK_NAME + ","
				+ RESUME_ID + ") values('2','" + sample_skill_info[1] + "','"
				+ resume_id + "')";

		db.execSQL(add_skills_stmt);

		add_skills_stmt = "INSERT INTO " + TABLE_SKILLS + "(" + SK_ID + ","
				+ SK_NAME + ","
				+ RESUME_ID + ") values('3','" + sample_skill_info[2] + "','"
				+ resume_id + "')";

		db.execSQL(add_skills_stmt);

		add_skills_stmt = "INSERT INTO " + TABLE_SKILLS + "(" + SK_ID + ","
				+ SK_NAME + ","
				+ RESUME_ID + ") values('4','" + sample_skill_info[3] + "','"
				+ resume_id + "')";

		db.execSQL(add_skills_stmt);

		String[] sample_ref_info = resources
				.getStringArray(R.array.sample_ref_info_1);

		// Phone is not part of the sample, so sample references have it NULL.
		String add_ref_stmt = "INSERT INTO " + TABLE_REFERENCES + "(" + RF_ID
				+ "," + RF_NAME + "," + RF_EMAIL + "," + RF_COMPANY + ","
				+ RF_DESIGNATION + "," + RF_DESCRIPTION + ","
				+ RESUME_ID + ") values('1','" + sample_ref_info[0] + "','"
				+ sample_ref_info[1] + "','" + sample_ref_info[2] + "','"
				+ sample_ref_info[3] + "','" + sample_ref_info[4] + "','"
				+ resume_id + "')";

		db.execSQL(add_ref_stmt);

		sample_ref_info = resources.getStringArray(R.array.sample_ref_info_2);

		add_ref_stmt = "INSERT INTO " + TABLE_REFERENCES + "(" + RF_ID + ","
				+ RF_NAME + "," + RF_EMAIL + "," + RF_COMPANY + ","
				+ RF_DESIGNATION + "," + RF_DESCRIPTION + ","
				+ RESUME_ID + ") values('2','" + sample_ref_info[0] + "','"
				+ sample_ref_info[1] + "','" + sample_ref_info[2] + "','"
				+ sample_ref_info[3] + "','" + sample_ref_info[4] + "','"
				+ resume_id + "')";

		db.execSQL(add_ref_stmt);

		String[] sample_summary_info = resources
				.getStringArray(R.array.sample_summary_info);

		// Five summary lines, entries 0 to 4 of one array, become rows with ids 1 to 5.
		String add_summary_stmt = "INSERT INTO " + TABLE_SUMMARY + "(" + SU_ID
				+ "," + SU_DESCRIPTION + ","
				+ RESUME_ID + ") values('1','" + sample_summary_info[0] + "','"
				+ resume_id + "')";

		db.execSQL(add_summary_stmt);

		add_summary_stmt = "INSERT INTO " + TABLE_SUMMARY + "(" + SU_ID + ","
				+ SU_DESCRIPTION + ","
				+ RESUME_ID + ") values('2','" + sample_summary_info[1] + "','"
				+ resume_id + "')";

		db.execSQL(add_summary_stmt);

		add_summary_stmt = "INSERT INTO " + TABLE_SUMMARY + "(" + SU_ID + ","
				+ SU_DESCRIPTION + ","
				+ RESUME_ID + ") values('3','" + sample_summary_info[2] + "','"
				+ resume_id + "')";

		db.execSQL(add_summary_stmt);

		add_summary_stmt = "INSERT INTO " + TABLE_SUMMARY + "(" + SU_ID + ","
				+ SU_DESCRIPTION + ","
				+ RESUME_ID + ") values('4','" + sample_summary_info[3] + "','"
				+ resume_id + "')";

		db.execSQL(add_summary_stmt);

		add_summary_stmt = "INSERT INTO " + TABLE_SUMMARY + "(" + SU_ID + ","
				+ SU_DESCRIPTION + ","
				+ RESUME_ID + ") values('5','" + sample_summary_info[4] + "','"
				+ resume_id + "')";

		db.execSQL(add_summary_stmt);

		String[] sample_gen_info = resources
				.getStringArray(R.array.sample_gen_info);

		// Entries 0 to 5 fill the personal fields and entry 6 becomes the objective text below.
		// Both are updates only, so a resume without a general info or objective row gets no
		// sample for them.
		ContentValues values = new ContentValues();
		values.put(GI_FIRST_NAME, sample_gen_info[0]);
		values.put(GI_LAST_NAME, sample_gen_info[1]);
		values.put(GI_ADDRESS, sample_gen_info[2]);
		values.put(GI_CITY, sample_gen_info[3]);
		values.put(GI_CONTACT_NO, sample_gen_info[4]);
		values.put(GI_PINCODE, sample_gen_info[5]);
		values.put("RESUME_ID", resume_id);
		db.update(TABLE_GENERAL_INFO, values, RESUME_ID + " = ?",
				new String[]{new Integer(resume_id).toString()});

		ContentValues values2 = new ContentValues();
		values2.put(OB_DESCRIPTION, sample_gen_info[6]);
		values2.put("RESUME_ID", resume_id);
		db.update(TABLE_OBJECTIVE, values2, RESUME_ID + " = ?",
				new String[]{new Integer(resume_id).toString()});
		db.close();

	}

	/**
	 * Builds one Profile per general info row in the whole table, regardless of resume_id. The
	 * array is sized by a separate count query and the loop reads exactly that many rows, so an
	 * empty table gives an empty array.
	 */
	public Profile[] getProfileList() {
		SQLiteDatabase db = this.getWritableDatabase();

		String countQuery = "SELECT  count(*) FROM " + TABLE_GENERAL_INFO;
		Cursor cursor = db.rawQuery(countQuery, null);
		cursor.moveToFirst();
		// count(*) is never NULL, so parseInt always receives a digit string here.
		int count = Integer.parseInt(cursor.getString(0));
		cursor.close();

		String selectQuery = "SELECT " + PROFILE_NAME + ", " + PROFILE_DESC
				+ " FROM " + TABLE_GENERAL_INFO;
		cursor = db.rawQuery(selectQuery, null);
		Profile[] pl = new Profile[count];
		cursor.moveToFirst();
		for (int i = 0; i < count; i++) {
			String profile_name = cursor.getString(0);
			String profile_desc = cursor.getString(1);
			pl[i] = new Profile();
			pl[i].setName(profile_name);
			pl[i].setDescription(profile_desc);
			Log.d("Profile", profile_name);
			cursor.moveToNext();
		}
		cursor.close();
		db.close();
		return pl;
	}

	/**
	 * Creates a general info row named after profile_name with a default description, plus an
	 * empty objective row. The general info row takes its resume id from the new GeneralInfo,
	 * while the objective row takes the handler's resume_id.
	 */
	public void add_profile(String profile_name) {

		this.profile_name = profile_name;
		GeneralInfo that_info = new GeneralInfo();
		that_info.setProfile_desc("Just getting started with my profile");

		Objective that_objective = new Objective();

		addGeneralInfo(that_info);
		addObjectiveInfo(that_objective);
	}

	/**
	 * Same as the single-argument form but stores the caller's GeneralInfo data, replacing a null
	 * description with the default text. For the two new rows to belong to one resume, that_info's
	 * resume id must equal the handler's resume_id.
	 */
	public void add_profile(String profile_name, String profile_desc,
							GeneralInfo that_info) {

		this.profile_name = profile_name;
		if (profile_desc == null) {
			that_info.setProfile_desc("Just getting started with my profile");
		} else {
			that_info.setProfile_desc(profile_desc);
		}

		Objective that_objective = new Objective();

		addGeneralInfo(that_info);
		addObjectiveInfo(that_objective);
	}

	/**
	 * Writes the profile name and personal fields into the current resume's general info row, then
	 * passes a new Objective to update_objective, which matches rows by that object's own resume
	 * id rather than by the handler's resume_id.
	 */
	public void update_profile(String profile_name, String profile_desc,
							   GeneralInfo that_info) {

		this.profile_name = profile_name;
		// update_generalInfo writes that_info's profile name
		that_info.setProfile_name(profile_name);
		if (profile_desc == null) {
			that_info.setProfile_desc("Just getting started with my profile");
		} else {
			that_info.setProfile_desc(profile_desc);
		}

		Objective that_objective = new Objective();

		update_generalInfo(that_info);
		update_objective(that_objective);

	}

	/**
	 * Inserts a row whose id is the highest general info id plus one. Example: with ids 1, 2 and 5
	 * present, get_nextGeneralInfoId returns 5 and the row gets 6; on an empty table it returns 0
	 * and the row gets 1. The id is counted over all resumes, so ids are unique across the table
	 * rather than per resume.
	 */
	public void addGeneralInfo(GeneralInfo that_info) {

		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();

		int gi_id = get_nextGeneralInfoId() + 1;

		values.put(GI_FIRST_NAME, that_info.getFirstName());
		values.put(GI_LAST_NAME, that_info.getLastName());
		values.put(GI_ID, gi_id);
		values.put(GI_EMAIL, that_info.getEmail());
		values.put(GI_ADDRESS, that_info.getAddress());
		values.put(GI_CITY, that_info.getCity());
		values.put(GI_STATE, that_info.getState());
		values.put(GI_COUNTRY, that_info.getCountry());
		values.put(GI_CONTACT_NO, that_info.getContact_no());
		values.put(GI_PINCODE, that_info.getPincode());
		values.put(GI_DOB, that_info.getDob());
		// The profile name comes from the handler's profile_name field, not from that_info.
		values.put(PROFILE_NAME, this.profile_name);
		values.put(PROFILE_DESC, that_info.getProfile_desc());
		values.put(RESUME_ID, that_info.getResume_id());

		Log.d(TAG, "Add First name - " + that_info.getFirstName());
		Log.d(TAG, "Add Last name - " + that_info.getLastName());

		// Inserting Row
		db.insert(TABLE_GENERAL_INFO, null, values);
		db.close();
	}

	/**
	 * Overwrites the personal fields, profile name and RESUME_ID of every general info row matched
	 * by the handler's resume_id; description and title are left as they are. If that_info carries
	 * a different resume id, the matched rows move to it. Returns 1 whatever number of rows
	 * changed.
	 */
	public int update_generalInfo(GeneralInfo that_info) {

		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(GI_FIRST_NAME, that_info.getFirstName());
		values.put(GI_LAST_NAME, that_info.getLastName());
		values.put(GI_EMAIL, that_info.getEmail());
		values.put(GI_ADDRESS, that_info.getAddress());
		values.put(GI_CITY, that_info.getCity());
		values.put(GI_STATE, that_info.getState());
		values.put(GI_COUNTRY, that_info.getCountry());
		values.put(GI_CONTACT_NO, that_info.getContact_no());
		values.put(GI_PINCODE, that_info.getPincode());
		values.put(GI_DOB, that_info.getDob());
		values.put(PROFILE_NAME, that_info.getProfile_name());
		values.put(RESUME_ID, that_info.getResume_id());

		Log.d(TAG, "Update First name - " + that_info.getFirstName());
		Log.d(TAG, "Update Last name - " + that_info.getLastName());

		db.update(TABLE_GENERAL_INFO, values, RESUME_ID + " = ? ",
				new String[]{new Integer(resume_id).toString()});

		db.close();
		return 1;
	}

	/**
	 * Reads the first general info row of the current resume into a new GeneralInfo. With no row,
	 * moveToFirst returns false and the first getString throws CursorIndexOutOfBoundsException,
	 * which is caught, so the caller gets an empty object. A NULL id or RESUME_ID makes parseInt
	 * throw, and the generic catch keeps whatever fields were set before it.
	 */
	public GeneralInfo get_generalInfo() {
		SQLiteDatabase db = this.getWritableDatabase();
		Log.d("filter", "Open DB");
		GeneralInfo that_info = new GeneralInfo();
		// Columns are named one by one so their indexes stay fixed on upgraded databases too,
		// where ADD COLUMN placed state, country, dob and the profile columns at the end.
		String selectQuery = "SELECT  " + GI_ID + ", " + GI_FIRST_NAME + ", "
				+ GI_LAST_NAME + ", " + GI_EMAIL + ", " + GI_ADDRESS + ", "
				+ GI_CITY + ", " + GI_STATE + ", " + GI_COUNTRY + ", "
				+ GI_CONTACT_NO + ", " + GI_PINCODE + ", " + GI_DOB + ", "
				+ PROFILE_NAME + ", " + RESUME_ID + " FROM "
				+ TABLE_GENERAL_INFO + " WHERE " + RESUME_ID + " = '"
				+ resume_id + "'";

		Log.d("filter", "Fetch the data");
		Cursor cursor = db.rawQuery(selectQuery, null);

		try {
			cursor.moveToFirst();
			that_info.setId(Integer.parseInt(cursor.getString(0)));
			that_info.setFirstName(cursor.getString(1));
			that_info.setLastName(cursor.getString(2));
			that_info.setEmail(cursor.getString(3));
			that_info.setAddress(cursor.getString(4));
			that_info.setCity(cursor.getString(5));
			that_info.setState(cursor.getString(6));
			that_info.setCountry(cursor.getString(7));
			that_info.setContact_no(cursor.getString(8));
			that_info.setPincode(cursor.getString(9));

			that_info.setDob(cursor.getString(10));
			that_info.setProfile_name(cursor.getString(11));
			that_info.setResume_id(Integer.parseInt(cursor.getString(12)));
			Log.d("setResume_id", new Integer(that_info.getResume_id())
					.toString());

			Log.d(TAG, "Get First name - " + cursor.getString(1));
			Log.d(TAG, "Get Last name - " + cursor.getString(2));

		} catch (CursorIndexOutOfBoundsException e) {
			/* nothing was here. */
		} catch (Exception e) {
			e.printStackTrace();
		}

		cursor.close();
		db.close();
		return that_info;
	}

	/**
	 * Number of general info rows for the current resume. It closes the database, so it must not
	 * run between another method's getWritableDatabase and that method's later use of the same
	 * instance.
	 */
	public int get_genInfo_count() {
		SQLiteDatabase db = this.getWritableDatabase();

		String countQuery = "SELECT count(*) FROM " + TABLE_GENERAL_INFO
				+ " where " + RESUME_ID + " = '" + resume_id + "'";
		Cursor cursor = db.rawQuery(countQuery, null);
		cursor.moveToFirst();
		// return count
		int count = cursor.getInt(0);

		cursor.close();
		db.close();
		return count;
	}

	// Highest id in the table, or 0 when the table is empty
	public int get_nextGeneralInfoId() {
		// The count comes first because max(id) over an empty table is NULL, and Integer.parseInt
		// would throw on the null string returned for it.
		int next_id;
		// Leaves the database open: getWritableDatabase hands back the cached instance the caller
		// already holds, and closing it here would close the caller's as well.
		SQLiteDatabase db = this.getWritableDatabase();

		String countQuery = "SELECT  count(*) FROM " + TABLE_GENERAL_INFO;
		Cursor cursor = db.rawQuery(countQuery, null);
		cursor.moveToFirst();

		String count = cursor.getString(0);

		next_id = Integer.parseInt(count);

		// Example: with rows holding ids 2 and 9, count is 2, max(id) is 9 and the helper returns
		// 9; with no rows it returns 0, so the caller's +1 gives 1.
		if (next_id != 0) {
			countQuery = "SELECT  max(id) FROM " + TABLE_GENERAL_INFO;
			cursor.close();
			cursor = db.rawQuery(countQuery, null);
			cursor.moveToFirst();

			count = cursor.getString(0);

			next_id = Integer.parseInt(count);
		}

		cursor.close();

		return next_id;
	}

	/**
	 * Removes every general info row of the current resume; that resume's other sections stay.
	 */
	public void delete_general_info() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL("DELETE FROM " + TABLE_GENERAL_INFO + " where "
				+ RESUME_ID + " = '" + resume_id + "'");
		db.close();
	}

	/**
	 * Writes that_info's profile name into PROFILE_NAME of the current resume's general info rows
	 * and returns 1 regardless of how many rows changed.
	 */
	public int updateProfileTitle(GeneralInfo that_info) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(PROFILE_NAME, that_info.getProfile_name());
		db.update(TABLE_GENERAL_INFO, values, RESUME_ID
				+ " = ? ", new String[]{new Integer(resume_id).toString()});

		Log.d("updateProfileTitle",
				"Fetch the data " + that_info.getProfileTitle());
		db.close();
		return 1;
	}

	/**
	 * Reads PROFILE_TITLE of the current resume. A missing row leaves the title unset through the
	 * caught CursorIndexOutOfBoundsException; a NULL title is stored, after which the toString in
	 * the log line throws NullPointerException, which the generic catch absorbs.
	 */
	public GeneralInfo getProfileTitle() {
		SQLiteDatabase db = this.getReadableDatabase();
		Log.d("filter", "Open DB");
		GeneralInfo that_info = new GeneralInfo();

		String selectQuery = "SELECT  " + PROFILE_TITLE + " FROM "
				+ TABLE_GENERAL_INFO + " WHERE " + RESUME_ID + " = '"
				+ resume_id + "'";

		Log.d("filter", "Fetch the data");
		Cursor cursor = db.rawQuery(selectQuery, null);

		try {
			cursor.moveToFirst();

			that_info.setProfileTitle(cursor.getString(0));

			Log.d("filter", "Profile Title data : "
					+ that_info.getProfileTitle().toString());
		} catch (CursorIndexOutOfBoundsException e) {
			/* nothing was here. */
		} catch (Exception e) {
			e.printStackTrace();
		}

		cursor.close();
		db.close();

		return that_info;

	}

	/**
	 * Inserts one objective row with the next table-wide id, tied to the handler's resume_id
	 * rather than to any resume id on that_objective.
	 */
	public void addObjectiveInfo(Objective that_objective) {

		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(OB_ID, get_nextObjectiveId() + 1);
		values.put(OB_DESCRIPTION, that_objective.getDescription());
		values.put(RESUME_ID, resume_id);
		// Inserting Row
		db.insert(TABLE_OBJECTIVE, null, values);
		db.close();
	}

	/**
	 * SELECT * relies on column order: id, description, then RESUME_ID, the order both onCreate
	 * and onUpgrade produce. With no row the caught exception leaves an empty Objective; a NULL id
	 * makes parseInt throw NumberFormatException, which is not caught here.
	 */
	public Objective get_objective() {
		SQLiteDatabase db = this.getWritableDatabase();
		Objective that_objective = new Objective();
		String selectQuery = "SELECT  * FROM " + TABLE_OBJECTIVE
				+ " WHERE " + RESUME_ID + " = '" + resume_id + "'";
		Cursor cursor = db.rawQuery(selectQuery, null);

		try {
			cursor.moveToFirst();

			that_objective.setId(Integer.parseInt(cursor.getString(0)));
			that_objective.setDescription(cursor.getString(1));
			that_objective.setResume_id(cursor.getInt(2));

		} catch (CursorIndexOutOfBoundsException e) {
			/* nothing was here. */
		}

		cursor.close();
		db.close();
		return that_objective;
	}

	/**
	 * Matches rows by that_objective's own resume id, not by the handler's resume_id, and returns
	 * 1 regardless of the rows changed.
	 */
	public int update_objective(Objective that_objective) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(OB_DESCRIPTION, that_objective.getDescription());
		values.put(RESUME_ID, that_objective.getResume_id());
		db.update(TABLE_OBJECTIVE, values, RESUME_ID + " = ? ",
				new String[]{new Integer(that_objective.getResume_id())
						.toString()});
		db.close();
		return 1;
	}

	/**
	 * Same scheme as get_nextGeneralInfoId: 0 for an empty table, otherwise the highest id over
	 * all resumes, with the database left open for the caller.
	 */
	public int get_nextObjectiveId() {
		int next_id;
		SQLiteDatabase db = this.getWritableDatabase();

		String countQuery = "SELECT  count(*) FROM " + TABLE_OBJECTIVE;
		Cursor cursor = db.rawQuery(countQuery, null);
		cursor.moveToFirst();

		String count = cursor.getString(0);

		next_id = Integer.parseInt(count);

		if (next_id != 0) {
			countQuery = "SELECT  max(id) FROM " + TABLE_OBJECTIVE;
			cursor.close();
			cursor = db.rawQuery(countQuery, null);
			cursor.moveToFirst();

			count = cursor.getString(0);

			next_id = Integer.parseInt(count);
		}

		cursor.close();

		return next_id;
	}

	/**
	 * Closes the database, so like get_genInfo_count it must not run while a caller still uses the
	 * instance from getWritableDatabase.
	 */
	public int get_Objective_count() {
		SQLiteDatabase db = this.getWritableDatabase();

		String countQuery = "SELECT count(*) FROM " + TABLE_OBJECTIVE
				+ " where " + RESUME_ID + " = '" + resume_id + "'";
		Cursor cursor = db.rawQuery(countQuery, null);
		cursor.moveToFirst();

		// return count
		int count = cursor.getInt(0);

		cursor.close();
		db.close();
		return count;
	}

	/**
	 * Removes every objective row of the current resume.
	 */
	public void delete_objective_info() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL("DELETE FROM " + TABLE_OBJECTIVE + " where "
				+ RESUME_ID + " = '" + resume_id + "'");
		db.close();
	}

	/**
	 * Loads every summary line of the current resume. get_summaryCount runs first on the same
	 * cached database and leaves it open, then the array is sized by that count and the loop reads
	 * that many rows, one moveToNext per row; no rows gives an empty array. Without ORDER BY, rows
	 * come in the order SQLite returns them.
	 */
	public Summary[] get_summary() {
		SQLiteDatabase db = this.getWritableDatabase();
		int count = get_summaryCount();
		Summary[] sobj = new Summary[count];

		String selectQuery = "SELECT  * FROM " + TABLE_SUMMARY
				+ " WHERE " + RESUME_ID + " = '" + resume_id + "'";
		if (!db.isOpen()) {
			db = this.getWritableDatabase();
		}
		Cursor cursor = db.rawQuery(selectQuery, null);
		if (!cursor.isClosed() && cursor != null) {
			cursor.moveToFirst();
		}

		for (int i = 0; i < count; i++) {
			sobj[i] = new Summary();
			sobj[i].setId(Integer.parseInt(cursor.getString(0)));
			sobj[i].setDescription(cursor.getString(1));
			// The resume id is taken from the handler rather than the row, since the query already
			// matched on it.
			sobj[i].setResume_id(resume_id);
			cursor.moveToNext();
			Log.d("Count Summary", "Count : " + i);
		}
		cursor.close();
		if (db != null && db.isOpen()) {
			db.close();
		}
		return sobj;
	}

	/**
	 * Counts summary rows of the current resume and, like the other section counts, leaves the
	 * database open because callers such as get_summary keep using it.
	 */
	public int get_summaryCount() {
		SQLiteDatabase db = this.getWritableDatabase();

		String countQuery = "SELECT  count(*) FROM " + TABLE_SUMMARY
				+ " WHERE " + RESUME_ID + " = '" + resume_id + "'";
		Cursor cursor = db.rawQuery(countQuery, null);
		cursor.moveToFirst();

		// return count
		int count = Integer.parseInt(cursor.getString(0));

		cursor.close();
		return count;
	}

	/**
	 * Changes only the description of the row with sobj's id in the current resume and returns the
	 * number of rows changed: 1 on a match, 0 when the id is absent or belongs to another resume.
	 */
	public int update_summary(Summary sobj) {
		int result;
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(SU_DESCRIPTION, sobj.getDescription());
		result = db.update(TABLE_SUMMARY, values, SU_ID + " = ? AND "
				+ RESUME_ID + " = ? ",
				new String[]{String.valueOf(sobj.getId()),
						new Integer(resume_id).toString()});
		db.close();
		Log.d("filter", "The data - " + result);
		return result;
	}

	/**
	 * Inserts a summary line under the next table-wide id for the handler's resume_id; sobj's own
	 * id is not used.
	 */
	public void add_summary(Summary sobj) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(SU_ID, get_nextSummaryId() + 1);
		values.put(SU_DESCRIPTION, sobj.getDescription());
		values.put(RESUME_ID, resume_id);
		// Inserting Row
		db.insert(TABLE_SUMMARY, null, values);
		db.close();
	}

	/**
	 * Has no try block: with no matching row, getString on the empty cursor throws
	 * CursorIndexOutOfBoundsException to the caller.
	 */
	public Summary get_summary(int summary_id) {
		SQLiteDatabase db = this.getWritableDatabase();
		String selectQuery = "SELECT  * FROM " + TABLE_SUMMARY
				+ " where id=" + summary_id + " AND " + RESUME_ID
				+ " = '" + resume_id + "'";
		Cursor cursor = db.rawQuery(selectQuery, null);

		Summary sobj = new Summary();
		cursor.moveToFirst();
		sobj.setId(Integer.parseInt(cursor.getString(0)));
		sobj.setDescription(cursor.getString(1));
		Log.d("Count Summary", "Count : " + cursor.getString(1));
		cursor.close();
		db.close();
		return sobj;
	}

	/**
	 * Deletes the line only when the id also belongs to the current resume, so an id from another
	 * resume removes nothing.
	 */
	public void delete_summary(int summary_id) {
		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL("DELETE FROM " + TABLE_SUMMARY + " where id="
				+ summary_id + " AND " + RESUME_ID + " = '" + resume_id
				+ "'");
		db.close();
	}

	public int get_nextSummaryId() {
		int next_id;
		SQLiteDatabase db = this.getWritableDatabase();

		String countQuery = "SELECT  count(*) FROM " + TABLE_SUMMARY;
		Cursor cursor = db.rawQuery(countQuery, null);
		cursor.moveToFirst();

		String count = cursor.getString(0);

		next_id = Integer.parseInt(count);

		if (next_id != 0) {
			countQuery = "SELECT  max(id) FROM " + TABLE_SUMMARY;
			cursor.close();
			cursor = db.rawQuery(countQuery, null);
			cursor.moveToFirst();

			count = cursor.getString(0);

			next_id = Integer.parseInt(count);
		}

		cursor.close();

		return next_id;
	}

	/**
	 * Designation is named explicitly and read at index 4, because on an upgraded database the
	 * column was appended after RESUME_ID and PROFILE_NAME and a SELECT * would shift it. Each
	 * Experience gets the handler's resume_id.
	 */
	public Experience[] get_exprience() {
		// Select All Query
		SQLiteDatabase db = this.getWritableDatabase();
		int count = get_experienceCount();
		String selectQuery = "SELECT  " + EX_ID + "," + EX_COMP_NAME + ","
				+ EX_FROM + "," + EX_TO + "," + EX_DESIGNATION + ","
				+ EX_DESCRIPTION + "," + RESUME_ID + " FROM "
				+ TABLE_EXPERIENCE + " WHERE " + RESUME_ID + " = '"
				+ resume_id + "'";

		Cursor cursor = db.rawQuery(selectQuery, null);
		Experience[] alobj = new Experience[count];
		// looping through all rows and adding to list
		cursor.moveToFirst();
		for (int i = 0; i < count; i++) {
			alobj[i] = new Experience();
			alobj[i].setId(Integer.parseInt(cursor.getString(0)));
			alobj[i].setCompany_name(cursor.getString(1));
			alobj[i].setFrom_date(cursor.getString(2));
			alobj[i].setTo_date(cursor.getString(3));
			alobj[i].setDesignation(cursor.getString(4));
			alobj[i].setDescription(cursor.getString(5));
			alobj[i].setResume_id(resume_id);
			cursor.moveToNext();
			Log.d("Count Experience", "Count : " + i);
		}

		cursor.close();
		db.close();
		return alobj;
	}

	/**
	 * Counts experience rows of the current resume and leaves the database open for the reader
	 * that called it.
	 */
	public int get_experienceCount() {
		SQLiteDatabase db = this.getWritableDatabase();

		String countQuery = "SELECT  count(*) FROM " + TABLE_EXPERIENCE
				+ " WHERE " + RESUME_ID + " = '" + resume_id + "'";
		Cursor cursor = db.rawQuery(countQuery, null);
		cursor.moveToFirst();

		// return count
		int count = Integer.parseInt(cursor.getString(0));

		cursor.close();
		return count;
	}

	/**
	 * Matches by id and the handler's resume_id but writes RESUME_ID from obj, so an obj carrying
	 * another resume id moves the row to that resume. Returns the number of rows changed.
	 */
	public int update_experience(Experience obj) {
		int result;
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(EX_COMP_NAME, obj.getCompany_name());
		values.put(EX_FROM, obj.getFrom_date());
		values.put(EX_TO, obj.getTo_date());
		values.put(EX_DESIGNATION, obj.getDesignation());
		values.put(EX_DESCRIPTION, obj.getDescription());
		values.put(RESUME_ID, obj.getResume_id());
		result = db.update(TABLE_EXPERIENCE, values, EX_ID + " = ? AND "
				+ RESUME_ID + " = ? ",
				new String[]{String.valueOf(obj.getId()),
						new Integer(resume_id).toString()});
		db.close();
		Log.d("filter", "The data - " + result);
		return result;
	}

	/**
	 * The id query runs on the same open database just before the insert. Example: with experience
	 * ids 3 and 7 in the table, across all resumes, the new row gets 8.
	 */
	public void add_experience(Experience obj) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();

		int ex_id = get_nextExperienceId() + 1;

		values.put(EX_ID, ex_id);
		values.put(EX_COMP_NAME, obj.getCompany_name());
		values.put(EX_FROM, obj.getFrom_date());
		values.put(EX_TO, obj.getTo_date());
		values.put(EX_DESIGNATION, obj.getDesignation());
		values.put(EX_DESCRIPTION, obj.getDescription());
		values.put(RESUME_ID, resume_id);

		// Inserting Row
		db.insert(TABLE_EXPERIENCE, null, values);
		db.close();
	}

	/**
	 * Same explicit column list as the array form, with RESUME_ID read from the row at index 6. No
	 * match throws CursorIndexOutOfBoundsException to the caller.
	 */
	public Experience get_exprience(int ex_id) {
		SQLiteDatabase db = this.getWritableDatabase();

		String selectQuery = "SELECT  " + EX_ID + "," + EX_COMP_NAME + ","
				+ EX_FROM + "," + EX_TO + "," + EX_DESIGNATION + ","
				+ EX_DESCRIPTION + "," + RESUME_ID + " FROM "
				+ TABLE_EXPERIENCE + " where " + EX_ID + "=" + ex_id
				+ " AND " + RESUME_ID + " = '" + resume_id + "'";

		Cursor cursor = db.rawQuery(selectQuery, null);

		Experience eobj = new Experience();
		cursor.moveToFirst();
		eobj.setId(Integer.parseInt(cursor.getString(0)));
		eobj.setCompany_name(cursor.getString(1));
		eobj.setFrom_date(cursor.getString(2));
		eobj.setTo_date(cursor.getString(3));
		eobj.setDesignation(cursor.getString(4));
		eobj.setDescription(cursor.getString(5));
		eobj.setResume_id(cursor.getInt(6));

		Log.d("Db_Handler", "Experience Designation : " + cursor.getString(4));

		cursor.close();
		db.close();
		return eobj;
	}

	/**
	 * Deletes only when the id belongs to the current resume.
	 */
	public void delete_experience(int ex_id) {
		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL("DELETE FROM " + TABLE_EXPERIENCE + " where " + EX_ID
				+ "=" + ex_id + " AND " + RESUME_ID + " = '" + resume_id
				+ "'");
		db.close();
	}

	/**
	 * Highest experience id over all resumes, or 0 when the table is empty; the database stays
	 * open for the caller.
	 */
	public int get_nextExperienceId() {
		int newID;
		SQLiteDatabase db = this.getWritableDatabase();

		String countQuery = "SELECT  count(*) FROM " + TABLE_EXPERIENCE;
		Cursor cursor = db.rawQuery(countQuery, null);
		cursor.moveToFirst();

		String count = cursor.getString(0);

		newID = Integer.parseInt(count);

		if (newID != 0) {
			countQuery = "SELECT  max(id) FROM " + TABLE_EXPERIENCE;
			cursor.close();
			cursor = db.rawQuery(countQuery, null);
			cursor.moveToFirst();

			count = cursor.getString(0);

			newID = Integer.parseInt(count);
		}

		cursor.close();

		return newID;
	}

	/**
	 * With SELECT *, index 4 is the description column that holds the degree name and index 5 is
	 * RESUME_ID, the order onCreate builds and onUpgrade keeps by adding RESUME_ID before
	 * PROFILE_NAME.
	 */
	public Education[] get_Education() {
		// Select All Query
		SQLiteDatabase db = this.getWritableDatabase();
		int count = get_educationCount();
		String selectQuery = "SELECT  * FROM " + TABLE_EDUCATION
				+ " WHERE " + RESUME_ID + " = '" + resume_id + "'";
		if (!db.isOpen()) {
			db = this.getWritableDatabase();
		}
		Cursor cursor = db.rawQuery(selectQuery, null);
		Education[] alobj = new Education[count];
		// looping through all rows and adding to list
		cursor.moveToFirst();
		for (int i = 0; i < count; i++) {
			alobj[i] = new Education();
			alobj[i].setId(Integer.parseInt(cursor.getString(0)));
			alobj[i].setSchool_name(cursor.getString(1));
			alobj[i].setFrom_date(cursor.getString(2));
			alobj[i].setTo_date(cursor.getString(3));
			alobj[i].setDegree_name(cursor.getString(4));
			alobj[i].setResume_id(cursor.getInt(5));
			cursor.moveToNext();
			Log.d("Count Education ", "Count : " + i);
		}

		cursor.close();
		if (db != null && db.isOpen()) {
			db.close();
		}

		return alobj;
	}

	/**
	 * Counts education rows of the current resume and leaves the database open for the caller.
	 */
	public int get_educationCount() {
		SQLiteDatabase db = this.getWritableDatabase();

		String countQuery = "SELECT  count(*) FROM " + TABLE_EDUCATION
				+ " WHERE " + RESUME_ID + " = '" + resume_id + "'";
		Cursor cursor = db.rawQuery(countQuery, null);
		cursor.moveToFirst();

		// return count
		int count = Integer.parseInt(cursor.getString(0));

		cursor.close();
		return count;
	}

	/**
	 * Stores obj's degree name in the description column; like update_experience it writes obj's
	 * resume id while matching on the handler's, and returns the number of rows changed.
	 */
	public int update_education(Education obj) {
		int result;
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(ED_SCHOOL_NAME, obj.getSchool_name());
		values.put(ED_FROM, obj.getFrom_date());
		values.put(ED_TO, obj.getTo_date());
		values.put(ED_DESCRIPTION, obj.getDegree_name());
		values.put(RESUME_ID, obj.getResume_id());
		result = db.update(TABLE_EDUCATION, values, ED_ID + " = ? AND "
				+ RESUME_ID + " = ?",
				new String[]{String.valueOf(obj.getId()),
						new Integer(resume_id).toString()});
		db.close();
		Log.d("filter", "The data - " + result);
		return result;
	}

	/**
	 * Takes the next table-wide education id and ties the row to the handler's resume_id, ignoring
	 * any id or resume id on obj.
	 */
	public void add_education(Education obj) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();

		int ed_id = get_nextEducationId() + 1;

		values.put(ED_ID, ed_id);
		values.put(ED_SCHOOL_NAME, obj.getSchool_name());
		values.put(ED_FROM, obj.getFrom_date());
		values.put(ED_TO, obj.getTo_date());
		values.put(ED_DESCRIPTION, obj.getDegree_name());
		values.put(RESUME_ID, resume_id);
		Log.d("EX_DESCRIPTION", "The data - " + ed_id);
		Log.d("fiEX_DESCRIPTIONlter", "The data - " + obj.getSchool_name());
		Log.d("EX_DESCRIPTION", "The data - " + obj.getFrom_date());
		Log.d("EX_DESCRIPTION", "The data - " + obj.getTo_date());
		Log.d("EX_DESCRIPTION", "The data - " + obj.getDegree_name());
		// Inserting Row
		db.insert(TABLE_EDUCATION, null, values);
		db.close();
	}

	/**
	 * No match throws CursorIndexOutOfBoundsException to the caller, since nothing catches it
	 * here.
	 */
	public Education get_education(int ed_id) {
		SQLiteDatabase db = this.getWritableDatabase();
		String selectQuery = "SELECT  * FROM " + TABLE_EDUCATION
				+ " where id=" + ed_id + " AND " + RESUME_ID + " = '"
				+ resume_id + "'";
		Cursor cursor = db.rawQuery(selectQuery, null);

		Education eobj = new Education();
		cursor.moveToFirst();
		eobj.setId(Integer.parseInt(cursor.getString(0)));
		eobj.setSchool_name(cursor.getString(1));
		eobj.setFrom_date(cursor.getString(2));
		eobj.setTo_date(cursor.getString(3));
		eobj.setDegree_name(cursor.getString(4));
		eobj.setResume_id(cursor.getInt(5));
		Log.d("Count Education", "Count : " + cursor.getString(1));
		cursor.close();
		db.close();
		return eobj;
	}

	public void delete_education(int ed_id) {
		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL("DELETE FROM " + TABLE_EDUCATION + " where id=" + ed_id
				+ " AND " + RESUME_ID + " = '" + resume_id + "'");
		db.close();
	}

	/**
	 * Highest education id over all resumes, or 0 for an empty table; the database stays open.
	 */
	public int get_nextEducationId() {
		int newID;
		SQLiteDatabase db = this.getWritableDatabase();

		String countQuery = "SELECT  count(*) FROM " + TABLE_EDUCATION;
		Cursor cursor = db.rawQuery(countQuery, null);
		cursor.moveToFirst();

		String count = cursor.getString(0);

		newID = Integer.parseInt(count);

		if (newID != 0) {
			countQuery = "SELECT  max(id) FROM " + TABLE_EDUCATION;
			cursor.close();
			cursor = db.rawQuery(countQuery, null);
			cursor.moveToFirst();

			count = cursor.getString(0);

			newID = Integer.parseInt(count);
		}

		cursor.close();

		return newID;
	}

	/**
	 * Returns the new row's id, the same value update_skills, get_skills and delete_skill match
	 * on.
	 */
	public int add_skills(String skill) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();

		int sk_id = get_nextSkillsId() + 1;

		values.put(SK_ID, sk_id);
		values.put(SK_NAME, skill);
		values.put(RESUME_ID, resume_id);
		// Inserting Row
		db.insert(TABLE_SKILLS, null, values);
		db.close();
		return sk_id;
	}

	/**
	 * Counts skill rows of the current resume and leaves the database open for get_skills and
	 * getReadableSkills.
	 */
	public int get_skillCount() {
		SQLiteDatabase db = this.getWritableDatabase();

		String countQuery = "SELECT  count(*) FROM " + TABLE_SKILLS
				+ " WHERE " + RESUME_ID + " = '" + resume_id + "'";

		if (!db.isOpen()) {
			db = this.getWritableDatabase();
		}

		Cursor cursor = db.rawQuery(countQuery, null);
		cursor.moveToFirst();

		// return count
		int count = Integer.parseInt(cursor.getString(0));

		cursor.close();
		return count;
	}

	/**
	 * SELECT * yields id, skill text and RESUME_ID at indexes 0 to 2, the order onCreate defines.
	 */
	public Skills[] get_skills() {
		// Select All Query
		SQLiteDatabase db = this.getWritableDatabase();
		int count = get_skillCount();
		String selectQuery = "SELECT  * FROM " + TABLE_SKILLS + " WHERE "
				+ RESUME_ID + " = '" + resume_id + "'";
		if (!db.isOpen()) {
			db = this.getWritableDatabase();
		}
		Cursor cursor = db.rawQuery(selectQuery, null);
		Skills[] alobj = new Skills[count];
		// looping through all rows and adding to list
		cursor.moveToFirst();
		for (int i = 0; i < count; i++) {
			alobj[i] = new Skills();
			alobj[i].setId(Integer.parseInt(cursor.getString(0)));
			alobj[i].setSkill_name(cursor.getString(1));
			alobj[i].setResume_id(cursor.getInt(2));
			cursor.moveToNext();
			Log.d("Count Skills ", "Count : " + i);
		}

		cursor.close();
		db.close();
		return alobj;
	}

	/**
	 * Changes only the skill text of the row with obj's id in the current resume and returns the
	 * number of rows changed.
	 */
	public int update_skills(Skills obj) {
		int result;
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(SK_NAME, obj.getSkill_name());
		Log.d("filter", "The data - " + obj.getId());
		result = db.update(TABLE_SKILLS, values, SK_ID + " = ? AND "
				+ RESUME_ID + " = ?",
				new String[]{String.valueOf(obj.getId()),
						new Integer(resume_id).toString()});
		db.close();
		Log.d("filter", "The data - " + result);
		return result;
	}

	/**
	 * No match throws CursorIndexOutOfBoundsException to the caller.
	 */
	public Skills get_skills(int sk_id) {
		SQLiteDatabase db = this.getWritableDatabase();
		String selectQuery = "SELECT  * FROM " + TABLE_SKILLS
				+ " where id=" + sk_id + " AND " + RESUME_ID + " = '"
				+ resume_id + "'";
		Cursor cursor = db.rawQuery(selectQuery, null);

		Skills sobj = new Skills();
		cursor.moveToFirst();

		Log.d("Count Skill", "Count : " + cursor.getCount());
		sobj.setId(Integer.parseInt(cursor.getString(0)));
		sobj.setSkill_name(cursor.getString(1));
		sobj.setResume_id(cursor.getInt(2));

		Log.d("Count Skill", "Count : " + cursor.getString(1));

		cursor.close();

		db.close();
		return sobj;

	}

	/**
	 * Removes the skill only when its id belongs to the current resume.
	 */
	public void delete_skill(int sk_id) {
		SQLiteDatabase db = this.getWritableDatabase();

		Log.d("Sk", new Integer(sk_id).toString());

		String qry = "DELETE FROM " + TABLE_SKILLS + " where id=" + sk_id
				+ " AND " + RESUME_ID + " = '" + resume_id + "'";

		Log.d("SSSSSSSSSSS", qry);
		db.execSQL(qry);
		db.close();
	}

	/**
	 * Highest skill id over all resumes, or 0 for an empty table; the database stays open.
	 */
	public int get_nextSkillsId() {
		int newID;
		SQLiteDatabase db = this.getWritableDatabase();

		String countQuery = "SELECT  count(*) FROM " + TABLE_SKILLS;
		Cursor cursor = db.rawQuery(countQuery, null);
		cursor.moveToFirst();

		String count = cursor.getString(0);

		newID = Integer.parseInt(count);

		if (newID != 0) {
			countQuery = "SELECT  max(id) FROM " + TABLE_SKILLS;
			cursor.close();
			cursor = db.rawQuery(countQuery, null);
			cursor.moveToFirst();

			count = cursor.getString(0);

			newID = Integer.parseInt(count);
		}

		cursor.close();

		return newID;
	}

	/**
	 * Indexes 1 to 4 are name, date, description and RESUME_ID, in the order onCreate defines.
	 */
	public Achievements[] get_Achievement() {
		// Select All Query
		SQLiteDatabase db = this.getWritableDatabase();
		int count = get_achievementCount();
		String selectQuery = "SELECT  * FROM " + TABLE_ACHIEVEMENTS
				+ " WHERE " + RESUME_ID + " = '" + resume_id + "'";
		if (!db.isOpen()) {
			db = this.getWritableDatabase();
		}

		Cursor cursor = db.rawQuery(selectQuery, null);
		Achievements[] alobj = new Achievements[count];
		// looping through all rows and adding to list
		cursor.moveToFirst();
		for (int i = 0; i < count; i++) {
			alobj[i] = new Achievements();
			alobj[i].setId(Integer.parseInt(cursor.getString(0)));
			alobj[i].setAward_name(cursor.getString(1));
			alobj[i].setDate(cursor.getString(2));
			alobj[i].setDescription(cursor.getString(3));
			alobj[i].setResume_id(cursor.getInt(4));
			cursor.moveToNext();
			Log.d("Count Achievements ", "Count : " + i);
		}

		cursor.close();
		if (db != null && db.isOpen()) {
			db.close();
		}

		return alobj;
	}

	/**
	 * Counts achievement rows of the current resume and leaves the database open for the reader
	 * that called it.
	 */
	public int get_achievementCount() {
		SQLiteDatabase db = this.getWritableDatabase();

		String countQuery = "SELECT  count(*) FROM " + TABLE_ACHIEVEMENTS
				+ " WHERE " + RESUME_ID + " = '" + resume_id + "'";
		if (!db.isOpen()) {
			db = this.getWritableDatabase();
		}
		Cursor cursor = db.rawQuery(countQuery, null);
		cursor.moveToFirst();

		// return count
		int count = Integer.parseInt(cursor.getString(0));
		cursor.close();

		return count;
	}

	/**
	 * Matches by obj's id and the handler's resume_id but writes obj's resume id, so a differing
	 * value moves the row; returns the number of rows changed.
	 */
	public int update_achievement(Achievements obj) {
		int result;
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(AC_NAME, obj.getAward_name());
		values.put(AC_DATE, obj.getDate());
		values.put(AC_DESCRIPTION, obj.getDescription());
		values.put(RESUME_ID, obj.getResume_id());

		Log.d("filter", "The data - " + obj.getId());
		Log.d("filter", "The data - " + obj.getAward_name());
		Log.d("filter", "The data - " + obj.getDate());
		Log.d("filter", "The data - " + obj.getDescription());

		result = db.update(TABLE_ACHIEVEMENTS, values, AC_ID + " = ? AND "
				+ RESUME_ID + " = ? ",
				new String[]{String.valueOf(obj.getId()),
						new Integer(resume_id).toString()});

		db.close();
		Log.d("filter", "The data - " + result);
		return result;
	}

	/**
	 * Takes the next table-wide achievement id and the handler's resume_id.
	 */
	public void add_achievement(Achievements obj) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();

		int ac_id = get_nextAchievementId() + 1;

		values.put(AC_ID, ac_id);
		values.put(AC_NAME, obj.getAward_name());
		values.put(AC_DATE, obj.getDate());
		values.put(AC_DESCRIPTION, obj.getDescription());
		values.put(RESUME_ID, resume_id);

		Log.d("EX_DESCRIPTION", "The data - " + ac_id);
		Log.d("fiEX_DESCRIPTIONlter", "The data - " + obj.getAward_name());
		Log.d("EX_DESCRIPTION", "The data - " + obj.getDate());
		Log.d("EX_DESCRIPTION", "The data - " + obj.getDescription());

		// Inserting Row
		db.insert(TABLE_ACHIEVEMENTS, null, values);
		db.close();
	}

	/**
	 * No match throws CursorIndexOutOfBoundsException to the caller.
	 */
	public Achievements get_achievement(int ac_id) {
		SQLiteDatabase db = this.getWritableDatabase();
		String selectQuery = "SELECT  * FROM " + TABLE_ACHIEVEMENTS
				+ " where id=" + ac_id + " AND " + RESUME_ID + " = '"
				+ resume_id + "'";
		Cursor cursor = db.rawQuery(selectQuery, null);

		Achievements aobj = new Achievements();
		cursor.moveToFirst();
		Log.d("Count Skill", "Count : " + cursor.getCount());
		aobj.setId(Integer.parseInt(cursor.getString(0)));
		aobj.setAward_name(cursor.getString(1));
		aobj.setDate(cursor.getString(2));
		aobj.setDescription(cursor.getString(3));
		aobj.setResume_id(cursor.getInt(4));
		Log.d("Count Education", "Count : " + cursor.getString(1));
		cursor.close();
		db.close();
		return aobj;
	}

	public void delete_achievement(int ac_id) {
		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL("DELETE FROM " + TABLE_ACHIEVEMENTS + " where id="
				+ ac_id + " AND " + RESUME_ID + " = '" + resume_id + "'");
		db.close();
	}

	/**
	 * Highest achievement id over all resumes, or 0 for an empty table; the database stays open.
	 */
	public int get_nextAchievementId() {
		int newID;
		SQLiteDatabase db = this.getWritableDatabase();

		String countQuery = "SELECT  count(*) FROM " + TABLE_ACHIEVEMENTS;
		Cursor cursor = db.rawQuery(countQuery, null);
		cursor.moveToFirst();

		String count = cursor.getString(0);

		newID = Integer.parseInt(count);

		if (newID != 0) {
			countQuery = "SELECT  max(id) FROM " + TABLE_ACHIEVEMENTS;
			cursor.close();
			cursor = db.rawQuery(countQuery, null);
			cursor.moveToFirst();

			count = cursor.getString(0);

			newID = Integer.parseInt(count);
		}

		cursor.close();

		return newID;
	}

	/**
	 * Index 6 is phone and index 7 RESUME_ID, matching onCreate and the upgrade path, where phone
	 * is added before RESUME_ID.
	 */
	public References[] get_Reference() {
		// Select All Query
		SQLiteDatabase db = this.getWritableDatabase();
		int count = get_referenceCount();
		String selectQuery = "SELECT  * FROM " + TABLE_REFERENCES
				+ " WHERE " + RESUME_ID + " = '" + resume_id + "'";
		if (!db.isOpen()) {
			db = this.getWritableDatabase();
		}
		Cursor cursor = db.rawQuery(selectQuery, null);
		References[] alobj = new References[count];
		// looping through all rows and adding to list
		if (!cursor.isClosed() && cursor != null) {
			cursor.moveToFirst();
		}

		for (int i = 0; i < count; i++) {
			alobj[i] = new References();
			alobj[i].setId(Integer.parseInt(cursor.getString(0)));
			alobj[i].setName(cursor.getString(1));
			alobj[i].setEmail(cursor.getString(2));
			alobj[i].setCompany(cursor.getString(3));
			alobj[i].setDesignation(cursor.getString(4));
			alobj[i].setDescription(cursor.getString(5));
			alobj[i].setPhone(cursor.getString(6));
			alobj[i].setResume_id(cursor.getInt(7));

			cursor.moveToNext();
		}

		cursor.close();

		db.close();

		return alobj;
	}

	/**
	 * Counts reference rows of the current resume and leaves the database open for the caller.
	 */
	public int get_referenceCount() {
		SQLiteDatabase db = this.getWritableDatabase();

		String countQuery = "SELECT  count(*) FROM " + TABLE_REFERENCES
				+ " WHERE " + RESUME_ID + " = '" + resume_id + "'";
		Cursor cursor = db.rawQuery(countQuery, null);
		cursor.moveToFirst();

		// return count
		int count = Integer.parseInt(cursor.getString(0));

		cursor.close();
		return count;
	}

	/**
	 * Unlike most section updates, it leaves RESUME_ID as it is and changes only the reference
	 * fields; returns the number of rows changed.
	 */
	public int update_reference(References obj) {
		int result;
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(RF_NAME, obj.getName());
		values.put(RF_EMAIL, obj.getEmail());
		values.put(RF_COMPANY, obj.getCompany());
		values.put(RF_DESIGNATION, obj.getDesignation());
		values.put(RF_DESCRIPTION, obj.getDescription());
		values.put(RF_PHONE, obj.getPhone());
		result = db.update(TABLE_REFERENCES, values, RF_ID + " = ? AND "
				+ RESUME_ID + " = ? ",
				new String[]{String.valueOf(obj.getId()),
						new Integer(resume_id).toString()});
		db.close();
		Log.d("filter", "The data - " + result);
		return result;
	}

	/**
	 * Takes the next table-wide reference id and the handler's resume_id.
	 */
	public void add_reference(References obj) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();

		int ref_id = get_nextReferenceId() + 1;

		Log.d("ID Reference on insert", "Count : " + ref_id);
		values.put(RF_ID, ref_id);
		values.put(RF_NAME, obj.getName());
		values.put(RF_EMAIL, obj.getEmail());
		values.put(RF_COMPANY, obj.getCompany());
		values.put(RF_DESIGNATION, obj.getDesignation());
		values.put(RF_DESCRIPTION, obj.getDescription());
		values.put(RF_PHONE, obj.getPhone());
		values.put(RESUME_ID, resume_id);

		// Inserting Row
		db.insert(TABLE_REFERENCES, null, values);
		db.close();
	}

	/**
	 * No match throws CursorIndexOutOfBoundsException to the caller.
	 */
	public References get_reference(int ref_id) {
		SQLiteDatabase db = this.getWritableDatabase();

		Log.d("ID Reference", "Count : " + ref_id);
		String selectQuery = "SELECT  * FROM " + TABLE_REFERENCES
				+ " where id=" + ref_id + " AND " + RESUME_ID + " = '"
				+ resume_id + "'";

		Cursor cursor = db.rawQuery(selectQuery, null);

		References robj = new References();
		cursor.moveToFirst();
		Log.d("Count Reference", "Count : " + cursor.getString(0));

		robj.setId(Integer.parseInt(cursor.getString(0)));
		robj.setName(cursor.getString(1));
		robj.setEmail(cursor.getString(2));
		robj.setCompany(cursor.getString(3));
		robj.setDesignation(cursor.getString(4));
		robj.setDescription(cursor.getString(5));
		robj.setPhone(cursor.getString(6));
		robj.setResume_id(cursor.getInt(7));

		Log.d("Count Reference", "Count : " + cursor.getString(1));
		cursor.close();
		db.close();

		return robj;
	}

	public void delete_reference(int rf_id) {
		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL("DELETE FROM " + TABLE_REFERENCES + " where id="
				+ rf_id + " AND " + RESUME_ID + " = '" + resume_id + "'");
		db.close();
	}

	/**
	 * Highest reference id over all resumes, or 0 for an empty table; the database stays open.
	 */
	public int get_nextReferenceId() {
		int newID;
		SQLiteDatabase db = this.getWritableDatabase();

		String countQuery = "SELECT  count(*) FROM " + TABLE_REFERENCES;
		Cursor cursor = db.rawQuery(countQuery, null);
		cursor.moveToFirst();

		String count = cursor.getString(0);

		newID = Integer.parseInt(count);

		if (newID != 0) {
			countQuery = "SELECT  max(id) FROM " + TABLE_REFERENCES;
			cursor.close();
			cursor = db.rawQuery(countQuery, null);
			cursor.moveToFirst();

			count = cursor.getString(0);

			newID = Integer.parseInt(count);
		}

		cursor.close();

		return newID;
	}

	/**
	 * Counts every archive row, not only the current resume's.
	 */
	public int get_count_in_archive() {
		SQLiteDatabase db = this.getWritableDatabase();

		String countQuery = "SELECT  count(*) FROM " + TABLE_ARCHIVE;
		Cursor cursor = db.rawQuery(countQuery, null);
		cursor.moveToFirst();
		// return count
		int count = Integer.parseInt(cursor.getString(0));
		cursor.close();
		db.close();
		return count;
	}

	/**
	 * Empties the six list sections for all resumes; general info, objective, photos and the order
	 * tables stay.
	 */
	public void truncate_some_tables() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL("Delete from " + TABLE_EXPERIENCE);
		db.execSQL("Delete from " + TABLE_EDUCATION);
		db.execSQL("Delete from " + TABLE_ACHIEVEMENTS);
		db.execSQL("Delete from " + TABLE_SKILLS);
		db.execSQL("Delete from " + TABLE_REFERENCES);
		db.execSQL("Delete from " + TABLE_SUMMARY);
		db.close();
	}

	/**
	 * Rebuilds the editable order as seven card names under ids 1 to 7: objective, professional
	 * summary, education, experience, skills, achievements, references. It works on the database
	 * its caller passes and does not close it, so onCreate and onUpgrade can run it inside their
	 * own transaction. The names go between single quotes, so the string resources must contain
	 * none.
	 */
	public void make_order_table(SQLiteDatabase db) {
		db.execSQL("Delete from " + TABLE_ORDER);
		String stmt = "INSERT INTO " + TABLE_ORDER + "(" + OR_ID + "," + OR_NAME
				+ ") values('1','"
				+ resources.getString(R.string.card_name_objective_info) + "')";
		db.execSQL(stmt);
		stmt = "INSERT INTO " + TABLE_ORDER + "(" + OR_ID + "," + OR_NAME
				+ ") values('2','"
				+ resources
				.getString(R.string.card_name_professional_summary) + "')";
		db.execSQL(stmt);
		stmt = "INSERT INTO " + TABLE_ORDER + "(" + OR_ID + "," + OR_NAME
				+ ") values('3','"
				+ resources.getString(R.string.card_name_education_info) + "')";
		db.execSQL(stmt);
		stmt = "INSERT INTO " + TABLE_ORDER + "(" + OR_ID + "," + OR_NAME
				+ ") values('4','"
				+ resources.getString(R.string.card_name_experience_info) + "')";
		db.execSQL(stmt);
		stmt = "INSERT INTO " + TABLE_ORDER + "(" + OR_ID + "," + OR_NAME
				+ ") values('5','"
				+ resources.getString(R.string.card_name_skills_info) + "')";
		db.execSQL(stmt);
		stmt = "INSERT INTO " + TABLE_ORDER + "(" + OR_ID + "," + OR_NAME
				+ ") values('6','"
				+ resources.getString(R.string.card_name_achievements_info)
				+ "')";
		db.execSQL(stmt);
		stmt = "INSERT INTO " + TABLE_ORDER + "(" + OR_ID + "," + OR_NAME
				+ ") values('7','"
				+ resources.getString(R.string.card_name_reference_info) + "')";
		db.execSQL(stmt);
	}

	/**
	 * Writes the same seven rows into the default order table, which save_resume_order never
	 * changes, so it keeps this starting order.
	 */
	public void make_default_order_table(SQLiteDatabase db) {
		db.execSQL("Delete from " + DEFAULT_TABLE_ORDER);
		String stmt = "INSERT INTO " + DEFAULT_TABLE_ORDER + "(" + OR_ID
				+ "," + OR_NAME + ") values('1','"
				+ resources.getString(R.string.card_name_objective_info) + "')";
		db.execSQL(stmt);
		stmt = "INSERT INTO " + DEFAULT_TABLE_ORDER + "(" + OR_ID + ","
				+ OR_NAME + ") values('2','"
				+ resources
				.getString(R.string.card_name_professional_summary)
				+ "')";
		db.execSQL(stmt);
		stmt = "INSERT INTO " + DEFAULT_TABLE_ORDER + "(" + OR_ID + ","
				+ OR_NAME + ") values('3','"
				+ resources.getString(R.string.card_name_education_info) + "')";
		db.execSQL(stmt);
		stmt = "INSERT INTO " + DEFAULT_TABLE_ORDER + "(" + OR_ID + ","
				+ OR_NAME + ") values('4','"
				+ resources.getString(R.string.card_name_experience_info) + "')";
		db.execSQL(stmt);
		stmt = "INSERT INTO " + DEFAULT_TABLE_ORDER + "(" + OR_ID + ","
				+ OR_NAME + ") values('5','"
				+ resources.getString(R.string.card_name_skills_info) + "')";
		db.execSQL(stmt);
		stmt = "INSERT INTO " + DEFAULT_TABLE_ORDER + "(" + OR_ID + ","
				+ OR_NAME + ") values('6','"
				+ resources.getString(R.string.card_name_achievements_info)
				+ "')";
		db.execSQL(stmt);
		stmt = "INSERT INTO " + DEFAULT_TABLE_ORDER + "(" + OR_ID + ","
				+ OR_NAME + ") values('7','"
				+ resources.getString(R.string.card_name_reference_info) + "')";
		db.execSQL(stmt);
	}

	/**
	 * The number of entries read comes from get_order_count, which counts the editable order
	 * table, not this one. With seven rows in each, slots 0 to 6 are filled and slot 7 of the
	 * eight-slot array stays null.
	 */
	public String[] return_default_db_order() {
		SQLiteDatabase db = this.getWritableDatabase();
		String[] arr = new String[8];
		int count = get_order_count();
		String selectQuery = "SELECT  * FROM " + DEFAULT_TABLE_ORDER;
		Cursor cursor = db.rawQuery(selectQuery, null);
		cursor.moveToFirst();
		for (int i = 0; i < count; i++) {
			arr[i] = cursor.getString(1);
			cursor.moveToNext();
		}

		cursor.close();
		db.close();
		return arr;

	}

	/**
	 * Writes arr[0] to arr[6] into the rows with ids 1 to 7, so arr needs at least seven entries,
	 * and the rows must already exist because update never inserts.
	 */
	public void save_resume_order(String[] arr, String orderstr) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(OR_NAME, arr[0]);
		db.update(TABLE_ORDER, values, OR_ID + " = ?", new String[]{"1"});
		values.clear();
		values.put(OR_NAME, arr[1]);
		db.update(TABLE_ORDER, values, OR_ID + " = ?", new String[]{"2"});
		values.clear();
		values.put(OR_NAME, arr[2]);
		db.update(TABLE_ORDER, values, OR_ID + " = ?", new String[]{"3"});
		values.clear();
		values.put(OR_NAME, arr[3]);
		db.update(TABLE_ORDER, values, OR_ID + " = ?", new String[]{"4"});
		values.clear();
		values.put(OR_NAME, arr[4]);
		db.update(TABLE_ORDER, values, OR_ID + " = ?", new String[]{"5"});
		values.clear();
		values.put(OR_NAME, arr[5]);
		db.update(TABLE_ORDER, values, OR_ID + " = ?", new String[]{"6"});
		values.clear();
		values.put(OR_NAME, arr[6]);
		db.update(TABLE_ORDER, values, OR_ID + " = ?", new String[]{"7"});

		db.close();
	}

	/**
	 * Without ORDER BY, entries follow the order SQLite returns the rows in; slot 7 of the array
	 * stays null when the table holds the usual seven rows.
	 */
	public String[] return_db_order() {
		SQLiteDatabase db = this.getWritableDatabase();
		String[] arr = new String[8];
		int count = get_order_count();
		String selectQuery = "SELECT  * FROM " + TABLE_ORDER;
		Cursor cursor = db.rawQuery(selectQuery, null);
		cursor.moveToFirst();
		for (int i = 0; i < count; i++) {
			arr[i] = cursor.getString(1);
			cursor.moveToNext();
		}

		cursor.close();
		db.close();
		return arr;

	}

	/**
	 * Leaves the database open, because both order readers call it after their own
	 * getWritableDatabase.
	 */
	public int get_order_count() {
		SQLiteDatabase db = this.getWritableDatabase();

		String countQuery = "SELECT  count(*) FROM " + TABLE_ORDER;
		Cursor cursor = db.rawQuery(countQuery, null);
		cursor.moveToFirst();

		// return count
		int count = Integer.parseInt(cursor.getString(0));

		cursor.close();
		return count;
	}

	/**
	 * Restores the default seven entries on its own connection, with the same content as
	 * make_order_table; the database is left open afterwards.
	 */
	public void reset_order() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL("Delete from " + TABLE_ORDER);
		db.execSQL("INSERT INTO "
				+ TABLE_ORDER
				+ "("
				+ OR_ID
				+ ","
				+ OR_NAME
				+ ") values('1','"
				+ resources
				.getString(R.string.card_name_objective_info)
				+ "')");
		db.execSQL("INSERT INTO "
				+ TABLE_ORDER
				+ "("
				+ OR_ID
				+ ","
				+ OR_NAME
				+ ") values('2','"
				+ resources
				.getString(R.string.card_name_professional_summary)
				+ "')");
		db.execSQL("INSERT INTO "
				+ TABLE_ORDER
				+ "("
				+ OR_ID
				+ ","
				+ OR_NAME
				+ ") values('3','"
				+ resources
				.getString(R.string.card_name_education_info)
				+ "')");
		db.execSQL("INSERT INTO "
				+ TABLE_ORDER
				+ "("
				+ OR_ID
				+ ","
				+ OR_NAME
				+ ") values('4','"
				+ resources
				.getString(R.string.card_name_experience_info)
				+ "')");
		db.execSQL("INSERT INTO "
				+ TABLE_ORDER
				+ "("
				+ OR_ID
				+ ","
				+ OR_NAME
				+ ") values('5','"
				+ resources
				.getString(R.string.card_name_skills_info)
				+ "')");
		db.execSQL("INSERT INTO "
				+ TABLE_ORDER
				+ "("
				+ OR_ID
				+ ","
				+ OR_NAME
				+ ") values('6','"
				+ resources
				.getString(R.string.card_name_achievements_info)
				+ "')");
		db.execSQL("INSERT INTO "
				+ TABLE_ORDER
				+ "("
				+ OR_ID
				+ ","
				+ OR_NAME
				+ ") values('7','"
				+ resources
				.getString(R.string.card_name_reference_info)
				+ "')");

	}

	/**
	 * Stores the image as PNG bytes; PNG is lossless, so the quality value 100 has no effect. It
	 * only updates the current resume's existing photo row, so with no row, as after delete_all,
	 * nothing is stored.
	 */
	public void save_photo(Bitmap image) {
		SQLiteDatabase db = this.getWritableDatabase();
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		image.compress(Bitmap.CompressFormat.PNG, 100, baos);
		byte[] img_bit_array = baos.toByteArray();

		ContentValues values = new ContentValues();
		values.put(RESUME_ID, resume_id);
		values.put(PH_PHOTO, img_bit_array);

		db.update(TABLE_PHOTOS, values, RESUME_ID + " = ? ",
				new String[]{new Integer(resume_id).toString()});
		db.close();
	}

	// Add Photo to DB
	public void add_photo(SQLiteDatabase db) {
		// Inserts an empty placeholder so save_photo's update has a row to change; it uses the
		// caller's database because it runs from onCreate.
		ContentValues values = new ContentValues();
		values.put(RESUME_ID, resume_id);
		values.put(PH_PHOTO, "");
		db.insert(TABLE_PHOTOS, null, values);
	}

	// Add Photo to DB
	public void add_photo_again() {
		// Same placeholder insert on a fresh connection, for a resume whose photo row is missing.
		// When the table is keyed by RESUME_ID and a row already exists, insert reports the
		// conflict by returning -1 instead of throwing. The database is left open.
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(RESUME_ID, resume_id);
		values.put(PH_PHOTO, "");
		db.insert(TABLE_PHOTOS, null, values);
	}

	/**
	 * Reads the photo bytes of the current resume; if several rows match, the loop keeps the last
	 * one, and a read error is logged and leaves the empty array.
	 */
	public Bitmap get_photo() {
		SQLiteDatabase db = this.getWritableDatabase();
		String column_name = "photo";
		String selectQuery = "SELECT  " + column_name + " FROM "
				+ TABLE_PHOTOS + " WHERE " + RESUME_ID + " = '" + resume_id
				+ "'";
		if (!db.isOpen()) {
			db = this.getWritableDatabase();
		}

		Cursor cursor = db.rawQuery(selectQuery, new String[0]);
		// Starts as an empty array so the decode below still runs when no row matches or reading
		// fails.
		byte[] img_byte_array_from_db = new byte[]{};

		try {
			if (cursor.getCount() > 0) {
				if (cursor.moveToFirst()) {
					do {
						img_byte_array_from_db = cursor.getBlob(0);
						Log.d("Photo retieve exception 2", "LL");
					} while (cursor.moveToNext());
				}
			}
		} catch (Exception e) {
			Log.d("Photo retieve exception", "Photo retieve exception");
			e.printStackTrace();
		} finally {
			cursor.close();
			if (db != null && db.isOpen()) {
				db.close();
			}
		}
		// BitmapFactory.decodeByteArray returns null for bytes that do not form an image, so an
		// empty array yields a null Bitmap.
		Bitmap bm = BitmapFactory.decodeByteArray(img_byte_array_from_db, 0,
				img_byte_array_from_db.length);
		return bm;
	}

	/**
	 * Number of photo rows for the current resume; leaves the database open like the other count
	 * helpers.
	 */
	public int get_PhotoCount() {
		SQLiteDatabase db = this.getWritableDatabase();

		String countQuery = "SELECT  count(*) FROM " + TABLE_PHOTOS
				+ " WHERE " + RESUME_ID + " = '" + resume_id + "'";
		Cursor cursor = db.rawQuery(countQuery, null);
		cursor.moveToFirst();

		// return count
		int count = Integer.parseInt(cursor.getString(0));

		cursor.close();
		return count;
	}

	// Clear the stored photo
	public void delete_photo() {
		// Keeps the row and stores an empty value, so a later save_photo still finds a row to
		// update.
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(RESUME_ID, resume_id);
		values.put(PH_PHOTO, "");
		db.update(TABLE_PHOTOS, values, RESUME_ID + " = ? ",
				new String[]{new Integer(resume_id).toString()});
		db.close();
	}

	// Update RESUME_ID
	public void setResume_id_in_db() {

		// Assigns the current resume_id to every row of nine tables, with no WHERE clause, so all
		// stored data becomes one resume; profession and the order tables are left out. Each
		// statement commits on its own, so if one throws, the earlier ones stay applied and the
		// rest are skipped. Photos runs last, and with more than one photo row a RESUME_ID primary
		// key would make that update fail.
		try {
			SQLiteDatabase db = this.getWritableDatabase();
			db.execSQL("UPDATE " + TABLE_GENERAL_INFO + " SET " + RESUME_ID
					+ " = '" + resume_id + "'");
			db.execSQL("UPDATE " + TABLE_OBJECTIVE + " SET " + RESUME_ID
					+ " = '" + resume_id + "'");
			db.execSQL("UPDATE " + TABLE_SUMMARY + " SET " + RESUME_ID
					+ " = '" + resume_id + "'");
			db.execSQL("UPDATE " + TABLE_EXPERIENCE + " SET " + RESUME_ID
					+ " = '" + resume_id + "'");
			db.execSQL("UPDATE " + TABLE_EDUCATION + " SET " + RESUME_ID
					+ " = '" + resume_id + "'");
			db.execSQL("UPDATE " + TABLE_SKILLS + " SET " + RESUME_ID + " = '"
					+ resume_id + "'");
			db.execSQL("UPDATE " + TABLE_ACHIEVEMENTS + " SET " + RESUME_ID
					+ " = '" + resume_id + "'");
			db.execSQL("UPDATE " + TABLE_REFERENCES + " SET " + RESUME_ID
					+ " = '" + resume_id + "'");
			db.execSQL("UPDATE " + TABLE_PHOTOS + " SET " + RESUME_ID + " = '"
					+ resume_id + "'");

			Log.d("All resume ids Updated", "" + resume_id);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Always uses id 1, the table's primary key, so only the first profession inserted is kept;
	 * later inserts conflict and db.insert returns -1 without throwing. The row records the
	 * handler's resume_id.
	 */
	public void addProfession(Profession obj) {

		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(PR_ID, 1);
		values.put(PR_NAME, obj.getName());
		values.put(RESUME_ID, resume_id);

		// Inserting Row
		db.insert(TABLE_PROFESSION, null, values);

		db.close();

		Log.d(TAG, "Profession : " + obj.getName());
		Log.d(TAG, "Profession resume id : " + resume_id);
	}

	/**
	 * Returns pr_name, index 1 of SELECT *, for the current resume. With no row, getString throws
	 * CursorIndexOutOfBoundsException to the caller.
	 */
	public String getProfession() {
		String data = "";
		SQLiteDatabase db = this.getWritableDatabase();

		String selectQuery = "SELECT  * FROM " + TABLE_PROFESSION + " where "
				+ RESUME_ID + " = '" + resume_id + "'";
		Cursor cursor = db.rawQuery(selectQuery, null);
		cursor.moveToFirst();

		data = cursor.getString(1);

		cursor.close();
		db.close();

		return data;

	}

	/**
	 * Same read as get_generalInfo through getReadableDatabase; with no row or a parse failure it
	 * returns the object filled as far as reading got.
	 */
	public GeneralInfo getReadableGeneralInfo() {
		SQLiteDatabase db = this.getReadableDatabase();
		GeneralInfo that_info = new GeneralInfo();
		String selectQuery = "SELECT  " + GI_ID + ", " + GI_FIRST_NAME + ", "
				+ GI_LAST_NAME + ", " + GI_EMAIL + ", " + GI_ADDRESS + ", "
				+ GI_CITY + ", " + GI_STATE + ", " + GI_COUNTRY + ", "
				+ GI_CONTACT_NO + ", " + GI_PINCODE + ", " + GI_DOB + ", "
				+ PROFILE_NAME + ", " + RESUME_ID + " FROM "
				+ TABLE_GENERAL_INFO + " WHERE " + RESUME_ID + " = '"
				+ resume_id + "'";

		Cursor cursor = db.rawQuery(selectQuery, null);

		try {
			cursor.moveToFirst();
			that_info.setId(Integer.parseInt(cursor.getString(0)));
			that_info.setFirstName(cursor.getString(1));
			that_info.setLastName(cursor.getString(2));
			that_info.setEmail(cursor.getString(3));
			that_info.setAddress(cursor.getString(4));
			that_info.setCity(cursor.getString(5));
			that_info.setState(cursor.getString(6));
			that_info.setCountry(cursor.getString(7));
			that_info.setContact_no(cursor.getString(8));
			that_info.setPincode(cursor.getString(9));

			that_info.setDob(cursor.getString(10));
			that_info.setProfile_name(cursor.getString(11));
			that_info.setResume_id(Integer.parseInt(cursor.getString(12)));
			Log.d("setResume_id", new Integer(that_info.getResume_id())
					.toString());

			Log.d(TAG, "Get First name - " + cursor.getString(1));
			Log.d(TAG, "Get Last name - " + cursor.getString(2));

		} catch (CursorIndexOutOfBoundsException e) {
			/* nothing was here. */
		} catch (Exception e) {
			e.printStackTrace();
		}

		cursor.close();
		db.close();
		return that_info;
	}

	/**
	 * Read-only counterpart of get_objective, with the same column order and the same handling of
	 * an empty result.
	 */
	public Objective getReadableObjective() {
		SQLiteDatabase db = this.getReadableDatabase();
		Objective that_objective = new Objective();
		String selectQuery = "SELECT  * FROM " + TABLE_OBJECTIVE
				+ " WHERE " + RESUME_ID + " = '" + resume_id + "'";
		Cursor cursor = db.rawQuery(selectQuery, null);

		try {
			cursor.moveToFirst();

			that_objective.setId(Integer.parseInt(cursor.getString(0)));
			that_objective.setDescription(cursor.getString(1));
			that_objective.setResume_id(cursor.getInt(2));

			cursor.close();
		} catch (CursorIndexOutOfBoundsException e) {
			/* nothing was here. */
		}
		db.close();
		return that_objective;
	}

	/**
	 * Same mapping as get_exprience, including the explicit column list; the count comes from
	 * get_experienceCount, which does not close the database.
	 */
	public Experience[] getReadableExprience() {
		// Select All Query
		SQLiteDatabase db = this.getReadableDatabase();
		int count = get_experienceCount();
		String selectQuery = "SELECT  " + EX_ID + "," + EX_COMP_NAME + ","
				+ EX_FROM + "," + EX_TO + "," + EX_DESIGNATION + ","
				+ EX_DESCRIPTION + "," + RESUME_ID + " FROM "
				+ TABLE_EXPERIENCE + " WHERE " + RESUME_ID + " = '"
				+ resume_id + "'";

		Cursor cursor = db.rawQuery(selectQuery, null);
		Experience[] alobj = new Experience[count];
		// looping through all rows and adding to list
		cursor.moveToFirst();
		for (int i = 0; i < count; i++) {
			alobj[i] = new Experience();
			alobj[i].setId(Integer.parseInt(cursor.getString(0)));
			alobj[i].setCompany_name(cursor.getString(1));
			alobj[i].setFrom_date(cursor.getString(2));
			alobj[i].setTo_date(cursor.getString(3));
			alobj[i].setDesignation(cursor.getString(4));
			alobj[i].setDescription(cursor.getString(5));
			alobj[i].setResume_id(resume_id);
			cursor.moveToNext();
			Log.d("Count Experience", "Count : " + i);
		}

		cursor.close();
		db.close();
		return alobj;
	}

	/**
	 * Same SELECT * mapping as get_Education: degree name at index 4, RESUME_ID at index 5.
	 */
	public Education[] getReadableEducation() {
		// Select All Query
		SQLiteDatabase db = this.getReadableDatabase();
		int count = get_educationCount();
		String selectQuery = "SELECT  * FROM " + TABLE_EDUCATION
				+ " WHERE " + RESUME_ID + " = '" + resume_id + "'";
		if (!db.isOpen()) {
			db = this.getWritableDatabase();
		}
		Cursor cursor = db.rawQuery(selectQuery, null);
		Education[] alobj = new Education[count];
		// looping through all rows and adding to list
		cursor.moveToFirst();
		for (int i = 0; i < count; i++) {
			alobj[i] = new Education();
			alobj[i].setId(Integer.parseInt(cursor.getString(0)));
			alobj[i].setSchool_name(cursor.getString(1));
			alobj[i].setFrom_date(cursor.getString(2));
			alobj[i].setTo_date(cursor.getString(3));
			alobj[i].setDegree_name(cursor.getString(4));
			alobj[i].setResume_id(cursor.getInt(5));
			cursor.moveToNext();
			Log.d("Count Education ", "Count : " + i);
		}

		cursor.close();
		if (db != null && db.isOpen()) {
			db.close();
		}

		return alobj;
	}

	/**
	 * Same mapping as get_skills: id, skill text and RESUME_ID at indexes 0 to 2.
	 */
	public Skills[] getReadableSkills() {
		// Select All Query
		SQLiteDatabase db = this.getReadableDatabase();
		int count = get_skillCount();
		String selectQuery = "SELECT  * FROM " + TABLE_SKILLS + " WHERE "
				+ RESUME_ID + " = '" + resume_id + "'";
		if (!db.isOpen()) {
			db = this.getWritableDatabase();
		}

		Cursor cursor = db.rawQuery(selectQuery, null);
		Skills[] alobj = new Skills[count];
		// looping through all rows and adding to list
		cursor.moveToFirst();
		for (int i = 0; i < count; i++) {
			alobj[i] = new Skills();
			alobj[i].setId(Integer.parseInt(cursor.getString(0)));
			alobj[i].setSkill_name(cursor.getString(1));
			alobj[i].setResume_id(cursor.getInt(2));
			cursor.moveToNext();
			Log.d("Count Skills ", "Count : " + i);
		}

		cursor.close();
		db.close();
		return alobj;
	}

	/**
	 * Same mapping as get_Achievement: name, date, description and RESUME_ID at indexes 1 to 4.
	 */
	public Achievements[] getReadableAchievement() {
		// Select All Query
		SQLiteDatabase db = this.getReadableDatabase();
		int count = get_achievementCount();
		String selectQuery = "SELECT  * FROM " + TABLE_ACHIEVEMENTS
				+ " WHERE " + RESUME_ID + " = '" + resume_id + "'";
		if (!db.isOpen()) {
			db = this.getWritableDatabase();
		}

		Cursor cursor = db.rawQuery(selectQuery, null);
		Achievements[] alobj = new Achievements[count];
		// looping through all rows and adding to list
		cursor.moveToFirst();
		for (int i = 0; i < count; i++) {
			alobj[i] = new Achievements();
			alobj[i].setId(Integer.parseInt(cursor.getString(0)));
			alobj[i].setAward_name(cursor.getString(1));
			alobj[i].setDate(cursor.getString(2));
			alobj[i].setDescription(cursor.getString(3));
			alobj[i].setResume_id(cursor.getInt(4));
			cursor.moveToNext();
			Log.d("Count Achievements ", "Count : " + i);
		}

		cursor.close();
		if (db != null && db.isOpen()) {
			db.close();
		}

		return alobj;
	}

	/**
	 * Same as get_summary: the array is sized by get_summaryCount and each line gets the handler's
	 * resume_id.
	 */
	public Summary[] getReadableSummary() {
		SQLiteDatabase db = this.getReadableDatabase();
		int count = get_summaryCount();
		Summary[] sobj = new Summary[count];

		String selectQuery = "SELECT  * FROM " + TABLE_SUMMARY
				+ " WHERE " + RESUME_ID + " = '" + resume_id + "'";
		if (!db.isOpen()) {
			db = this.getWritableDatabase();
		}
		Cursor cursor = db.rawQuery(selectQuery, null);
		if (!cursor.isClosed() && cursor != null) {
			cursor.moveToFirst();
		}

		for (int i = 0; i < count; i++) {
			sobj[i] = new Summary();
			sobj[i].setId(Integer.parseInt(cursor.getString(0)));
			sobj[i].setDescription(cursor.getString(1));
			sobj[i].setResume_id(resume_id);
			cursor.moveToNext();
			Log.d("Count Summary", "Count : " + i);
		}
		cursor.close();
		if (db != null && db.isOpen()) {
			db.close();
		}
		return sobj;
	}

	/**
	 * Same mapping as get_Reference, with phone at index 6 and RESUME_ID at index 7.
	 */
	public References[] getReadableReference() {
		// Select All Query
		SQLiteDatabase db = this.getReadableDatabase();
		int count = get_referenceCount();
		String selectQuery = "SELECT  * FROM " + TABLE_REFERENCES
				+ " WHERE " + RESUME_ID + " = '" + resume_id + "'";
		if (!db.isOpen()) {
			db = this.getWritableDatabase();
		}
		Cursor cursor = db.rawQuery(selectQuery, null);
		References[] alobj = new References[count];
		// looping through all rows and adding to list
		if (!cursor.isClosed() && cursor != null) {
			cursor.moveToFirst();
		}

		for (int i = 0; i < count; i++) {
			alobj[i] = new References();
			alobj[i].setId(Integer.parseInt(cursor.getString(0)));
			alobj[i].setName(cursor.getString(1));
			alobj[i].setEmail(cursor.getString(2));
			alobj[i].setCompany(cursor.getString(3));
			alobj[i].setDesignation(cursor.getString(4));
			alobj[i].setDescription(cursor.getString(5));
			alobj[i].setPhone(cursor.getString(6));
			alobj[i].setResume_id(cursor.getInt(7));

			cursor.moveToNext();
		}

		cursor.close();

		db.close();

		return alobj;
	}

}
