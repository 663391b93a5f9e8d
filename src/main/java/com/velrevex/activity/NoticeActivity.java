/*
 * Shows a title and text taken from intent extras and, when the "action" extra holds a class name
 * and a label separated by "|", a button that opens that activity.
 */
package com.velrevex.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.velrevex.free.R;

public class NoticeActivity extends BaseActivity {

    TextView contentText;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_helpinfo);


        contentText = (TextView) findViewById(R.id.tvContent);
        String title = getIntent().getStringExtra("title");
        String content = getIntent().getStringExtra("content");
        String action = getIntent().getStringExtra("action");

        setTitleText(title);
        contentText.setText(content);

        // For "BalanceActivity|Top up" this gives two parts: the class
        // com.velrevex.activity.BalanceActivity and the button label "Top up"; with fewer than two
        // parts no button is shown.
        String[] actions = action.split("\\|");
        if (actions != null && actions.length > 1) {
            try {
                // The name is resolved only inside com.velrevex.activity. If the class is not found,
                // the button is never made visible.
                Class<?> clazz = Class.forName("com.velrevex.activity." + actions[0]);
                Button btnRecharge = (Button) findViewById(R.id.btn_recharge);
                btnRecharge.setText(actions[1]);
                btnRecharge.setVisibility(View.VISIBLE);
                btnRecharge.setOnClickListener(new NavClickListener(this,
                        clazz));
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
    }
}
