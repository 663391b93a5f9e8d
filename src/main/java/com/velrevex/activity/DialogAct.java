/*
 * One dialog layout serves three intent actions. The sign-in action shows the given title and
 * content with OK and cancel. The downloaded action names a ready APK file with install and later
 * buttons. The first-registration action shows the stored username and password with one
 * acknowledge button. Each button's behaviour sits in a listener class given this activity.
 * Buttons keep their layout visibility unless a branch shows them, so an unknown action leaves the
 * dialog as laid out.
 */
package com.velrevex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lanvevio.contactplace.ApkDownloader;
import com.velrevex.free.R;

public class DialogAct extends BaseActivity {
  /**
   * Never read.
   */
  int state = 0;
  private View dialogView;
  private TextView titleView;
  private TextView messageView;
  private Button okButton, cancelButton;

  @Override
  protected void onCreate(android.os.Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.layout_dialog);
    dialogView = findViewById(R.id.dialog);
    titleView = (TextView) findViewById(R.id.dialog_title);
    messageView = (TextView) findViewById(R.id.dialog_msg);
    okButton = (Button) findViewById(R.id.btnOk);
    cancelButton = (Button) findViewById(R.id.btnCancel);

    Intent intent = getIntent();
    if ("cn.wyt.signin".equals(intent.getAction())) {
      String title = intent.getStringExtra("title");
      String content = intent.getStringExtra("content");
      titleView.setText(title);
      messageView.setText(content);
      okButton.setVisibility(View.VISIBLE);
      okButton.setText(R.string.comm_ok);
      okButton.setOnClickListener(new SigninOkClickListener(this));
      cancelButton.setVisibility(View.VISIBLE);
      cancelButton.setText(R.string.comm_cancel);
      cancelButton.setOnClickListener(new SigninCancelClickListener(this));
    } else if ("com.velrevex.downloaded".equals(intent.getAction())) {
      // A null path means no downloaded file is known, and then the text and buttons stay as in
      // the layout.
      String apkPath = ApkDownloader.getInstance().getLocalPath(this);
      if (apkPath != null) {
        // The substring starts at the last slash and replaceAll strips it, so "/a/b/app.apk"
        // becomes "app.apk".
        final String fileName = apkPath.substring(apkPath.lastIndexOf('/'))
                .replaceAll("/", "");
        messageView.setText("\n" + fileName + "已下载完成！\n");
        okButton.setVisibility(View.VISIBLE);
        okButton.setText(R.string.about_instal);
        okButton.setOnClickListener(new InstallClickListener(this, apkPath));
        cancelButton.setVisibility(View.VISIBLE);
        cancelButton.setText(R.string.later_say);
        cancelButton.setOnClickListener(new LaterClickListener(this));

      }

    } else if ("firstRegist".equals(intent.getAction())) {
      ((TextView) findViewById(R.id.dialog_msg))
              .setText("\n你的账号："
                      + getSharedPreferences("cn.wyt.preferences.default",
                      MODE_PRIVATE).getString("username", null)
                      + ",\n你的密码："
                      + getSharedPreferences("cn.wyt.preferences.default",
                      MODE_PRIVATE)
                      .getString("password", null)
                      + "。\n请妥善保管！\n");
      // Only OK is shown in this branch; cancel keeps its layout visibility.
      okButton.setVisibility(View.VISIBLE);
      okButton.setText(R.string.comm_know);
      okButton.setOnClickListener(new KnowClickListener(this));
    }
  }

  /**
   * Returning false means no options menu is shown.
   */
  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    return false;
  }

  /**
   * A Menu key release returns false without reaching the base class, so its default menu handling
   * is skipped, while other keys go to super.
   */
  @Override
  public boolean onKeyUp(int keyCode, KeyEvent event) {
    switch (keyCode) {
      case KeyEvent.KEYCODE_MENU:
        return false;
    }
    return super.onKeyUp(keyCode, event);
  }

}
