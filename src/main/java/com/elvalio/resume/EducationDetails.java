/*
 * Form for adding or editing one education entry of a resume, stored through Db_Handler. The
 * launching intent supplies the mode in "Value" ("add" or "update"), the resume_id, and in update
 * mode the Education to edit; onCreate reads them, binds the views with ButterKnife and prefills
 * the form when updating. Month pickers fill the from and to fields as month/year text, and a
 * checkbox puts the current-text string in the to field. The form is saved from the menu's save
 * item and again in onPause, where the updates counter stops a second write once save_update or
 * delete has run.
 */
package com.elvalio.resume;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.components.CustomDatePickerDialog;
import com.model.Db_Handler;
import com.model.Education;

import java.util.Calendar;

public class EducationDetails extends BaseActivity {

  /**
   * Created in onCreate for this activity and given resume_id.
   */
  Db_Handler geninfo_db = null;
  Education edu = null;
  /**
   * Mode string from the intent, compared ignoring case.
   */
  String value = null;
  EditText school_name, description;
  TextView from_date, to_date;
  Resources resources;
  /**
   * From the intent; 0 when the extra is absent.
   */
  int resume_id;
  /**
   * Counts saves and deletes; in update mode onPause saves only while this is 0.
   */
  int updates = 0;

  /**
   * Overwrites the stored mode with val; in add mode only option 0 acts, in update mode 0 saves
   * and 1 deletes.
   */
  public void option_selected(int option, String val) {
    value = val;

    if (value.equalsIgnoreCase("add")) {
      switch (option) {
        case 0:
          save_add();

          break;
      }
    } else if (value.equalsIgnoreCase("update")) {
      switch (option) {
        case 0:
          save_update();

          break;
        case 1:
          delete();

          break;
      }
    }
  }

  /**
   * Store the Educational data entered to database table Education
   */
  public void save_add() {
    // Saves when at least one field has text, then clears all fields. Example: menu save adds the
    // row and empties the form, so the pause from finish() finds every field blank and adds
    // nothing more.
    if (!school_name.getText().toString().equalsIgnoreCase("")
        || !from_date.getText().toString().equalsIgnoreCase("")
        || !to_date.getText().toString().equalsIgnoreCase("")
        || !description.getText().toString().equalsIgnoreCase("")) {
      Education education =
          new Education(school_name.getText().toString(), from_date.getText().toString(),
              to_date.getText().toString(), description.getText().toString(), resume_id);
      geninfo_db.add_education(education);
      Toast.makeText(this, R.string.education_added_message, Toast.LENGTH_SHORT).show();

      school_name.setText("");
      from_date.setText("");
      to_date.setText("");
      description.setText("");
    }
  }

  /**
   * IF user clicks on Education item in the resume tab
   * the fields are pre-populated with the selected item's data
   */
  public void show_update() {
    // Needs edu, so the "Education" extra must be present in update mode.
    int id = edu.getId();

      school_name.setText(edu.getSchool_name());
      from_date.setText(edu.getFrom_date());
      to_date.setText(edu.getTo_date());
      description.setText(edu.getDegree_name());
  }

  /**
   * In 'update' mode, writes the edited entry to the database table 'Education'
   */
  public void save_update() {

    // Reuses the original id so the existing row is updated in place.
    int id = edu.getId();
    Education education =
        new Education(id, school_name.getText().toString(), from_date.getText().toString(),
            to_date.getText().toString(), description.getText().toString(), resume_id);
    geninfo_db.update_education(education);
    Toast.makeText(this, R.string.education_updated_message, Toast.LENGTH_SHORT).show();
    updates++;
  }

  /**
   * Deletes the selected entry from database
   */
  public void delete() {
    int id = edu.getId();
    geninfo_db.delete_education(id);
    Toast.makeText(this, R.string.education_deleted_message, Toast.LENGTH_SHORT).show();
    updates++;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.education_details);
    resources = getResources();
    ButterKnife.bind(this);
    getSupportActionBar().setTitle(getString(R.string.screen_title_education_details));
    Intent intent = getIntent();
    // Given to the database handler and stored with each new entry.
    resume_id = intent.getIntExtra("resume_id", 0);

    value = intent.getStringExtra("Value");
    edu = (Education) intent.getSerializableExtra("Education");

    geninfo_db = new Db_Handler(this);
    // Tells the handler which resume these rows belong to.
    geninfo_db.resume_id = resume_id;

    if (value.equalsIgnoreCase("add")) {

    } else if (value.equalsIgnoreCase("update")) {
      show_update();
    }
    final Calendar from = Calendar.getInstance();
    Calendar to = Calendar.getInstance();
    // Both pickers open at today's year, month and day.
    final int year = to.get(Calendar.YEAR);
    final int month = to.get(Calendar.MONTH);
    final int day = to.get(Calendar.DATE);

    from_date.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        final CustomDatePickerDialog dp0 =
            new CustomDatePickerDialog(EducationDetails.this, android.R.style.Theme_Holo_Light_Dialog,
                onDateSetListenerFrom, year, month, day);
        dp0.hideDate(dp0.getPicker()).show();
      }
    });
    to_date.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        final CustomDatePickerDialog dp =
            new CustomDatePickerDialog(EducationDetails.this, android.R.style.Theme_Holo_Light_Dialog,
                onDateSetListenerTo, year, month, day);
        dp.hideDate(dp.getPicker()).show();
      }
    });

    CheckBox checkBox = findViewById(R.id.current_edu_checkbox);

    checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Ticking locks the to field and writes the current-text string into it; unticking only
        // re-enables it and leaves that text.
        if (isChecked) {

          to_date.setEnabled(false);
          to_date.setText(getResources().getString(R.string.current_text));
        } else {
          to_date.setEnabled(true);
        }
      }
    });
  }

  DatePickerDialog.OnDateSetListener onDateSetListenerFrom = new DatePickerDialog.OnDateSetListener() {
    @Override public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
      // DatePicker months run 0 to 11, hence the +1: picker month 11 shows as "12/" followed by
      // the year; the day is dropped.
      String date_selected = (month + 1 + "/" + year);
      from_date.setText(date_selected);
    }
  };

  DatePickerDialog.OnDateSetListener onDateSetListenerTo = new DatePickerDialog.OnDateSetListener() {

    @Override public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
      String date_selected = (month + 1 + "/" + year);
      to_date.setText(date_selected);
    }
  };

  /**
   * In add mode save_add runs on every pause and itself skips a blank form.
   */
  @Override public void onPause() {
    if (value.equalsIgnoreCase("add")) {
      save_add();
      super.onPause();
    } else if (value.equalsIgnoreCase("update") && updates == 0) {
      save_update();
      // A save on leaving is no explicit save, so the next pause saves again
      updates = 0;
      super.onPause();
    }
    super.onPause();
  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {

    menu.clear();

    getMenuInflater().inflate(R.menu.menu_save, menu);
    return super.onCreateOptionsMenu(menu);
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();

    switch (id) {

      case R.id.save:
        // Saves for the current mode, then finish(); the pause that follows sees updates at 1 or
        // an emptied form and writes nothing more.
        option_selected(0, value);
        finish();
        break;
      default:
        break;
    }
    return super.onOptionsItemSelected(item);
  }
}
