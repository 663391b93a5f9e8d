/*
 * Recovers a password by phone number. onClick validates the number and starts FindPasswordTask,
 * and the base class then reports back through one of two overridden callbacks. When credentials
 * come back by SMS, a non-cancelable dialog sends the user on to change the password. On timeout,
 * a dialog says the password will arrive by SMS, and closing it finishes the screen.
 */
package com.velrevex.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.velrevex.free.R;
import com.velrevex.ui.ResponseParser;
import com.velrevex.view.ActionDialog;

/**
 * 找回密码界面
 * 
 */
public class FindPasswordActivity extends BaseRLActivity implements
        View.OnClickListener {

    EditText phoneInput;

    @Override
    protected final void onSmsCredentials(final String account, final String password) {
        dismissLoading();
        ActionDialog dialog = new ActionDialog(this);
        dialog.setTitle(R.string.comm_pro);
        dialog.setCancelable(false);
        dialog.addMessage("密码取回成功!为了您的账户安全，请及时修改密码！");
        dialog.addCancelButton("马上修改");
        dialog.setOnButtonClickListener(new ModifyPasswordListener(this, account, password));
        dialog.show();
    }

    @Override
    protected final void onSmsTimeout() {
        dismissLoading();
        ActionDialog dialog = new ActionDialog(this);
        dialog.setTitle(R.string.comm_pro);
        dialog.addMessage("提交成功，密码会以短信的形式发送到您的手机上，请注意查收！为了您的账户安全，请及时修改密码！");
        dialog.addCancelButtonRes(R.string.comm_know);
        dialog.setOnButtonClickListener(new FinishOnClickListener(this));
        dialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_password);
        setTitleRes(R.string.findpassword);
        setLeftTitleButton(this);
        phoneInput = (EditText) findViewById(R.id.user_register_phone);
        findViewById(R.id.user_register).setOnClickListener(this);
        findViewById(R.id.user_cancel).setOnClickListener(this);
        // Prefills from the saved phone first, then from the device number ResponseParser reads.
        // Only when both are null does the field take focus and open the keyboard.
        String savedPhone = getSharedPreferences(
                "cn.wyt.preferences.default", Context.MODE_PRIVATE)
                .getString("phone", null);
        if (savedPhone == null) {
            savedPhone = ResponseParser.getPhoneNumber(this);
        }
        if (savedPhone == null) {
            phoneInput.requestFocus();
            ResponseParser.showKeyboard(phoneInput);
        }else{
            phoneInput.setText(savedPhone);
            // Puts the cursor at the end of the prefilled number.
            phoneInput.setSelection(phoneInput.length());
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.user_register:
            final String phone = phoneInput.getText().toString();
            // An invalid number shakes the field with a hint instead of sending anything.
            if (ResponseParser.isPhoneNumber(phone)) {
                if (ResponseParser.isNetworkAvailable()) {
                    showLoading("", getStringRes(R.string.request_pro), true);
                    beginEventRecord("password", "find");
                    new FindPasswordTask(this, phone).execute();
                } else {
                    showNoNetDialog(false);
                }
            } else {
                shakeView(phoneInput, R.string.findpwdhint);
            }
            break;
        case R.id.user_cancel:
            finish();
            break;
        case R.id.title_left_iv:
            finish();
            break;
        default:
            break;
        }
    }

}
