/*
 * Changes the account password as an AsyncTask. onPreExecute shows a loading dialog,
 * doInBackground sends the old and new passwords with the stored account, and onPostExecute reads
 * the result map. A result of "0" stores the new password in UpdateState and the default
 * preferences and shows a confirmation dialog whose button closes the screen. Otherwise the parsed
 * error message is toasted, and the result code is recorded in both cases.
 */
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

    PasswordChangeTask(PasswordSetActivity passwordsetactivity, String oldPassword, String newPassword) {
        super();
        activity = passwordsetactivity;
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
    }

    @Override
    protected final Object doInBackground(Object... aobj) {
        return HttpApi.resetPassword(oldPassword, newPassword, UpdateState.getInstance().account);
    }

    @Override
    protected final void onPostExecute(Object obj) {
        boolean succeeded = false;
        super.onPostExecute(obj);
        activity.dismissLoading();
        HashMap hashmap = (HashMap)obj;
        String message = ResponseParser.getErrorMessage(hashmap);
        String code = null;
        if(hashmap != null)
        {
            // Appending to a StringBuilder turns an Integer 0 or a String "0" into "0", and a
            // missing key into "null".
            code = (new StringBuilder()).append(hashmap.get("result")).toString();
            if("0".equals(code))
            {
                succeeded = true;
                UpdateState.getInstance().password = newPassword;
                // commit writes synchronously, so the new password is saved before the dialog
                // appears.
                activity.getDefaultPreferences().edit().putString("password", newPassword).commit();
                ActionDialog dialog = new ActionDialog(activity);
                dialog.setTitle(R.string.comm_pro);
                dialog.addMessage("\n\u5bc6\u7801\u4fee\u6539\u6210\u529f, \u8bf7\u4fdd\u7ba1\u597d\u60a8\u7684\u5bc6\u7801!\n");
                dialog.addCancelButtonRes(R.string.comm_know);
                dialog.setOnButtonClickListener(new PasswordChangeDialogListener(this));
                dialog.show();
            }
        }
        // code stays null when the map itself is null.
        activity.endEventRecord(code);
        if(!succeeded)
            activity.showToast(message);
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        activity.showLoading("", activity.getStringRes(R.string.request_pro), true);
    }
}
