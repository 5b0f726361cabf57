/*
 * Click handler for one row of the "mine" menu. menuId selects the action, which runs on the
 * fragment held by the adapter's listener. Id 1 opens feedback, 3 opens settings and 5 opens
 * about, each with a slide-in transition. Id 2 shares text taken from config entry 400002, id 4
 * starts a scan, and any other id does nothing. Ids 1 and 3 report an analytics event before
 * navigating, and id 2 reports one only once a share config has been parsed.
 */
package com.galvevia.cleanexpert;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.galvevia.cleanexpert.ui.setting.activity.AboutActivity;
import com.galvevia.cleanexpert.ui.setting.activity.FeedBackActivity;
import com.galvevia.cleanexpert.ui.setting.activity.SettingActivity;

public final class MineMenuClickListener implements View.OnClickListener {
    public final int menuId;
    public final MainMenuAdapter adapter;

    // 菜单项的点击事件：处理不同菜单项的跳转逻辑
    @Override
    public final void onClick(View view) {
        // The cast requires the adapter's listener to be a MineMenuHostHolder; any other listener
        // type throws ClassCastException.
        Fragment fragment = ((MineMenuHostHolder) adapter.listener).host;
        Intent intent;
        if (menuId != 1) {
            if (menuId == 2) {
                AdSlotConfig shareItem = ConfigManager.getConfig(400002);
                String content;
                if (shareItem != null) {
                    content = shareItem.dataJson;
                } else {
                    content = null;
                }
                // A missing config entry or empty JSON skips the share silently, and a null
                // ShareConfig from parsing is skipped as well.
                if (TextUtils.isEmpty(content)) {
                    return;
                }
                ShareConfig shareConfig = DeviceUtil.parseShareConfig(content);
                if (shareConfig != null) {
                    DeviceUtil.reportEventById(600011, "\u6211\u7684-\u70b9\u51fb\u201c\u5206\u4eab\u201d\u6b21\u6570");
                    Context activity = fragment.getActivity();
                    String text = shareConfig.text;
                    Intent sendIntent = new Intent(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    sendIntent.putExtra(Intent.EXTRA_TEXT, text);
                    // Wrapping the send intent in a chooser makes Android show the app picker each
                    // time instead of going straight to a remembered default.
                    activity.startActivity(Intent.createChooser(sendIntent, "\u5206\u4eab"));
                }
                return;
            }
            if (menuId != 3) {
                if (menuId == 4) {
                    // getActivity() is null when the fragment is detached, so in that case the
                    // scan is skipped.
                    if (fragment.getActivity() != null) {
                        ScanManager.getInstance().startScan(fragment.getActivity(), true);
                    }
                    return;
                }
                if (menuId != 5) {
                    return;
                }
                intent = new Intent(fragment.getActivity(), AboutActivity.class);
            } else {
                DeviceUtil.reportEventById(600012, "\u6211\u7684-\u70b9\u51fb\u201c\u8bbe\u7f6e\u201d\u6b21\u6570");
                intent = new Intent(fragment.getActivity(), SettingActivity.class);
            }
        } else {
            DeviceUtil.reportEventById(600010, "\u6211\u7684-\u70b9\u51fb\u201c\u95ee\u9898\u53cd\u9988\u201d\u6b21\u6570");
            intent = new Intent(fragment.getActivity(), FeedBackActivity.class);
        }
        // Only ids 1, 3 and 5 reach this point. The transition is applied right after
        // startActivity so it affects this launch.
        fragment.startActivity(intent);
        fragment.getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    public MineMenuClickListener(MainMenuAdapter adapter, int menuId) {
        this.adapter = adapter;
        this.menuId = menuId;
    }
}
