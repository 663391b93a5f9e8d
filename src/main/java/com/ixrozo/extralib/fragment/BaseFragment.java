/*
 * Base for fragments that build their view once and return that same view each time the framework
 * asks again, so subclasses only implement createView.
 */
package com.ixrozo.extralib.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseFragment extends Fragment {

	private View cachedView;

	@Override
	public View onCreateView(final LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// On a repeat call the cached view is first detached from its old parent, since a view can
		// have only one parent; this requires that it still has one.
		if (cachedView == null) {
			cachedView = createView(inflater);
		} else {
			((ViewGroup) cachedView.getParent()).removeView(cachedView);
		}

		return cachedView;
	}

	protected abstract View createView(LayoutInflater inflater);
}
