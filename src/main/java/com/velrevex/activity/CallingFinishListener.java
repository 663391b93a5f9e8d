/*
 * Closes the calling screen when any dialog button is pressed, whatever the button index.
 */
package com.velrevex.activity;

import com.velrevex.view.OnButtonClickListener;

final class CallingFinishListener implements OnButtonClickListener {
    CallingFinishListener(CallingActivity callingactivity) {
        activity = callingactivity;
    }

    @Override
    public final void onButtonClick(int i) {
        activity.finish();
    }

    final CallingActivity activity;
}
