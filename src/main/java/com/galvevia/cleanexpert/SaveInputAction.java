package com.galvevia.cleanexpert;

import android.text.TextUtils;
import android.widget.Toast;

/**
 * Test screen: stores the text typed in the search box as the channel.
 */
public class SaveInputAction implements BaseTestActivity.ItemAction {

    public final BaseTestActivity activity;

    public SaveInputAction(BaseTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void execute() {
        String channel = activity.searchBox.getText().toString().trim();
        if (TextUtils.isEmpty(channel)) {
            return;
        }
        PrefsStore.setString(PrefsStore.keyChannel, channel);
        Toast.makeText(activity, channel, Toast.LENGTH_SHORT).show();
    }
}
