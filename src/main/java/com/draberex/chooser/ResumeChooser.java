/*
 * Shows a grid of template choices and passes the tapped cell's index to
 * MainActivity.generateResume. onCreateView inflates the layout, casts the host to MainActivity
 * and builds the grid adapter from getData, which pairs entry i of an image resource array with
 * entry i of a string array. onViewCreated then attaches the click listener, which relies on
 * gridView already being set. The grid position is passed on unchanged, so the order of the
 * resource arrays decides which index each cell sends.
 */
package com.draberex.chooser;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.elvalio.resume.MainActivity;
import com.elvalio.resume.R;

import java.util.ArrayList;

public class ResumeChooser extends Fragment {

    private Context context;
    MainActivity mainActivity;

    private GridView gridView;
    private ResumeChooserAdapter gridAdapter;

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.resume_chooser,container,false);

        // The cast throws ClassCastException if any other activity hosts this fragment.
        mainActivity = (MainActivity) getActivity();
        context = mainActivity;

        gridView = (GridView)v.findViewById(R.id.resume_chooser_grid);
        gridAdapter = new ResumeChooserAdapter(context, R.layout.resume_chooser_item, getData());
        gridView.setAdapter(gridAdapter);

        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mainActivity.generateResume(position);
            }
        });
    }

    /**
     * Builds the grid items from the image and text resource arrays.
     */
    private ArrayList<ImageItem> getData() {

        final ArrayList<ImageItem> imageItems = new ArrayList<>();

        TypedArray imgResId = getResources().obtainTypedArray(R.array.resume_chooser_images);
        String[] imgText = getResources().getStringArray(R.array.resume_chooser_text);

        // The image array's length sets the item count, and the text array is read at the same
        // index, so it needs at least as many entries or imgText[i] throws.
        for(int i =0; i<imgResId.length(); i++){
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), imgResId.getResourceId(i, -1));
            imageItems.add(new ImageItem(bitmap, imgText[i]));
        }
        // A TypedArray must be recycled after use, and the decoded bitmaps are already held by the
        // items.
        imgResId.recycle();
        return imageItems;
    }
}
