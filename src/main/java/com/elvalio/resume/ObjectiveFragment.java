/*
 * Shows one editable text field holding the career objective of the resume whose id MainActivity
 * keeps in RESUME_ID, using the database handler that MainActivity owns and shares. onCreateView
 * reads the stored objective into the field, and save writes the field back. save inserts a row
 * when the handler counts none and updates the row otherwise. save runs from the save menu item
 * and again from onPause, so leaving the screen also stores the text and shows the confirmation
 * toast.
 */
package com.elvalio.resume;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import com.model.Db_Handler;
import com.model.Objective;

/**
 * The career objective of the current resume: loaded when the screen opens and saved from the
 * save menu item and whenever the screen is left.
 */
public class ObjectiveFragment extends Fragment {

    MainActivity mainActivity;
    Db_Handler geninfo_db;
    EditText objectiveText;

    public ObjectiveFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.objective, container, false);
        objectiveText = (EditText) view.findViewById(R.id.objective_text);
        mainActivity = (MainActivity) getActivity();
        geninfo_db = mainActivity.geninfo_db;
        // The shared handler's resume_id is set to the current resume before get_objective is
        // called; save sets it again before counting rather than relying on this assignment.
        geninfo_db.resume_id = mainActivity.RESUME_ID;
        objectiveText.setText(geninfo_db.get_objective().getDescription());
        setHasOptionsMenu(true);
        mainActivity.setActionBarTitle(getString(R.string.screen_title_objective));
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clearing first leaves only the items of the save menu resource, and the help item from
        // that resource is then removed.
        menu.clear();
        inflater.inflate(R.menu.menu_save, menu);
        menu.removeItem(R.id.help);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.save) {
            save();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        save();
        super.onPause();
    }

    public void save() {
        Objective objective = new Objective();
        objective.setDescription(objectiveText.getText().toString());
        objective.setResume_id(mainActivity.RESUME_ID);
        geninfo_db.resume_id = mainActivity.RESUME_ID;
        // With no stored objective the first save inserts; every later save, including the one on
        // each pause, goes through update_objective.
        if (geninfo_db.get_Objective_count() == 0) {
            geninfo_db.addObjectiveInfo(objective);
        } else {
            geninfo_db.update_objective(objective);
        }
        Toast.makeText(mainActivity, getString(R.string.objective_saved_successfully), Toast.LENGTH_SHORT).show();
    }
}
