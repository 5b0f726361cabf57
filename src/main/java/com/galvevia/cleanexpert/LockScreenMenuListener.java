/*
 * Handles the lock-screen news popup menu. The close item reports an event, turns off the
 * KEY_LOCK_SCREEN preference, and finishes the activity before showing the optimize dialog on it.
 * Other items return false and stay unhandled.
 */
package com.galvevia.cleanexpert;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import com.galvevia.cleanexpert.baidu.news.NewsActivity;

public class LockScreenMenuListener implements PopupMenu.OnMenuItemClickListener {

    public final NewsActivity activity;

    public LockScreenMenuListener(NewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.action_close_lock_screen_feed) {
            DeviceUtil.reportEventById(700029, "关闭锁屏Feed流界面次数");
            DeviceUtil.putBooleanPref("KEY_LOCK_SCREEN", false);
            // Guard so that a repeated click does not finish the activity twice or show the dialog
            // again.
            if (!activity.isFinishing()) {
                activity.finish();
                AutoOptimizeManager.getInstance().showOptimizeDialog(activity);
            }
            return true;
        }
        return false;
    }
}
