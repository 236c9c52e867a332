/*
 * Renders each search result as a row showing the first name and a comma-separated list of skills.
 * A ViewHolder kept in the row's tag lets recycled rows skip the findViewById lookups.
 */
package com.cysanix;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.model.GeneralInfo;
import com.model.Skills;
import com.elvalio.resume.R;

import java.util.ArrayList;

class SearchResumeAdapter extends ArrayAdapter<Resume> {
    Context context;
    private ArrayList<Resume> resumeArrayList;
    String TAG="SearchResumeAdapter";

    public SearchResumeAdapter(Context context, int resource, ArrayList<Resume> resumeArrayList) {
        super(context, resource,resumeArrayList );
        this.context=context;
        this.resumeArrayList=resumeArrayList;
        Log.d(TAG, "Coming object : " + resumeArrayList.size()+" This : "+this.resumeArrayList.size());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Only a new row is inflated and looked up; a recycled convertView already carries its
        // holder in the tag.
        if (convertView == null) {
            LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = mInflater.inflate(R.layout.resume_row_layout, null);
            holder = new ViewHolder();
            holder.resumeName = (TextView) convertView.findViewById(R.id.resume_name);
            holder.resumeSkills = (TextView) convertView.findViewById(R.id.resume_skills);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Log.d(TAG, "Position : " + position);

        // Indexes the list passed to the constructor, which is the same list the superclass uses
        // for its count.
        Resume selectedResume = resumeArrayList.get(position);
        GeneralInfo generalInfo = selectedResume.getGeneralInfo();
        Skills[] skills = selectedResume.getSkills();
        // A null first name concatenated with "" shows as the text "null".
        holder.resumeName.setText(generalInfo.getFirstName() + "");
        Log.d(TAG,"Name : "+generalInfo.getFirstName()+" : Profession : ");
        // Joins the names with ", ": ["Java","SQL","Git"] gives "Java, SQL, Git", and an empty
        // array gives "".
        String skillString = "";
        if (skills.length > 0)
            skillString = skills[0].getSkill_name();
        for (int i = 1; i < skills.length; i++) {
            skillString = skillString + ", " + skills[i].getSkill_name();
        }
        holder.resumeSkills.setText(skillString);

        return convertView;

    }
    /**
     * Caches the two TextViews of one row.
     */
    private class ViewHolder {
        TextView resumeName;
        TextView resumeSkills;
    }
}
