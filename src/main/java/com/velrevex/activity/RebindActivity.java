/*
 * Hosts the two rebind fragments declared in one layout. On creation, the first fragment is shown
 * and the second is hidden. switchToSecondFragment, from the fragment-switch listener interface,
 * then swaps them with a right-to-left slide.
 */
package com.velrevex.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.velrevex.d.FragmentSwitchListener;
import com.velrevex.free.R;

public class RebindActivity extends BaseActivity implements View.OnClickListener, FragmentSwitchListener {

	private Fragment firstFragment;
	private Fragment secondFragment;

	@Override
	public final void switchToSecondFragment() {
		// Needs both fragment fields set by onCreate. The animations are set before show and hide
		// so that they apply to those two operations.
		getSupportFragmentManager().beginTransaction()
				.setCustomAnimations(R.anim.fling_in_right2left, R.anim.fling_out_right2left)
				.show(secondFragment).hide(firstFragment).commit();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The title bar's left image acts as a back button and closes the whole flow.
		case R.id.title_left_iv:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_rebind);
		firstFragment = getSupportFragmentManager().findFragmentById(R.id.fragment_rebind_first);
		secondFragment = getSupportFragmentManager().findFragmentById(R.id.fragment_rebind_second);
		setTitleRes(R.string.rebind_title);
		setLeftTitleButton(this);
		// Starting state: only the first step is visible, even though both fragments exist.
		getSupportFragmentManager().beginTransaction().show(firstFragment).hide(secondFragment)
				.commit();
	}

}
