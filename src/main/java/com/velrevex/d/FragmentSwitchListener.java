package com.velrevex.d;

/**
 * A screen with two steps that a fragment moves on to the second.
 */
public interface FragmentSwitchListener {
	void switchToSecondFragment();
}
