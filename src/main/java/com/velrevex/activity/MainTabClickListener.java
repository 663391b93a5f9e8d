/*
 * Drives the bottom tab bar. Clicking the already selected tab does nothing unless it is button1,
 * where it toggles the keypad. Clicking another tab switches the TabHost by tag, records the new
 * selected id, hides the keypad panel for tabs other than the keypad, and marks only the clicked
 * button as selected.
 */
package com.velrevex.activity;

import android.view.View;

import com.velrevex.free.R;

final class MainTabClickListener implements View.OnClickListener
{
    final MainTabActivity activity;

    MainTabClickListener(MainTabActivity maintabactivity) {
        super();
        activity = maintabactivity;
    }

    @Override
    public final void onClick(View view) {
        if(view.getId() == activity.selectedTabId) {
            if(activity.selectedTabId == R.id.button1)
                MainTabActivity.setKeypadVisible(activity, !activity.keypadShown);
        } else {
            switch(view.getId()) {
            case R.id.button1:
                // Switching to the keypad tab always opens the keypad.
                activity.tabHost.setCurrentTabByTag("KeypadActivity");
                MainTabActivity.setKeypadVisible(activity, true);
                break;
            case R.id.button2:
                activity.tabHost.setCurrentTabByTag("ContactsActivity");
                break;
            case R.id.button3:
                activity.tabHost.setCurrentTabByTag("RechargeActivity");
                break;
            case R.id.button4:
                activity.tabHost.setCurrentTabByTag("EarnActivity");
                break;
            case R.id.button5:
                activity.tabHost.setCurrentTabByTag("MoreActivity");
                break;
            default:
                break;
            }
            // selectedTabId is updated even for ids outside the five cases, and those ids leave
            // the current tab unchanged.
            activity.selectedTabId = view.getId();
            if(activity.selectedTabId != R.id.button1)
                MainTabActivity.hideKeypadPanel(activity);
            for(View button : activity.tabButtons)
            {
                // Every button's state is set, not just the new one's, so the previous tab gets
                // deselected.
                button.setSelected(button.getId() == view.getId());
            }
        }
    }
}
