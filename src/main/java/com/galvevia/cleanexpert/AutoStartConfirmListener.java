/*
 * Confirm handler for the auto-start dialog in RedEnvelopeActivity: it closes the dialog, stores
 * key_auto_start as true, reports event 100042 and hides the activity's loading icon.
 * DialogDismissListener writes false to the same key.
 */
package com.galvevia.cleanexpert;

import android.app.Dialog;
import android.view.View;

import com.galvevia.cleanexpert.ui.redenvelope.RedEnvelopeActivity;

public final class AutoStartConfirmListener implements View.OnClickListener {
    public final RedEnvelopeActivity activity;
    public final Dialog dialog;

    public AutoStartConfirmListener(RedEnvelopeActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        this.dialog.dismiss();
        DeviceUtil.putBooleanPref("key_auto_start", true);
        DeviceUtil.reportEventById(100042,
                "\u7ea2\u5305\u52a9\u624b-\u5b8c\u6210\u201c\u5f00\u542f\u201d\u81ea\u542f\u52a8\u6743\u9650\u6b21\u6570");
        this.activity.loadingIcon.setVisibility(View.GONE);
    }
}
