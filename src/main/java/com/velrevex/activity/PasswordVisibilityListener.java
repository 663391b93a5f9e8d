/*
 * Shows or masks the current, new and confirm password fields together when the check box changes.
 */
package com.velrevex.activity;

import android.text.InputType;
import android.widget.CompoundButton;

final class PasswordVisibilityListener
  implements CompoundButton.OnCheckedChangeListener
{
  final PasswordSetActivity activity;

  PasswordVisibilityListener(PasswordSetActivity passwordSetActivity)
  {
    super();
    this.activity = passwordSetActivity;
  }

  @Override
  public final void onCheckedChanged(CompoundButton button, boolean checked)
  {
    // When checked, the field uses the visible-password variation alone. When unchecked, it uses
    // the text class with the password variation, which masks the characters.
    int inputType = checked ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
        : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
    this.activity.passwordInput.setInputType(inputType);
    this.activity.newPasswordInput.setInputType(inputType);
    this.activity.confirmInput.setInputType(inputType);
    // Changing the input type can move the cursor, so each field's selection is put back at its
    // end.
    this.activity.passwordInput.setSelection(this.activity.passwordInput.length());
    this.activity.newPasswordInput.setSelection(this.activity.newPasswordInput.length());
    this.activity.confirmInput.setSelection(this.activity.confirmInput.length());
  }
}
