/*
 * Adapts a list of MessageItem objects to rows of a list view in one of two layouts. Plain
 * messages show their content, while text mode shows a date range and a validity icon. Rows are
 * recycled through a MessageViewHolder kept in each view's tag.
 */
package com.velrevex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrevex.account.MessageItem;
import com.velrevex.free.R;

import java.util.List;

public final class MessageAdapter extends BaseAdapter {
	private Context context;
	private List items;
	private boolean textMode;

	public MessageAdapter(Context context) {
		super();
		this.context = context;
	}

	public final void setItems(final List items) {
		this.items = items;
	}

	public final void setTextMode(final boolean isTextMode) {
		textMode = isTextMode;
	}

	@Override
	public final int getCount() {
		// A null list counts as empty, so the adapter can be attached before setItems is called.
		return items == null ? 0 : items.size();
	}

	@Override
	public final Object getItem(final int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(final int position) {
		return position;
	}

	@Override
	public final View getView(final int position, View v, final ViewGroup viewGroup) {
		MessageViewHolder holder;
		if (v == null) {
			// The layout is chosen from textMode only when a row is first inflated; recycled rows
			// keep the layout they were built with.
			v = LayoutInflater.from(this.context).inflate(this.textMode ? R.layout.list_item_message2 : R.layout.list_item_message, null);
			holder = new MessageViewHolder(this, (byte) 0);
			holder.titleView = (TextView) v.findViewById(R.id.tv_title);
			holder.contentView = (TextView) v.findViewById(R.id.tv_content);
			holder.timeView = (TextView) v.findViewById(R.id.tv_time);
			holder.stateIcon = (ImageView) v.findViewById(R.id.iv_state);
			v.setTag(holder);
		} else {
			holder = (MessageViewHolder) v.getTag();
		}
		final MessageItem mi = ((MessageItem) this.items.get(position));
		holder.titleView.setText(mi.getTitle());
		holder.timeView.setText(mi.getTimeText());
		if (textMode) {
			holder.contentView.setText(mi.getDateRange());
			// Validity values 1, 0 and 2 each map to their own drawable, and any other value
			// clears the icon with resource id 0.
			switch (mi.getValidity()) {
			case 1:
				holder.stateIcon.setImageResource(R.drawable.pic_jinxing);
				break;
			case 0:
				holder.stateIcon.setImageResource(R.drawable.pic_guoqi);
				break;
			case 2:
				holder.stateIcon.setImageResource(R.drawable.pic_qidai);
				break;
			default:
				holder.stateIcon.setImageResource(0);
				break;
			}
		} else {
			holder.contentView.setText(mi.getContent());
		}
		return v;
	}
}
