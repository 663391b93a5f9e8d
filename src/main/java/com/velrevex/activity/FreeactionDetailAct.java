/*
 * Shows one discount campaign from the JSON string that FavorableActivity passes under
 * "jsonString", with a button that opens the recharge screen.
 */
package com.velrevex.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.velrevex.free.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 这个容纳优惠动作的详情界面，所有优惠动作都在同一个界面弹出 对于需要充值的优惠动作，提供了一个充值按钮
 * 
 */

public class FreeactionDetailAct extends BaseActivity implements
        View.OnClickListener {

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.bt_charge:
            slideActivity(this, RechargeActivity.class.getSimpleName());
            break;
        case R.id.title_left_iv:
            finish();
            break;
        default:
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_freeaction_detail);
        setTitleText("最新优惠");
        setLeftTitleButton(this);
        // The charge button is wired for every campaign, whatever its content.
        findViewById(R.id.bt_charge).setOnClickListener(this);
        try {
            String jsonString = getIntent().getStringExtra("jsonString");
            JSONObject object = new JSONObject(jsonString);
            TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
            tvTitle.setText(object.getString("title"));

            TextView tvDate = (TextView) findViewById(R.id.tvDate);
            StringBuilder sdate = new StringBuilder();
            // Unlike the list row, the times are shown as received, joined by " 至 ".
            sdate.append(object.getString("startTime"));
            sdate.append(" 至 ");
            sdate.append(object.getString("endTime"));
            tvDate.setText(sdate.toString());

            TextView content = (TextView) findViewById(R.id.tvContent);
            content.setText(object.getString("content"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
