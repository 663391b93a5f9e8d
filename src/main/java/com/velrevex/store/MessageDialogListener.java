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
        store.showing = false;
        store.current = null;
        MessageStore localMessageStore = this.store;
        int i = message.getLevel();
        localMessageStore.updateStateById(i, "");
        if (paramInt == 0) {
            this.store.showNext(this.context);
        } else if ("UpdateActivity".equals(message.getAction())) {
            Context context = this.context;
            if (ApkDownloader.getInstance()
                    .getState(context) == 2) {
                Intent i1 = new Intent(
                        "com.velrevex.downloaded");
                i1.setClass(this.context, DialogAct.class);
                this.context.startActivity(i1);
            } else {
                ApkDownloader localApkDownloader = ApkDownloader
                        .getInstance();
                Context context_2 = this.context;
                String str = message.getData();
                int size = (int) message.getEndTime();
                localApkDownloader.download(context_2, str, size);
            }

        } else if ("SigninActivity".equals(message.getAction())) {
            Context context = this.context;
            Intent intent = new Intent(context,
                    SigninActivity.class);
            this.context.startActivity(intent);
        } else {
            Context context = this.context;
            Intent intent = new Intent(context,
                    FreeDetailActivity.class);
            String str = "data";
            intent.putExtra(str,
                    message);
            this.context.startActivity(intent);
        }
        if (this.store.queue.size() == 0)
            this.context
                    .sendBroadcast(new Intent(
                            "cn.tallk.notice.center"));
    }

    final MessageStore store;
    private final MessageItem message;
    private final Context context;
}
