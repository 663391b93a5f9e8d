package com.velrevex.view;

/**
 * Receives ActionDialog button clicks as an index: 0 cancel, 1 ok, 2 other.
 */
public interface OnButtonClickListener {

    /**
     * callback with the button index which has been clicked
     */
    void onButtonClick(int btnIndex);
}
