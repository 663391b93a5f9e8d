/*
 * Shows one of two disjoint shop lists, completed or not completed according to the constructor
 * flag, in a pull-to-refresh list. A caller passes every shop to filterShops, which keeps the
 * valid shops of the chosen kind and redraws; if that happens before the view exists, createView
 * draws the stored list later. Tapping a row opens the host activity's detail activity with the
 * chosen shop as an extra.
 */
package com.ixrozo.extralib.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.ixrozo.extralib.ResIds;
import com.ixrozo.extralib.ResLayouts;
import com.ixrozo.extralib.ResStrings;
import com.ixrozo.extralib.actvity.BaseActivity;
import com.ixrozo.extralib.actvity.BaseShopActivity;
import com.ixrozo.extralib.adapter.ShopAdapter;
import com.ixrozo.extralib.model.Shop;
import com.ixrozo.extralib.view.pull.OnRefreshListener;
import com.ixrozo.extralib.view.pull.PullToRefreshListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ShopFragment extends BaseFragment implements AdapterView.OnItemClickListener {
	private List shops;
	boolean loading = false;
	private PullToRefreshListView listView;
	private TextView emptyView;
	private ShopAdapter adapter;
	private OnRefreshListener refreshListener = new ShopRefreshListener(this);

	/**
	 * Stays false under the no-argument constructor, so a fragment created that way shows shops
	 * that are not completed.
	 */
	private boolean completed;

	/**
	 * Fragments recreated by the system need a no-argument constructor.
	 */
	public ShopFragment() {
	}

	public ShopFragment(boolean completed) {
		this.completed = completed;
	}

	private void refreshList() {
		// Either side may still be missing because filterShops and createView can run in either
		// order; whichever runs second fills the list.
		if (listView != null && shops != null) {
			adapter = new ShopAdapter(getActivity(),shops);
			listView.setListAdapter(adapter);
			listView.setItemClickListener(this);
			if (shops.isEmpty()) {
				emptyView.setVisibility(View.VISIBLE);
				emptyView
						.setText(this.completed ? ResStrings.empty_shop_completed : ResStrings.empty_shop);
			} else {
				emptyView.setVisibility(View.GONE);
			}
		}
	}

	static void markLoading(ShopFragment fragment) {
		fragment.loading = true;
	}

	@SuppressLint("InflateParams")
	@Override
	protected final View createView(LayoutInflater inflater) {
		View view = inflater.inflate(ResLayouts.fragment_shop, null);
		listView = (PullToRefreshListView) view.findViewById(ResIds.pull_list);
		emptyView = (TextView) view.findViewById(ResIds.empty_text);
		refreshList();
		listView.setRefreshListener(refreshListener);
		return view;
	}

	/**
	 * A success does not reload here; the list only changes when filterShops is called again.
	 */
	public final void onRequestFinished(String message) {
		if (loading) {
			loading = false;
			listView.completeRefresh();
			if (!TextUtils.isEmpty(message))
				try {
					((BaseActivity) getActivity()).showToast(message);
				} catch (Exception localException) {

				}
		}
	}

	/**
	 * Builds a fresh list on each call, discarding earlier results: with completed false, a valid
	 * shop whose isCompleted is false is kept, and an invalid shop is skipped either way.
	 */
	public final void filterShops(List allShops) {
		shops = new ArrayList();
		Iterator iterator = allShops.iterator();
		while (true) {
			if (!iterator.hasNext()) {
				refreshList();
				return;
			}
			Shop shop = (Shop) iterator.next();
			if (shop.isValid())
				if ((completed) && (shop.isCompleted())) {
					shops.add(shop);
				} else if ((!completed) && (!shop.isCompleted())) {
					shops.add(shop);
				}
		}
	}

	public void onItemClick(AdapterView parent, View view,
			int position, long id) {
		Intent intent = new Intent(getActivity(),
				((BaseShopActivity) getActivity()).getDetailActivity());
		// The row id, not the position, picks the shop, so the adapter's ids must be indices into
		// shops; the shop travels as a Serializable extra named shop.
		intent.putExtra("shop", (Serializable) shops.get((int) id));
		getActivity().startActivity(intent);
	}
}
