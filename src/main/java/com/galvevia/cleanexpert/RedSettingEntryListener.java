/*
 * Click handler that reports an analytics event and then opens RedSettingActivity through the host
 * activity's openActivity method.
 */
package com.galvevia.cleanexpert;

import android.content.Intent;
import android.view.View;

import com.galvevia.cleanexpert.ui.redenvelope.RedEnvelopeActivity;
import com.galvevia.cleanexpert.ui.redenvelope.RedSettingActivity;

public final class RedSettingEntryListener implements View.OnClickListener {
    public final RedEnvelopeActivity activity;

    // 点击事件：跳转到红包设置页
    @Override
    public final void onClick(View view) {
        // The event is sent before navigation, so it is counted even if opening the screen fails.
        DeviceUtil.reportEventById(100043,
                "\u7ea2\u5305\u52a9\u624b-\u70b9\u51fb\u201c\u7ea2\u5305\u4e0d\u63d0\u9192\u201d\u5165\u53e3\u6b21\u6570");
        this.activity.openActivity(new Intent(this.activity, RedSettingActivity.class));
    }

    public RedSettingEntryListener(RedEnvelopeActivity activity) {
        this.activity = activity;
    }
}
