/*
 * Hosts the discount tab: a grid of entries that open other screens, an unread-message badge, a
 * rate-the-app entry, an ad wall entry and a first-recharge query sent on creation. onCreate wires
 * the click targets and registers a broadcast receiver for balance, ad award and notice actions.
 * It also posts a signed request whose reply goes to FirstPayCallback, and onDestroy unregisters
 * the receiver. Static state and helpers let the runnable, receiver and listener classes that hold
 * this activity refresh it or start a background task. Back must be pressed twice within a short
 * window to clear the app state.
 */
package com.velrevex.activity;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningTaskInfo;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.lanvevio.model2.BackgroundTask;
import com.lanvevio.model2.DigestUtil;
import com.ixrozo.ads.AdsManager;
import com.umeng.analytics.MobclickAgent;
import com.velrevex.account.UpdateState;
import com.velrevex.free.R;
import com.velrevex.store.MessageStore;
import com.velrevex.ui.ResponseParser;

import java.util.List;

/**
 * 优惠赚话费
 * 
 */
public class EarnActivity extends AdsActivity implements View.OnClickListener {

    private LinearLayout moreContent;
    private TextView msgCountText;
    /**
     * Static, so it outlives any one instance; this class only ever clears it, on the rating
     * result and in onDestroy.
     */
    static boolean ratingReturned;
    View haopingView;
    int flag;

    // 启动后台任务，结果交给 EarnTaskListener 处理
    static void runBackgroundTask(EarnActivity activity) {
        EarnTaskListener listener = new EarnTaskListener(activity);
        new BackgroundTask(activity, listener).start();
    }

    /**
     * Counts unread items for the current account in the "center" category. Zero hides the badge
     * and any other count is shown as text. Does nothing until onCreate has found the badge view.
     */
    final void refreshMsgCount() {
        if (msgCountText != null) {
            int count = MessageStore.getInstance().countUnread(
                    UpdateState.getInstance().account,
                    "center");
            if (count == 0) {
                msgCountText.setVisibility(View.GONE);
            } else {
                msgCountText.setVisibility(View.VISIBLE);
                msgCountText.setText(count + "");
            }
        }
    }

