package com.velrevex.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvevio.widget.ColorTextView;

/**
 * Holds a contact row's child views; the listeners attached to them read the position from the
 * tags set in getView.
 */
final class ContactViewHolder {
    final ContactAdapter adapter;

    CheckBox checkBox;
    /**
     * View to display area.
     */
    TextView areaView;

    /**
     * View to display call button;
     */
    View itemView;
    /**
     * The call button's container, hidden together with itemView in selection mode.
     */
    View itemLayout;

    ImageView headImage;
    /**
     * Click area to jump to contact detail
     */
    View enterView;

    /**
     * View to display the section header
     */
    View headLayout;

    /**
     * View to display the section header text
     */
    TextView headText;

    /**
     * View to display contact name.
     */
    ColorTextView nameView;
    /**
     * View to display the contact's phone number.
     */
    ColorTextView signView;
    /**
     * View to display pinyin when in filter mode.
     */
    ColorTextView pinyinView;

	private ContactViewHolder(ContactAdapter contactAdapter) {
        adapter = contactAdapter;
    }

	/**
	 * The byte argument is unused and only picks this constructor.
	 */
	ContactViewHolder(ContactAdapter contactAdapter, byte b) {
		this(contactAdapter);
	}
}
