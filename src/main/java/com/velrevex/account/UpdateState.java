/*
 * Keeps process-wide account and app-update status in one lazily created instance, which screens
 * read and write through its public fields. resetState puts the account and version fields back to
 * placeholders, and clearState also clears finished. hasVersion and isPathEmpty test the update
 * fields. balanceUpdate stores a new balance and broadcasts an intent so that listening screens
 * can refresh.
 */
package com.velrevex.account;

import android.content.Intent;
import android.text.TextUtils;

import com.velrevex.activity.WytApplication;

import org.json.JSONArray;

public final class UpdateState {
    public String currentVersion = "";
    
    public boolean checking = false;
    public boolean hasUpdate;
    private static UpdateState state;
    public boolean loggedIn;
    public boolean finished;
    
    private UpdateState() {}
    
    public static UpdateState getInstance() {
        if (state == null)
            state = new UpdateState();
        return state;
    }
    
    /**
     * Resets only account and version fields. checking, hasUpdate, failed, filePath,
     * currentVersion, remark and statusText keep their values. latestVersion goes back to "?", the
     * value hasVersion treats as unknown.
     */
    public final void resetState() {
        loggedIn = false;
        account = null;
        phone = null;
        latestVersion = "?";
        name = "?";
        password = null;
        giftBalance = "?";
        balance = "?";
        basicBalance = "?";
        description = null;
        code = -1;
        changeLog = null;
    }
    
    public final void clearState() {
        resetState();
        finished = false;
    }
    
    public final boolean isPathEmpty() {
        return TextUtils.isEmpty(filePath) || "".equals(filePath);
    }
    
    /**
     * False for null, for an empty string, and for the "?" placeholder set by resetState.
     */
    public final boolean hasVersion() {
        return latestVersion != null && latestVersion.length() != 0
                && !latestVersion.equals("?");
    }
    
    public boolean failed = false;
    public String account, latestVersion = "?", name = "?", password;
    public String remark;
    public String balance = "?", basicBalance = "?", description = "";
    public String filePath = "";
    public int code = -1;
    public JSONArray changeLog;
    public String giftBalance = "?";
    public String statusText = "还未成功更新过";
    /** 绑定的手机号 */
    public String phone;

    /** 更新总余额并通知各页面（cn.wyt.balance.update） */
    public static void balanceUpdate(String balance) {
        // The balance is assigned before the broadcast, so receivers that read
        // getInstance().balance see the new value.
        getInstance().balance = balance;
        WytApplication.instance.sendBroadcast(new Intent("cn.wyt.balance.update"));
    }
}
