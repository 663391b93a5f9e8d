package com.velrevex.view;

/**
 * 索引的监听接口
 */
public interface SideBarListener {

	/**
	 * 字母被点中
	 * 
	 * @param letter
	 *            被点中的字母
	 */
	void onLetterSelected(char letter);

	/**
	 * 按下的状态
	 * 
	 * @param isTouched
	 *            true按下、false弹起
	 */
	void onTouchStateChanged(boolean isTouched);

}
