/*
 * Sets the new password field's text size to 14 while it is empty and to 18 once typing starts.
 */
package com.velrevex.activity;

import android.text.Editable;
import android.text.TextWatcher;

final class PasswordTextWatcher implements TextWatcher
{
    final PasswordSetActivity activity;

    PasswordTextWatcher(PasswordSetActivity passwordsetactivity) {
        super();
        activity = passwordsetactivity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Only lengths 0 and 1 change the size. Longer text keeps 18, and pasting several
        // characters into an empty field leaves it at 14.
        if(editable.length() == 0) {
            activity.newPasswordInput.setTextSize(14F);
        } else if(editable.length() == 1) {
            activity.newPasswordInput.setTextSize(18F);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
