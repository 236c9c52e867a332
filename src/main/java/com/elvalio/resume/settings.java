/*
 * Shows the entries of the settings_list string array and turns a tap into an action by position.
 * Positions 0, 1 and 4 replace the content of MainActivity's fragment container with BrowseScreen,
 * Reorder or FAQActivity and add that step to the back stack. Positions 2, 3 and 5 call
 * MainActivity's mail, rating and share methods. main is set in onCreateView, which runs before
 * onActivityCreated installs the click listener that uses it, and positions past 5 do nothing.
 */
package com.elvalio.resume;

import android.content.Context;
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
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

public class settings extends ListFragment implements View.OnClickListener {

    View btn_back;
    View mCustomView;
    MainActivity main;
    ArrayList<String> arrayList;
    SettingsAdapter settingsAdapter;
    ListView listView;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Read here because the resources and the list view need the attached activity and the
        // created view.
        String[] arraySetting = getResources().getStringArray(R.array.settings_list);
        arrayList = new ArrayList<String>(Arrays.asList(arraySetting));
        settingsAdapter = new SettingsAdapter(getActivity(),
                R.layout.settings_row_layout, arrayList);
        setListAdapter(settingsAdapter);
        listView = getListView();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                FragmentTransaction ft = main.getSupportFragmentManager().beginTransaction();
                // The cases follow the order of entries in the settings_list array, so reordering
                // that array changes which action each row runs.
                switch (position) {
                    case 0:
                        ft.replace(R.id.llFragmentContainer, new BrowseScreen(), "Browse");
                        // Adding to the back stack lets the back button return to this list
                        // instead of leaving the activity.
                        ft.addToBackStack(null);
                        ft.commit();
                        break;

                    case 1:
                        ft = main.getSupportFragmentManager().beginTransaction();
                        ft.replace(R.id.llFragmentContainer, new Reorder(), "Reorder");
                        ft.addToBackStack(null);
                        ft.commit();
                        break;

                    case 2:
                        main.send_mail();
                        break;

                    case 3:
                        main.rate_us();
                        break;

                    case 4:
                        ft = main.getSupportFragmentManager().beginTransaction();
                        ft.replace(R.id.llFragmentContainer, new FAQActivity(), "FAQActivity");
                        ft.addToBackStack(null);
                        ft.commit();
                        break;

                    case 5:
                        main.share_app_with_friends_intent();
                        break;
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final View rootView = inflater.inflate(R.layout.settings, container, false);
        main = (MainActivity) getActivity();
        setHasOptionsMenu(true);
        return rootView;
    }

    /**
     * Inflates rows from settings_row_layout and keeps the title view in a ViewHolder stored as
     * the row's tag, so recycled rows skip findViewById.
     */
    private class SettingsAdapter extends ArrayAdapter<String> {
        private ViewHolder holder;

        private class ViewHolder {
            TextView title;
        }

        private ArrayList<String> settingList = new ArrayList<String>();

        public SettingsAdapter(Context context, int textViewResourceId,
                               ArrayList<String> objects) {
            super(context, textViewResourceId, objects);
            settingList.addAll(objects);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Log.v("ConvertView", String.valueOf(position));
            if (convertView == null) {
                LayoutInflater vi = (LayoutInflater) getActivity().getSystemService(
                        Context.LAYOUT_INFLATER_SERVICE);
                convertView = vi.inflate(R.layout.settings_row_layout, null);
                holder = new ViewHolder();
                holder.title = (TextView) convertView
                        .findViewById(R.id.settings_title);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Text comes from the fragment's arrayList, the same list handed to the constructor,
            // so row positions match the list view's.
            holder.title.setText(arrayList.get(position));
            holder.title.setTag(arrayList);
            return convertView;
        }

    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        switch (id) {
            case R.id.btn_prev:
                main.onBackPressed();
                break;
        }

    }

    /**
     * Clears the menu so no menu items show on this screen; setHasOptionsMenu(true) in
     * onCreateView makes this callback run.
     */
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        menu.clear();
    }
}
