/*
 * Lists the skills stored in the database, adds new ones typed into an autocomplete field, and
 * edits or deletes one through a dialog opened by tapping its row. Each row is a map with title
 * and id keys, and the id is bound to the hidden sk_hidden_id view so a click can read it back and
 * look up the record. The database handle is the one MainActivity holds. Additions append to the
 * existing list and notify the adapter, while edits and deletions rebuild both the list and the
 * adapter from the database.
 */
package com.elvalio.resume;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.model.Db_Handler;
import com.model.Skills;

import java.util.ArrayList;
import java.util.HashMap;

public class SkillsList extends ListFragment implements AdapterView.OnItemClickListener, View.OnClickListener {
    ArrayList<HashMap<String, String>> list;
    SimpleAdapter adapter;
    Skills sk[];
    AutoCompleteTextView editText_skills;
    Db_Handler gen_info;
    MainActivity main;

    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        menu.clear();
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final View rootView = inflater.inflate(R.layout.skill_list, container, false);
        main = (MainActivity) getActivity();
        gen_info = main.geninfo_db;
        main.setActionBarTitle(getString(R.string.screen_title_skill_list));
        list = new ArrayList<HashMap<String, String>>();

        // Fills list before the adapter is made, so the first draw already shows the stored
        // skills.
        populate_list();

        adapter = new SimpleAdapter(getActivity(), list, R.layout.skills_row_layout,
                new String[]{"title", "id"}, new int[]{R.id.sk_title, R.id.sk_hidden_id});
        setListAdapter(adapter);

        rootView.findViewById(R.id.sk_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AutoCompleteTextView et = (AutoCompleteTextView) rootView.findViewById(R.id.sk_skill);

                String skill = et.getText().toString();
                // Only an empty field is skipped; whitespace-only text is stored as a skill.
                if (!skill.equalsIgnoreCase("")) {
                    // The id returned by add_skills goes into the row map, so a later tap on this
                    // new row can find its record without a reload.
                    int id = gen_info.add_skills(skill);
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("title", skill);
                    map.put("id", Integer.valueOf(id).toString());
                    list.add(map);

                    // The adapter wraps this same list object, so notifying it is enough to show
                    // the new row.
                    adapter.notifyDataSetChanged();
                    et.setText("");
                    Toast.makeText(getActivity(), main.resources.getString(R.string.skills_added_message), Toast.LENGTH_SHORT).show();

                }
            }
        });

        GlobalTasks.forceFocusOnView(rootView);

        editText_skills = (AutoCompleteTextView) rootView.findViewById(R.id.sk_skill);
        editText_skills.setOnClickListener(this);

        setHasOptionsMenu(true);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports the screen view on every resume, including a return from the back stack.
        ResumeBuilderApplication.getInstance().
                trackScreenView(getResources().getString(R.string.analytics_screen_skills_info));
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Fixed suggestions for the autocomplete field; this runs after onCreateView, so
        // editText_skills is already set.
        String[] values = new String[]{"Java", "C++", "Android", "IOS", "Php", "Marketing"};

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(main,
                android.R.layout.simple_list_item_1, values);
        editText_skills.setAdapter(adapter);
    }

    /**
     * Appends to whatever list holds, so callers give it a fresh list to avoid duplicate rows.
     * Example: a stored skill with id 3 named Java becomes the map title=Java, id=3.
     */
    private void populate_list() {

        sk = gen_info.get_skills();

        for (int i = 0; i < sk.length; i++) {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("title", sk[i].getSkill_name());
            map.put("id", Integer.valueOf(sk[i].getId()).toString());
            list.add(map);
        }
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);

        TextView tv = (TextView) v.findViewById(R.id.sk_hidden_id);
        // The hidden view holds the id as decimal text written by populate_list or the add
        // handler, so parsing it gives back the database key.
        final int skl_id = Integer.valueOf(tv.getText().toString());
        Log.d("Skills", "Skill : " + Integer.valueOf(skl_id).toString());

        Skills skill = gen_info.get_skills(skl_id);

        AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());

        alert.setTitle(main.resources.getString(R.string.skills_edit_string));

        final EditText input = new EditText(getActivity());

        alert.setView(input);

        input.setText(skill.getSkill_name());

        alert.setPositiveButton(main.resources.getString(R.string.ok_button), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                String value = input.getText().toString();

                // An emptied field closes the dialog without any change.
                if (!value.equalsIgnoreCase("")) {
                    Skills skill = new Skills();
                    skill.setId(skl_id);
                    skill.setSkill_name(value);

                    gen_info.update_skills(skill);
                    Toast.makeText(getActivity(), main.resources.getString(R.string.skills_updated_message), Toast.LENGTH_SHORT).show();

                    // A new list and a new adapter are built because the old adapter keeps a
                    // reference to the old list; setting the adapter to null first detaches the
                    // old one from the view.
                    setListAdapter(null);
                    list = new ArrayList<HashMap<String, String>>();
                    populate_list();
                    adapter = new SimpleAdapter(getActivity(), list, R.layout.skills_row_layout,
                            new String[]{"title", "id"}, new int[]{R.id.sk_title, R.id.sk_hidden_id});
                    setListAdapter(adapter);

                }
            }
        });


        // The negative button acts as delete, then reloads the list the same way an edit does.
        alert.setNegativeButton(main.resources.getString(R.string.delete_button), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {

                gen_info.delete_skill(skl_id);
                Toast.makeText(getActivity(), main.resources.getString(R.string.skills_deleted_message), Toast.LENGTH_SHORT).show();

                setListAdapter(null);
                list = new ArrayList<HashMap<String, String>>();
                populate_list();
                adapter = new SimpleAdapter(getActivity(), list, R.layout.skills_row_layout,
                        new String[]{"title", "id"}, new int[]{R.id.sk_title, R.id.sk_hidden_id});
                setListAdapter(adapter);
            }
        });

        alert.show();


    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onClick(View v) {

        main = (MainActivity) getActivity();

        int id = v.getId();
        switch (id) {
            case R.id.btn_prev:
                main.onBackPressed();
                break;
            case R.id.sk_skill:
                AutoCompleteTextView aTextView = (AutoCompleteTextView) v.findViewById(R.id.sk_skill);
                // Clears focus on the tapped field and requests it again; v.findViewById returns v
                // itself when its id matches.
                aTextView.clearFocus();
                aTextView.requestFocus();
                break;

        }
    }

    @Override
    public void onPause() {
        super.onPause();

    }
}
