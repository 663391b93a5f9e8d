/*
 * Feeds a pager one page per list element, in list order, holding the given list itself rather
 * than a copy.
 */
package com.ixrozo.extralib.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class FragmentAdapter extends FragmentPagerAdapter {

	private List items;

	public FragmentAdapter(FragmentManager fm, List items) {
		super(fm);
		this.items=items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Fragment getItem(int position) {
		// Elements must be Fragment instances; any other element fails this cast when the page is
		// created.
		return (Fragment) items.get(position);
	}

}
