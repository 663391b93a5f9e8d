/*
 * Dials the number of a clicked call-log row, looked up through the position tag on the view. One
 * fixed number is called directly with ACTION_CALL; any other number goes to CallingActivity under
 * the "phone" extra.
 */
package com.velrevex.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.lanvevio.model.PhoneList;
import com.velrevex.activity.CallingActivity;

final class CallLogDialListener implements View.OnClickListener {
    final CallLogAdapter adapter;

    CallLogDialListener(CallLogAdapter adapter) {
        this.adapter = adapter;
    }

    public final void onClick(View view) {
        int index = Integer.parseInt(view.getTag().toString());
        PhoneList records = (PhoneList) adapter.items.get(index);
        // Compares the stored number exactly, with any spaces still in place.
        if ("4000000000".equals(records.getNumber())) {
            Uri uri = Uri.parse("tel:4000000000");
            Intent it = new Intent(Intent.ACTION_CALL, uri);
            adapter.activity.startActivity(it);
        } else {
            Intent intent = new Intent();
            intent.setClass(adapter.activity, CallingActivity.class);
            intent.putExtra("phone", records.getNumber());
            adapter.activity.startActivity(intent);
        }
    }
}
