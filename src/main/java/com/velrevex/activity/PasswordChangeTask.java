package com.velrevex.activity;

import android.os.AsyncTask;

import com.lanvevio.model2.HttpApi;
import com.velrevex.account.UpdateState;
import com.velrevex.ui.ResponseParser;
import com.velrevex.free.R;
import com.velrevex.view.ActionDialog;

import java.util.HashMap;

final class PasswordChangeTask extends AsyncTask
{
    final PasswordSetActivity activity;
    private final String oldPassword;
    private final String newPassword;

    PasswordChangeTask(PasswordSetActivity passwordsetactivity, String s, String s1) {
        super();
        activity = passwordsetactivity;
        oldPassword = s;
        newPassword = s1;
    }

    @Override
    protected final Object doInBackground(Object... aobj) {
        PasswordSetActivity passwordsetactivity = activity;
        HashMap hashmap = HttpApi.resetPassword(oldPassword, newPassword, UpdateState.getInstance().account);
        return hashmap;
    }

    @Override
    protected final void onPostExecute(Object obj) {
        boolean flag = false;
        super.onPostExecute(obj);
        activity.dismissLoading();
        HashMap hashmap = (HashMap)obj;
        String s = ResponseParser.getErrorMessage(hashmap);
        String s1 = null;
        if(hashmap != null)
        {
            s1 = (new StringBuilder()).append(hashmap.get("result")).toString();
            if("0".equals(s1))
            {
                flag = true;
                UpdateState.getInstance().password = newPassword;
                activity.getDefaultPreferences().edit().putString("password", newPassword).commit();
                ActionDialog dialog = new ActionDialog(activity);
                dialog.setTitle(R.string.comm_pro);
                dialog.addMessage("\n\u5bc6\u7801\u4fee\u6539\u6210\u529f, \u8bf7\u4fdd\u7ba1\u597d\u60a8\u7684\u5bc6\u7801!\n");
                dialog.addCancelButtonRes(R.string.comm_know);
                dialog.setOnButtonClickListener(new PasswordChangeDialogListener(this));
                dialog.show();
            }
        }
        activity.endEventRecord(s1);
        if(!flag)
            activity.showToast(s);
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        PasswordSetActivity passwordsetactivity = activity;
        String s = activity.getStringRes(R.string.request_pro);
        passwordsetactivity.showLoading("", s, true);
    }
}
