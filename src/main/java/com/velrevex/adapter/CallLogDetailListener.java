/*
 * Opens CallogDetailAct for a clicked call-log row. It reads the row position from the tag set in
 * CallLogAdapter.getView and passes the matching PhoneList group under the "calldata" extra.
 */
package com.velrevex.adapter;

import android.content.Intent;
import android.view.View;

import com.lanvevio.model.PhoneList;
import com.velrevex.activity.CallogDetailAct;

final class CallLogDetailListener implements View.OnClickListener {
    final CallLogAdapter adapter;

    CallLogDetailListener(CallLogAdapter adapter) {
        this.adapter = adapter;
    }

    public final void onClick(View view) {
        int index = Integer.parseInt(view.getTag().toString());
        PhoneList records = (PhoneList) adapter.items.get(index);
        Intent intent = new Intent(adapter.activity, CallogDetailAct.class);
        intent.putExtra("calldata", records);
        adapter.activity.startActivity(intent);
    }
}
