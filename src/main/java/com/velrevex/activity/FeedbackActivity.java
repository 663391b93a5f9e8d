/*
 * Collects feedback text and submits it through FeedbackTask, which receives this activity.
 */
package com.velrevex.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.velrevex.free.R;
import com.velrevex.ui.ResponseParser;

/**
 * 反馈界面
 * 
 */
public class FeedbackActivity extends BaseActivity implements View.OnClickListener {

    EditText feedbackInput;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.btnFeedback:
            // Any non-empty text passes, including text that is only spaces. Empty input shows a
            // toast, and without network a no-network dialog appears instead of the task.
            if (feedbackInput.length() > 0) {
                if (ResponseParser.isNetworkAvailable()) {
                    showLoading("","正在提交服务器...", false);
                    new FeedbackTask(this).execute("");
                } else {
                    showNoNetDialog(false);
                }
            } else {
                showToast("请输入反馈的内容");
            }
            break;
        case R.id.title_left_iv:
            finish();
            break;

        default:
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_feedback);
        setTitleText("意见反馈");
        setLeftTitleButton(this);
        findViewById(R.id.btnFeedback).setOnClickListener(this);
        feedbackInput = (EditText) findViewById(R.id.etFeedback);
    }

}
