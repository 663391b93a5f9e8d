package com.velrevex.activity;

import android.view.View;
import android.widget.CheckBox;

final class CheckBoxToggleListener
  implements View.OnClickListener
{
  final BaseActivity activity;
  private final CheckBox checkBox;

  CheckBoxToggleListener(BaseActivity paramPasswordSetActivity, CheckBox paramCheckBox)
  {
    super();
    this.activity = paramPasswordSetActivity;
    this.checkBox = paramCheckBox;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.checkBox.setChecked(!this.checkBox.isChecked());
  }
}
