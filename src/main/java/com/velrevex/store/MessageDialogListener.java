/*
 * Handles a button press in the dialog MessageStore shows for a queued message. It frees the store
 * to show another dialog, then either moves to the next message or runs the message's action by
 * its action name. When the queue ends up empty, it broadcasts a notice-center intent.
 */
package com.velrevex.store;

import android.content.Context;
import android.content.Intent;

import com.lanvevio.contactplace.ApkDownloader;
import com.velrevex.activity.DialogAct;
import com.velrevex.activity.FreeDetailActivity;
import com.velrevex.activity.SigninActivity;
import com.velrevex.account.MessageItem;
import com.velrevex.view.OnButtonClickListener;

final class MessageDialogListener implements OnButtonClickListener {
    MessageDialogListener(MessageStore paramMessageStore,
            MessageItem paramMessageItem, Context paramContext) {
        store = paramMessageStore;
        message = paramMessageItem;
        context = paramContext;
    }
    
    @Override
    public final void onButtonClick(int paramInt) {
        // Clearing showing and current first is what allows showNext to open another dialog.
        store.showing = false;
        store.current = null;
        store.updateStateById(message.getLevel(), "");
        // Index 0 moves on to the next queued message without running the action.
        if (paramInt == 0) {
            this.store.showNext(this.context);
        } else if ("UpdateActivity".equals(message.getAction())) {
            if (ApkDownloader.getInstance()
                    .getState(context) == 2) {
                Intent intent = new Intent(
                        "com.velrevex.downloaded");
                intent.setClass(this.context, DialogAct.class);
                this.context.startActivity(intent);
            } else {
                ApkDownloader localApkDownloader = ApkDownloader
                        .getInstance();
                // The end time doubles as the version number, cast to int.
                int version = (int) message.getEndTime();
                localApkDownloader.download(this.context, message.getData(), version);
            }

        } else if ("SigninActivity".equals(message.getAction())) {
            Intent intent = new Intent(context,
                    SigninActivity.class);
            this.context.startActivity(intent);
        } else {
            Intent intent = new Intent(context,
                    FreeDetailActivity.class);
            // MessageItem is Serializable, so it travels whole as the data extra.
            intent.putExtra("data",
                    message);
            this.context.startActivity(intent);
        }
        // Checked after showNext, which may have just taken the last queued item.
        if (this.store.queue.size() == 0)
            this.context
                    .sendBroadcast(new Intent(
                            "cn.tallk.notice.center"));
    }

    final MessageStore store;
    private final MessageItem message;
    private final Context context;
}
