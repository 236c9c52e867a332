/*
 * Shows the current resume's stored references as a checkbox list with a footer of add and delete
 * buttons, and opens ReferenceDetails to add a reference or edit one. populate_list reads every
 * reference from the database handler held by MainActivity, clears each selection flag and binds
 * the items through ReferenceInfoAdapter. It runs on creation, on each resume and after a delete.
 * Ticking a row's checkbox sets the flag on that References object, and the delete button removes
 * each flagged one by id before the list is rebuilt. onCreateView must run before
 * onActivityCreated, because it sets main and gen_info, which the later steps use.
 */
package com.zalnevan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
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
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.model.Db_Handler;
import com.model.References;
import com.elvalio.resume.MainActivity;
import com.elvalio.resume.R;
import com.elvalio.resume.ReferenceDetails;
import com.elvalio.resume.ResumeBuilderApplication;

import java.util.ArrayList;
import java.util.HashMap;

public class ReferenceFragment extends ListFragment implements AdapterView.OnItemClickListener,
        View.OnClickListener {
    View btn_next, btn_prev;
    References[] ref;
    Db_Handler gen_info;
    MainActivity main;
    ArrayList<HashMap<String, String>> list;
    ArrayList<References> arrayList;
    ReferenceInfoAdapter referenceInfoAdapter;
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getListView().setOnItemClickListener(this);
        ListView listView = this.getListView();
        // Uses main rather than getActivity(), so this relies on onCreateView having already set
        // the field.
        final LayoutInflater inflater = (LayoutInflater) main.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View footer = inflater.inflate(R.layout.screen_list_footer, null, false);
        footer.findViewById(R.id.add_button).setOnClickListener(this);
        footer.findViewById(R.id.delete_button).setOnClickListener(this);
        // Not selectable: the footer holds only the buttons, and no hidden id for an item click
        listView.addFooterView(footer, null, false);
        // hide_button_layout calls getView(), which returns a view only after onCreateView has
        // returned, as it has by this callback.
        hide_button_layout();
        listView.setEmptyView(this.getView().findViewById(R.id.emptyView));
        // A ListView keeps one item-click listener, so this one replaces the fragment set above
        // and is the one that handles row taps.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
                // The id comes from the row's hidden text view, not from position: a row bound to
                // reference 12 holds the text "12", which is parsed back to 12 to load that
                // record.
                TextView text_view_id = (TextView) view.findViewById(R.id.ref_hidden_id);
                int id = Integer.parseInt(text_view_id.getText().toString());
                References ref = gen_info.get_reference(id);
                Intent intent = new Intent(getActivity(), ReferenceDetails.class);
                // The add path sends "add" with no References extra, while this path sends
                // "update" together with the loaded reference.
                intent.putExtra("Value", "update");
                intent.putExtra("resume_id", main.RESUME_ID);
                intent.putExtra("References", ref);
                startActivity(intent);
            }
        });
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        View v = inflater.inflate(R.layout.reference_list,container,false);
        list = new ArrayList<>();
        // main and gen_info must be set before populate_list, which reads from gen_info.
        main = (MainActivity)getActivity();
        gen_info = main.geninfo_db;
        ButterKnife.bind(this, v);
        populate_list();
        // list is freshly created and empty here, so this SimpleAdapter replaces the checkbox
        // adapter that populate_list just set, and the list shows no rows until onResume calls
        // populate_list again.
        SimpleAdapter adapter = new SimpleAdapter(
                getActivity(),
                list,
                R.layout.ref_row_layout,
                new String[] {"title", "comp", "id"},
                new int[] {R.id.ref_title, R.id.ref_company, R.id.ref_hidden_id});
        setListAdapter(adapter);
        v.findViewById(R.id.add_reference).setOnClickListener(this);

        setHasOptionsMenu(true);
        main.setActionBarTitle(getString(R.string.screen_title_ref_list));
        return v;
    }

    /**
     * Each call builds a new list and a new adapter from the database, so selection flags never
     * survive a rebuild: every item starts unticked.
     */
    public void populate_list() {
        arrayList = new ArrayList<References>();
        ref = gen_info.get_Reference();
        arrayList.clear();
        for (int i = 0; i < ref.length; i++) {
            ref[i].setIsSelected(false);
            arrayList.add(ref[i]);
        }
        referenceInfoAdapter = new ReferenceInfoAdapter(getActivity(),R.layout.ref_row_layout, arrayList);
        setListAdapter(referenceInfoAdapter);
    }
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_prev:
                FragmentTransaction uiTransaction = getFragmentManager().beginTransaction();
                // The top back-stack entry is popped before the replace is committed, so the
                // AchievementFragment entry takes its place on the stack instead of stacking on
                // top of it.
                getFragmentManager().popBackStack();
                uiTransaction.setCustomAnimations(R.anim.side_in_left, R.anim.slide_out_right);
                uiTransaction.replace(R.id.llFragmentContainer,new AchievementFragment(),"AchievementFragment");
                uiTransaction.addToBackStack(null);
                uiTransaction.commit();
                break;
            // The header add view and the footer add button share one path, which starts
            // ReferenceDetails in "add" mode for the current resume.
            case R.id.add_reference:
            case R.id.add_button:
                Intent intent = new Intent(getActivity(),ReferenceDetails.class);
                intent.putExtra("Value", "add");
                intent.putExtra("resume_id", main.RESUME_ID);
                startActivity(intent);
                break;
            case R.id.delete_button:
                // The delete runs first so that hide_button_layout counts what remains, and the
                // footer hides once the last reference is gone.
                delete_selected();
                hide_button_layout();
                populate_list();
                break;
        }
    }
    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        TextView text_view_id = ((TextView) v.findViewById(R.id.ref_hidden_id));
        int edit_id = Integer.valueOf(text_view_id.getText().toString());
        References ref = gen_info.get_reference(edit_id);
        Bundle ref_bundle = new Bundle();
        ref_bundle.putString("Value", "update");
        ref_bundle.putSerializable("References", ref);
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
    /**
     * Walks the adapter's own copy of the items, because the checkbox listener sets the flags on
     * those objects, and deletes each flagged one by its id. It then rebuilds the list, and the
     * returned buffer stays empty.
     */
    private StringBuffer delete_selected(){
        StringBuffer responseText = new StringBuffer();
        ArrayList<References> refList = referenceInfoAdapter.referenceList;
        for(int i=0; i < refList.size();i++){
            References ref_from_list = refList.get(i);
            if(ref_from_list.getIsSelected()){
                gen_info.delete_reference(ref_from_list.getId());
            }
        }
        populate_list();
        referenceInfoAdapter.notifyDataSetChanged();
        return responseText;
    }
    /**
     * Shows the btn_views layout, then hides it when the database holds no references: a count of
     * 3 leaves it visible, while 0 sets it to GONE.
     */
    public void hide_button_layout(){
        View footer = getView();
        View btn_layout = footer.findViewById(R.id.btn_views);
        btn_layout.setVisibility(View.VISIBLE);
        int count = gen_info.get_referenceCount();
        if(count ==0){
            btn_layout.setVisibility(View.GONE);
        }
    }
    public void onResume(){
        super.onResume();
        ResumeBuilderApplication.getInstance().trackScreenView(getResources().getString(R.string.analytics_screen_reference_info));
        // Rebuilding on every resume makes adds and edits made in ReferenceDetails appear on
        // return.
        populate_list();
        hide_button_layout();
    }
    @Override
    public void onPause(){
        super.onPause();
    }

    @Override
    public void onCreateOptionsMenu(Menu m, MenuInflater mi) {
        super.onCreateOptionsMenu(m, mi);
        // Removes every item already added to the menu passed in, so this screen shows no option
        // items.
        m.clear();
    }

    /**
     * Keeps its own ArrayList holding the same References objects as the list passed in, so a flag
     * set through a checkbox is visible to delete_selected through referenceList.
     */
    private class ReferenceInfoAdapter extends ArrayAdapter<References> {
        private ArrayList<References> referenceList;
        public ReferenceInfoAdapter(Context context, int textViewResourceId,
                                    ArrayList<References> ref_list) {
            super(context, textViewResourceId, ref_list);
            this.referenceList = new ArrayList<References>();
            this.referenceList.addAll(ref_list);
        }

        private class ViewHolder {
            TextView id,title,comp;
            CheckBox chk;
        }

        /**
         * Inflates a row and caches its views in a ViewHolder tag only when no recycled view is
         * given; otherwise it reuses the tagged holder and only rebinds the data.
         */
        @Override
        public View getView(int position, View convertview, ViewGroup parent) {
            ViewHolder holder = null;
            Log.v("ConvertView", String.valueOf(position));
            if (convertview == null) {
                LayoutInflater vi = (LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertview = vi.inflate(R.layout.ref_row_layout, null);

                holder = new ViewHolder();
                holder.id =(TextView) convertview.findViewById(R.id.ref_hidden_id);
                holder.title = (TextView) convertview.findViewById(R.id.ref_title);
                holder.comp = (TextView) convertview.findViewById(R.id.ref_company);
                holder.chk = (CheckBox) convertview.findViewById(R.id.ref_check_box);
                convertview.setTag(holder);

                // Attached once per inflated row, so it reads the current item from the checkbox
                // tag instead of capturing it, which keeps recycled rows updating the right
                // References.
                holder.chk.setOnClickListener( new View.OnClickListener() {
                    public void onClick(View v) {
                        CheckBox cb = (CheckBox) v ;
                        References ref = (References) cb.getTag();
                        ref.setIsSelected(cb.isChecked());
                    }
                });
            }
            else {
                holder = (ViewHolder) convertview.getTag();
            }
            References ref = referenceList.get(position);
            // Concatenating with "" passes a String. setText with a bare int would be taken as a
            // resource id.
            holder.id.setText(""+ref.getId());
            holder.title.setText(ref.getName());
            holder.comp.setText(ref.getCompany());

            // setChecked does not fire an OnClickListener, so restoring the box on rebind leaves
            // the item's flag unchanged.
            holder.chk.setChecked(ref.getIsSelected());
            holder.chk.setTag(ref);
            return convertview;
        }
    }
}
