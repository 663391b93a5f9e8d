/*
 * Passes text changes back to ClearEditText, so the clear icon appears or disappears as the
 * content becomes non-empty or empty.
 */
package com.velrevex.view;

import android.text.Editable;
import android.text.TextWatcher;

final class ClearEditTextWatcher implements TextWatcher {
    final ClearEditText editText;

    ClearEditTextWatcher(ClearEditText et) {
        editText = et;
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        editText.updateClearIcon();
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }
}
