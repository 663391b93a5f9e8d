package com.velrevex.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvevio.model2.BackgroundTask;
import com.velrevex.account.UpdateState;
import com.velrevex.free.R;

import java.util.ArrayList;

/**
 * 推荐好友：从通讯录选择（或输入）好友号码，由服务器向好友发送推荐短信。
 * 从联系人/通话记录详情打开时带 "phone"、"name"。
 */
public class RecommendActivity extends BaseActivity implements View.OnClickListener {
	/** 已选好友的姓名和号码，传给 ContactsActivity 的选择模式 */
	ArrayList selectedNames = new ArrayList();
	ArrayList selectedNumbers = new ArrayList();
	EditText numbersInput, contentInput;
	TextView totalText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_recommending);
		setTitleRes(R.string.recommendtl);
		setLeftTitleButton(this);
		numbersInput = (EditText) findViewById(R.id.recomNums);
		contentInput = (EditText) findViewById(R.id.recommContent);
		totalText = (TextView) findViewById(R.id.tvtotal);
		String phone = getIntent().getStringExtra("phone");
		if (phone != null) {
			selectedNumbers.add(phone);
			selectedNames.add(getIntent().getStringExtra("name"));
		}
		showSelected();
		findViewById(R.id.btnAddReocm).setOnClickListener(this);
		findViewById(R.id.btnRecommend).setOnClickListener(this);
	}

	final void showSelected() {
		numbersInput.setText(TextUtils.join(",", selectedNumbers));
		totalText.setText(String.valueOf(selectedNumbers.size()));
	}

	/** 输入框中以逗号或空白分隔的号码 */
	final ArrayList readNumbers() {
		ArrayList numbers = new ArrayList();
		for (String s : numbersInput.getText().toString().split("[,，\\s]+")) {
			if (s.length() > 0) {
				numbers.add(s);
			}
		}
		return numbers;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnAddReocm:
			Intent intent = new Intent(this, ContactsActivity.class);
			intent.putStringArrayListExtra("contactNames", selectedNames);
			intent.putStringArrayListExtra("contactNums", selectedNumbers);
			startActivityForResult(intent, 1);
			break;
		case R.id.btnRecommend:
			ArrayList numbers = readNumbers();
			if (numbers.isEmpty()) {
				showToastRes(R.string.recom_empty);
			} else if (UpdateState.getInstance().account == null) {
				showToastRes(R.string.calling_nologin);
				startActivityClass(LoginActivity.class);
			} else {
				v.setEnabled(false);
				new BackgroundTask(this, new RecommendTask(this, TextUtils.join(",", numbers),
						contentInput.getText().toString())).execute();
			}
			break;
		case R.id.title_left_iv:
			finish();
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK && data != null) {
			selectedNames = data.getStringArrayListExtra("contactNames");
			selectedNumbers = data.getStringArrayListExtra("contactNums");
			showSelected();
		}
	}
}
