/*
 * Rejects characters other than letters and digits in an EditText. After each edit the last
 * character is checked, and if it is outside a-z, A-Z and 0-9, every copy of it is removed. The
 * cursor then moves to the end, and a toast names the character.
 */
package com.velrevex.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

final class SpecialCharWatcher implements TextWatcher
{
    final PasswordSetActivity activity;
    EditText editText;

    public SpecialCharWatcher(PasswordSetActivity passwordsetactivity, EditText edittext) {
        super();
        activity = passwordsetactivity;
        editText = edittext;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        if(editable.length() > 0)
        {
            // Only the final character is examined, so a symbol inserted in the middle of the text
            // stays.
            char c = editable.charAt(-1 + editable.length());
            if(c < 'a' || c > 'z')
                if(c < 'A' || c > 'Z')
                    if(c < '0' || c > '9')
                    {
                        // replace removes every copy of the character, e.g. typing "#" at the end
                        // of "a#b" turns "a#b#" into "ab".
                        editText.setText(editable.toString().replace((new StringBuilder()).append(c).toString(), ""));
                        editText.setSelection(editText.length());
                        activity.showToast((new StringBuilder("\u4E0D\u80FD\u8F93\u5165\u7279\u6B8A\u5B57\u7B26   ")).append(c).toString());
                    }
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
