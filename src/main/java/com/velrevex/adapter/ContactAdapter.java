/*
 * Builds a contact list that works in two modes. Plain mode is alphabetical, with a section header
 * on the first contact of each sort key. Filter mode highlights the matched parts of name, pinyin
 * and number. setContacts builds alphaIndex, mapping each sort key to its first position;
 * positionOf answers from it and getView uses it to place headers, so contacts sharing a key
 * should sit together. When a check listener is given, each row shows a check box in place of the
 * call controls, ticked when the contact's name is in the selected list.
 */
package com.velrevex.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvevio.model.Contact;
import com.lanvevio.model.PhoneData;
import com.lanvevio.widget.ColorTextView;
import com.velrevex.free.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class ContactAdapter extends BaseAdapter {
    /**
     * Used to inflate rows, pick each contact's phone, and start activities from the click
     * listeners.
     */
    Context context;

    /**
     * Contents of the contact list.
     */
    List contacts;

    /**
     * Click listener for the selection check box.
     */
    View.OnClickListener checkListener;

    View.OnClickListener rowListener;

    /**
     * Click listener for call button click
     */
    View.OnClickListener callListener = new ContactDialListener(this);

    /**
     * Click listener that opens the recommend screen.
     */
    View.OnClickListener recommendListener = new ContactRecommendListener(this);
    /**
     * Click listener that opens the contact detail.
     */
    View.OnClickListener detailListener = new ContactDetailListener(this);

    /**
     * Position of the first contact for each sort key.
     */
    private HashMap alphaIndex = new HashMap();
    /**
     * Flag indicating whether to activate selection check.
     */
    private boolean selectable;

    /**
     * List of selected contact names.
     */
    private ArrayList selected;
    /**
     * Flag indicating whether filter is in use.
     */
    private boolean filtering;

    /**
     * Constructor
     *
     * @param ctx   Context is needed to load resources
     * @param check Click listener for the selection check box.
     *              When this listener is set, selection check is activated
     * @param row   Row listener, stored for later use
     */
    public ContactAdapter(Context ctx, View.OnClickListener check, View.OnClickListener row) {
        // A non-null check listener turns selection on. In that mode getView calls
        // selected.contains, so the list must first be given through setContactsWithSelection.
        context = ctx;
        selectable = check != null;
        checkListener = check;
        rowListener = row;
    }

    /**
     * Returns -1 for a key that has no contacts, so callers can tell a missing section from
     * position 0.
     */
    public final int positionOf(String key) {
        if (alphaIndex == null || !alphaIndex.containsKey(key)) {
            return -1;
        }
        return ((Integer) alphaIndex.get(key)).intValue();
    }

    /**
     * Only the first position of each key is kept. Sort keys [A, A, B, D] give {A:0, B:2, D:3}.
     * The map is cleared first so keys from the previous list do not linger.
     */
    public final void setContacts(List listData) {
        contacts = listData;
        alphaIndex.clear();
        for (int i = 0; i < listData.size(); i++) {
            String key = ((Contact) listData.get(i)).sortKey;
            if (!alphaIndex.containsKey(key)) {
                alphaIndex.put(key, Integer.valueOf(i));
            }
        }
    }

    /**
     * Sets the selection list before the contacts, so the list is in place before rows bind again.
     */
    public final void setContactsWithSelection(List list, ArrayList selectedPhoneNumbers) {
        selected = selectedPhoneNumbers;
        setContacts(list);
    }

    /**
     * Only flips the mode flag: a null or empty constraint turns filtering off, and any other
     * string turns it on. The rows themselves still come from setContacts.
     */
    public final void setFilter(String constraint) {
        filtering = constraint != null && constraint.length() > 0;
    }

    /**
     * The contacts list must be set before the count is asked for; it has no null check.
     */
    public final int getCount() {
        return contacts.size();
    }

    public final Object getItem(int position) {
        return contacts.get(position);
    }

    public final long getItemId(int position) {
        return position;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        ContactViewHolder holder;
        // Listeners are attached only when a row is first inflated; a recycled row keeps them.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_contact, null);

            holder = new ContactViewHolder(this, (byte) 0);
            holder.enterView = convertView.findViewById(R.id.layout_enter);
            holder.headLayout = convertView.findViewById(R.id.head_lauout);
            holder.headText = (TextView) convertView.findViewById(R.id.head_text);
            holder.nameView = (ColorTextView) convertView.findViewById(R.id.contact_name);
            holder.signView = (ColorTextView) convertView.findViewById(R.id.contact_sign);
            holder.pinyinView = (ColorTextView) convertView.findViewById(R.id.contact_pinyin);
            holder.areaView = (TextView) convertView.findViewById(R.id.contact_area);
            holder.headImage = (ImageView) convertView.findViewById(R.id.head_image);
            holder.itemLayout = convertView.findViewById(R.id.callItemlin);
            holder.itemView = convertView.findViewById(R.id.callItem);
            holder.itemView.setOnClickListener(callListener);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.cbRecommend);
            holder.checkBox.setOnClickListener(checkListener);
            holder.enterView.setOnClickListener(detailListener);
            convertView.setTag(holder);
        } else {
            holder = (ContactViewHolder) convertView.getTag();
        }
        // All three position tags are reset on each bind because recycled rows move between
        // positions.
        holder.enterView.setTag(Integer.valueOf(position));
        holder.itemView.setTag(Integer.valueOf(position));
        holder.checkBox.setTag(Integer.valueOf(position));
        Contact contact = (Contact) contacts.get(position);
        PhoneData phone = null;
        if (filtering) {
            phone = contact.getSelectedPhone(context);
        } else {
            phone = contact.getDefaultPhone(context);
        }

        // With the index {A:0, B:2}, position 0 shows header A and position 1 hides it. Headers
        // are never shown while filtering. The lookup relies on every contact's sortKey being in
        // alphaIndex, which setContacts guarantees for the list it was given.
        int firstTitle = ((Integer) alphaIndex.get(contact.sortKey)).intValue();
        boolean isVis = firstTitle == position && !filtering;

        holder.headLayout.setVisibility(isVis ? View.VISIBLE : View.GONE);
        holder.headText.setText(contact.sortKey);

        // A match on the address highlights the pinyin with the matched text. When the match is as
        // long as the name, the whole name is highlighted. Otherwise the match's start index
        // within the address picks the slice of the name: a two-character match at index 1
        // highlights name.substring(1, 3). An index of -1, or one beyond the name, throws and is
        // caught, and the plain name is shown.
        if (filtering) {
            if (contact.matchedAddress != null) {
                try {
                    holder.pinyinView.setColoredText(contact.pinyin, contact.matchedAddress);
                    if (contact.matchedAddress.length() == contact.name.length()) {
                        holder.nameView.setColoredText(contact.name, contact.name);
                    } else {
                        int startIndex = contact.address.indexOf(contact.matchedAddress);
                        holder.nameView.setColoredText(contact.name, contact.name.substring(startIndex,
                                startIndex + contact.matchedAddress.length()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    holder.nameView.setText(contact.name);
                }
            } else {
                // Without an address match, new contacts highlight only the name, using the
                // matched initials. Other contacts highlight the pinyin with the initials and the
                // name with matchedName, which may be null.
                if (contact.isNew) {
                    holder.nameView.setColoredText(contact.name, contact.matchedInitials);
                } else {
                    holder.pinyinView.setColoredText(contact.pinyin, contact.matchedInitials);
                    holder.nameView.setColoredText(contact.name, contact.matchedName != null ? contact.matchedName : null);
                }
            }

            // The number is always highlighted with matchedNumber, using the phone picked for
            // filter mode.
            holder.signView.setColoredText(phone.getFormatted(),
                    phone.getHighlightPhone(contact.matchedNumber));
            holder.pinyinView.setVisibility(contact.isNew ? View.GONE : View.VISIBLE);
        } else {
            // Plain mode hides the pinyin line and shows name and number without highlighting.
            holder.pinyinView.setVisibility(View.GONE);
            holder.nameView.setText(contact.name);
            holder.signView.setText(phone.getFormatted());
        }

        holder.areaView.setText(phone.getLocation());
        // Forced visible on every bind, whichever mode the recycled row was last in.
        holder.signView.setVisibility(View.VISIBLE);
        // Photo bytes are decoded again on every bind; a contact with no photo gets the default
        // head drawable.
        byte[] header = contact.photo;
        if (header == null) {
            holder.headImage.setImageResource(R.drawable.contact_head);
        } else {
            Bitmap bmp = BitmapFactory.decodeByteArray(header, 0, header.length);
            holder.headImage.setImageBitmap(bmp);
        }
        // Both sides of each visibility are set on every bind because a recycled row may come from
        // either mode. Selection is matched by contact name.
        if (selectable) {
            holder.itemView.setVisibility(View.GONE);
            holder.itemLayout.setVisibility(View.GONE);
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.checkBox.setChecked(selected.contains(contact.name));
        } else {
            holder.checkBox.setVisibility(View.GONE);
            holder.itemView.setVisibility(View.VISIBLE);
            holder.itemLayout.setVisibility(View.VISIBLE);
        }
        return convertView;
    }
}
