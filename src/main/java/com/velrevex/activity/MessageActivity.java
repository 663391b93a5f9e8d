package com.velrevex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.velrevex.account.MessageItem;
import com.velrevex.account.UpdateState;
import com.velrevex.adapter.MessageAdapter;
import com.velrevex.free.R;
import com.velrevex.store.MessageStore;
import com.velrevex.view.ActionDialog;

import java.util.List;

/**
 * 一个分类的消息列表: 点击看详情, 长按删除
 */
public class MessageActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener,
		AdapterView.OnItemLongClickListener {
	int position;
	private String category;
	private ListView listView;
	private View noneTips;
	private MessageAdapter adapter;
	private List messages;

	static void refreshMessage(MessageActivity activity, int position) {
		activity.messages = MessageStore.getInstance().queryByCategoryLimit(UpdateState.getInstance().account,
				activity.category, 50);
		// 有起止时间的是活动, 显示活动时间和状态
		activity.adapter.setTextMode(!activity.messages.isEmpty()
				&& ((MessageItem) activity.messages.get(0)).getEndTime() != 0);
		activity.adapter.setItems(activity.messages);
		activity.adapter.notifyDataSetChanged();
		activity.noneTips.setVisibility(activity.messages.isEmpty() ? View.VISIBLE : View.GONE);
		if (position < activity.messages.size()) {
			activity.listView.setSelection(position);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_message);
		category = getIntent().getStringExtra("category");
		setTitleText(category);
		setLeftTitleButton(this);
		listView = (ListView) findViewById(R.id.lv_list);
		noneTips = findViewById(R.id.none_tips);
		adapter = new MessageAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		listView.setOnItemLongClickListener(this);
		refreshMessage(this, 0);

		// 进入分类即已读
		MessageStore.getInstance().updateStateByCategory(UpdateState.getInstance().account, category, "1");
		Intent intent = new Intent("cn.tallk.notice.center");
		intent.setPackage(getPackageName());
		sendBroadcast(intent);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
		Intent intent = new Intent(this, FreeDetailActivity.class);
		intent.putExtra("data", (MessageItem) messages.get(index));
		startActivityWithAnim(intent);
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int index, long id) {
		position = index;
		MessageItem item = (MessageItem) messages.get(index);
		ActionDialog dialog = createDialog(item.getTitle(), getStringRes(R.string.comm_cancel), "删除");
		if (dialog != null) {
			dialog.setOnButtonClickListener(new MessageSelectListener(this, item));
		}
		return true;
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.title_left_iv) {
			finish();
		}
	}
}
