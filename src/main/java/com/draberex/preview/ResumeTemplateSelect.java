/*
 * Full-screen preview pager for picking one of three resume templates, with page-indicator
 * buttons, a back arrow and a generate arrow. onCreateView hides the support action bar and finds
 * the pager. onViewCreated then installs a ViewPagerAdapter and the indicator listener through
 * setUpView and setTab, and afterwards installs MyPagerAdapter on the same pager. Page selection
 * keeps viewPagerPosition and the indicator buttons in step. Both the generate arrow and a tap on
 * a page image pass an index from 0 to 2 to MainActivity.generateResume, in the order basic,
 * intermediate, super.
 */
package com.draberex.preview;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.elvalio.resume.GlobalTasks;
import com.elvalio.resume.MainActivity;
import com.elvalio.resume.R;

public class ResumeTemplateSelect extends Fragment {

    private ViewPager _mViewPager;
    private ViewPagerAdapter _adapter;
    private Button _btn1;
    private Button _btn2;
    private Button _btn3;

    MainActivity mainActivity;

    ViewPager viewPager;
    MyPagerAdapter myPagerAdapter;
    int viewPagerPosition;

    String TAG = "ResumeTemplateSelect";

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View view;
        view = inflater.inflate(R.layout.preview_screen, container, false);

        mainActivity = (MainActivity) getActivity();

        ((AppCompatActivity) getActivity()).getSupportActionBar().hide();

        // This is the same view id that setUpView uses for _mViewPager, so both fields refer to
        // one ViewPager.
        viewPager = (ViewPager)view.findViewById(R.id.viewPager);

        return view;
    }

    ImageView btnPrev;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setUpView must run first, because setTab uses _mViewPager and onResume uses _adapter,
        // and both are assigned there.
        setUpView(view);
        setTab();
        Log.d(TAG, "onViewCreated");

        myPagerAdapter = new MyPagerAdapter();
        // viewPager and _mViewPager are the same pager, so this replaces the ViewPagerAdapter as
        // its adapter. The listener from setTab stays attached, so the indicator updates keep
        // working.
        viewPager.setAdapter(myPagerAdapter);

        btnPrev = (ImageView) view.findViewById(R.id.btn_prev);
        btnPrev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mainActivity.onBackPressed();
            }
        });

        ImageView btnGenerate = (ImageView) view.findViewById(R.id.btn_generate);
        btnGenerate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // viewPagerPosition starts at 0, which matches the first page, and only
                // onPageSelected changes it.
                mainActivity.generateResume(viewPagerPosition);
            }
        });

    }

    private void setUpView(View view) {
        _mViewPager = (ViewPager) view.findViewById(R.id.viewPager);
        Log.d(TAG, "" + _mViewPager);
        _adapter = new ViewPagerAdapter(mainActivity, mainActivity.getSupportFragmentManager());
        _mViewPager.setAdapter(_adapter);
        _mViewPager.setCurrentItem(0);

        // initButton reads the indicator buttons through getView(), so it needs the fragment's
        // view to be set already, as it is once onCreateView has returned.
        initButton();

        ImageView imgView = (ImageView) view.findViewById(R.id.resume_preview_1);

        if(imgView != null)
            imgView.setImageResource(R.drawable.basic_resume);
    }

    private void setTab() {
        _mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                btnAction(position);

                // Stored for the generate arrow. With 3 pages the value is 0, 1 or 2.
                viewPagerPosition = position;

                Log.d("OnPageChangeListener", "Position : " + position);
            }

        });
    }

    /**
     * The selected page's button shows its 1-based number at 40 by 40, while the other two are
     * blanked and shrunk to 20 by 20. For example, page 1 labels _btn2 "2". Positions outside 0 to
     * 2 leave the buttons unchanged.
     */
    private void btnAction(int position) {
        switch (position) {
            case 0:

                setButton(_btn1, "1", 40, 40);
                setButton(_btn2, "", 20, 20);
                setButton(_btn3, "", 20, 20);
                break;

            case 1:
                setButton(_btn2, "2", 40, 40);
                setButton(_btn1, "", 20, 20);
                setButton(_btn3, "", 20, 20);
                break;

            case 2:
                setButton(_btn3, "3", 40, 40);
                setButton(_btn1, "", 20, 20);
                setButton(_btn2, "", 20, 20);
                break;
        }
    }

    private void initButton() {
        _btn1 = (Button) getView().findViewById(R.id.btn1);
        _btn2 = (Button) getView().findViewById(R.id.btn2);
        _btn3 = (Button) getView().findViewById(R.id.btn3);

        setButton(_btn1, "1", 40, 40);
        setButton(_btn2, "", 20, 20);
        setButton(_btn3, "", 20, 20);
    }

    private void setButton(Button mBtn, String text, int height, int width) {
        // TextView.setWidth and setHeight take pixels, so the sizes 20 and 40 are not scaled for
        // screen density.
        mBtn.setWidth(width);
        mBtn.setHeight(height);
        mBtn.setText(text);
    }

    @Override
    public void onResume() {
        super.onResume();
        _adapter.notifyDataSetChanged();
    }

    private class MyPagerAdapter extends PagerAdapter {

        /**
         * This must match the length of images, because instantiateItem indexes that array by
         * position.
         */
        int NumberOfPages = 3;
        String [] images = {"basic_resume", "intermediate_resume_1", "super_resume"};
        int[] res = {R.drawable.basic_resume,R.drawable.intermediate_resume, R.drawable.super_resume_1, android.R.drawable.ic_menu_directions, android.R.drawable.ic_menu_gallery};
        int[] backgroundcolor = {0xFF101010,0xFF202020,0xFF303030,0xFF404040,0xFF505050};

        @Override
        public int getCount()
        {
            return NumberOfPages;
        }

        @Override
        public boolean isViewFromObject(View view, Object object)
        {
            // instantiateItem returns the page view itself as its key, so comparing identity finds
            // the page.
            return view == object;
        }

        public Object instantiateItem(ViewGroup container, final int position)
        {
            ImageView img = new ImageView(mainActivity);
            img.setImageDrawable(GlobalTasks.getAssetImage(mainActivity, images[position]));
            img.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            LinearLayout layout = new LinearLayout(mainActivity);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            layout.addView(img);

            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // position is the page index captured when the page was built, so a tap
                    // generates the template shown on that page.
                    mainActivity.generateResume(position);
                }
            });

            // A PagerAdapter must add the page to the container itself. The returned layout is
            // also the key that destroyItem receives and removes.
            container.addView(layout);
            return layout;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object)
        {
            container.removeView((LinearLayout)object);
            Log.d("ViewPager", "Position : "+position);
        }

    }
}
