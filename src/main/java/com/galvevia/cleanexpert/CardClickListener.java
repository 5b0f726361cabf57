/*
 * Click handler on RedEnvelopeActivity that reports event 100041 on every click. It then asks
 * PermissionHelper whether auto-start is enabled and starts the auto-start guide only when it is
 * not, so clicks after granting only log the event.
 */
package com.galvevia.cleanexpert;

import android.view.View;

import com.galvevia.cleanexpert.ui.redenvelope.RedEnvelopeActivity;

public final class CardClickListener implements View.OnClickListener {
    public final RedEnvelopeActivity activity;

    public CardClickListener(RedEnvelopeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        DeviceUtil.reportEventById(100041,
                "\u7ea2\u5305\u52a9\u624b-\u70b9\u51fb\u201c\u5f00\u542f\u201d\u81ea\u542f\u52a8\u6743\u9650\u6b21\u6570");
        if (!PermissionHelper.getInstance().isAutoStartEnabled(this.activity)) {
            PermissionHelper.getInstance().guideAutoStart(this.activity);
        }
    }
}
