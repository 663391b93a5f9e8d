/*
 * Click handler on the notice screen that opens a fixed activity class with a right-to-left slide.
 * It then finishes the notice screen, so pressing back does not return to it.
 */
package com.velrevex.activity;

import android.content.Intent;
import android.view.View;

import com.velrevex.free.R;

final class NavClickListener implements View.OnClickListener
{
    final NoticeActivity activity;
    private final Class targetClass;

    NavClickListener(NoticeActivity activity, Class targetActivity) 
    {
        super();
        this.activity = activity;
        targetClass = targetActivity;
    }
    
    @Override
    public final void onClick(View view) 
    {
        Intent intent = new Intent();
        intent.setClass(activity, targetClass);
        activity.startActivity(intent);
        // The transition is set right after startActivity so that it applies to this switch.
        activity.overridePendingTransition(R.anim.fling_in_right2left, R.anim.fling_out_right2left);
        activity.finish();
    }
}
