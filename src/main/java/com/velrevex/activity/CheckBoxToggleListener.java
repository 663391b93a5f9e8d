/*
 * Click handler that flips the given check box each time the view it is attached to is clicked, so
 * a label or row can toggle the box.
 */
package com.velrevex.activity;

import android.view.View;
import android.widget.CheckBox;

final class CheckBoxToggleListener
  implements View.OnClickListener
{
  final BaseActivity activity;
  private final CheckBox checkBox;

  CheckBoxToggleListener(BaseActivity baseActivity, CheckBox checkBox)
  {
    super();
    this.activity = baseActivity;
    this.checkBox = checkBox;
  }

  @Override
  public final void onClick(View view)
  {
    this.checkBox.setChecked(!this.checkBox.isChecked());
  }
}
