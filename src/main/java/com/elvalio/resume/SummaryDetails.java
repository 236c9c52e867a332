/*
 * Edits a single summary text for one resume, in add or update mode chosen by the Value extra. The
 * text is saved either through the save menu item or automatically in onPause, and the updates
 * counter keeps the two from saving twice. An explicit save or delete sets the counter to 1, so
 * the following pause skips the update. In add mode, clearing the field after saving has the same
 * effect, because the pause then finds it empty.
 */
package com.elvalio.resume;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.model.Db_Handler;
import com.model.Summary;

public class SummaryDetails extends BaseActivity {

    int updates = 0;
    String value = null;
    int resume_id;
    Db_Handler geninfo_db = null;
    Summary su = null;
    Boolean flag;

    @BindView(R.id.summary_description)
    EditText description;

    public void save_add() {

        String add = description.getText().toString();

        // Empty text is not stored, which also makes the pause after a menu save do nothing, since
        // the field was cleared.
        if (!add.equalsIgnoreCase("")) {

            Summary sum = new Summary(description.getText().toString(), resume_id);

            geninfo_db.add_summary(sum);

            description.setText("");

            Toast.makeText(this, getResources().getString(R.string.summary_added_message), Toast.LENGTH_SHORT).show();
        }

    }

    public void show_update() {

        description.setText(su.getDescription());

    }

    /**
     * Needs su, the summary passed in for update mode, so the same id is kept and that record is
     * overwritten.
     */
    public void save_update() {

        int id = su.getId();

        Summary sum = new Summary(id, description.getText().toString(), resume_id);

        geninfo_db.update_summary(sum);

        Toast.makeText(this, getResources().getString(R.string.summary_updated_message), Toast.LENGTH_SHORT).show();

        updates++;

        flag = true;

    }

    public void delete() {

        int id = su.getId();
        geninfo_db.delete_summary(id);
        Toast.makeText(this, getResources().getString(R.string.summary_delete_message), Toast.LENGTH_SHORT).show();

        updates++;

        flag = true;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.summary_details);
        ButterKnife.bind(this);
        Intent data = getIntent();
        // Value must be present, because both onCreate and onPause call equalsIgnoreCase on it;
        // resume_id falls back to 0 when missing.
        value = data.getStringExtra("Value");
        resume_id = data.getIntExtra("resume_id", 0);
        su = (Summary) data.getSerializableExtra("Summary");

        getSupportActionBar().setTitle(getResources().getString(R.string.screen_title_summary_details));
        geninfo_db = new Db_Handler(this);
        geninfo_db.resume_id = resume_id;
        description = (EditText) findViewById(R.id.summary_description);

        if (value.equalsIgnoreCase("add"))
            ;
        else if (value.equalsIgnoreCase("update")) {
            show_update();
        }

    }

    @Override
    public void onPause() {
        if (value.equalsIgnoreCase("add")) {
            save_add();
            super.onPause();
        } else if (value.equalsIgnoreCase("update")) {
            // Example: menu save calls save_update and makes updates 1, then finish triggers this
            // pause, which skips a second save.
            if (updates == 0) {
                save_update();
                // A save on leaving is no explicit save, so the next pause saves again
                updates = 0;
                super.onPause();
            }

        }
        super.onPause();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.clear();
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_save, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.save) {
            // Save is option 0 in option_selected, which means save_add or save_update depending
            // on the mode.
            option_selected(0, value);

            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * A which of 0 saves in either mode and 1 deletes only in update mode; other values, and 1 in
     * add mode, do nothing.
     */
    public void option_selected(int which, String dialog_type) {

        value = dialog_type;

        if (this.value.equalsIgnoreCase("add")) {

            if (which == 0)
                save_add();
        } else if (this.value.equalsIgnoreCase("update")) {

            switch (which) {

                case 0:

                    save_update();
                    break;

                case 1:

                    delete();
                    break;

            }

        }
    }
}
