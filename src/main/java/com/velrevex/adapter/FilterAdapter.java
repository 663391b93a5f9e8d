/*
 * Builds the search-result list. Each Contact row highlights the matched parts of its name, pinyin
 * and selected number, and shows the first phone's location. Rows bind through a FilterViewHolder
 * kept in the row tag. The call area carries the row position, so the shared FilterItemListener
 * can read the contact back out of items.
 */
package com.velrevex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanvevio.model.Contact;
import com.lanvevio.model.PhoneData;
import com.lanvevio.widget.ColorTextView;
import com.velrevex.free.R;

import java.util.List;

public final class FilterAdapter extends BaseAdapter {
    Context context;
    View.OnClickListener clickListener = new FilterItemListener(this);
    /**
     * Null until setItems is called; getCount reports 0 in that case. setItems keeps the caller's
     * list itself.
     */
    List items;

    public FilterAdapter(Context context) {
        this.context = context;
    }

    public final Contact getContact(int position) {
        return (Contact) items.get(position);
    }

    public final void setItems(List contacts) {
        items = contacts;
    }

    public final int getCount() {
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    public final Object getItem(int position) {
        return getContact(position);
    }

    public final long getItemId(int position) {
        return position;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        FilterViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.list_item_filter, null);
            holder = new FilterViewHolder(this, (byte) 0);
            holder.nameView = (ColorTextView) convertView.findViewById(R.id.contact_name);
            holder.signView = (ColorTextView) convertView.findViewById(R.id.contact_sign);
            holder.pinyinView = (ColorTextView) convertView.findViewById(R.id.contact_pinyin);
            holder.areaView = (TextView) convertView.findViewById(R.id.contact_area);
            holder.itemView = convertView.findViewById(R.id.callItem);
            holder.itemView.setOnClickListener(this.clickListener);
            convertView.setTag(holder);
        } else {
            holder = (FilterViewHolder) convertView.getTag();
        }
        holder.itemView.setTag(Integer.valueOf(position));
        Contact contact = (Contact) this.items.get(position);
        // Same highlight rules as filter mode in ContactAdapter. When the match is shorter than
        // the name, its start index within the address picks the name slice to highlight; an index
        // of -1 or past the end throws, is caught, and the plain name is shown.
        if (contact.matchedAddress != null) {
            try {
                holder.pinyinView.setColoredText(contact.pinyin, contact.matchedAddress);
                if (contact.matchedAddress.length() == contact.name.length()) {
                    holder.nameView.setColoredText(contact.name, contact.name);
                } else {
                    int startIndex = contact.address.indexOf(contact.matchedAddress);
                    holder.nameView.setColoredText(contact.name, contact.name.substring(startIndex, contact.matchedAddress
                            .length() + startIndex));
                }
            } catch (Exception e) {
                e.printStackTrace();
                holder.nameView.setText(contact.name);
            }
        } else {
            // New contacts highlight only the name with the matched initials, and their pinyin
            // line is hidden just below.
            if (contact.isNew) {
                holder.nameView.setColoredText(contact.name, contact.matchedInitials);
            } else {
                holder.nameView.setColoredText(contact.name, contact.matchedName != null ? contact.matchedName : null);
                holder.pinyinView.setColoredText(contact.pinyin, contact.matchedInitials != null ? contact.matchedInitials : null);
            }
        }
        holder.pinyinView.setVisibility(contact.isNew ? View.GONE : View.VISIBLE);
        // The location line is hidden when the first phone has none. The number shown below comes
        // from getSelectedPhone, which may not be that first phone.
        holder.areaView.setVisibility(((PhoneData) contact.phones.get(0)).getLocation() != null ? View.VISIBLE : View.GONE);
        holder.areaView.setText(((PhoneData) contact.phones.get(0)).getLocation());
        PhoneData phone = contact.getSelectedPhone(this.context);
        holder.signView.setColoredText(phone.getFormatted(),
                phone.getHighlightPhone(contact.matchedNumber));
        return convertView;
    }
}
