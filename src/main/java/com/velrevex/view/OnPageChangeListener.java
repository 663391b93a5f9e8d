package com.velrevex.view;

/**
 * Notified by ScrollLayout each time a page switch is started.
 */
public interface OnPageChangeListener {
    /**
     * ScrollLayout Paged change listener.
     *
     * @param whichScreen the new page index
     */
    void onPageChanged(int whichScreen);
}
