/*
 * Shows the current resume's summaries as a checkbox list with a footer of add and delete buttons,
 * and opens SummaryDetails to add a summary or edit one. populate_list loads every summary from
 * MainActivity's database handler, unticks each and binds them through SummaryInfoAdapter. It runs
 * on creation, on every resume and after a delete. Ticking a checkbox flags that Summary object,
 * and the delete button removes each flagged summary by id. onCreateView has to run first, since
 * it sets main and gen_info.
 */
package com.zalnevan;

import android.content.Context;
import android.content.Intent;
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
import android.widget.Toast;

import butterknife.ButterKnife;

import com.model.Db_Handler;
import com.model.Summary;
import com.elvalio.resume.MainActivity;
import com.elvalio.resume.R;
import com.elvalio.resume.ResumeBuilderApplication;
import com.elvalio.resume.SummaryDetails;

import java.util.ArrayList;

public class SummaryFragment extends ListFragment implements AdapterView.OnItemClickListener,
        View.OnClickListener {
    Summary[] su;
    Db_Handler gen_info;
    MainActivity main;
    ArrayList<Summary> arrayList;
    SummaryInfoAdapter summaryInfoAdapter;
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getListView().setOnItemClickListener(this);
        ListView listView = this.getListView();
        final LayoutInflater inflater = (LayoutInflater) main.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View footer = inflater.inflate(R.layout.screen_list_footer, null, false);
        footer.findViewById(R.id.add_button).setOnClickListener(this);
        footer.findViewById(R.id.delete_button).setOnClickListener(this);
        // Not selectable: the footer holds only the buttons, and no hidden id for an item click
        listView.addFooterView(footer, null, false);
        // Called after onCreateView has returned, so getView() inside hide_button_layout has a
        // view to search.
        hide_button_layout();
        listView.setEmptyView(this.getView().findViewById(R.id.emptyView));
        // Replaces the listener set above, since a ListView holds only one item-click listener,
        // and this one handles row taps.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
                // The hidden view holds the summary id as text, e.g. "5", which is parsed to 5 to
                // load that summary for editing.
                TextView text_view_id = (TextView) view.findViewById(R.id.su_hidden_id);
                int id1 = Integer.parseInt(text_view_id.getText().toString());
                Summary summary = gen_info.get_summary(id1);
                Intent intent = new Intent(getActivity(),SummaryDetails.class);
                intent.putExtra("Value", "update");
                intent.putExtra("Summary", summary);
                intent.putExtra("resume_id", main.RESUME_ID);
                startActivity(intent);
            }

        });
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        View v = inflater.inflate(R.layout.summary_list,container,false);
        ButterKnife.bind(this, v);
        main = (MainActivity)getActivity();
        gen_info = main.geninfo_db;
        // Copies the current resume id onto the shared handler before populate_list queries it.
        gen_info.resume_id = main.RESUME_ID;
        populate_list();
        v.findViewById(R.id.add_summary).setOnClickListener(this);

        setHasOptionsMenu(true);
        main.setActionBarTitle(getString(R.string.screen_title_summary_info));
        return v;
    }
    /**
     * Builds a fresh list and adapter from the database on each call, resetting every selection
     * flag to false.
     */
    public void populate_list() {
        arrayList = new ArrayList<Summary>();
        su = gen_info.get_summary();
        arrayList.clear();
        for (int i = 0; i < su.length; i++) {
            su[i].setIsSelected(false);
            arrayList.add(su[i]);
        }
        summaryInfoAdapter = new SummaryInfoAdapter(getActivity(),R.layout.su_row_layout, arrayList);
        setListAdapter(summaryInfoAdapter);
    }
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        TextView text_view_id = ((TextView) v.findViewById(R.id.su_hidden_id));
        int edit_id = Integer.valueOf(text_view_id.getText().toString());
        Summary summary = gen_info.get_summary(edit_id);
        Bundle su_bundle = new Bundle();
        su_bundle.putString("Value", "update");
        su_bundle.putSerializable("Summary",summary);
        // Shows the loaded summary's description in a short toast; the bundle built above is not
        // passed anywhere.
        Toast.makeText(getActivity()," "+summary.getDescription(),Toast.LENGTH_SHORT).show();

    }
    public void onClick(View v) {
        switch (v.getId()){
            // Both add views start SummaryDetails in "add" mode with the current resume id.
            case R.id.add_button:
            case R.id.add_summary:
                Intent intent = new Intent(getActivity(),SummaryDetails.class);
                intent.putExtra("Value", "add");
                intent.putExtra("resume_id", main.RESUME_ID);
                startActivity(intent);
                break;
            case R.id.delete_button:
                // The delete runs first so the count in hide_button_layout reflects the remaining
                // summaries.
                delete_selected();
                hide_button_layout();
                populate_list();
                break;
        }
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
    public void onResume(){
        super.onResume();
        ResumeBuilderApplication.getInstance().trackScreenView(getResources().getString(R.string.analytics_screen_summary_info));
        // Rebuilds on return from SummaryDetails so that new or edited summaries show.
        populate_list();
        hide_button_layout();
    }
    /**
     * Iterates the adapter's copy, whose objects carry the flags set by the checkboxes, deleting
     * each selected summary by id before rebuilding. The returned buffer is always empty.
     */
    private StringBuffer delete_selected(){
        StringBuffer responseText = new StringBuffer();
        ArrayList<Summary> summaryList = summaryInfoAdapter.summaryList;
        for(int i=0; i < summaryList.size();i++){
            Summary su_from_list = summaryList.get(i);
            if(su_from_list.getIsSelected()){
                gen_info.delete_summary(su_from_list.getId());
            }
        }
        populate_list();
        summaryInfoAdapter.notifyDataSetChanged();
        return responseText;
    }
    /**
     * Makes btn_views visible, then sets it to GONE when the summary count is 0. Any positive
     * count leaves it shown.
     */
    public void hide_button_layout(){
        View footer = getView();
        View btn_layout = footer.findViewById(R.id.btn_views);
        btn_layout.setVisibility(View.VISIBLE);
        int count = gen_info.get_summaryCount();
        if(count ==0){
            btn_layout.setVisibility(View.GONE);
        }
    }
    @Override
    public void onCreateOptionsMenu(Menu m, MenuInflater mi) {
        super.onCreateOptionsMenu(m, mi);

        // Empties the menu passed in, so no option items appear on this screen.
        m.clear();
    }

    /**
     * Holds its own list of the same Summary objects, which lets delete_selected read the flags
     * the checkboxes set.
     */
    private class SummaryInfoAdapter extends ArrayAdapter<Summary> {
        private ArrayList<Summary> summaryList;
        public SummaryInfoAdapter(Context context, int textViewResourceId, ArrayList<Summary> summary_list) {
            super(context, textViewResourceId, summary_list);
            this.summaryList = new ArrayList<Summary>();
            this.summaryList.addAll(summary_list);
        }

        private class ViewHolder {
            TextView id,desc;
            CheckBox chk;
        }

        /**
         * Inflates and tags a ViewHolder only for a new row; a recycled row reuses its holder and
         * is just rebound.
         */
        @Override
        public View getView(int position, View convertview, ViewGroup parent) {
            ViewHolder holder = null;
            Log.v("ConvertView", String.valueOf(position));
            if (convertview == null) {
                LayoutInflater vi = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertview = vi.inflate(R.layout.su_row_layout, null);

                holder = new ViewHolder();
                holder.id =(TextView) convertview.findViewById(R.id.su_hidden_id);
                holder.desc = (TextView) convertview.findViewById(R.id.su_description);
                holder.chk = (CheckBox) convertview.findViewById(R.id.su_check_box);
                convertview.setTag(holder);

                // Added once per inflated row. It reads the bound Summary from the checkbox tag,
                // so a recycled row flags the item it currently shows.
                holder.chk.setOnClickListener( new View.OnClickListener() {
                    public void onClick(View v) {
                        CheckBox cb = (CheckBox) v ;
                        Summary ref = (Summary) cb.getTag();
                        ref.setIsSelected(cb.isChecked());
                    }
                });
            }
            else {
                holder = (ViewHolder) convertview.getTag();
            }
            Summary ref = summaryList.get(position);
            // Prefixing "" passes a String rather than an int, which setText would treat as a
            // resource id.
            holder.id.setText(""+ref.getId());
            holder.desc.setText(ref.getDescription());
            // setChecked triggers no OnClickListener, so rebinding does not alter selection flags,
            // and the tag is then reset to this row's item.
            holder.chk.setChecked(ref.getIsSelected());
            holder.chk.setTag(ref);
            return convertview;
        }
    }
}
