/*
 * Supplies the grid's cells from a list of ImageItem. It inflates the given row layout only when
 * the grid offers no recycled view, then fills the cell's picture and name from the item at that
 * position.
 */
package com.draberex.chooser;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvalio.resume.R;

import java.util.ArrayList;

/**
 * Shows each template of the grid as its picture above its name.
 */
public class ResumeChooserAdapter extends ArrayAdapter<ImageItem> {

    private final int layoutResourceId;

    public ResumeChooserAdapter(Context context, int layoutResourceId, ArrayList<ImageItem> data) {
        super(context, layoutResourceId, data);
        this.layoutResourceId = layoutResourceId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reusing convertView avoids inflating a new row while scrolling; its old picture and name
        // are overwritten below.
        View row = convertView;
        if (row == null) {
            row = LayoutInflater.from(getContext()).inflate(layoutResourceId, parent, false);
        }
        ImageItem item = getItem(position);
        ((ImageView) row.findViewById(R.id.chooser_image)).setImageBitmap(item.image);
        ((TextView) row.findViewById(R.id.chooser_text)).setText(item.title);
        return row;
    }
}
