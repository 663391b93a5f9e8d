package com.ixrozo.extralib.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixrozo.extralib.ResIds;
import com.ixrozo.extralib.ResLayouts;
import com.ixrozo.extralib.model.BuyRecord;
import com.ixrozo.extralib.model.Shop;

import java.util.List;

/**
 * Rows of shop items (name and price) or of purchases (name and price paid). A row's id is its
 * position.
 */
public class ShopAdapter extends BaseAdapter {

	private final Context context;
	private final List items;

	public ShopAdapter(Context context, List items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView != null ? convertView
				: LayoutInflater.from(context).inflate(ResLayouts.item_sdk_record, parent, false);
		Object item = items.get(position);
		Shop shop = item instanceof BuyRecord ? ((BuyRecord) item).getShop() : (Shop) item;
		((TextView) row.findViewById(ResIds.shop_name)).setText(shop.getName());
		((TextView) row.findViewById(ResIds.shop_price))
				.setText(item instanceof BuyRecord ? shop.getPayPrice() : shop.getPriceDesc());
		return row;
	}
}
