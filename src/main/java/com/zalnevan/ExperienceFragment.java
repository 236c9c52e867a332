/*
 * Presents the work-experience entries from the activity's Db_Handler as a checkable list, with
 * add and delete buttons in a list footer and taps opening ExperienceDetails. onCreateView caches
 * the host activity and handler and fills the list; onActivityCreated attaches the footer, the
 * empty view and the row tap listener. Checkbox clicks set a flag on the entry objects the adapter
 * shares with the fragment, and the delete button removes every flagged entry from the database
 * and reloads. The experience count decides whether the footer buttons are visible, and onResume
 * reloads both the list and that state.
 */
package com.zalnevan;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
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
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.model.Db_Handler;
import com.model.Experience;
import com.elvalio.resume.ExperienceDetails;
import com.elvalio.resume.MainActivity;
import com.elvalio.resume.R;
import com.elvalio.resume.ResumeBuilderApplication;

import java.util.ArrayList;

public class ExperienceFragment extends ListFragment implements
        AdapterView.OnItemClickListener, View.OnClickListener {

    /**
     * Replaced by each populate_list; its private list is what delete_selected scans for ticked
     * entries.
     */
    ExperienceInfoAdapter experienceInfoAdapter;

    /**
     * Taken from the host activity in onCreateView; every query, count and delete goes through it.
     */
    Db_Handler gen_info;
    /**
     * Result of the last no-argument get_exprience call; its elements are the rows shown.
     */
    Experience[] exp;
    ArrayList<Experience> arrayList;
    View btn_next, btn_prev;
    MainActivity main;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Superseded below: a ListView has one item click listener, so the anonymous listener set
        // afterwards handles taps.
        getListView().setOnItemClickListener(this);
        ListView list_view = getListView();
        // main was assigned in onCreateView, which runs before onActivityCreated.
        LayoutInflater inflater = (LayoutInflater) main
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // No parent at inflation; the list attaches it as footer.
        View list_footer = inflater.inflate(R.layout.screen_list_footer, null,
                false);
        list_footer.findViewById(R.id.add_button).setOnClickListener(this);
        list_footer.findViewById(R.id.delete_button).setOnClickListener(this);
        // Not selectable: the footer holds only the buttons, and no hidden id for an item click
        list_view.addFooterView(list_footer, null, false);
        // Needs the fragment view, available from onCreateView on; hides the buttons when no
        // experience is stored.
        hide_button_layout();
        // Shown instead of the list when the adapter has zero rows.
        list_view.setEmptyView(getView().findViewById(R.id.emptyView));
        list_view
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        // The hidden field of each row holds the database id
                        TextView exp_id_field = (TextView) view
                                .findViewById(R.id.exp_hidden_id);
                        String exp_id_string = exp_id_field.getText().toString();
                        // Converts the hidden text back to the id, e.g. "3" to 3, and fetches that
                        // one entry; non-numeric text throws NumberFormatException.
                        Experience experience = gen_info.get_exprience(Integer
                                .parseInt(exp_id_string));
                        Intent intent = new Intent(getActivity(),
                                ExperienceDetails.class);
                        // "update" with the resume id makes the details screen edit this entry in
                        // the current resume.
                        intent.putExtra("Value", "update");
                        intent.putExtra("resume_id", main.RESUME_ID);
                        intent.putExtra("Experience", experience);
                        startActivity(intent);
                    }
                });
        // Called here rather than in onCreateView; it enables onCreateOptionsMenu, which clears
        // the menu.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = inflater.inflate(R.layout.experience_list, container, false);
        main = (MainActivity) getActivity();
        gen_info = main.geninfo_db;
        // main and gen_info must already be set, since populate_list queries the handler.
        populate_list();
        view.findViewById(R.id.add_experience).setOnClickListener(this);
        ButterKnife.bind(this, view);
        this.main.setActionBarTitle(getString(R.string.screen_title_experience_info));
        return view;
    }

    /**
     * Loads all experience entries, clears each selection flag so every row starts unticked, and
     * installs a new adapter; earlier ticks are lost on each reload.
     */
    public void populate_list() {
        arrayList = new ArrayList<Experience>();
        exp = gen_info.get_exprience();
        arrayList.clear();
        for (int i = 0; i < exp.length; i++) {
            exp[i].setSelected(false);
            arrayList.add(exp[i]);
        }

        // Reuses the shared entry objects, so a checkbox tick in a row is visible to
        // delete_selected.
        experienceInfoAdapter = new ExperienceInfoAdapter(getActivity(),
                R.layout.exp_row_layout, arrayList);
        setListAdapter(experienceInfoAdapter);

    }

    /**
     * Deletes by id each entry flagged in the adapter's copy; with nothing flagged no delete runs
     * and the list is just reloaded.
     */
    private StringBuffer delete_selected() {
        StringBuffer responseText = new StringBuffer();
        ArrayList<Experience> experienceList = experienceInfoAdapter.experienceList;
        for (int i = 0; i < experienceList.size(); i++) {
            Experience experience = experienceList.get(i);
            if (experience.isSelected()) {
                gen_info.delete_experience(experience.getId());
            }
        }
        // Fresh adapter removes the deleted rows from view.
        populate_list();
        experienceInfoAdapter.notifyDataSetChanged();
        return responseText;
    }

    /**
     * Row adapter showing each entry's id, company name and description, with a checkbox bound to
     * the selection flag.
     */
    private class ExperienceInfoAdapter extends ArrayAdapter<Experience> {

        /**
         * Own copy of the passed list, holding the same entry objects as the fragment's list.
         */
        private ArrayList<Experience> experienceList = new ArrayList<Experience>();

        public ExperienceInfoAdapter(Context context, int textViewResourceId,
                                     ArrayList<Experience> experienceList) {
            super(context, textViewResourceId, experienceList);
            this.experienceList.addAll(experienceList);
        }

        /**
         * Kept as the row's tag so recycled rows skip findViewById.
         */
        private class ViewHolder {
            TextView id;
            TextView title;
            TextView desc;
            CheckBox chk;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Log.v("ConvertView", String.valueOf(position));
            ViewHolder holder = null;

            // Only new rows are inflated and wired; recycled rows reuse their holder and listener.
            if (convertView == null)
            {
                LayoutInflater vi = (LayoutInflater) getActivity()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = vi.inflate(R.layout.exp_row_layout, null);

                holder = new ViewHolder();
                holder.id = (TextView) convertView
                        .findViewById(R.id.exp_hidden_id);
                holder.title = (TextView) convertView.findViewById(R.id.exp_title);
                holder.desc = (TextView) convertView.findViewById(R.id.exp_description);
                holder.chk = (CheckBox) convertView
                        .findViewById(R.id.exp_check_box);
                convertView.setTag(holder);
                // Looks the entry up from the checkbox tag when clicked, since the row may later
                // show a different position.
                holder.chk.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        CheckBox cb = (CheckBox) v;
                        Experience experience = (Experience) cb.getTag();
                        experience.setSelected(cb.isChecked());

                    }
                });
            }
            else {
                holder = (ViewHolder) convertView.getTag();
            }
            Experience experience = experienceList.get(position);
            // Concatenation writes the id as decimal text, e.g. 21 as "21", for the row listener
            // to parse.
            holder.id.setText(""+experience.getId());
            holder.title.setText(experience.getCompany_name());
            holder.desc.setText(experience.getDescription());
            // Synced from the flag so a recycled row does not carry the previous entry's tick.
            holder.chk.setChecked(experience.isSelected());
            // Rebound each time: a row built for position 2 and reused for position 11 then flags
            // entry 11.
            holder.chk.setTag(experience);

            return convertView;
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onListItemClick(ListView parent, View view, int position,
                                long id) {
        super.onListItemClick(parent, view, position, id);
        TextView exp_id_field = (TextView) view.findViewById(R.id.exp_hidden_id);
        String exp_id_string = exp_id_field.getText().toString();
        // Parses the hidden id like the row listener; non-numeric text throws
        // NumberFormatException.
        int exp_id = Integer.valueOf(exp_id_string);
        Experience experience = gen_info.get_exprience(exp_id);
        // Logs the id of the entry fetched from the database.
        Log.d("ID Experience", ((Integer) experience.getId()).toString());
    }

    @Override
    public void onClick(View clicked_view) {
        switch (clicked_view.getId()) {
            case R.id.btn_prev:
                // Delegates to the activity's back handling.
                main.onBackPressed();
                break;
            case R.id.add_button:
            // Footer add and the layout's add_experience button both open the details screen for a
            // new entry.
            case R.id.add_experience:
                Intent ad_intent = new Intent(getActivity(),
                        ExperienceDetails.class);
                ad_intent.putExtra("Value", "add");
                ad_intent.putExtra("resume_id", main.RESUME_ID);
                startActivity(ad_intent);
                break;
            case R.id.delete_button:
                // Deletes ticked entries, then sets the footer from the new count; deleting the
                // last entry hides the buttons.
                delete_selected();
                hide_button_layout();
                populate_list();
                break;

            default:
                break;
        }
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    // Shows the footer buttons only while there are entries
    public void hide_button_layout() {
        View lnr_layout = getView().findViewById(R.id.btn_views);
        // Shown first so buttons reappear once entries exist; a count of 0 ends GONE, any other
        // count stays VISIBLE.
        lnr_layout.setVisibility(View.VISIBLE);
        int count = gen_info.get_experienceCount();
        if (count == 0) {
            lnr_layout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ResumeBuilderApplication app = ResumeBuilderApplication.getInstance();
        Resources resource = getResources();
        // Reports this screen to the application's analytics under its string-resource name.
        app.trackScreenView(resource.getString(R.string.analytics_screen_experience_info));
        // Reload and footer update so edits made in ExperienceDetails show on return.
        populate_list();
        hide_button_layout();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Drops any existing items so no options menu entries appear on this screen.
        menu.clear();
    }


}
