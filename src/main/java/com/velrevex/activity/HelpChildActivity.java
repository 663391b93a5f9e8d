/*
 * Shows one help topic chosen by the caller. The "resid" int extra picks the title and decides
 * which extra sections and whether the recharge button appear. The "res" string extra, when
 * present, is rendered as HTML into the content view. The recharge button, when shown, opens the
 * main tab screen with a recharge tab extra and closes this page.
 */
package com.velrevex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.velrevex.free.R;

/**
 * 帮助子页面
 */
public class HelpChildActivity extends BaseActivity implements  View.OnClickListener {
	/**
	 * Stays -1 when the extra is missing; -1 matches no case, so only the HTML content and the
	 * default layout show.
	 */
	int resId = -1;
	/**
	 * Assigned only in the expenses, meal and recharge branches; other topics leave it null.
	 */
	Button rechargeButton;
	private TextView contentView;
 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_helpinfo);
		setLeftTitleButton(this);
        resId = getIntent().getIntExtra("resid", -1);
        
        contentView =  (TextView) findViewById(R.id.tvContent);
	    Bundle bundle = getIntent().getExtras();
	    String htmlContent = bundle.getString("res");
        // Without a "res" extra, the content view keeps whatever text the layout gives it.
        if (htmlContent != null) {
        	contentView.setText(Html.fromHtml(htmlContent));
        }
        
        // The cases compare against string resource ids, so the caller must pass one of these
        // R.string ids, not the text itself.
        switch (resId) {
		case R.string.expenses:
			setTitleRes(R.string.title_expenses_explain);
			
			rechargeButton = (Button) findViewById(R.id.btn_recharge);
			rechargeButton.setVisibility(View.VISIBLE);
			rechargeButton.setOnClickListener(this);
			break;
		case R.string.problems:
			setTitleRes(R.string.setproblem);
			// The problems topic hides the helpinfo section instead of adding anything.
			findViewById(R.id.helpinfo).setVisibility(View.GONE);
			break;
		case R.string.meal:
			setTitleRes(R.string.setmeal);
			findViewById(R.id.mealpro).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.tvpro)).setText(R.string.mealpro);
			
			rechargeButton = (Button) findViewById(R.id.btn_recharge);
			rechargeButton.setVisibility(View.VISIBLE);
			rechargeButton.setOnClickListener(this);	
			break;
		case R.string.recharge:
			setTitleRes(R.string.setrecharge);
			
			rechargeButton = (Button) findViewById(R.id.btn_recharge);
			rechargeButton.setVisibility(View.VISIBLE);
			rechargeButton.setOnClickListener(this);
			break;
		case R.string.signrule:
			setTitleRes(R.string.signinRule);
			findViewById(R.id.mealpro).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.tvpro)).setText(R.string.signrulepro);
			break;
		case R.string.vipexplain:
			setTitleRes(R.string.signinvip);
			break;
		}
	}
	
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_left_iv:
			finish();
			break;
		case R.id.btn_recharge:
			Intent intent = new Intent();
			intent.putExtra("tab", "RechargeActivity");
			intent.setClass( this, MainTabActivity.class);
			startActivity(intent);
		    overridePendingTransition(R.anim.fling_in_right2left, R.anim.fling_out_right2left);
		    // Finishing after the start means back from the tab screen does not return to this
		    // help page.
		    this.finish();
			break;
		default:
			break;
		}
	}
}
