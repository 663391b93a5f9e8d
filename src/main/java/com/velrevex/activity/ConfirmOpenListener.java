package com.velrevex.activity;

import com.velrevex.view.OnButtonClickListener;

final class ConfirmOpenListener implements OnButtonClickListener
{
    final DisplayActivity activity;

    ConfirmOpenListener(DisplayActivity displayactivity) {
        super();
        activity = displayactivity;
    }

    @Override
    public final void onButtonClick(int i) {
        if(i == 1)
            DisplayActivity.startPurchase(activity);
    }
}
