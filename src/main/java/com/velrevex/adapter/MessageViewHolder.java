/*
 * Holds one message row's four views so MessageAdapter looks them up once per inflated row; the
 * byte argument only selects the package-visible constructor.
 */
package com.velrevex.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class MessageViewHolder {
	final MessageAdapter owner;

	private MessageViewHolder(final MessageAdapter owner) {
		super();
		this.owner = owner;
	}

	/** Package-visible entry point to the private constructor. */
	MessageViewHolder(final MessageAdapter owner, byte unused) {
		this(owner);
	}

	TextView contentView;
	ImageView stateIcon;
	TextView timeView;
	TextView titleView;
}
