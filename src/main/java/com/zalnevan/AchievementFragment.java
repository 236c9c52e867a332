/*
 * Lists the achievements stored through the shared Db_Handler, lets the user tick rows and delete
 * them, and opens AchievementDetails to add a new entry or edit a tapped one. onCreateView stores
 * the host activity and its database handler in fields that every later callback reads, so it has
 * to run before onActivityCreated, the click handlers and onResume. populate_list rebuilds the
 * adapter from the database each time. Checkbox clicks set a selection flag on the same entry
 * objects the adapter holds, and delete_selected later reads those flags. onResume reloads the
 * list and the footer state, so changes made in the details screen show up on return.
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

import com.model.Achievements;
import com.model.Db_Handler;
import com.elvalio.resume.AchievementDetails;
import com.elvalio.resume.MainActivity;
import com.elvalio.resume.R;
import com.elvalio.resume.ResumeBuilderApplication;

import java.util.ArrayList;
import java.util.HashMap;

public class AchievementFragment extends ListFragment implements
        View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Replaced by every populate_list call; delete_selected reads its private list to find ticked
     * entries.
     */
    AchievementInfoAdapter achievementInfoAdapter;
    /**
     * Database handler taken from the host activity in onCreateView; null until then.
     */
    Db_Handler gen_info;
    /**
     * Last array returned by get_Achievement; its elements are the same objects the adapter shows
     * and flags.
     */
    Achievements[] ach;
    ArrayList<Achievements> arrayList;

    /**
     * Host activity, set in onCreateView; it supplies the handler, the action-bar title and the
     * RESUME_ID passed to the details screen.
     */
    MainActivity main;
    ArrayList<HashMap<String, String>> list;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A ListView keeps only one item click listener, so the anonymous listener set further
        // down replaces this one and handles row taps.
        getListView().setOnItemClickListener(this);
        ListView list_view = getListView();
        // main is already set here because onCreateView runs before onActivityCreated.
        LayoutInflater inflater = (LayoutInflater) main
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent; the list view adopts it as its footer below.
        View list_footer = inflater.inflate(R.layout.screen_list_footer, null,
                false);
        list_footer.findViewById(R.id.add_button).setOnClickListener(this);
        list_footer.findViewById(R.id.delete_button).setOnClickListener(this);
        // Not selectable: the footer holds only the buttons, and no hidden id for an item click
        list_view.addFooterView(list_footer, null, false);
        // Needs getView(), which exists from onCreateView on; with no achievements in the database
        // the footer buttons are hidden.
        hide_button_layout();
        // When the adapter has zero rows the list shows this view instead.
        list_view.setEmptyView(getView().findViewById(R.id.emptyView));
        list_view
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        // The hidden field of each row holds the database id
                        TextView ac_id_field = (TextView) view.findViewById(R.id.ac_hidden_id);
                        String ac_id_string = ac_id_field.getText().toString();
                        // getView wrote the id in decimal, e.g. id 7 as "7", which parses back to
                        // 7; text that is not a number throws NumberFormatException here.
                        Achievements achievements = gen_info.get_achievement(Integer
                                .parseInt(ac_id_string));
                        Intent intent = new Intent(getActivity(),
                                AchievementDetails.class);
                        // "update" tells the details screen to edit the passed entry, and
                        // resume_id ties it to the current resume.
                        intent.putExtra("Value", "update");
                        intent.putExtra("resume_id", main.RESUME_ID);
                        intent.putExtra("Achievement", achievements);
                        startActivity(intent);
                    }
                });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = inflater.inflate(R.layout.achievement_list, container, false);
        main = (MainActivity) getActivity();
        // The handler must be read before populate_list, which queries it.
        gen_info = main.geninfo_db;
        ButterKnife.bind(this, view);
        this.main.setActionBarTitle(getString(R.string.screen_title_ach_list));
        // Required for onCreateOptionsMenu to be called, where the menu is cleared.
        setHasOptionsMenu(true);
        // Fills the list once at creation; onResume fills it again before the screen is shown.
        populate_list();
        view.findViewById(R.id.add_achievement).setOnClickListener(this);
        return view;
    }

    /**
     * Fetches all achievements, clears each one's selection flag so every row starts unticked, and
     * installs a new adapter over them; after a delete the remaining rows therefore come back
     * unticked.
     */
    public void populate_list() {
        arrayList = new ArrayList<Achievements>();
        ach = gen_info.get_Achievement();
        arrayList.clear();
        for (int i = 0; i < ach.length; i++) {
            ach[i].setIsSelected(false);
            arrayList.add(ach[i]);
        }
        // The adapter copies the list into its own field, but the elements are shared, so a tick
        // made through a row reaches these objects too.
        achievementInfoAdapter = new AchievementInfoAdapter(getActivity(), R.layout.exp_row_layout, arrayList);
        setListAdapter(achievementInfoAdapter);

    }

    /**
     * Walks the adapter's copy, whose objects carry the flags set by the checkboxes, and deletes
     * each ticked entry by its database id; with nothing ticked, nothing is deleted and the list
     * is just reloaded.
     */
    private StringBuffer delete_selected() {
        StringBuffer responseText = new StringBuffer();
        ArrayList<Achievements> achievementList = achievementInfoAdapter.achievementList;
        for (int i = 0; i < achievementList.size(); i++) {
            Achievements achievements = achievementList.get(i);
            if (achievements.getIsSelected()) {
                gen_info.delete_achievement(achievements.getId());
            }
        }
        // Reloading installs a fresh adapter, so the deleted rows leave the list.
        populate_list();
        achievementInfoAdapter.notifyDataSetChanged();
        return responseText;
    }


    @Override
    public void onClick(View clicked_view) {
        // The footer add button and the layout's add_achievement button start the same add flow.
        switch (clicked_view.getId()) {
            case R.id.add_button:
            case R.id.add_achievement:
                Intent ad_intent = new Intent(getActivity(),
                        AchievementDetails.class);
                // "add" together with the resume id asks the details screen for a new entry in
                // this resume.
                ad_intent.putExtra("Value", "add");
                ad_intent.putExtra("resume_id", main.RESUME_ID);
                startActivity(ad_intent);
                break;
            case R.id.delete_button:
                // The footer is recomputed from the new count afterwards, so deleting the last
                // entry hides the buttons.
                delete_selected();
                hide_button_layout();
                populate_list();
                break;

            default:
                break;
        }
    }

    // Shows the footer buttons only while there are entries
    public void hide_button_layout() {
        // Made visible first so a list that had been empty and has since gained entries shows its
        // buttons again: a count of 0 ends GONE, a count of 3 stays VISIBLE.
        View lnr_layout = getView().findViewById(R.id.btn_views);
        lnr_layout.setVisibility(View.VISIBLE);
        int count = gen_info.get_achievementCount();
        if (count == 0) {
            lnr_layout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
    }

    @Override
    public void onListItemClick(ListView parent, View view, int position,
                                long id) {
        super.onListItemClick(parent, view, position, id);
        TextView ac_id_field = (TextView) view.findViewById(R.id.ac_hidden_id);
        String ac_id_string = ac_id_field.getText().toString();
        // Parses the hidden id the same way as the row listener; non-numeric text throws
        // NumberFormatException.
        int ac_id = Integer.valueOf(ac_id_string);
        Log.d("ID Achievements", ((Integer) ac_id).toString());
        Achievements achievement = gen_info.get_achievement(ac_id);
        Bundle bundle = new Bundle();
        bundle.putString("Value", "update");
        // putSerializable compiles only because Achievements is Serializable, which is also how
        // the intent extra carries it.
        bundle.putSerializable("Achievements", achievement);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports this screen to the application's analytics under its string-resource name.
        ResumeBuilderApplication app = ResumeBuilderApplication.getInstance();
        Resources resource = getResources();
        app.trackScreenView(resource.getString(R.string.analytics_screen_achievement_info));

        // Reloads from the database so entries added or edited in the details screen appear on
        // return, then updates the footer to the new count.
        populate_list();
        hide_button_layout();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Removes any items already in the menu, so this screen shows none.
        menu.clear();
    }

    /**
     * Row adapter that shows each entry's id, award name and description, with a checkbox bound to
     * the entry's selection flag.
     */
    private class AchievementInfoAdapter extends ArrayAdapter<Achievements> {

        /**
         * Copy of the list passed in; its elements are the fragment's entry objects, so flags set
         * through the rows are seen by delete_selected.
         */
        private ArrayList<Achievements> achievementList = new ArrayList<Achievements>();

        public AchievementInfoAdapter(Context context, int textViewResourceId,
                                      ArrayList<Achievements> achievementList) {
            super(context, textViewResourceId, achievementList);
            this.achievementList.addAll(achievementList);
        }

        /**
         * Cached on the row as its tag so recycled rows skip findViewById.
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

            // A new row is inflated and gets its holder and checkbox listener once; a recycled row
            // reuses both.
            if (convertView == null)
            {
                LayoutInflater vi = (LayoutInflater) getActivity()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = vi.inflate(R.layout.ach_row_layout, null);

                holder = new ViewHolder();
                holder.id = (TextView) convertView.findViewById(R.id.ac_hidden_id);
                holder.title = (TextView) convertView.findViewById(R.id.ac_title);
                holder.desc = (TextView) convertView.findViewById(R.id.ac_description);
                holder.chk = (CheckBox) convertView
                        .findViewById(R.id.ac_check_box);
                convertView.setTag(holder);
                // The listener reads the entry from the checkbox tag instead of capturing it,
                // because the row may later be reused for another position.
                holder.chk.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        CheckBox cb = (CheckBox) v;
                        Achievements achievements = (Achievements) cb.getTag();
                        achievements.setIsSelected(cb.isChecked());

                    }
                });
            }
            else {
                holder = (ViewHolder) convertView.getTag();
            }
            Achievements achievements = achievementList.get(position);
            // Concatenation turns the int id into text, e.g. 12 becomes "12", for the click
            // listener to parse back.
            holder.id.setText(""+achievements.getId());
            holder.title.setText(achievements.getAward_name());
            holder.desc.setText(achievements.getDescription());
            // Set from the flag so a recycled row does not keep the previous entry's tick.
            holder.chk.setChecked(achievements.getIsSelected());
            // Updated on every bind: a row first built for position 0 and reused for position 9
            // then flips the flag of entry 9.
            holder.chk.setTag(achievements);
            return convertView;
        }

    }
}
