/*
 * Processes results on the looper that WytService was created on, for two message codes. Code 111
 * carries the JSONArray from queryNews. Each news item is stored in MessageStore after deleting an
 * older copy with the same category and newsId. It is then broadcast to the message center and,
 * depending on showType, raised as a system notification or queued as a popup. Code 222 is posted
 * by the service's check-in alarm handling. It shows the reminder as a notification when another
 * app is in front, otherwise as an in-app popup.
 */
package com.velrevex.service;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;

import com.velrevex.account.MessageItem;
import com.velrevex.account.UpdateState;
import com.velrevex.activity.FreeDetailActivity;
import com.velrevex.activity.SigninActivity;
import com.velrevex.ui.ResponseParser;
import com.velrevex.store.MessageStore;
import com.velrevex.store.NotificationHelper;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

final class MessageHandler extends Handler {
	final WytService service;

	MessageHandler(WytService service) {
		this.service = service;
	}

	@Override
	public final void handleMessage(Message msg) {
		try {
			if (msg.what == 111) {

				String[] showTypes = { "pop", "center", "push" };

				SharedPreferences prefs = service.getSharedPreferences("cn.wyt.preferences.default", 0);
				String username = prefs.getString("username", null);

				// Running maximum of msgId over the batch, committed to the user's own prefs on
				// every item so the next queryNews asks only for newer news. For example, ids 5,
				// 9, 7 store 5, then 9, then 9.
				int tempMsgId = 0;
				JSONArray newsArray = (JSONArray) msg.obj;
				int count = newsArray.length();
				for (int i = 0; i < count; i++) {
					JSONObject newsInfo = newsArray.getJSONObject(i);
					int msgId = newsInfo.getInt("msgId");
					tempMsgId = Math.max(tempMsgId, msgId);

					// The id is committed before the rest of the item is parsed. An item that
					// throws below therefore still counts as seen, and the exception ends the loop
					// for the remaining items.
					SharedPreferences userPrefs = service.getUserPrefs(username);
					SharedPreferences.Editor editor = userPrefs.edit();
					editor.putInt("msgid", tempMsgId);
					editor.commit();

					UpdateState.getInstance().hasUpdate = true;

					String content = newsInfo.getString("content");
					String title = newsInfo.getString("title");
					String action = newsInfo.getString("action");
					String date = newsInfo.getString("date");
					String category = newsInfo.getString("category");
					// The optional fields are mapped to empty strings when absent or JSON null.
					// The start and end times then fall back to 0 when parsing yields null.
					String showType = newsInfo.isNull("showType") ? "" : newsInfo.getString("showType");
					String startTime = newsInfo.isNull("startTime") ? "" : newsInfo.getString("startTime");
					String endTime = newsInfo.isNull("endTime") ? "" : newsInfo.getString("endTime");
					String desc = newsInfo.getString("desc");
					String btText = newsInfo.getString("btText");
					int newsId = newsInfo.getInt("newsId");

					Date publishTime = ResponseParser.parseDate(date, "yyyy-MM-dd HH:mm:ss");
					Date sTime = ResponseParser.parseDate(startTime, "yyyy-MM-dd HH:mm:ss");
					Date eTime = ResponseParser.parseDate(endTime, "yyyy-MM-dd HH:mm:ss");

					MessageItem item = new MessageItem();
					item.setType(newsId);
					item.setAccount(username);
					item.setAction(action);
					item.setContent(content);
					item.setTime(publishTime.getTime());
					item.setTitle(title);
					item.setCategory(category);
					item.setMessageType(showType);
					item.setState("0");
					item.setStartTime(sTime == null ? 0 : sTime.getTime());
					item.setEndTime(eTime == null ? 0 : eTime.getTime());
					item.setData3(desc);
					item.setData4(btText);

					// 新消息到来, 删除相同消息
					int findRowId = MessageStore.getInstance().findRowId(username, category, item.getType());
					if (findRowId != -1) {
						MessageStore.getInstance().deleteById(findRowId);
						// cancel the old notification
						if ("push".equals(showType)) {
							NotificationHelper.cancelNotification(service, findRowId);
						}
					}

					// A rowId of -1 suppresses the system notification below, but the center
					// broadcast still goes out.
					int rowId = MessageStore.getInstance().insert(item);

					// 所有消息都广播给消息中心
					Intent saleIntent = new Intent("cn.tallk.notice.center");
					// Limiting the broadcast to this package keeps the item, which carries the
					// account name, inside the app.
					saleIntent.setPackage(service.getPackageName());
					saleIntent.putExtra("news", item);
					service.sendBroadcast(saleIntent);

					if ("push".equals(showType)) {
						// 推送消息加入系统消息通道
						Intent intent = new Intent(service, FreeDetailActivity.class);
						intent.putExtra("data", item);
						if (rowId != -1) {
							NotificationHelper.showNotification(service, intent, title, desc, item.getType());
						}
					} else if ("pop".equals(showType)) {
						// 广播弹窗消息
						MessageStore.getInstance().enqueue(username);
						Intent intent = new Intent("cn.tallk.notice.pop");
						service.sendBroadcast(intent);
					}
				}
			} else if (msg.what == 222) {
				SharedPreferences prefs = service.getSharedPreferences("cn.wyt.preferences.default", 0);
				String username = prefs.getString("username", null);

				String signactivityname = SigninActivity.class.getSimpleName();
				// Another app in the foreground gets a system notification with the fixed id
				// 11131, so repeated reminders replace one another. Otherwise a popup is queued
				// whose action is the simple class name of SigninActivity.
				if (service.isOtherAppOnTop()) {
					Intent intent = new Intent(service, SigninActivity.class);
					intent.putExtra("content", "亲, 您今天还没有签到哦, 现在就去签到吧");
					NotificationHelper.showNotification(service, intent, "签到提示", "亲, 您今天还没有签到哦, 现在就去签到吧", 11131);
				} else {
					MessageItem item = new MessageItem();
					item.setTitle("签到提示");
					item.setContent("亲, 您今天还没有签到哦, 现在就去签到吧");
					item.setData3("亲, 您今天还没有签到哦, 现在就去签到吧");
					item.setAction(signactivityname);

					MessageStore.getInstance().enqueue(username, item);

					Intent intent = new Intent("cn.tallk.notice.pop");
					service.sendBroadcast(intent);
				}
			}
		} catch (Exception e) {
			// Any exception aborts the rest of the current message, including the remaining news
			// items of a batch.
			e.printStackTrace();
		}
	}
}
