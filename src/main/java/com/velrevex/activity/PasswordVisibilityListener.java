package com.velrevex.activity;

import android.widget.CompoundButton;

final class PasswordVisibilityListener
  implements CompoundButton.OnCheckedChangeListener
{
  final PasswordSetActivity activity;

  PasswordVisibilityListener(PasswordSetActivity paramPasswordSetActivity)
  {
    super();
    this.activity = paramPasswordSetActivity;
  }

  @Override
  public final void onCheckedChanged(CompoundButton paramCompoundButton, boolean paramBoolean)
  {
    this.activity.passwordInput.setInputType(paramBoolean?144:129);
    this.activity.newPasswordInput.setInputType(paramBoolean?144:129);
    this.activity.confirmInput.setInputType(paramBoolean?144:129);
    this.activity.passwordInput.setSelection(this.activity.passwordInput.length());
    this.activity.newPasswordInput.setSelection(this.activity.newPasswordInput.length());
    this.activity.confirmInput.setSelection(this.activity.confirmInput.length());
  }
}
