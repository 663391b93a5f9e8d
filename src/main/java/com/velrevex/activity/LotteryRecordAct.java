/*
 * Lists the user's lottery records. onCreate attaches a LotteryLogAdapter to the list, shows a
 * loading dialog and starts LotteryRecordTask in the background. The title button closes the
 * screen.
 */
package com.velrevex.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.lanvevio.model2.BackgroundTask;
import com.velrevex.free.R;

import org.json.JSONArray;

public class LotteryRecordAct extends BaseActivity implements
		View.OnClickListener {

	JSONArray recordArray;
	LotteryLogAdapter recordAdapter;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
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

		setContentView(R.layout.layout_charts_lottery);
		setTitleText("抽奖记录");
		setLeftTitleButton(this);

		ListView recordListView = (ListView) findViewById(R.id.lvcharts);
		recordAdapter = new LotteryLogAdapter(this);
		recordListView.setAdapter(recordAdapter);
		
		showLoading("", "正在连接服务器", true);
		beginEventRecord("drawing", "record");
		// The task gets this activity, with the adapter field it created just above.
		new BackgroundTask(this, new LotteryRecordTask(this)).execute();
	}

}
