/*
 * Shows a paged guide in a ScrollLayout with a row of dot indicators, then leaves for the main
 * tabs or for registration. onCreate makes each dot a click target tagged with its page index. The
 * layout reports page changes back through onPageChanged, which moves the selected dot and records
 * whether the last page is showing. That atLastPage flag is the state shared with
 * dispatchTouchEvent: only on the last page can a leftward swipe call openNextScreen.
 */
package com.velrevex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velrevex.account.UpdateState;
import com.velrevex.free.R;
import com.velrevex.view.OnPageChangeListener;
import com.velrevex.view.ScrollLayout;

/**
 * 引导界面活动
 */
public class GuidesActivity extends BaseActivity implements View.OnClickListener,OnPageChangeListener
{
	/**
	 * One dot per child of layPoint, in layout order; onPageChanged and onClick treat dot i as
	 * page i.
	 */
	private ImageView[] pointViews;
	/**
	 * True only while the last page is showing; set in onPageChanged and read in
	 * dispatchTouchEvent.
	 */
	private boolean atLastPage;
	/**
	 * X of the last ACTION_DOWN seen while on the last page; compared against the release point at
	 * ACTION_UP.
	 */
	private float touchStartX;
	
	private ScrollLayout scrollLayout;
	
	/** 进入主界面或注册界面 */
	void openNextScreen()
	{
		// finishAndStart with no classes is called first, so this screen is closed whichever
		// branch follows; only the logged-out branch opens RegisterActivity through it.
		finishAndStart(new Class[0]);
		
		if (UpdateState.getInstance().loggedIn)
		{
			Intent i = new Intent(this, MainTabActivity.class);
			// Passes the caller's "first" extra on, which is null if the caller did not set it.
			i.putExtra("first", getIntent().getStringExtra("first"));
			startActivity(i);
			overridePendingTransition(R.anim.fling_in_right2left, R.anim.fling_out_right2left);
		}
		else
		{
			finishAndStart(RegisterActivity.class);
		}
	}
	
	@Override
	public final void onPageChanged(int whichScreen)
	{
		// With 4 pages, whichScreen 3 sets atLastPage and any other index clears it.
		atLastPage = whichScreen == scrollLayout.getChildCount() - 1;
		int length = pointViews.length;
		for (int i = 0; i < length; i++)
			pointViews[i].setSelected(whichScreen == i);
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev)
	{
		// Every branch still hands the event to super, so the pages keep scrolling; this only
		// watches the gesture.
		if (atLastPage)
		{
			switch (ev.getAction())
			{
				case MotionEvent.ACTION_DOWN:
					touchStartX = ev.getX();
					break;
				
				case MotionEvent.ACTION_UP:
					// A release to the right of the start point is a swipe back, so it is left to
					// the layout.
					if (ev.getX() > touchStartX)
					{ // 向右滑动
						return super.dispatchTouchEvent(ev);
					}
					
					// The swipe must move more than 10 px left: down at 300 and up at 285 gives
					// -15 and opens the next screen, while up at 295 gives -5 and does nothing
					// extra.
					if (ev.getX() - touchStartX < -10)
					{ // 向左滑动
						openNextScreen();
					}
					else
					{
						return super.dispatchTouchEvent(ev);
					}
					break;
			}
			return super.dispatchTouchEvent(ev);
		}
		
		return super.dispatchTouchEvent(ev);
	}
	
	@Override
	public void onClick(View v)
	{
		// The tag was set to the dot's Integer index in onCreate, so toString and then parseInt
		// recover it; dot 2 scrolls to page 2.
		scrollLayout.scrollToScreen(Integer.parseInt(v.getTag().toString()));
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event)
	{
		// Returning false without calling super skips Activity's own key-up handling, where a back
		// release leads to onBackPressed, so back does not leave the guide.
		if (keyCode == KeyEvent.KEYCODE_MENU || keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME)
		{
			return false;
		}
		
		return super.onKeyUp(keyCode, event);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_guides);
		
		scrollLayout = (ScrollLayout) findViewById(R.id.scrollLayout);
		scrollLayout.setOnViewChangeListener(this);
		
		LinearLayout linearLayout = (LinearLayout) findViewById(R.id.layPoint);
		pointViews = new ImageView[linearLayout.getChildCount()];
		for (int i = 0, length = linearLayout.getChildCount(); i < length; i++)
		{
			pointViews[i] = (ImageView) linearLayout.getChildAt(i);
			pointViews[i].setOnClickListener(this);
			pointViews[i].setTag(Integer.valueOf(i));
		}
		
		// Marks page 0 before any page change is reported; this needs layPoint to have at least
		// one child.
		pointViews[0].setSelected(true);
		
		findViewById(R.id.btn_user_guides_end).setOnClickListener(new GuidesEndClickListener(this));
	}
}
