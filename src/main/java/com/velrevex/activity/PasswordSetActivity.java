/*
 * Form for changing the account password from the current, new and confirmation fields. Submitting
 * checks the fields in order, stops at the first problem by shaking that field with a message,
 * then checks the network, records an event and runs PasswordChangeTask. Every field gets a
 * SpecialCharWatcher, the new-password field also gets passwordWatcher, and a checkbox switches
 * password visibility. The forgot-password link opens FindPasswordActivity and is hidden when no
 * user is logged in.
 */
package com.velrevex.activity;

import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.velrevex.account.UpdateState;
import com.velrevex.free.R;
import com.velrevex.ui.ResponseParser;

public class PasswordSetActivity extends BaseRLActivity implements View.OnClickListener {

    EditText newPasswordInput;
    EditText confirmInput;
    EditText passwordInput;

    TextWatcher passwordWatcher = new PasswordTextWatcher(this);

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_passwordset:
                String password = passwordInput.getText().toString().trim();
                // Length is measured after trimming; "" gets the pwdset2 message and "abc" gets
                // pwdshort, so any non-empty value under 6 characters counts as too short.
                if (password.length() < 6) {
                    shakeView(passwordInput, password.length() == 0 ? R.string.pwdset2 : R.string.pwdshort);
                    return;
                }

                String newPassword = newPasswordInput.getText().toString().trim();
                if (newPassword.length() < 6) {
                    // Same rule as the current password, but an empty field gets the pwdset33
                    // message.
                    shakeView(newPasswordInput, newPassword.length() == 0 ? R.string.pwdset33 : R.string.pwdshort);
                    return;
                }

                String confirm = confirmInput.getText().toString().trim();
                // The confirmation has no length check of its own; it only has to be non-empty and
                // equal to the new password.
                if (confirm.length() == 0) {
                    shakeView(confirmInput, R.string.pwdset7);
                } else if (!confirm.equals(newPassword)) {
                    shakeView(confirmInput, R.string.pwdrepeterror);
                } else {
                    // The network is checked only after every field passes, so input errors are
                    // reported even while offline.
                    if (!ResponseParser.isNetworkAvailable()) {
                        showNoNetDialog(false);
                        return;
                    }
                    beginEventRecord("password", "reset");
                    // At this point confirm equals newPassword, so the task receives the current
                    // password and the new one.
                    PasswordChangeTask request = new PasswordChangeTask(this, password, confirm);
                    request.execute("");
                }
                break;
            case R.id.title_left_iv:
                this.finish();
                break;
            case R.id.user_forget_passsword:
                startActivityClass(FindPasswordActivity.class);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_passwordset);

        setTitleRes(R.string.pwdsettitle);
        setLeftTitleButton(this);

        TextView forgotPassword = (TextView)findViewById(R.id.user_forget_passsword);
        ResponseParser.underlineText(forgotPassword);
        forgotPassword.setOnClickListener(this);

        passwordInput = (EditText) findViewById(R.id.et_password);
        passwordInput.addTextChangedListener(new SpecialCharWatcher(this, passwordInput));

        newPasswordInput = (EditText) findViewById(R.id.et_passwordnew);
        newPasswordInput.addTextChangedListener(new SpecialCharWatcher(this, newPasswordInput));
        newPasswordInput.addTextChangedListener(passwordWatcher);

        confirmInput = (EditText) findViewById(R.id.et_passwordsure);
        confirmInput.addTextChangedListener(new SpecialCharWatcher(this, confirmInput));

        CheckBox checkBox = (CheckBox)findViewById(R.id.cb_showpwd);
        // Tapping the surrounding row goes to the checkbox, so the whole row toggles visibility.
        findViewById(R.id.lin_showpwd).setOnClickListener(new CheckBoxToggleListener(this, checkBox));
        checkBox.setOnCheckedChangeListener(new PasswordVisibilityListener(this));

        findViewById(R.id.btn_passwordset).setOnClickListener(this);

        // INVISIBLE keeps the link's space in the layout, unlike GONE.
        if (!UpdateState.getInstance().loggedIn) forgotPassword.setVisibility(View.INVISIBLE);
    }
}
