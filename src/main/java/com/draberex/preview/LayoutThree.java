/*
 * Preview page for the third pager slot. It inflates layout_three and shows the image that
 * GlobalTasks.getAssetImage returns for "super_resume" in its preview ImageView.
 */
package com.draberex.preview;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.elvalio.resume.GlobalTasks;
import com.elvalio.resume.R;

/**
 * Preview page showing the super resume template.
 **/
public class LayoutThree extends Fragment {

    /**
     * Returns a new instance with no arguments bundle, so nothing is restored from arguments after
     * recreation.
     */
    public static Fragment newInstance(Context context) {
        LayoutThree f = new LayoutThree();
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        ViewGroup rootView;
        // Because the parent is null, no layout parameters are built for the root here, and the
        // pager's container gives it defaults when the view is added.
        rootView = (ViewGroup) inflater.inflate(R.layout.layout_three, null);

        ImageView view = (ImageView)rootView.findViewById(R.id.resume_preview_3);
        view.setImageDrawable(GlobalTasks.getAssetImage(getActivity(), "super_resume"));
        return rootView;
    }
}
