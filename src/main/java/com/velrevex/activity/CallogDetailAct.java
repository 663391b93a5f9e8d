/*
 * Shows one grouped call-log entry passed in the "calldata" extra. The header resolves a name and
 * avatar through ContactManager, with two fixed numbers given fixed names and icons, and then one
 * row per call shows its direction and time. Long-pressing a row opens an ActionDialog of three
 * delete choices handled by CallogDeleteListener. The call button dials and closes the screen. The
 * recommend button opens RecommendActivity, and it is disabled for contacts already marked
 * selected, for the service number and for numbers that fail ResponseParser.isPhoneNumber.
 */
package com.velrevex.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvevio.contactplace.ContactManager;
import com.lanvevio.model.Contact;
import com.lanvevio.model.PhoneList;
import com.lanvevio.model.PhoneListItem;
import com.lanvevio.widget.ColorTextView;
import com.velrevex.free.R;
import com.velrevex.ui.ResponseParser;
import com.velrevex.view.ActionDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CallogDetailAct extends BaseActivity implements View.OnClickListener, View.OnLongClickListener {
  private static final int[] EMPTY_INTS = new int[0];
  private static final int[] CALL_TYPE_LABELS;
  PhoneList callLog;
  LinearLayout detailContainer;

  static {
    CALL_TYPE_LABELS = (new int[] {
            R.string.miscall, R.string.incall, R.string.outcall, R.string.miscall
    });
  }


  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.tvRecom:
        Intent i = new Intent();
        i.setClass(this, RecommendActivity.class);
        i.putExtra("phone", callLog.getNumber());
        // v is tvRecom, whose tag and click listener are both set only in onCreate's enabled
        // branch.
        i.putExtra("name", v.getTag().toString());
        startActivity(i);
        overridePendingTransition(R.anim.fling_in_right2left,
                R.anim.fling_out_right2left);
        break;
      case R.id.tvCall:
        callPhone(callLog.getNumber());
        // falls through: the screen closes after dialing
      case R.id.title_left_iv:
        finish();
        break;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.layout_callog_detail);

    // Every later step reads callLog directly, so whoever starts this screen must supply this
    // extra.
    callLog = (PhoneList) getIntent().getSerializableExtra("calldata");

    setTitleRes(R.string.callogdetailtl);
    setLeftTitleButton(this);

    ColorTextView colorTextView = (ColorTextView) findViewById(R.id.tvRecomPro);
    colorTextView.setColoredText(getStringRes(R.string.contactdetail), "40分钟/人");

    // A null result means the number has no contact, which leaves the name blank and keeps the
    // layout's default avatar unless a fixed number matches below.
    Contact contact = ContactManager.getInstance().getContact(callLog.getNumber());
    ((TextView) findViewById(R.id.tvDetailName)).setText(contact == null ? "" : contact.name);
    // The fixed-number checks come before the contact branch, so their name replaces whatever the
    // lookup set on the line above.
    if (callLog.getNumber().equals(getStringRes(R.string.service_phone))) {
      ((ImageView) findViewById(R.id.head_image)).setImageResource(R.drawable.icon);
      ((TextView) findViewById(R.id.tvDetailName)).setText("话通客服");
    } else if (callLog.getNumber().equals("4000000000")) {
      ((ImageView) findViewById(R.id.head_image)).setImageResource(R.drawable.contact_dk);
      ((TextView) findViewById(R.id.tvDetailName)).setText("示例合作服务");
    } else if (contact != null) {
      // A null photo falls back to the generic head drawable instead of being decoded.
      byte[] img = contact.photo;
      if (img != null)
        ((ImageView) findViewById(R.id.head_image)).setImageBitmap(
                BitmapFactory.decodeByteArray(img, 0, img.length));
      else
        ((ImageView) findViewById(R.id.head_image)).setImageResource(R.drawable.call_head);
    }
    ((TextView) findViewById(R.id.tvCallNum)).setText(callLog.getNumber());
    ((TextView) findViewById(R.id.tvCallArea)).setText(
            callLog.getLocation() == null ? "" : callLog.getLocation());
    // Hidden for both a null and an empty location, so no blank gap is left under the number.
    findViewById(R.id.tvCallArea)
            .setVisibility(TextUtils.isEmpty(callLog.getLocation()) ? View.GONE : View.VISIBLE);
    findViewById(R.id.tvCall).setOnClickListener(this);

    detailContainer = (LinearLayout) findViewById(R.id.linCallogDetail);
    // One inflated row per call in the group; item.callType picks the direction label and icon.
    for (int i = 0; i < callLog.getItemCount(); i++) {
      PhoneListItem item = callLog.getItem(i);
      // With a null parent the row root's XML layout params are dropped, and the LinearLayout
      // applies its defaults on addView.
      View v = LayoutInflater.from(this).inflate(R.layout.list_item_callog_detail, null);
      TextView tv = (TextView) v.findViewById(R.id.tvCallogDetailtype);

      // Type 3 and any unknown value both show as a missed call, so a callType of 5 gets the
      // missed label and icon.
      switch (item.callType) {
        case 1:
          tv.setText(R.string.incall);
          tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.call_type_in_selector, 0, 0, 0);
          break;
        case 2:
          tv.setText(R.string.outcall);
          tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.call_type_out_selector, 0, 0, 0);
          break;
        case 3:
          tv.setText(R.string.miscall);
          tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.call_type_mis_selector, 0, 0, 0);
          break;
        default:
          tv.setText(R.string.miscall);
          tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.call_type_mis_selector, 0, 0, 0);
          break;
      }

      long calltime = item.time;
      // The date part "yyyy/MM/dd" is ten characters followed by two spaces. substring(0, 11)
      // therefore keeps the date plus one space, and substring(11) starts at the second space, so
      // the time text begins with a space.
      SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd  HH:mm:ss");
      String dateStr = sdf.format(new Date(calltime));
      ((TextView) v.findViewById(R.id.call_log_time)).setText(dateStr.substring(0, 11));
      ((TextView) v.findViewById(R.id.call_log_time2)).setText(dateStr.substring(11));
      // The tag pairs the call item with its row view, so the listener built in onLongClick can
      // get both from the long-clicked view alone.
      v.setTag(new Object[]{item, v});
      v.setOnLongClickListener(this);
      detailContainer.addView(v);
    }

    TextView tvRecom = (TextView) findViewById(R.id.tvRecom);
    // selectedFlag is checked only when a contact was found, so an unknown number can still be
    // recommended if it passes isPhoneNumber.
    if ((contact != null && contact.selectedFlag) || callLog.getNumber().equals(getStringRes(R.string.service_phone))
            || !ResponseParser.isPhoneNumber(callLog.getNumber())) {
      tvRecom.setEnabled(false);
      tvRecom.setTextColor(Color.parseColor("#B3B3B3"));
      findViewById(R.id.tvRecomPro).setVisibility(View.GONE);
    } else {
      // This tag becomes the "name" extra: the contact name, or the number itself when the caller
      // is unknown.
      tvRecom.setTag(contact != null ? contact.name : callLog.getNumber());
      findViewById(R.id.tvRecom).setOnClickListener(this);
    }
  }

  @Override
  public boolean onLongClick(View v) {
    // A new dialog is built on each long-press. CallogDeleteListener receives the three action
    // strings in their list order, plus the row view so that it can read the row's tag.
    ActionDialog dialog = new ActionDialog(this);
    dialog.setTitle(R.string.callogtl);
    dialog.addListView();
    ListView lv = (ListView) dialog.findViewById(R.id.lvContent);
    List<String> actionList = new ArrayList<String>();
    actionList.add(getStringRes(R.string.callog_del_one));
    actionList.add(getStringRes(R.string.callog_del_group));
    actionList.add(getStringRes(R.string.callog_calcel));
    lv.setAdapter(new ArrayAdapter<>(this, R.layout.layout_list_item, actionList));
    lv.setOnItemClickListener(new CallogDeleteListener(this, actionList, v, dialog));
    dialog.show();
    return false;
  }
}
