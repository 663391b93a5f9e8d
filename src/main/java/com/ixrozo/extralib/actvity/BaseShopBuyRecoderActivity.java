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
import com.ixrozo.extralib.fragment.ShopBuyRecoderFragment;
import com.ixrozo.extralib.fragment.ShopCompleteRecoderFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Purchase-record screen with buy and complete tabs; it listens for "Shop.UpdateComplete" and can
 * broadcast "Shop.Update" to refresh the shop list screen.
 */
public class BaseShopBuyRecoderActivity extends BaseActivity {

	ViewPager pager;

	List tabViews = new ArrayList();

	List fragments = new ArrayList();

	private View.OnClickListener tabClickListener = new BuyRecoderClickListener(this);

	private ViewPager.OnPageChangeListener pageChangeListener = new BuyRecoderPageListener(this);

	protected static void reset2() {
		
	}

	/**
	 * Tab views and fragments are added in matching order, so tab index i corresponds to page i.
	 */
	private void bindListeners() {

		for (Object o : tabViews) {
			View v = (View) o;
			v.setOnClickListener(tabClickListener);
		}

		pager.setOnPageChangeListener(pageChangeListener);
	}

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

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResLayouts.activity_shop_record);

		tabViews.add(findViewById(ResIds.record_tab_buy));
		tabViews.add(findViewById(ResIds.record_tab_complete));

		pager = (ViewPager) findViewById(ResIds.pager);

		setTitle(ResStrings.shop_record_title);

		fragments.add(new ShopBuyRecoderFragment());
		fragments.add(new ShopCompleteRecoderFragment());

		pager.setAdapter(new FragmentAdapter(this.getSupportFragmentManager(), fragments));

		// The receiver is registered here and unregistered in onDestroy; the two calls must stay
		// paired.
		registerReceiver(updateReceiver, new IntentFilter("Shop.UpdateComplete"));
		bindListeners();
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(updateReceiver);
		super.onDestroy();
	}

	/**
	 * This is the action the shop list screen registers for, so sending it makes that screen
	 * reload.
	 */
	public final void sendUpdateBroadcast() {
		sendBroadcast(new Intent("Shop.Update"));
	}

	private BroadcastReceiver updateReceiver = new BuyRecoderUpdateReceiver(this);

}
