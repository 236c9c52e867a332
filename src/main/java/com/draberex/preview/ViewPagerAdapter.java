/*
 * Supplies the three template preview fragments to a ViewPager, creating LayoutOne, LayoutTwo or
 * LayoutThree for positions 0, 1 and 2.
 */
package com.draberex.preview;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.Log;

public class ViewPagerAdapter extends FragmentStatePagerAdapter {
	private Context _context;
	public static int totalPage = 3;

	public ViewPagerAdapter(Context context, FragmentManager fm) {
		super(fm);
		this._context = context;
	}

	@Override
	public Fragment getItem(int resumeType) {

		// This plain Fragment is returned for any position outside 0 to 2. With totalPage at 3 the
		// pager asks only for positions 0 to 2.
		Fragment fragment = new Fragment();
		Log.d("ViewPagerAdapter", "ViewPagerAdapter : Position : " + resumeType);
		switch (resumeType) {
			case 0:
				fragment = LayoutOne.newInstance(_context);
				break;
			case 1:
				fragment = LayoutTwo.newInstance(_context);
				break;
			case 2:
				fragment = LayoutThree.newInstance(_context);
				break;
		}

		return fragment;

	}

	@Override
	public int getCount() {
		return totalPage;
	}

}
