package com.ixrozo.extralib.actvity;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.ixrozo.extralib.ActivityTransitionAnim;
import com.ixrozo.extralib.ResIds;

public class BaseActivity extends FragmentActivity {

	private View.OnClickListener clickListener = new HeaderClickListener(this);

	protected static void reset() {
		
	}

	protected void onViewClick(View v) {
		
	}

	public final void showToast(int resId) {
    	Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }
    
    public final void showToast(String msg) {
    	Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Hiding the title has to happen before super.onCreate and before any subclass calls
		// setContentView, because requestWindowFeature is only accepted before content is added.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			ActionBar bar = getActionBar();
			// Assumes the theme provides an action bar; with a no-action-bar theme getActionBar
			// returns null and this throws.
			bar.hide();
		} else {
			this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		}
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void setTitle(int titleId) {
		// Routes the platform setTitle into the custom header, so every subclass layout must
		// contain the back, title and right views; a rightId of -1 hides the right view.
		setupHeader(titleId, -1);
	}

	protected final void setupHeader(int titleId, int rightId) {
		findViewById(ResIds.back).setOnClickListener(clickListener);
		((TextView) findViewById(ResIds.title)).setText(titleId);
		TextView rightView = (TextView) findViewById(ResIds.right);
		// Any id of zero or below counts as "no right button", so the right view is hidden rather
		// than given an empty text.
		if (rightId <= 0) {
			rightView.setVisibility(View.GONE);
		} else {
			rightView.setText(rightId);
			rightView.setOnClickListener(clickListener);
		}
	}

	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
		super.startActivityForResult(intent, requestCode);
		// Every startActivityForResult call, including those made through startActivity, gets the
		// shared transition animation.
		overridePendingTransition(ActivityTransitionAnim.enter, ActivityTransitionAnim.exit);
	}

}