    /**
     * Waits one second on the calling thread, then asks for the single most recent running task
     * and returns its top package. Returns an empty string when the list is empty or any exception
     * is thrown, including an interrupted sleep.
     */
    final String getTopPackageName() {
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        try {
            Thread.sleep(1000);
            List<RunningTaskInfo> runningTaskInfos = activityManager
                    .getRunningTasks(1);
            if (!runningTaskInfos.isEmpty()) {
                ComponentName cn = runningTaskInfos.get(0).topActivity;
                return cn.getPackageName();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 11111 is the request code used when opening the market page below.
        if (requestCode == 11111) {
            ratingReturned = false;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.checkin:
            startActivityClass(SigninActivity.class);
            break;
        case R.id.share:
            // Stores the share content path under "share" in the default preferences before
            // ShareActivity starts.
            SharedPreferences preferences = getSharedPreferences("cn.wyt.preferences.default", Context.MODE_PRIVATE);
            Editor editor = preferences.edit();
            editor.putString("share", "mobile/getShareContent");
            editor.commit();
            startActivityClass(ShareActivity.class);
            break;
        case R.id.balance:
            startActivityClass(BalanceActivity.class);
            break;
        case R.id.v_haoping:
            try {
                System.out.println("进入好评送话费");
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // If no app handles the market URI this throws; the catch then shows a toast and
                // the reward task below never starts.
                startActivityForResult(intent, 11111);
                String firstHaoping = getSharedPreferences("cn.wyt.preferences.default", Context.MODE_PRIVATE).getString("EARN_HAOPING_FIRST", "");
                // The reward runnable starts only when the stored first-rating account differs
                // from the current one, so an account already recorded there gets no second run
                // from this screen.
                if(!UpdateState.getInstance().account.equals(firstHaoping)){
                    System.out.println("第一次好评送话费");
                    new Thread(haopingTask).start();
                }
            } catch (Exception e) {
                showToast("您还没有安装应用市场");
            }
            break;
        case R.id.calldisplay:
            startActivityClass(DisplayActivity.class);
            break;
        case R.id.member:
            startActivityClass(VipActivity.class);
            break;
        case R.id.msg:
            startActivityClass(NewsActivity.class);
            break;
        case R.id.feedback:
            startActivityClass(FeedbackActivity.class);
            break;
        case R.id.recom:
            startActivityClass(RecommendActivity.class);
            break;
        case R.id.lottery:
            startActivityClass(LotteryActivity.class);
            break;
        case R.id.v_super:
            SharedPreferences userPf = getSharedPreferences("cn.wyt.preferences.default", Context.MODE_PRIVATE);
            // Falls back to an empty string when no username is stored.
            String phone = userPf.getString("username", "");
            AdsManager.getInstance().openAds(this, phone, "HT");
            AdsManager.getInstance().start(this);
            break;
        case R.id.title_right_iv:
            startActivityClass(SettingActivity.class);
            break;
        case R.id.server:
            startActivityClass(ServerActivity.class);
            break;
        default:
            break;
        }
    }

    /**
     * Both hold this activity. The receiver is registered in onCreate and must be unregistered in
     * onDestroy so it does not outlive the activity.
     */
    Runnable haopingTask = new HaopingRunnable(this);
    BroadcastReceiver balanceReceiver = new BalanceReceiver(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_tab_more);
        setTitleText("优惠");
        setRightTitleButton(R.drawable.bt_title_set, this);
        moreContent = (LinearLayout) findViewById(R.id.more_content);
        // The height comes from ResponseParser for 1.0 of the screen width, so the grid is sized
        // from the screen width rather than wrapping its content.
        moreContent.setLayoutParams(new LayoutParams(
                        LayoutParams.FILL_PARENT, ResponseParser
                                .percentOfScreenWidth(1.0)));
        msgCountText = (TextView) findViewById(R.id.tv_msgcount);
        // v_haoping and the title button get their listeners separately, so this list covers only
        // the grid entries.
        int[] ids = { R.id.checkin, R.id.share, R.id.recom, R.id.balance,
                R.id.calldisplay, R.id.member, R.id.msg, R.id.server, R.id.feedback, R.id.lottery, R.id.v_super };
        for (int id : ids) {
            findViewById(id).setOnClickListener(this);
        }
        IntentFilter filter = new IntentFilter(
                "cn.wyt.balance.update");
        filter.addAction("com.ixrozo.adskd.award");
        filter.addAction("cn.tallk.notice.center");
        registerReceiver(balanceReceiver, filter);
        refreshMsgCount();
        findViewById(R.id.adsView).setVisibility(View.VISIBLE);
        haopingView = findViewById(R.id.v_haoping);
        haopingView.setOnClickListener(this);
        loadImageAds();
        RequestParams params = new RequestParams();
        String uid = UpdateState.getInstance().account;
        String phone = UpdateState.getInstance().phone;
        params.put("uid", uid);
        params.put("phone", phone);
        // The signature is the hex digest of uid followed by phone; for example, uid "a" and phone
        // "b" sign the string "ab".
        params.put("sign", DigestUtil.hexDigest(uid + phone));
        // 首充查询地址：在线参数 checkfirstpay 可改（与接口地址一样）
        String firstPayUrl = MobclickAgent.getConfigParams(this, "checkfirstpay");
        // Umeng online config returns null when the key is unset, so the built-in URL is used
        // then.
        if (firstPayUrl == null) {
            firstPayUrl = "http://203.0.113.10:8080/orders/recharge/pay/checkfirstpay.php";
        }
        new AsyncHttpClient().post(firstPayUrl, params, new FirstPayCallback(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(balanceReceiver);
        // Reset here as well, in case the activity goes away before a rating result arrives.
        ratingReturned = false;
    }

    private long lastBackTime;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean superKey = true;
        // Back is only intercepted when no panel is showing; otherwise the key goes to the base
        // class.
        if (keyCode == KeyEvent.KEYCODE_BACK && !isPanelShowing()) {
            // A second press within 2300 ms exits. A press at 10000 stores that time, and a press
            // at 11500 gives 1500 < 2300, so app state is cleared. A press at 13000 would give
            // 3000 instead, showing the toast again and restarting the window.
            if(event.getEventTime() - lastBackTime < 2300){
                clearAppState();
            }else{
                showToast("再按一次退出");
                lastBackTime = event.getEventTime();
            }
        } else {
            superKey = super.onKeyDown(keyCode, event);
        }
        // Returns true for an intercepted back press, which consumes it.
        return superKey;
    }

}
