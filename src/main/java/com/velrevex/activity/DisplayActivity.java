/*
 * Shows and manages the outgoing caller display service through three controls: a local on/off
 * switch, an auto-renew switch, and a button that opens or renews the paid service. The screen has
 * two states, chosen from UpdateState. When its path is empty the service counts as not bought and
 * only the tips text shows; otherwise the state text shows the path and the open settings become
 * visible. Purchase and auto-pay requests run in background tasks that receive this activity. The
 * static helpers let those callers show progress and switch the display to the opened state.
 */
package com.velrevex.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.velrevex.account.UpdateState;
import com.velrevex.free.R;
import com.velrevex.ui.ResponseParser;
import com.velrevex.view.ActionDialog;

/**
 * 去电显号设置界面
 * 
 */
public class DisplayActivity extends BaseActivity implements View.OnClickListener {

    private TextView stateText;
    private Button buyButton;
    private CheckBox openCheck;
    CheckBox autoPayCheck;
    private View openLayout;

    // 显示进度并发起开通或续费请求
    static void startPurchase(DisplayActivity activity) {
        // Uses the same empty-path test as the confirm dialog, so the progress text and the task's
        // mode match the prompt the user confirmed.
        boolean notBought = UpdateState.getInstance().isPathEmpty();
        activity.showLoading("", notBought ? "正在为您开通..." : "正在为您续费...", true);
        new DisplayPurchaseTask(activity, notBought).execute("");
    }

    // 切换到已开通状态的显示
    static void showOpenedState(DisplayActivity activity) {
        activity.refreshState(false);
    }

    /**
     * True shows the purchase tips, loaded from a raw resource as HTML, and hides the
     * open-settings layout; false shows the state text followed by the path, highlights the path
     * and shows the layout.
     */
    private void refreshState(boolean notBought){
        if(notBought){
            stateText.setText(Html.fromHtml(readRawResource(R.raw.display_tips)));
            buyButton.setText(R.string.display_btnoff);
            openLayout.setVisibility(View.GONE);
        }else{
            stateText.setText(getResources().getString(R.string.display_stateon) + UpdateState.getInstance().filePath);
            ResponseParser.highlightText(stateText, UpdateState.getInstance().filePath, this);
            buyButton.setText(R.string.display_btnon);
            openLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_display);
        setTitleText("去电显号");
        setLeftTitleButton(this);
        buyButton = (Button) findViewById(R.id.btn_buy);
        buyButton.setOnClickListener(this);
        openCheck = (CheckBox) findViewById(R.id.cb_open);
        openCheck.setOnClickListener(this);
        openCheck.setChecked(getDefaultPreferences().getBoolean("call_display", false));
        autoPayCheck = (CheckBox) findViewById(R.id.cb_autopay);
        autoPayCheck.setOnClickListener(this);
        autoPayCheck.setChecked(getDefaultPreferences().getBoolean("display.auto.tag", false));
        stateText = (TextView) findViewById(R.id.tvState);
        openLayout = findViewById(R.id.linopen);
        refreshState(UpdateState.getInstance().isPathEmpty());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.cb_open:
            // commit writes synchronously, so the flag is stored before the toast appears.
            getDefaultPreferences().edit().putBoolean("call_display", openCheck.isChecked()).commit();
            showToast("去电显号功能已" + (openCheck.isChecked() ? "开启" : "关闭"));
            break;
        case R.id.cb_autopay:
            if(ResponseParser.isNetworkAvailable()){
                // A CheckBox toggles before its click listener runs, so this is the state the user
                // just asked for; both the loading text and the task get it.
                boolean keyValue = autoPayCheck.isChecked();
                showLoading("", keyValue ? "正在开启..." : "正在关闭...", true);
                new AutoPayTask(this, keyValue).execute("");
            }else{
                showNoNetDialog(false);
            }
            break;
        case R.id.btn_buy:
            if(ResponseParser.isNetworkAvailable()){
                ActionDialog dialog = new ActionDialog(this);
                dialog.setTitleText(UpdateState.getInstance().isPathEmpty() ? "开通提示" : "续费提示");
                // The price depends on hasVersion: 6 when it returns true, otherwise 8. The title
                // and verb follow the same empty-path test that startPurchase uses.
                dialog.addMessage(String.format("系统将从您的基本账户中扣除%d元话费，您确定%s去电显号服务吗？",
                        UpdateState.getInstance().hasVersion() ? 6 : 8,
                        UpdateState.getInstance().isPathEmpty() ? "开通" : "续费"));
                dialog.addCancelButtonRes(R.string.comm_cancel);
                dialog.addButtons(new int[]{R.string.comm_ok});
                dialog.setOnButtonClickListener(new ConfirmOpenListener(this));
                dialog.show();
            }else{
                showNoNetDialog(false);
            }
            break;
        case R.id.title_left_iv:
        	finish();
        	break;
        default:
            break;
        }
    }
}
