/*
 * Form for adding or editing one work-experience entry of a resume, stored through Db_Handler. The
 * launching intent supplies the mode in "Value" ("add" or "update"), the resume_id and, when
 * updating, the Experience to edit; onCreate reads them, binds the five views with ButterKnife and
 * prefills the form in update mode. Month pickers write month/year text into the from and to
 * fields, and a checkbox marks the job as current. Saving happens from the menu and again in
 * onPause, where the updates counter stops a second write after save_update or delete.
 */
package com.elvalio.resume;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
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
import com.model.Experience;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class ExperienceDetails extends BaseActivity {
    /**
     * Created in onCreate for this activity and given resume_id.
     */
    Db_Handler geninfo_db = null;
    Experience exp = null;

    String value = null;
    EditText comp_name, description, designation;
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
    View btn_prev;
    /**
     * Set true by save_update and by delete, together with updates.
     */
    boolean flag = false;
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

    public void save_add() {

        // Saves when any of the five fields has text, then clears them, so the pause after a menu
        // save finds a blank form and adds no second row.
        if (!comp_name.getText().toString().equalsIgnoreCase("")
                || !from_date.getText().toString().equalsIgnoreCase("")
                || !to_date.getText().toString().equalsIgnoreCase("")
                || !designation.getText().toString().equalsIgnoreCase("")
                || !description.getText().toString().equalsIgnoreCase("")) {
            Experience experience = new Experience(comp_name.getText().toString(), from_date.getText()
                    .toString(), to_date.getText().toString(), designation
                    .getText().toString(), description.getText().toString(), resume_id);
            geninfo_db.add_experience(experience);
            comp_name.setText("");
            from_date.setText("");
            to_date.setText("");
            designation.setText("");
            description.setText("");
            Toast.makeText(this, resources.getString(R.string.experience_added_message),
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * New formatter on each call: abbreviated month name, a comma, then a four-digit year, in the
     * default locale.
     */
    public SimpleDateFormat getFormat() {
        return new SimpleDateFormat("MMM, yyyy");
    }


    /**
     * Needs exp, so the "Experience" extra must be present in update mode.
     */
    public void show_update() {
        Log.d("Experience Test", ((Integer) exp.getId()).toString());
        int id = exp.getId();
        comp_name.setText(exp.getCompany_name());
        from_date.setText(exp.getFrom_date());
        to_date.setText(exp.getTo_date());
        designation.setText(exp.getDesignation());
        description.setText(exp.getDescription());
    }

    public void save_update() {
        // Reuses the original id so the existing row is updated in place.
        int id = exp.getId();
        Experience experience = new Experience(id, comp_name.getText()
                .toString(), from_date.getText().toString(), to_date.getText().toString(),
                designation.getText().toString(), description.getText().toString(), resume_id);
        geninfo_db.update_experience(experience);
        Toast.makeText(this, getResources().getString(R.string.experience_updated_message),
                Toast.LENGTH_SHORT).show();
        updates++;
        flag = true;
    }

    public void delete() {
        int id = exp.getId();
        geninfo_db.delete_experience(id);
        Toast.makeText(this, resources.getString(R.string.experience_deleted_message),
                Toast.LENGTH_SHORT).show();
        updates++;
        flag = true;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.experience_details);
        resources = getResources();
        final Intent intent = getIntent();
        // Bound after setContentView so the views exist to be found.
        ButterKnife.bind(this);
        getSupportActionBar().setTitle(getString(R.string.screen_title_experience_details));
        value = intent.getStringExtra("Value");
        resume_id = intent.getIntExtra("resume_id", 0);
        exp = (Experience) intent.getSerializableExtra("Experience");
        geninfo_db = new Db_Handler(this);
        // Tells the handler which resume these rows belong to.
        geninfo_db.resume_id = resume_id;
        if (value.equalsIgnoreCase("add")) {

        } else if (value.equalsIgnoreCase("update")) {


            show_update();

        }
        Calendar now = Calendar.getInstance();
        // Both pickers open at today's year, month and day.
        final int year = now.get(Calendar.YEAR);
        final int month = now.get(Calendar.MONTH);
        final int day = now.get(Calendar.DATE);


        from_date.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {


                final CustomDatePickerDialog dp0 =
                        new CustomDatePickerDialog(ExperienceDetails.this,
                                android.R.style.Theme_Holo_Light_Dialog, onDateSetListenerFrom,
                                year, month, day);
                dp0.hideDate(dp0.getPicker()).show();
            }
        });
        to_date.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                final CustomDatePickerDialog dp =
                        new CustomDatePickerDialog(ExperienceDetails.this,
                                android.R.style.Theme_Holo_Light_Dialog, onDateSetListenerTo, year,
                                month, day);
                dp.hideDate(dp.getPicker()).show();
            }
        });

        //Represent the current Job
        CheckBox checkBox = findViewById(R.id.current_job_checkbox);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Ticking locks the to field and writes the current-text string into it; unticking
                // re-enables it and keeps that text.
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
            // DatePicker months run 0 to 11, hence the +1: picker month 0 shows as "1/" followed
            // by the year; the day is dropped.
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

    @Override public void onPause() {
        // Leaving the screen saves the form. In "add" mode this happens whenever a field has text;
        // in "update" mode only if nothing was saved or deleted from the menu.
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
        // handle item selection
        int id = item.getItemId();

        switch (id) {

            case R.id.save:
                // Saves for the current mode, then finish(); the pause that follows sees updates
                // at 1 or an emptied form and writes nothing more.
                option_selected(0, value);
                finish();
                break;
            default:
                break;


        }

        return super.onOptionsItemSelected(item);
    }
}
