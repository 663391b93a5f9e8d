package com.ixrozo.extralib.actvity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.ixrozo.extralib.ResIds;
import com.ixrozo.extralib.ResLayouts;
import com.ixrozo.extralib.ResStrings;
import com.ixrozo.extralib.adapter.FragmentAdapter;
import com.ixrozo.extralib.data.RecordRepository;
import com.ixrozo.extralib.data.ShopDataListener;
import com.ixrozo.extralib.fragment.ShopFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Shop list screen with two tabs backed by two ShopFragment pages; the tab views and fragments
 * share the same index order.
 */
public abstract class BaseShopActivity extends BaseActivity {

	List shopList;

	List tabViews = new ArrayList();

	ViewPager pager;

	List fragments = new ArrayList();

	private ShopDataListener shopListener = new ShopDataListenerImpl(this);

	private View.OnClickListener tabClickListener = new TabClickListener(this);

	private ViewPager.OnPageChangeListener pageChangeListener = new PageChangeListener(this);

	protected static void resetShop() {

	}

	public abstract Class getTargetActivity();

	public abstract Class getDetailActivity();

	@Override
	protected final void onViewClick(View v) {
		// Runs for any header click delivered here and opens the subclass target activity.
		startActivity(new Intent(this, getTargetActivity()));
		super.onViewClick(v);
	}

	protected abstract void setupData();

	protected abstract void setupViews();

	private void bindListeners() {
		for (Object o : tabViews) {
			View tab = (View) o;
			tab.setOnClickListener(tabClickListener);
		}
		pager.setOnPageChangeListener(pageChangeListener);
	}

	/**
	 * Requires shopList to be non-null; callers check it first.
	 */
	final void refreshFragments() {
		for (Object o : fragments) {
			ShopFragment f = (ShopFragment) o;
			f.filterShops(shopList);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResLayouts.activity_shop);

		tabViews.add(findViewById(ResIds.shop_tab_first));
		tabViews.add(findViewById(ResIds.shop_tab_second));

		fragments.add(new ShopFragment(false));
		fragments.add(new ShopFragment(true));

		pager = (ViewPager) findViewById(ResIds.pager);

		setupHeader(ResStrings.shop_title, ResStrings.shop_record);

		pager.setAdapter(new FragmentAdapter(this.getSupportFragmentManager(), fragments));

		// Shows any cached list at once, then requests fresh data below, so fragments may be
		// filtered twice.
		shopList = RecordRepository.getShopList();

		if (shopList != null) {
			refreshFragments();
		}

		// Must be balanced by the unregister in onDestroy; registering twice or skipping it leaks
		// the receiver.
		registerReceiver(updateReceiver, new IntentFilter("Shop.Update"));
		pager.setCurrentItem(0);
		selectTab(0);
		RecordRepository.requestShopList(shopListener);

		// Listeners are bound last, so the initial setCurrentItem and selectTab(0) happen before
		// the page listener is attached.
		bindListeners();
	}

	public final void requestShopList() {
		RecordRepository.requestShopList(shopListener);
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(updateReceiver);
		super.onDestroy();
	}

	/**
	 * Exactly one tab ends up selected; a position outside the list leaves every tab unselected.
	 */
	protected final void selectTab(int position) {
		for (int i = 0; i < tabViews.size(); ++i) {
			View v = (View) tabViews.get(i);
			if (position == i) {
				v.setSelected(true);
			} else {
				v.setSelected(false);
			}
		}
	}

	private BroadcastReceiver updateReceiver = new ShopUpdateReceiver(this);

}
