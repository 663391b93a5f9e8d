/*
 * Button handler for a message item. Button 1 deletes the message from MessageStore, refreshes the
 * list at the activity's current position, and broadcasts "cn.tallk.notice.center" so that
 * listeners such as the badge update. Other buttons do nothing.
 */
package com.velrevex.activity;

import android.content.Intent;

import com.velrevex.account.MessageItem;
import com.velrevex.store.MessageStore;
import com.velrevex.view.OnButtonClickListener;

final class MessageSelectListener implements OnButtonClickListener
{
    final MessageActivity activity;
    private final MessageItem message;

    MessageSelectListener(MessageActivity messageactivity, MessageItem messageitem) {
        super();
        activity = messageactivity;
        message = messageitem;
    }

    @Override
    public final void onButtonClick(int i) {
        if(1 == i) {
            // The id passed for deletion is the item's getLevel() value.
            MessageStore.getInstance().deleteById(message.getLevel());
            MessageActivity.refreshMessage(activity, activity.position);
            Intent intent = new Intent("cn.tallk.notice.center");
            activity.sendBroadcast(intent);
        }
    }
}
