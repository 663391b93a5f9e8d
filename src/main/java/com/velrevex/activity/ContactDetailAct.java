/*
 * Shows a contact passed in the "contactData" extra, with one row per phone number and a call
 * button and a recommend button in each row, plus a favourite check box. Row buttons carry their
 * data in view tags: the call button holds the PhoneData and the recommend button holds the number
 * string, and onClick reads them back. The first number decides whether this is the service
 * contact, which hides the favourite box and the recommend promo and shows the app icon. Toggling
 * the favourite saves the flag and then reinitialises ContactManager.
 */
package com.velrevex.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvevio.contactplace.ContactManager;
import com.lanvevio.model.Contact;
import com.lanvevio.model.PhoneData;
import com.lanvevio.widget.ColorTextView;
import com.velrevex.free.R;
import com.velrevex.ui.ResponseParser;

import java.util.List;

public class ContactDetailAct extends BaseActivity implements View.OnClickListener {
  Contact contact;
  LinearLayout detailContainer;

  @Override
  public void onClick(View v) {
    Intent i = new Intent();
    switch (v.getId()) {
      case R.id.tvRecom:
        i.setClass(this, RecommendActivity.class);
        // Concatenating with an empty string turns the tag into its text form.
        i.putExtra("phone", "" + v.getTag());
        i.putExtra("name", contact.name);
        startActivity(i);
        overridePendingTransition(R.anim.fling_in_right2left,
                R.anim.fling_out_right2left);
        break;
      case R.id.tvCall:
        callPhone(((PhoneData) v.getTag()).getNumber());
        break;
      case R.id.title_left_iv:
        finish();
        break;
      case R.id.cbEnshrine:
        CheckBox cb = (CheckBox) v;
        // The box has already toggled when onClick runs, so isChecked is the new state and the
        // limit of four is checked only when adding. For example, with four favourites saved,
        // checking a fifth shows the limit toast and unchecks the box without saving.
        int count = Contact.getFavoriteCount(this);
        if (cb.isChecked() && count >= 4) {
          showToast(String.format("收藏的人数不能超过%d个", Integer.valueOf(4)));
          cb.setChecked(false);
          break;
        }
        showToast(cb.isChecked() ? "添加收藏成功" : "取消收藏成功");
        contact.setFavorite(this, cb.isChecked());
        ContactManager.getInstance().init(getApplication(), ResponseParser.getServiceChannels(this));
        break;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.layout_contact_detail);

    contact = (Contact) getIntent().getSerializableExtra("contactData");

    setTitleRes(R.string.contactdetailtl);
    setLeftTitleButton(this);

    ColorTextView colorTextView = (ColorTextView) findViewById(R.id.tvRecomPro);
    colorTextView.setColoredText(getStringRes(R.string.contactdetail), "40分钟/人");

    CheckBox cbEnshrine = (CheckBox) findViewById(R.id.cbEnshrine);
    // Shown here, then hidden again below if the first number is the service number.
    cbEnshrine.setVisibility(View.VISIBLE);
    cbEnshrine.setChecked(contact.isFavorite(this));
    cbEnshrine.setOnClickListener(this);

    // Requires at least one phone number, since the first entry is read with no size check.
    cbEnshrine.setVisibility((((PhoneData) contact.phones.get(0)).getNumber()
            .equals(getStringRes(R.string.service_phone))) ? View.GONE : View.VISIBLE);
    ((TextView) findViewById(R.id.tvDetailName)).setText(contact.name);
    if (((PhoneData) contact.phones.get(0)).getNumber().equals(getStringRes(R.string.service_phone))) {
      findViewById(R.id.tvRecomPro).setVisibility(View.GONE);
      ((ImageView) findViewById(R.id.head_image)).setImageResource(R.drawable.icon);
    } else {
      byte[] img = contact.photo;
      if (img != null)
        ((ImageView) findViewById(R.id.head_image)).setImageBitmap(
                BitmapFactory.decodeByteArray(img, 0, img.length));
      else
        ((ImageView) findViewById(R.id.head_image)).setImageResource(R.drawable.call_head);
    }

    detailContainer = (LinearLayout) findViewById(R.id.linContactDetail);
    List<PhoneData> phones = contact.phones;
    for (PhoneData phone : phones) {
      View v = LayoutInflater.from(this).inflate(R.layout.item_contact_call, null);
      ((TextView) v.findViewById(R.id.tvCallNum)).setText(phone.getNumber());
      ((TextView) v.findViewById(R.id.tvCallArea)).setText(
              phone.getLocation() == null ? "" : phone.getLocation());
      View btnCall = v.findViewById(R.id.tvCall);
      // The PhoneData tag lets the shared onClick dial the number of the row that was tapped.
      btnCall.setTag(phone);
      btnCall.setOnClickListener(this);

      TextView tvRecom = (TextView) v.findViewById(R.id.tvRecom);
      // Each row decides this for itself: only numbers that pass isPhoneNumber, on a contact not
      // marked selected, get a tag and a listener. Other rows are greyed out and stay inert.
      if ( ResponseParser.isPhoneNumber(phone.getNumber()) && !contact.selectedFlag) {
        tvRecom.setTag(phone.getNumber());
        tvRecom.setOnClickListener(this);
      } else {
        tvRecom.setEnabled(false);
        tvRecom.setTextColor(Color.parseColor("#B3B3B3"));
      }
      detailContainer.addView(v);
    }
  }
}
